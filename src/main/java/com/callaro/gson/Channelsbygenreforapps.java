/*
 * Holds the channel list string that fetchTvGuideApi reads.
 */
package com.callaro.gson;

public class Channelsbygenreforapps {

public String channellist;

}
