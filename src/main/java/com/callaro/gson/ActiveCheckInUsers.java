/*
 * Gson record holding the check-in count as a String.
 */
package com.callaro.gson;

public class ActiveCheckInUsers {

	public String NumberOfCheckIns;

}
