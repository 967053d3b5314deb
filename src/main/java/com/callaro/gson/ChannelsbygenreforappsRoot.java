/*
 * Root for both genre reply shapes; only the key present gets filled.
 */
package com.callaro.gson;

public class ChannelsbygenreforappsRoot {

public Channelsbygenreforapps channelsbygenreforapps;
public Channelsbychannelgenreforapps channelsbychannelgenreforapps;
	
}
