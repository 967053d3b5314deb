/*
 * Holds the programme list carried by searchAPI results.
 */
package com.callaro.gson;

import java.util.List;

public class Searchprogramme {
	
	public List<Programme> programme;

}
