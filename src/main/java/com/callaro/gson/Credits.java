/*
 * Actor and director name lists for a programme, read from JSON arrays.
 */
package com.callaro.gson;

import java.util.List;

public class Credits {

	public List<String> actor;

	public List<String> director;

}
