/*
 * Flat record for one viewers-programme entry in Programnextschedule. It has the same fields as
 * Weekendprogram, using DRank, final_score, date and a lowercase starttime key.
 */
package com.callaro.gson;

public class Viewersprogram {

public String programid;
public String scheduleid;
public String timestring;
public String programmename;
public String channelname;
public String channelid;
public String channellogo;
public String logofileurl;
public String channeldisplayname;
public String DRank;
public String genre;
public String final_score;
public String lcn;
public String date;
public String languagename;
public String imagefilepath;
public String endtime;
public String isprogrammefavorite;
public String starttime;
public String isfallback;
}
