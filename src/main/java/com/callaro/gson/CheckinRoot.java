/*
 * Root wrapper whose single member holds the check-in count.
 */
package com.callaro.gson;

public class CheckinRoot {
	
	public ActiveCheckInUsers ActiveCheckInUsers;

}
