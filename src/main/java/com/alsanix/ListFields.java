/*
 * Holds one programme row's display values as plain strings. Each of the three constructors fills
 * a different subset of the fields: the first fills the now/next and favourite fields, the second
 * fills the listing details with a trending value, and the third fills the listing details with an
 * lcnno value. Any field a constructor skips stays null until a setter assigns it, so what a
 * getter returns depends on which constructor built the object. Several getter names differ from
 * their fields: getImageUrl reads progUrl, getCheckBtnStatus reads plusBtnStatus and
 * getTrendingStatus reads trending.
 */
package com.alsanix;

public class ListFields {
	private String progName;
	private String progUrl;
	private String progLanguage;
	private String progGener;
	private String progTime;
	private String progChannel;
	private String progChannelUrl;
	private String progId;
	private String plusBtnStatus;
	private String trending;

	private String progNow;
	private String progNext;

	private String favPrognow;
	private String favPrognext;
	private String favChannellcn;
	private String lcnno;
	private String logofileurl;

	/**
	 * Sets name, URL, id, progNow, progNext, favPrognow, favPrognext and favChannellcn. Language,
	 * genre, time, channel, channel URL, plusBtnStatus, trending and lcnno stay null.
	 */
	public ListFields(String progName, String progUrl, String progId,
			String progNow, String progNext, String favPrognow,
			String favPrognext,String favChannellcn) {
		this.progName = progName;
		this.progUrl = progUrl;
		this.progId = progId;
		this.progNow = progNow;
		this.progNext = progNext;
		this.favPrognow = favPrognow;
		this.favPrognext = favPrognext;
		this.favChannellcn = favChannellcn;
	}

	public String getfavChannellcn() {
		return favChannellcn;
	}

	public void setfavChannellcn(String favChannellcn) {
		this.favChannellcn = favChannellcn;
	}
	
	/**
	 * lcnno is separate from favChannellcn. Only the ten-argument constructor or this setter
	 * assigns lcnno, and only the first constructor or its setter assigns favChannellcn.
	 */
	public String getlcnno() {
		return lcnno;
	}

	public void setlcnno(String lcnno) {
		this.lcnno = lcnno;
	}
	

	/**
	 * Fills the listing fields plus trending. progId, the four now/next fields and lcnno stay
	 * null, so getprogId returns null for objects built this way.
	 */
	public ListFields(String progName, String progUrl, String progLanguage,
			String progGener, String progTime, String progChannel,
			String progChannelUrl, String plusBtnStatus, String trending) {
		this.progName = progName;
		this.progUrl = progUrl;
		this.progLanguage = progLanguage;
		this.progGener = progGener;
		this.progTime = progTime;
		this.progChannel = progChannel;
		this.progChannelUrl = progChannelUrl;
		this.plusBtnStatus = plusBtnStatus;
		this.trending = trending;
	}

	/**
	 * Matches the trending constructor in its first eight parameters, but then stores lcnno
	 * instead of trending. A call with nine strings binds to the trending constructor and a call
	 * with ten binds here, which leaves trending null.
	 */
	public ListFields(String progName, String progUrl, String progLanguage,
			String progGener, String progTime, String progChannel,
			String progChannelUrl, String plusBtnStatus, String lcnno,
			String logoFile) {
		this.progName = progName;
		this.progUrl = progUrl;
		this.progLanguage = progLanguage;
		this.progGener = progGener;
		this.progTime = progTime;
		this.progChannel = progChannel;
		this.progChannelUrl = progChannelUrl;
		this.plusBtnStatus = plusBtnStatus;
		this.lcnno = lcnno;
	}
	
	public String getName() {
		return progName;
	}

	public void setName(String progName) {
		this.progName = progName;
	}

	public String getImageUrl() {
		return progUrl;
	}

	public void setImageUrl(String progUrl) {
		this.progUrl = progUrl;
	}

	public String getprogLanguage() {
		return progLanguage;
	}

	public void setprogLanguage(String progLanguage) {
		this.progLanguage = progLanguage;
	}

	public String getprogGener() {
		return progGener;
	}

	public void setprogGener(String progGener) {
		this.progGener = progGener;
	}

	public String getprogTime() {
		return progTime;
	}

	public void setprogTime(String progTime) {
		this.progTime = progTime;
	}

	public String getprogChannel() {
		return progChannel;
	}

	public void setprogChannel(String progChannel) {
		this.progChannel = progChannel;
	}

	public String getprogChannelUrl() {
		return progChannelUrl;
	}

	public void setprogChannelUrl(String progChannelUrl) {
		this.progChannelUrl = progChannelUrl;
	}

	public String getprogId() {
		return progId;
	}

	public void setprogId(String progId) {
		this.progId = progId;
	}

	public String getCheckBtnStatus() {
		return plusBtnStatus;
	}

	public void setCheckBtnStatus(String plusBtnStatus) {
		this.plusBtnStatus = plusBtnStatus;
	}

	public String getTrendingStatus() {
		return trending;
	}

	public void setTrendingStatus(String trending) {
		this.trending = trending;
	}

	public String getProgNow() {
		return progNow;
	}

	public void setProgNow(String progNow) {
		this.progNow = progNow;
	}

	public String getProgNext() {
		return progNext;
	}

	public void setProgNext(String progNext) {
		this.progNext = progNext;
	}

	public String getFavPrognow() {
		return favPrognow;
	}

	public void setFavPrognow(String favPrognow) {
		this.favPrognow = favPrognow;
	}

	public String getFavPrognext() {
		return favPrognext;
	}

	public void setFavPrognext(String favPrognext) {
		this.favPrognext = favPrognext;
	}

}
