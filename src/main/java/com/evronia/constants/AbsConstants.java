package com.evronia.constants;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.callaro.gson.NextScheduleRoot;
import com.evronia.digital.tv.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.HashSet;
import java.util.Set;

/**
 * Values the screens hand to each other, and the helpers they share. The image loader and userID
 * are set up by TvGuideApp before any screen runs.
 */
public class AbsConstants {

	public static String userID = "0";
	public static String email_ID = "";
	public static String headerText = "";
	public static String searchText = "";
	public static String SELECTEDCLASS = "";

	// selected channel and programme
	public static String channelid, channelname, ChannelID, ChannelName, RegionalchannelId;
	public static String Prog_Id, StartTime, EXPLORE_SCHEDULE_ID;
	public static String NextSchedule_progID, nextSchedule_STR;
	public static NextScheduleRoot nextScheduleOBJCONST;

	// programme details kept for the calendar, share and search
	public static String progName, synopsis, ExploreProgramName, Cast_Or_Director, search2CastDir;
	public static String detailProgName, detailSynopsis, detailProgstartTime, detailProgendTime,
			detailChannelName;

	// live TV
	public static String liveChannelName, liveStreamLink;
	public static int liveStreamPosition, selectionNo;

	// favourites: set after a like or unlike so the lists reload; 0 programmes tab, 1 channels tab
	public static boolean isFavUnFavDone = false;
	public static int FavProgORChann = 0;

	public static ImageLoader imageLoader = ImageLoader.getInstance();

	public static class CreateDisplayInstance {
		public static DisplayImageOptions options = new DisplayImageOptions.Builder()
				.cacheInMemory(true).cacheOnDisk(true).build();

		/**
		 * Fades an image in the first time its URL is shown; later displays come up at once.
		 */
		public static ImageLoadingListener animateFirstListener = new SimpleImageLoadingListener() {
			private final Set<String> shown = new HashSet<String>();

			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				if (loadedImage != null && shown.add(imageUri))
					FadeInBitmapDisplayer.animate((ImageView) view, 500);
			}
		};
	}

	public static boolean isNetWorkAvailable(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Puts the app's bar on the screen: the home icon shows, and the title, filter, dates and
	 * search views stay hidden until the screen shows the ones it uses.
	 */
	public static void createActionBar(AppCompatActivity activity) {
		ActionBar actionBar = activity.getSupportActionBar();
		actionBar.setDisplayShowTitleEnabled(false);
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(activity.getLayoutInflater().inflate(R.layout.actionbar, null),
				new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT,
						ActionBar.LayoutParams.WRAP_CONTENT));
	}
}
