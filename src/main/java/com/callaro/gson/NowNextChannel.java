/*
 * Channel list level of the now/next reply, each channel with programmes.
 */
package com.callaro.gson;

import java.util.List;

public class NowNextChannel {
	
	public List<Channel> channel;

}
