/*
 * Flat record for one similar-programme suggestion in Programnextschedule, with rank, score and
 * isfallback kept as Strings. Only StartTime is capitalised, so the reply must use that exact key.
 */
package com.callaro.gson;

public class Simillarprogram {

public String programid;
public String scheduleid;
public String timestring;
public String programmename;
public String synopsis;
public String channelname;
public String channelid;
public String channellogo;
public String logofileurl;
public String channeldisplayname;
public String genre;
public String rank;
public String lcn;
public String score;
public String isfallback;
public String languagename;
public String imagefilepath;
public String endtime;
public String isprogrammefavorite;
public String StartTime;

}
