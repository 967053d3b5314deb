/*
 * Shared Gson target for programme entries in search results, schedule and now/next channels,
 * next-schedule groups and the single-programme detail reply. Apart from credits and images, every
 * field is a String, so times, counts, flags, ids and scores arrive as text and must be parsed by
 * whoever uses them. Any field whose key is missing from a given reply stays null.
 */
package com.callaro.gson;

import com.alsanix.Images;
import com.google.gson.annotations.SerializedName;

/**
 * Union of keys from several replies. Some differ only by case: StartTime and starttime, ChannelID
 * and channelid, Synopsis and synopsis, Cast and cast, Directors and directors, LogoFileURL and
 * logofileurl, timestring and timeString. Gson matches case exactly, so each field is filled only
 * by replies that use that spelling and stays null otherwise.
 */
public class Programme {

	public String StartTime;
	public String EndTime;
	public String ChannelID;
	public String ChannelName;
	public String ChannelWebURL;
	public String LogoFileURL;
	public String logofileurl;
	public String LanguageName;
	public String ProgrammeName;
	public String ProgrammeID;
	public String Synopsis;
	public String Directors;
	public String Cast;
	public String M2eSubCategoryName;
	public String M2eCategoryName;
	public String ViewCount;
	public String checkincount;
	public String channelprice;

	public String programmeurl;
	public String scheduleid;
	public String channelid;
	public String channellogo;
	public String serialno;
	public String lcn;
	public String timestring;
	public String starttime;
	public String endtime;
	public String languagename;
	public String rating;
	public String rankid;
	public String exclusiveid;
	public String filepath;
	public String genre;
	public String subgenre;
	public String tempcast;
	public String tempdirectors;
	public String channelname;
	public String channelweburl;
	public String dubbedlanguageid;
	/**
	 * The keys sub-title and episode-num contain hyphens and are not valid Java names, so
	 * SerializedName maps them to subTitle and episodNum.
	 */
	@SerializedName("sub-title")
	public String subTitle;
	@SerializedName("episode-num")
	public String episodNum;
	public String ruleid;
	public String wapdescription;
	public String final_score;
	public String isfav;
	public String timeString;

	public String programmename;
	public String programmeid;
	public String scheduledate;
	public String isreminder;
	public String imagefilepath;
	public String languageid;
	public String progstartdate;
	public String progstarttime;
	public String calprogstarttime;
	public String calprogendtime;
	public String ischannelfavorite;
	public String isfavorite;
	public String reminderid;
	public String ischannelsubscribe;
	public String score;
	public String desc;
	public String stop;
	public String date;

	/*
	 * Sporting Score
	 */
	public String programmescore;

	/*
	 * SERIES NUMBER
	 */
	public String seriesnumber;

	/*
	 * NUMBER OF EPISODE
	 */
	public String episodenumber;

	public String trending;
	public String sequenceno;
	public String imagetype;
	public String m2ecategoryid;
	public String channeldisplayname;
	public String m2esubcategoryname;
	public String episodicdesc;
	public String isrecommended;
	public String m2esubcategoryid;
	public String m2ecategoryname;
	public String isimagegallery;
	public String isvideogallery;
	public String iswatchlist;
	public String start;

	public String synopsis;
	public String programid;
	public String programtype;
	public String duration;
	public String episodetitle;
	public String issimillarfallback;
	public String isviewersfallback;
	public String episodeid;
	public String episodename;
	public String episodedesc;

	public String title;
	public String longdescription;
	public String shortdescription;
	public String imagename;
	public String genreimage;
	public String directors;

	/**
	 * Nested object built from a credits block with actor and director arrays; it is separate from
	 * the flat cast, Cast, directors and Directors strings and stays null when the block is
	 * absent.
	 */
	public Credits credits;

	public String cast;

	/**
	 * Nested com.alsanix.Images object, filled only when the reply has an images key.
	 */
	public Images images;

}
