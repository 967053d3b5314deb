// Stand-in for Google Analytics v3's GoogleAnalytics, which no registry serves: its tracker is the
// in-memory EasyTracker stand-in.
package com.google.analytics.tracking.android;

import android.content.Context;

public class GoogleAnalytics {

	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context);
	}

	public EasyTracker getTracker(String trackingId) {
		return EasyTracker.getInstance(context);
	}
}
