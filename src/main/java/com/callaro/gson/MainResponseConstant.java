/*
 * Root wrapper for replies carrying only a Response status block.
 */
package com.callaro.gson;

public class MainResponseConstant {
	
	
	public Response response;

}
