/*
 * Holds the channel list string read by both Indonesia TV-guide methods.
 */
package com.callaro.gson;

public class Channelsbychannelgenreforapps {

public String channellist;

}
