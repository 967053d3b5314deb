/*
 * Root wrapper holding one error record under the key Exception.
 */
package com.callaro.gson;

public class ExceptionRoot {

	public Exception Exception;
	
}
