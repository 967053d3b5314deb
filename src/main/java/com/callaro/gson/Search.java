/*
 * Wrapper holding a programme list under the capitalised key Programme.
 */
package com.callaro.gson;

import java.util.List;

public class Search {

public List<Programme> Programme;
}
