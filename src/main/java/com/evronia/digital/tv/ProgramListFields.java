/*
 * Holds one programme row's text values (name, image link, language, genre, formatted time and
 * day, and a button-state string) as plain mutable strings with no checks. The constructor fills
 * every field, and each getter and setter pair reads or replaces one field.
 */
package com.evronia.digital.tv;

public class ProgramListFields {

	private String progName;
	private String progUrl;
	private String progLanguage;
	private String progGener;
	private String formatTime;
	private String formatDay;
	private String plusBtnStatus;



	/**
	 * Takes formatTime before formatDay, so callers pass time and then day. movieName and movieUrl
	 * are stored in progName and progUrl.
	 */
	public ProgramListFields(String movieName, String movieUrl,
			String progLanguage, String progGener, String formatTime,
			String formatDay, String plusBtnStatus) {
		super();
		this.progName = movieName;
		this.progUrl = movieUrl;
		this.progLanguage = progLanguage;
		this.progGener = progGener;
		this.formatDay = formatDay;
		this.formatTime = formatTime;
		this.plusBtnStatus = plusBtnStatus;

	}

	public String getName() {
		return progName;
	}

	public void setName(String progName) {
		this.progName = progName;
	}

	/**
	 * Returns progUrl, the value given to the constructor as movieUrl.
	 */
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

	public String getformatDay() {
		return formatDay;
	}

	public void setformatDay(String formatDay) {
		this.formatDay = formatDay;
	}

	public String getformatTime() {
		return formatTime;
	}

	public void setformatTime(String formatTime) {
		this.formatTime = formatTime;
	}
	
	/**
	 * Reads plusBtnStatus, which is reachable only through this pair of accessors and the
	 * constructor.
	 */
	public String getCheckBtnStatus() {
		return plusBtnStatus;
	}

	public void setCheckBtnStatus(String plusBtnStatus) {
		this.plusBtnStatus = plusBtnStatus;
	}



}
