/*
 * One live-stream entry with channel identity, feed URL and logo fields.
 */
package com.callaro.gson;

public class Livestreamurl {

public String headendid;
public String channelid;
public String livefeedurl;
public String channellogo;
public String channelname;
public String logofileurl;
}
