/*
 * Root that the TV-guide methods return; the key NowNextChannel is case-sensitive.
 */
package com.callaro.gson;

public class NowNextChannelRoot {
	public NowNextChannel NowNextChannel;
}
