package com.evronia.digital.tv;

import android.app.Application;
import android.content.Context;

import com.evronia.constants.AbsConstants;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * Sets up what every screen needs before the first one starts: the image loader and the stored
 * user id ("0" when nobody has logged in).
 */
public class TvGuideApp extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		if (!AbsConstants.imageLoader.isInited())
			AbsConstants.imageLoader.init(ImageLoaderConfiguration.createDefault(this));
		AbsConstants.userID = getSharedPreferences("USER_DETAIL", Context.MODE_PRIVATE)
				.getString("USERID", "0");
	}
}
