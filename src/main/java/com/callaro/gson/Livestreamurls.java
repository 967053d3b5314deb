/*
 * List level of the live-stream reply parsed by fetchLiveStreamApi.
 */
package com.callaro.gson;

import java.util.List;

public class Livestreamurls {

public List<Livestreamurl> livestreamurl;
}
