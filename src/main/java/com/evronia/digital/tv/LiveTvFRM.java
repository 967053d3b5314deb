/*
 * Shows a live TV screen. A background thread fetches the channel stream list, and the UI thread
 * fills a gallery with it. Each settled gallery selection then fetches that channel's schedule
 * into the list below. Worker threads hand results to the UI thread through mHandler posts or
 * through numbered messages to messageHandler, where codes 404, 2 and 3 choose an error dialog.
 * liveStreamList must be loaded before a selection can load localOBJ and MainList, and the play
 * button reads both; tapping a tile opens its programme list, and playing starts MyLiveActivity
 * while a notify call runs in the background.
 */
package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.evronia.adapter.ImageAdapter;
import com.evronia.adapter.LiveTvScheduleAdapter;
import com.evronia.constants.AbsConstants;
import com.google.analytics.tracking.android.EasyTracker;
import com.callaro.dto.MainCallaroAPI;
import com.callaro.gson.Channel;
import com.callaro.gson.Getoperatorcontactrequest;
import com.callaro.gson.Livestreamurl;
import com.callaro.gson.LivestreamurlsRoot;
import com.callaro.gson.Programme;
import com.callaro.gson.ScheduleRootOBJ;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class LiveTvFRM extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnCancelListener {

	ProgressBar progressBar;
	ListView lstSchedule;
	ImageView imgPlayingNow, btnPlay;
	TextView lblPlayingNow, lblChannelNo;

	/**
	 * Schedule of the selected channel, set only on the UI thread by callJsonAPISchedule; until
	 * the first load it is null, so a play tap then fails in its worker and ends in code 2.
	 */
	ScheduleRootOBJ localOBJ;
	/**
	 * Raw fetch result, compared in the worker with its cast to decide whether the stream list is
	 * used.
	 */
	protected Object liveStreamOBJ;
	/**
	 * Start of the schedule window, the current time as yyyyMMddHHmm; tomorw is the window's end.
	 */
	String today;

	private LiveTvScheduleAdapter adapter;
	final Handler mHandler = new Handler();
	public Gallery gallery;

	private TextView mainHeader;

	private ImageView menu_img;

	private ProgressDialog progressDialog;
	/**
	 * Holds the count from whichever load finished last: channels after the stream fetch,
	 * programmes after a schedule load.
	 */
	protected int numberOfItem;

	protected List<Programme> MainList;
	LivestreamurlsRoot localStreamOBJ;

	private String tomorw;
	protected List<Livestreamurl> liveStreamList;

	protected SimpleDateFormat dateFormat;
	protected List<Channel> scheduleList;

	/**
	 * Size word appended to the stream URL; initView may change it to 70x70 or large before the
	 * fetch starts.
	 */
	public String imageDim = "medium";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.livetv);
		initView();
	}

	private VideoView mVideoView;

	private void initView() {

		AbsConstants.createActionBar(LiveTvFRM.this);
		this.gallery = (Gallery) findViewById(R.id.Gallery01);
		this.gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				// The position indexes the same list the gallery adapter shows, so the stored id
				// and name match the tapped tile.
				AbsConstants.channelid = LiveTvFRM.this.localStreamOBJ.livestreamurls.livestreamurl.get(position).channelid;
				AbsConstants.channelname = LiveTvFRM.this.localStreamOBJ.livestreamurls.livestreamurl
						.get(position).channelname;
				startActivity(new Intent(getApplicationContext(), ProgramList.class));

			}
		});
		menu_img = (ImageView) findViewById(R.id.menu_img);
		menu_img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent mintent = new Intent(LiveTvFRM.this.getApplicationContext(), MainActivity.class);
				// CLEAR_TOP returns to an existing MainActivity in the task and clears the screens
				// above it; finish drops this one as well.
				mintent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(mintent);
				finish();
			}
		});
		mainHeader = (TextView) findViewById(R.id.top_txt);
		mainHeader.setText(AbsConstants.headerText);
		mainHeader.setVisibility(View.VISIBLE);
		progressBar = (ProgressBar) findViewById(R.id.progress_dailogue);
		lblPlayingNow = (TextView) findViewById(R.id.lblMovieNow);
		lblChannelNo = (TextView) findViewById(R.id.lblChannelNo);
		imgPlayingNow = (ImageView) findViewById(R.id.imgPlayingNow);
		btnPlay = (ImageView) findViewById(R.id.btnPlay);

		btnPlay.setOnClickListener(this);
		lstSchedule = (ListView) findViewById(R.id.lstSchedule);
		lstSchedule.setClickable(false);

		Calendar calendar = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmm");
		System.out.println("Today: " + sdf.format(calendar.getTime()));
		today = sdf.format(calendar.getTime()).toString();
		// A call at 21:45 gives today ending in 2145, and tomorw becomes the next day's date
		// followed by 0000, which is midnight at the window's end.
		calendar.add(Calendar.DATE, 1);
		Date tomorw1 = calendar.getTime();

		sdf = new SimpleDateFormat("yyyyMMdd0000");
		tomorw = sdf.format(tomorw1);

		// Get Image Dimension Setting Based on screen Size

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		// For a 320x480 screen this picks 70x70 and for 720x1280 it picks large; 480x800 matches
		// neither branch and keeps medium.
		if (dm.heightPixels <= 480 && (dm.widthPixels >= 320))
		{
			imageDim = "70x70";
		} else if (dm.heightPixels >= 1000 && (dm.widthPixels >= 720)) {
			imageDim = "large";
		}

		if (AbsConstants.isNetWorkAvailable(LiveTvFRM.this)) {

			fetchABSChannelLiveStream();

		} else {
			// With no network no fetch runs, and code 404 shows the network dialog, which closes
			// the screen.
			Message message = new Message();
			message.what = 404;
			messageHandler.sendMessage(message);
		}

	}

	private void fetchABSChannelLiveStream() {

		// Cancelling with back calls onCancel, which finishes the activity while the worker may
		// still be running.
		progressDialog = ProgressDialog.show(this, "", "Loading......");
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(this);

		Thread t = new Thread() {
			public void run() {
				try {
					localStreamOBJ = null;
					// The size word picks which image variant is requested along with the stream
					// list.
					String fetchUrl = getResources().getString(R.string.fetchLiveStreaming) + imageDim;

					liveStreamOBJ = new MainCallaroAPI().fetchLiveStreamApi(fetchUrl,
							LiveTvFRM.this.getApplicationContext());
					try {
						localStreamOBJ = (LivestreamurlsRoot) liveStreamOBJ;

					} catch (Exception e) {
					}

					// A failed cast leaves localStreamOBJ null from the reset above, so this check
					// throws and the outer catch shows the code 3 dialog, which finishes the
					// activity. The list is published only when the API result really is a
					// LivestreamurlsRoot; a reply without a stream list shows code 3 too.
					if (localStreamOBJ.livestreamurls != null & liveStreamOBJ.equals(localStreamOBJ)) {

						// These fields are written on the worker thread and read on the UI thread
						// only after mUpdateChannels has been posted.
						liveStreamList = localStreamOBJ.livestreamurls.livestreamurl;
						numberOfItem = localStreamOBJ.livestreamurls.livestreamurl.size();

						mHandler.post(mUpdateChannels);
					} else {
						Message message = new Message();
						message.what = 3;
						LiveTvFRM.this.messageHandler.sendMessage(message);
					}

				} catch (Exception e) {
					e.printStackTrace();
					Message message = new Message();
					message.what = 3;
					LiveTvFRM.this.messageHandler.sendMessage(message);

				}
			}
		};
		t.start();

	}

	/**
	 * Posted after the channel list fetch.
	 */
	final Runnable mUpdateChannels = new Runnable() {
		// Runs on the UI thread, because mHandler was created with the activity on that thread.
		public void run() {
			updateChannelsInUi();
		}
	};

	@Override
	public void onClick(View v) {
		// The link is taken from the gallery's current selection before the id check, so any click
		// routed here updates it.
		AbsConstants.liveStreamLink = liveStreamList.get(gallery.getSelectedItemPosition()).livefeedurl;
		if (v.getId() == R.id.btnPlay) {

			// Runs in parallel with the player start below; nothing waits for it or reads its
			// result.
			Thread t = new Thread() {

				public void run() {
					try {

						Calendar calendar1 = Calendar.getInstance();

						dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
						System.out.println("Today: " + dateFormat.format(calendar1.getTime()));
						// Visit time is the moment of the tap, in the same yyyyMMddHHmm form as
						// today.
						String todayLiveTV = dateFormat.format(calendar1.getTime()).toString();
						Object VideoOBJWOI;
						// Each placeholder in the notify template is filled. User agent, video
						// name and link are URL-encoded as UTF-8, so maker X, model ab 1 and
						// release 9 give X_AB+1_9. The programme, channel and language all come
						// from the first programme of the first channel in localOBJ, the one shown
						// as playing now.
						String fetchUrl = getResources().getString(R.string.fetchVideoNotify)
								.replaceAll("<USERID>", AbsConstants.userID)
								.replaceAll(
										"<USERAGENT>",
										URLEncoder.encode(Build.MANUFACTURER + "_" + Build.MODEL.toUpperCase() + "_"
												+ Build.VERSION.RELEASE, "UTF-8"))
								.replaceAll("<VISITTIME>", todayLiveTV)
								.replaceAll("<PROGRAMMEID>", localOBJ.Schedule.channel.get(0).programme.get(0).programmeid)
								.replaceAll("<CHANNELID>", localOBJ.Schedule.channel.get(0).channelid)
								.replaceAll("<LANGUAGEID>", localOBJ.Schedule.channel.get(0).programme.get(0).dubbedlanguageid)
								.replaceAll("<VIDEONAME>",
										URLEncoder.encode(localOBJ.Schedule.channel.get(0).programme.get(0).title, "UTF-8"))
								.replaceAll("<VIDEOURL>", URLEncoder.encode(AbsConstants.liveStreamLink, "UTF-8"));

						VideoOBJWOI = new MainCallaroAPI().VideoWOINotificationCall(fetchUrl,
								getApplicationContext());
						Getoperatorcontactrequest VideoWOINotificationCall = null;
						try {
							// Reading the two response fields makes a wrong reply type or a
							// missing response throw, which routes to code 404.
							VideoWOINotificationCall = (Getoperatorcontactrequest) VideoOBJWOI;

							String messageGet = VideoWOINotificationCall.response.message;
							String responseStatus = VideoWOINotificationCall.response.responsestatus;

						} catch (Exception e) {
							Message messageLogAll = new Message();
							messageLogAll.what = 404;
							LiveTvFRM.this.messageHandler.sendMessage(messageLogAll);

						}

					} catch (Exception e) {
						// A failure while building the URL or calling, for example with localOBJ
						// still null, gives code 2, which keeps the screen open.
						Message message = new Message();
						message.what = 2;
						LiveTvFRM.this.messageHandler.sendMessage(message);
					}
				}
			};
			t.start();
			// The player starts at once, before the notify thread has finished.
			startActivity(new Intent(getApplicationContext(), MyLiveActivity.class));
		}

	}

	/**
	 * Created on the main thread, so worker threads can post codes here and the dialogs are built
	 * on the UI thread.
	 */
	private Handler messageHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A screen already closed by a cancelled load, or left for a rotation, shows nothing.
			if (isFinishing() || isChangingConfigurations())
				return;
			// Code 404 closes the screen on Ok or back. The key listener returns true, so every
			// key is consumed while the dialog shows, and only back acts.
			if (msg.what == 404) {

				new AlertDialog.Builder(LiveTvFRM.this)
						.setTitle("Attention")
						.setMessage("A Network error has occured. Please try after some time!")
						.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();

							}
						}).show()
						.setOnKeyListener(new DialogInterface.OnKeyListener() {

							@Override
							public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {

									Log.i("Test 05-02-2014", "Back Pressed");
									finish();
								}
								return true;
							}
						});
			}

			// Code 2 hides the schedule progress bar, and its Ok only closes the dialog.
			if (msg.what == 2) {

				progressBar.setVisibility(View.GONE);
				new AlertDialog.Builder(LiveTvFRM.this).setTitle("ABS")
						.setMessage("An error has occured, Please try after some time")
						.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
							}
						}).show();
			}

			// Code 3 dismisses the loading dialog if it is still up and closes the screen on Ok.
			if (msg.what == 3) {
				progressDialog.dismiss();
				new AlertDialog.Builder(LiveTvFRM.this).setTitle("ABS")
						.setMessage("An error has occured, Please try after some time")
						.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								finish();
							}
						}).show();
			}

		}

	};

	public void callJsonAPISchedule(final int pos) {
		// Shown on the calling UI thread; only updateResultsInUi or a code 2 message hides it
		// again.
		progressBar.setVisibility(View.VISIBLE);

		Thread t = new Thread() {
			public void run() {
				try {
					ScheduleRootOBJ loaded = null;

					// The schedule always asks for xxlarge images, whatever imageDim holds.
					String fetchUrl = getResources().getString(R.string.fetchChannelSchedule) + "xxlarge";
					String channelName = liveStreamList.get(pos).channelname;
					// Requests the selected stream's channel by name for the window from today to
					// tomorw.
					Object scheduleOBJ = new MainCallaroAPI().fetchScheduleApi(fetchUrl, channelName, today, tomorw, 0,
							LiveTvFRM.this.getApplicationContext());
					try {
						loaded = (ScheduleRootOBJ) scheduleOBJ;

					} catch (Exception e) {
					}

					// As with the stream list, a failed cast leaves loaded null and any failure
					// here ends in code 3. Only the first channel of the schedule is used below.
					if (loaded.Schedule.channel != null & scheduleOBJ.equals(loaded)) {
						final ScheduleRootOBJ schedule = loaded;
						final List<Programme> programmes = loaded.Schedule.channel.get(0).programme;
						final int count = programmes.size();
						// The shared fields are set on the UI thread, and only while this channel is
						// still the selected one, so a slower load for a channel scrolled past can't
						// clear or replace the one shown.
						mHandler.post(new Runnable() {
							public void run() {
								if (pos != gallery.getSelectedItemPosition())
									return;
								localOBJ = schedule;
								scheduleList = schedule.Schedule.channel;
								numberOfItem = count;
								AbsConstants.liveStreamPosition = pos;
								MainList = programmes;
								updateResultsInUi();
							}
						});
					}

				} catch (Exception e) {
					e.printStackTrace();
					Message message = new Message();
					message.what = 3;
					LiveTvFRM.this.messageHandler.sendMessage(message);

				}
			}
		};
		t.start();

	}

	/**
	 * Everything shown comes from the first channel and its first programme. An empty programme
	 * list makes get(0) throw, which gives code 3 and closes the screen.
	 */
	private void updateResultsInUi() {
		try {
			progressBar.setVisibility(View.GONE);
			imgPlayingNow.setTag(MainList.get(0).programmeurl);
			lblPlayingNow.setText(localOBJ.Schedule.channel.get(0).displayName);
			lblChannelNo.setText("Channel No: " + localOBJ.Schedule.channel.get(0).lcn);
			// onClick replaces this with the selected channel's link before playing.
			AbsConstants.liveStreamLink = liveStreamList.get(0).livefeedurl;
			AbsConstants.imageLoader.displayImage(MainList.get(0).programmeurl, imgPlayingNow,
					AbsConstants.CreateDisplayInstance.options, AbsConstants.CreateDisplayInstance.animateFirstListener);

			adapter = new LiveTvScheduleAdapter(getApplicationContext(), MainList, LiveTvFRM.this);
			lstSchedule.setAdapter(adapter);
		
		} catch (Exception e) {
			e.printStackTrace();
			Message message = new Message();
			message.what = 3;
			messageHandler.sendMessage(message);

		}
	}

	private void updateChannelsInUi() {
		try {
			progressDialog.dismiss();
			gallery.setAdapter(new ImageAdapter(this, liveStreamList, this));
			if (AbsConstants.liveChannelName != null) {
				// A stored channel name restores the saved index. Otherwise the middle tile is
				// selected, so seven channels select index 3.
				gallery.setSelection(AbsConstants.selectionNo);
			} else {
				gallery.setSelection(gallery.getCount() / 2);
			}

			// Selection fires only once a fling settles, so scrolling past channels does not start
			// a schedule load for each of them.
			gallery.setCallbackDuringFling(false);
			// The listener is attached only after the adapter exists, so every selection index is
			// valid in liveStreamList.
			gallery.setOnItemSelectedListener(new SelectListener(LiveTvFRM.this));
		} catch (Exception e) {
			Message message = new Message();
			message.what = 3;
			messageHandler.sendMessage(message);

		}
	}

	/**
	 * Enlarges the selected gallery tile and loads its schedule. It keeps only the last tile so
	 * that tile's animation can be cleared on the next selection.
	 */
	private class SelectListener implements AdapterView.OnItemSelectedListener {
		private Animation grow = null;
		private View lastView = null;

		public SelectListener(Context context) {

			this.grow = AnimationUtils.loadAnimation(context, R.anim.feature_selected);

		}

		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int i, long n) {

			Log.i("Postion", "" + i);
			try {
				if (lastView != null) {
					lastView.clearAnimation();
				}

			} catch (Exception e) {
			}
			try {
				view.startAnimation(this.grow);
			} catch (Exception e) {

			}
			this.lastView = view;
			// With no network, no load runs and no message is sent, so the previous schedule stays
			// on screen.
			if (AbsConstants.isNetWorkAvailable(LiveTvFRM.this.getApplicationContext())) {
				callJsonAPISchedule(i);
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> p) {

		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Pairs with activityStop in onStop, so analytics see each visible span of this screen.
		EasyTracker.getInstance(LiveTvFRM.this).activityStart(LiveTvFRM.this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(LiveTvFRM.this).activityStop(LiveTvFRM.this);
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Only the loading dialog registers this listener, so cancelling it ends the screen.
		finish();
	}

}
