/*
 * Models one programme record read with Gson. Nearly every value, including dates, times, scores
 * and yes/no style flags, is kept as a raw string. Credits, images and videos are nested objects.
 */
package com.alsanix;

import com.google.gson.annotations.SerializedName;

public class Programme{
	public String desc;
	public Credits credits;
	public String date;
	/**
	 * Binds the hyphenated JSON key episode-num, which cannot be written as a Java field name, to
	 * this field.
	 */
	@SerializedName ( "episode-num" )
	public String episodNum;
	
	/**
	 * The same mapping for the key sub-title.
	 */
	@SerializedName ( "sub-title" )
	public String subTitle;
	public String start;
	public String stop;
	public String lcn;
	public String rating;
	public String channeldisplayname;
	public String calprogendtime;
	public String calprogstarttime;
	public String cast;
	public String channelid;
	public String channellogo;
	public String channelname;
	public String channelprice;
	public String channelweburl;
	public String checkincount;
	public String directors;
	public String dubbedlanguageid;
	public String duration;
	public String endtime;
	public String episodedesc;
	public String episodeid;
	public String episodename;
	public String episodenumber;
	public String episodetitle;
	public String episodicdesc;
	public String exclusiveid;
	public String filepath;
	public String final_score;
	public String genre;
	public String genreimage;
	public String imagefilepath;
	public String imagename;
	/**
	 * Reaching an entry goes through images.image or videos.video, and either wrapper or its list
	 * can be null.
	 */
	public Images images;
	public String imagetype;
	public String ischannelfavorite;
	public String ischannelsubscribe;
	public String isfav;
	public String isfavorite;
	public String isimagegallery;
	public String isrecommended;
	public String isreminder;
	public String issimillarfallback;
	public String isvideogallery;
	public String isviewersfallback;
	public String languageid;
	public String languagename;
	public String logofileurl;
	public String longdescription;
	public String m2ecategoryid;
	public String m2ecategoryname;
	public String m2esubcategoryid;
	public String m2esubcategoryname;
	public String programid;
	public String programmeid;
	public String programmename;
	public String programmescore;
	public String programmeurl;
	public String programtype;
	public String progstartdate;
	public String progstarttime;
	public String rankid;
	public String ruleid;
	public String scheduledate;
	public String scheduleid;
	public String score;
	public String sequenceno;
	public String serialno;
	public String seriesnumber;
	public String shortdescription;
	public String starttime;
	public String subgenre;
	public String synopsis;
	public String tempcast;
	public String tempdirectors;
	/**
	 * timeString and timestring are separate fields that differ only in case, so reading one never
	 * sees the value stored in the other.
	 */
	public String timeString;
	public String timestring;
	public String title;
	public String trending;
	public Videos videos;
	public String wapdescription;
}
