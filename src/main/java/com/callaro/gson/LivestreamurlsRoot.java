/*
 * Root parsed by fetchLiveStreamApi, wrapping the stream URL list.
 */
package com.callaro.gson;

public class LivestreamurlsRoot {

	public Livestreamurls livestreamurls;

}
