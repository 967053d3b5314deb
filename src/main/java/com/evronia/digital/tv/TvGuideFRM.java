/*
 * Shows a now-and-next channel guide, with a right-side drawer of genres that filters it. onCreate
 * loads the genre list and the "all" guide, each on its own worker thread, and onResume does the
 * same when AbsConstants.isFavUnFavDone is set. Results land in fields and are applied on the UI
 * thread through mHandler with mUpdateGenres and mUpdateResults. Picking a genre reloads the guide
 * for it; picking a channel stores its id and name in AbsConstants and opens ProgramList. Failures
 * reach messageHandler as code 404 (no network) or 2 (other errors), whose alerts close the
 * screen, and cancelling a loading dialog closes it too.
 */
package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evronia.adapter.FilterAdapter;
import com.evronia.adapter.TvGuideMainAdapter;
import com.evronia.constants.AbsConstants;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.analytics.tracking.android.MapBuilder;
import com.callaro.dto.MainCallaroAPI;
import com.callaro.gson.Channel;
import com.callaro.gson.Channelgenre;
import com.callaro.gson.GetchannelgenreRoot;
import com.callaro.gson.NowNextChannelRoot;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TvGuideFRM extends AppCompatActivity implements
		DrawerLayout.DrawerListener,  DialogInterface.OnCancelListener {

	private ListView listMain;

	private DrawerLayout mDrawerLayout;
	private ListView list;
	private ProgressDialog progressDialog;

	TvGuideMainAdapter adapter;
	private FilterAdapter adapterFiller;
	private TextView Nodata;

	/**
	 * Channels from the last guide load. listMain clicks index into it by position.
	 */
	protected List<Channel> nowNextList;
	protected int mSelectedItem = 0;
	/**
	 * Starts empty, so the drawer adapter has a list even when the genre response has none. Drawer
	 * clicks index into it by position.
	 */
	protected List<Channelgenre> channelgenreList = new ArrayList<Channelgenre>();
	

	ImageView filterIcon;

	TextView mainHeader;
	private ImageView menu_img;

	protected Object responseOBJ;
	protected Object resGenre;
	/**
	 * Channel count set by the guide thread; 0 selects the no-data view in updateResultsInUi.
	 */
	protected int numberOfItem = 0;
	final Handler mHandler = new Handler();

	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();

		}
	};

	// Create runnable for posting
	final Runnable mUpdateGenres = new Runnable() {
		public void run() {
			updateGenresInUi();

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tvguide);
		initView();
		// Without a network, neither load starts and the 404 alert is shown instead.
		if (AbsConstants.isNetWorkAvailable(TvGuideFRM.this)) {
			fillFilterPannel();
			callTvGuideJsonAPI("all");
			
		} else {
			Message msg = new Message();
			msg.what = 404;
			messageHandler.sendMessage(msg);
		}
	}

	private void fillFilterPannel() {

		callGenreList();

	}

	/**
	 * Loads the genre list for the filter drawer on a worker thread. The drawer is filled on the
	 * UI thread through mUpdateGenres.
	 */
	private void callGenreList() {

		new Thread() {
			public void run() {
				try {
					MainCallaroAPI mainCallaroAPI = new MainCallaroAPI();

					// The URL is the fetchGenreList string plus the user id, and 60 * 60 is passed
					// on as 3600.
					resGenre = mainCallaroAPI.fetchGenreList(
							getResources().getString(R.string.fetchGenreList) + 
							"&userid=" + AbsConstants.userID,
							getApplicationContext(),
							60 * 60);

					GetchannelgenreRoot localOBJ = null;

					try {
						localOBJ = (GetchannelgenreRoot) resGenre;
					} catch (Exception e) {
						localOBJ = null;
					}

					// Both sides are evaluated. A null localOBJ or getchannelgenre throws into the
					// catch and reports code 2, and a missing genre list keeps the previous
					// channelgenreList.
					if (localOBJ.getchannelgenre.channelgenre != null
							& resGenre.equals(localOBJ)) {
						channelgenreList = localOBJ.getchannelgenre.channelgenre;

					}

					// Posted even when no genres came back, so the drawer is rebuilt from the list
					// it already had.
					mHandler.post(mUpdateGenres);
				} catch (Exception ex) {
					ex.printStackTrace();
					Message msg = new Message();
					msg.what = 2;
					messageHandler.sendMessage(msg);
				}
			}
		}.start();

	}

	private void initView() {

		AbsConstants.createActionBar(this);
		GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
		analytics.getTracker("UA-XXXXXXXX-X");
		
		menu_img = (ImageView) findViewById(R.id.menu_img);
		menu_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
			    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                
			    startActivity(i);
			    finish();
			}
		});
		
		list = (ListView) findViewById(R.id.right_drawer);
		 

		listMain = (ListView) findViewById(R.id.listChannelListingFRM);

		Nodata = (TextView) findViewById(R.id.no_data);
		mDrawerLayout = (DrawerLayout) findViewById(R.id.filterDrawer);
		// The drawer starts closed. This activity is registered as its listener, but all four
		// drawer callbacks below are empty.
		mDrawerLayout.closeDrawer(Gravity.END);
		mDrawerLayout.setDrawerListener(this);

		mainHeader = (TextView) findViewById(R.id.top_txt);

		mainHeader.setText(AbsConstants.headerText);
		mainHeader.setVisibility(View.VISIBLE);

		filterIcon = (ImageView) findViewById(R.id.filterIcon);
		filterIcon.setVisibility(View.VISIBLE);

		filterIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Toggles the drawer: an open drawer is closed, a closed one is opened.
				if (mDrawerLayout.isDrawerOpen(list)) {
					mDrawerLayout.closeDrawer(Gravity.END);

				} else {
					mDrawerLayout.openDrawer(Gravity.RIGHT);

				}

			}
		});

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {

				if (AbsConstants.isNetWorkAvailable(getApplicationContext())) {
					// Example: tapping a genre row reloads the guide with that row's
					// HybridCategoryName and closes the drawer. When offline, code 404 shows and
					// the drawer stays open.
					callTvGuideJsonAPI(channelgenreList.get(position).HybridCategoryName);

					mDrawerLayout.closeDrawer(Gravity.END);
				} else {
					Message msg = new Message();
					msg.what = 404;
					messageHandler.sendMessage(msg);
				}
			}

		});

		listMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View arg1,
					int position, long arg3) {

				if (AbsConstants.isNetWorkAvailable(getApplicationContext())) {
					// Passes the choice through static AbsConstants fields; the intent carries no
					// extras.
					AbsConstants.channelid = nowNextList.get(position).channelid;
					AbsConstants.channelname = nowNextList.get(position).displayName;
					startActivity(new Intent(getApplicationContext(), ProgramList.class));
								
				} else {
					Message msg = new Message();
					msg.what = 404;
					messageHandler.sendMessage(msg);
				}

			}

		});

	}

	private void setFullScreen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onDrawerClosed(View arg0) {

	}

	@Override
	public void onDrawerOpened(View arg0) {

	}

	@Override
	public void onDrawerSlide(View arg0, float arg1) {

	}

	@Override
	public void onDrawerStateChanged(int arg0) {

	}

	private void updateResultsInUi() {

		try {
			// The loading dialog from callTvGuideJsonAPI is dismissed before either the list or
			// the no-data text is shown.
			progressDialog.dismiss();
			// numberOfItem is 0 when the response had no channel list.
			if (numberOfItem <= 0) {

				listMain.setVisibility(View.INVISIBLE);
				Nodata.setVisibility(View.VISIBLE);
			} else {
				listMain.setVisibility(View.VISIBLE);
				Nodata.setVisibility(View.INVISIBLE);

				// A new adapter is built on each load, over the fresh nowNextList.
				adapter = new TvGuideMainAdapter(getApplicationContext(),
						nowNextList,TvGuideFRM.this, 0);
				listMain.setAdapter(adapter);
				adapter.notifyDataSetChanged();
			}
		} catch (Exception e) {

			Message msg = new Message();
			msg.what = 2;
			messageHandler.sendMessage(msg);

		}
	}

	
	/**
	 * Fills the filter drawer from channelgenreList; it runs on the UI thread through
	 * mUpdateGenres.
	 */
	private void updateGenresInUi() {

		try {
			adapterFiller = new FilterAdapter(this,  channelgenreList,this);
			list.setAdapter(adapterFiller);

		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 2;
			messageHandler.sendMessage(msg);

		}
	}

	private void callTvGuideJsonAPI(final String genreName) {

		// Each call shows a new loading dialog; cancelling it calls onCancel, which finishes the
		// activity.
		progressDialog = ProgressDialog.show(TvGuideFRM.this, "", "Loading......");
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(this);
		new Thread() {
			public void run() {
				try {
					MainCallaroAPI mainCallaroAPI = new MainCallaroAPI();

					NowNextChannelRoot localOBJ = null;
					Calendar mcurrentTime = Calendar.getInstance();
					int minutes = mcurrentTime.get(Calendar.MINUTE);
					int seconds = mcurrentTime.get(Calendar.SECOND);
					// Seconds past the hour, from 0 to 3599. At 12:23:45 this is 23 * 60 + 45 =
					// 1425, which the branches below turn into 1800 - 1425 = 375 seconds.
					int totalTime = minutes * 60 + seconds;
					int timeToNxt = 0;
					// The Children genre skips the countdown and passes 0.
					if (genreName.equalsIgnoreCase("Children")){
						timeToNxt = 0;
					}
					else{
					// seconds left until the next 10-minute boundary
					if (totalTime < 600)
						timeToNxt = 10 * 60 - totalTime;
					else if (totalTime < 1200)
						timeToNxt = 20 * 60 - totalTime;
					else if (totalTime < 1800)
						timeToNxt = 30 * 60 - totalTime;
					else if (totalTime < 2400)
						timeToNxt = 40 * 60 - totalTime;
					else if (totalTime < 3000)
						timeToNxt = 50 *60 - totalTime;
					else
						timeToNxt = 60 * 60 - totalTime;
					}
					// Logs the genre as an analytics event from this worker thread, before the
					// fetch starts.
					sendGoogleAnalyticData(genreName);
					
					// Builds two request URLs, channels by genre and now/next, each with the user
					// id appended. genreName, 3600 and timeToNxt are passed on unchanged.
					responseOBJ = mainCallaroAPI.fetchTvGuideApi(
							getResources().getString(R.string.fetchChannelByGenreList) +
							"&userid=" + AbsConstants.userID,
							getResources().getString(R.string.fetchNowNextChannel) +
							"&userid=" + AbsConstants.userID, genreName, 
							60 * 60, timeToNxt,
							getApplicationContext());

					try {
						localOBJ = (NowNextChannelRoot) responseOBJ;
					} catch (Exception e) {
						localOBJ = null;
					}

					// A missing channel list gives numberOfItem 0 and the no-data view. A null
					// response or NowNextChannel throws into the catch, which reports code 2.
					if (localOBJ.NowNextChannel.channel != null
							& responseOBJ.equals(localOBJ)) {
						nowNextList = localOBJ.NowNextChannel.channel;
						numberOfItem = nowNextList.size();
					} else {
						numberOfItem = 0;
					}

					mHandler.post(mUpdateResults);
				} catch (Exception ex) {

					ex.printStackTrace();
					Message msg = new Message();
					msg.what = 2;
					messageHandler.sendMessage(msg);
				}
			}
		}.start();
	}

	private void sendGoogleAnalyticData(String genreName) {

		// analytics tracker , event and hit logged at google Mobile app analytics

					EasyTracker easyTracker = EasyTracker.getInstance(this);
					// Sends category GenreSelection, action GenreClicked and label genreName, with
					// no value.
					easyTracker.send(MapBuilder.createEvent("GenreSelection","GenreClicked",genreName, null).build());			
		
	}

	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A screen already closed by a cancelled load, or left for a rotation, shows nothing.
			if (isFinishing() || isChangingConfigurations())
				return;
			if (msg.what == 404) {
				// Code 404 can arrive while a load is still showing its dialog, so that dialog is
				// closed before the alert appears.
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				new AlertDialog.Builder(TvGuideFRM.this)
						.setTitle("Attention")
						.setMessage("A Network error has occured. Please try after some time!")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show()
						.setOnKeyListener(new DialogInterface.OnKeyListener() {
							@Override
							public boolean onKey(DialogInterface arg0,int keyCode, KeyEvent event) {
								if (keyCode == KeyEvent.KEYCODE_BACK) {
									Log.i("Test 05-02-2014", "Back Pressed");
									finish();
								}
								return true;
							}
						});

			}
			// Code 2 covers any failed load or adapter build, and pressing OK finishes the
			// activity.
			if (msg.what == 2) {
				new AlertDialog.Builder(TvGuideFRM.this)
						.setTitle("ABS")
						.setMessage(
								"An error has occured, Please try after some time")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
										finish();
									}
								}).show();
			}

		}
	};

	@Override
	public void onStart() {
		super.onStart();
		 // Ties the analytics session to the activity's visible lifetime.
		 EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		 EasyTracker.getInstance(this).activityStop(this);
	}
	
	@Override
	protected void onResume(){
		super.onResume();
		// Reloads both lists the first time the flag is seen, then clears it so later resumes skip
		// the reload.
		if( AbsConstants.isFavUnFavDone )
		{
			if (AbsConstants.isNetWorkAvailable(TvGuideFRM.this)) {
				fillFilterPannel();
				callTvGuideJsonAPI("all");
			} else {
				Message msg = new Message();
				msg.what = 404;
				messageHandler.sendMessage(msg);
				
			}
			AbsConstants.isFavUnFavDone = false;
		}
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		// Cancelling the loading dialog finishes the activity, and messageHandler's isFinishing
		// check then ignores any late error codes.
		finish();

	}
}
