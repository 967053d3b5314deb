// Stand-in for Google Analytics v3's EasyTracker, which no registry serves: it sends nothing and
// keeps each hit in memory (and the log), with only the members this app calls.
package com.google.analytics.tracking.android;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EasyTracker {

	private static EasyTracker instance;

	/** Every hit in order: "start:<screen>", "stop:<screen>" or the event's fields. */
	public final List<String> hits = new ArrayList<String>();

	public static synchronized EasyTracker getInstance(Context context) {
		if (instance == null)
			instance = new EasyTracker();
		return instance;
	}

	public void activityStart(Activity activity) {
		record("start:" + activity.getClass().getSimpleName());
	}

	public void activityStop(Activity activity) {
		record("stop:" + activity.getClass().getSimpleName());
	}

	public void send(Map<String, String> hit) {
		record(hit.toString());
	}

	private synchronized void record(String hit) {
		Log.i("EasyTracker", hit);
		hits.add(hit);
	}
}
