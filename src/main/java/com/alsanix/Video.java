/*
 * One video entry whose URL, thumbnail, ids and flags are all strings. Rankid and Serialno keep
 * their capitalized field names.
 */
package com.alsanix;

public class Video{
	public String thumbnail;
	public String description;
	public String Rankid;
	public String Serialno;
	public String channelid;
	public String title;
	public String videoflavorid;
	public String videourl;
	public String isyoutubevideo;
	public String programmeid;
	public String videoid;
}
