/*
 * Middle level of the genre reply, holding the Channelgenre list.
 */
package com.callaro.gson;

import java.util.List;

public class Getchannelgenre {

public List<Channelgenre> channelgenre;

}
