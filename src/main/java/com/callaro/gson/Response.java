/*
 * Status block holding message, responsestatus and reminderid; each SerializedName equals its
 * field name.
 */
package com.callaro.gson;

import com.google.gson.annotations.SerializedName;

public class Response {

	@SerializedName("message")
	public String message;
	@SerializedName("responsestatus")
	public String responsestatus;
	public String reminderid;

}
