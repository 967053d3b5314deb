/*
 * Programme groups of one reply: a full Programme list plus today, weekend, similar and viewers
 * lists of lighter records.
 */
package com.callaro.gson;

import java.util.List;

public class Programnextschedule {

	public List<Programme> programme;

	public List<Todayprogram> todayprogram;
	public List<Weekendprogram> weekendprogram;
	public List<Simillarprogram> simillarprogram;
	public List<Viewersprogram> viewersprogram;

}
