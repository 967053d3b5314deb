/*
 * Wraps one Response; VideoWOINotificationCall parses it directly, and ContactUsRootObject nests
 * it.
 */
package com.callaro.gson;

public class Getoperatorcontactrequest {

	public Response response;

}
