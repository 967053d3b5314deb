/*
 * Gson error record; inside com.callaro.gson, the simple name Exception means this class.
 */
package com.callaro.gson;

public class Exception {

	public String ID;
	public String Description;

}
