/*
 * One channel in now/next or schedule replies, together with its programme list. The hyphenated
 * JSON keys display-name and -id map to displayName and id through SerializedName, and the other
 * fields use their own names as keys.
 */
package com.callaro.gson;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel {
	
	public String lcn;
	public String issubscribe;
	public String isfav;
	public String islivetv;
	public String channelid;
	public String livefeedurl;
	public String channelname;
	public String channeldisplayname;
	public String channelweburl;
	public String channellogourl;
	public String channelprice;
	public String channelgenre;

	@SerializedName("display-name")
	public String displayName;
	@SerializedName("-id")
	public String id;
	public List<Programme> programme;

}
