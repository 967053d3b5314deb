/*
 * Flat record for one weekend-programme entry in Programnextschedule. Like Viewersprogram, it uses
 * DRank and final_score instead of rank and score, and has no synopsis field.
 */
package com.callaro.gson;

public class Weekendprogram {
	
public String programid;
public String channelname;
public String scheduleid;
public String timestring;
public String channelid;
public String genre;
public String channellogo;
public String DRank;
public String logofileurl;
public String channeldisplayname;
public String programmename;
public String lcn;
public String final_score;
public String date;
public String languagename;
public String imagefilepath;
public String endtime;
public String isprogrammefavorite;
public String starttime;
public String isfallback;

}
