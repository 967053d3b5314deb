/*
 * Shows a signed-in user's favourite programmes or favourite channels in one list, switched by two
 * tabs. onCreate reads the user id and headend type from shared preferences, then sends a user
 * without an id to the login screen, or starts the programme load when the network is available.
 * GetList and GetFavChannelList fetch JSON on a background thread, parse it with Gson into
 * parallel public static arrays plus a count, and post mUpdateResults so that updateResultsInUi
 * turns the arrays for the active mode into ListFields rows. The static clickInt (0 programmes, 1
 * channels) is shared by row building, empty-state checks and item clicks. A failed load sends
 * message code 404 to messageHandler.
 */
package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evronia.adapter.FavoriteprogrammchannelAdapter;
import com.evronia.constants.AbsConstants;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.gson.Gson;
import com.alsanix.FavoriteprogrammeRootObject;
import com.alsanix.ListFields;
import com.callaro.constants.Constants;
import com.callaro.gson.FavoriteChannelRootObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Also listens for tab clicks and for cancellation of its own progress dialogs.
 */
public class FavoriteProgramList extends AppCompatActivity implements
		View.OnClickListener, DialogInterface.OnCancelListener {
	private String userId;
	private String headendtype;
	private ProgressDialog progressDialog;
	private FavoriteChannelRootObject fav_channel_response;
	Context context;
	/**
	 * Rows currently shown, rebuilt on the UI thread after each load; it is handed to the adapter.
	 */
	List<ListFields> MainList = new ArrayList<ListFields>();
	private TextView titlehead;
	FavoriteprogrammchannelAdapter adapter;

	/**
	 * Number of valid entries in the programme arrays, which are allocated with exactly this
	 * length; set to 0 when parsing fails.
	 */
	public static int numberOfItem = 0;

	/**
	 * Active mode, 0 for programmes and 1 for channels. It is static, so it outlives this
	 * instance, which is why onCreate sets it to 0 again before the first load.
	 */
	public static int clickInt = 0;

	/**
	 * Number of valid entries in the favChannel_ arrays, sized the same way as numberOfItem.
	 */
	public static int favNumberOfItem = 0;

	/**
	 * Created on the UI thread with no explicit looper, so background loads can post messages here
	 * and have them handled on the UI thread.
	 */
	private Handler messageHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A screen already closed by a cancelled load, or left for a rotation, shows nothing.
			if (isFinishing() || isChangingConfigurations())
				return;

			// 404 is the only code acted on here; it is the code both loaders send when their
			// outer try catches an exception or an OutOfMemoryError. The alert's Ok button closes
			// the screen.
			if (msg.what == 404) {
				if (progressDialog.isShowing())
					progressDialog.dismiss();
				new AlertDialog.Builder(FavoriteProgramList.this)

				.setTitle("Attention")
						.setMessage(
								"A  Network error has occured,Please try after some time")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface arg0, int arg1) {
										finish();
									}
								}).show();

			}
		}
	};

	Button back_btn, programs_tab, channels_tab;

	TextView no_data;

	public static String[] channalLogo;

	public static String[] programImage;
	public static String[] languageProg;
	public static String[] genreProg;
	public static String[] prograName;
	public static String[] starttime;

	public static String[] channelid;
	public static String[] programId;

	/**
	 * Parallel arrays for the channel tab. Index i in each one describes the same channel.
	 */
	public static String[] favChannel_Id;
	public static String[] favChannel_Name;
	public static String[] favChannel_Icon;
	public static String[] favChannel_Now;
	public static String[] favChannel_Next;
	public static String[] favChannel_NowProg;
	public static String[] favChannel_NextProg;
	public static String[] favChannel_lcn;

	ListView list;

	/**
	 * Parallel arrays filled by GetList; index i in every programme array describes the same
	 * favourite programme.
	 */
	public static String[] channel;
	public static String[] time;
	public static String[] lcn;
	public static String[] scheduleId;

	TextView Nodata;
	FavoriteprogrammeRootObject fav_prog_response;
	Button searchBoxBtn, searchBoxCancel;
	EditText searchBoxEdit;
	public static String[] filterArray;
	public static String GENREConstant;
	public static String searchStr = "";

	/**
	 * Also bound to the UI thread, and used only to post mUpdateResults from the loader threads.
	 */
	final Handler mHandler = new Handler();

	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};

	/**
	 * Runs on the UI thread for both tabs. It reads clickInt when it runs, not when the load
	 * started, so the arrays for the current mode must already be filled. Any exception while
	 * building or attaching the list shows showErrorPopup instead.
	 */
	private void updateResultsInUi() {
		// Back in the UI thread -- update our UI elements with the loaded data

		try {
			MainList = buildListForSimpleAdapter();
			if (progressDialog.isShowing())
				progressDialog.dismiss();

			// The adapter gets a null first argument, the new rows, this activity and the mode, so
			// it can lay rows out for programmes or for channels.
			adapter = new FavoriteprogrammchannelAdapter(null, MainList,
					activity, clickInt);
			list.setAdapter(adapter);

			list.setOnItemClickListener(new ItemClickedListener());

			// The empty state is chosen from the count for the active mode. For example, a channel
			// load that parsed nothing leaves favNumberOfItem at 0, so with clickInt 1 the list is
			// hidden and the no-data text is shown.
			if (clickInt == 0 && numberOfItem == 0) {
				System.out.println("clk-----0");
				list.setVisibility(View.INVISIBLE);
				Nodata.setVisibility(View.VISIBLE);
			}

			if (clickInt == 1 && favNumberOfItem == 0) {
				System.out.println("clk-----1");
				list.setVisibility(View.INVISIBLE);
				Nodata.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
			showErrorPopup();
			e.printStackTrace();
		}
	}

	/**
	 * Set in onCreate and passed to each new adapter.
	 */
	FavoriteProgramList activity;
	ImageView homeButton;

	/**
	 * Redraws the list from the adapter's current rows. It needs adapter to be set, which happens
	 * only after the first updateResultsInUi.
	 */
	public View.OnClickListener listener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			adapter.notifyDataSetChanged();
		}
	};
	Boolean network;

	/**
	 * Headend type defaults to "Digital" when none is stored. A missing user id is read as "" and
	 * sends the user to LoginFRM.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.favorite_listmain);
		context = FavoriteProgramList.this;
		AbsConstants.createActionBar(this);
		GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X");
		SharedPreferences userDetails = this.getSharedPreferences(
				"USER_DETAIL", MODE_PRIVATE);
		userId = userDetails.getString("USERID", "");

		headendtype = this.getSharedPreferences("HEADEND_DETAIL", MODE_PRIVATE)
				.getString("HEADENDTYPE", "Digital");

		programs_tab = (Button) findViewById(R.id.favorite_programs);
		channels_tab = (Button) findViewById(R.id.favorite_channels);
		no_data = (TextView) findViewById(R.id.no_data);
		programs_tab.setOnClickListener(this);
		channels_tab.setOnClickListener(this);

		programs_tab.setTextColor(getResources().getColor(R.color.marooncolor));
		channels_tab.setTextColor(getResources().getColor(R.color.darkGrey));
		titlehead = (TextView) findViewById(R.id.top_txt);
		titlehead.setText("Favorites");
		titlehead.setVisibility(View.VISIBLE);
		homeButton = (ImageView) findViewById(R.id.menu_img);

		// Action for homeButton
		homeButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(FavoriteProgramList.this,
						MainActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(intent);
				finish();

			}
		});

		activity = this;
		list = (ListView) findViewById(R.id.list);
		// Looks up the same view id as no_data, so text set through no_data in the refresh methods
		// is what Nodata shows.
		Nodata = (TextView) findViewById(R.id.no_data);
		Nodata.setVisibility(View.GONE);

		if ("".equals(userId)) {
			startActivity(new Intent(FavoriteProgramList.this, LoginFRM.class));
			finish();
		} else {
			network = AbsConstants.isNetWorkAvailable(context);
			if (network == true) {

				clickInt = 0;
				GetList();

			}
			// Without a network no load starts. The popup lets the user only close the screen.
			if (network == false) {
				showPopup();

			}

		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

	}

	/**
	 * Opens details for the tapped row on a background thread by copying that row's values into
	 * AbsConstants static fields, which the next screen reads. position indexes the arrays of the
	 * mode that is active when the row is tapped.
	 */
	private class ItemClickedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1,
				final int position, long arg3) {
			if (clickInt == 0) {
				progressDialog = ProgressDialog.show(FavoriteProgramList.this,
						"", "Loading...");

				new Thread() {
					public void run() {
						System.out.println("click go..............."
								+ scheduleId[position]);
						// Programme mode hands over the schedule id, programme id, channel id and
						// start time before opening ExploreGetProgramDetails.
						AbsConstants.EXPLORE_SCHEDULE_ID = scheduleId[position];
						AbsConstants.Prog_Id = programId[position];

						AbsConstants.ChannelID =channelid[position];
						AbsConstants.StartTime=starttime[position];
						Intent intent = new Intent(FavoriteProgramList.this,
								ExploreGetProgramDetails.class);
						startActivity(intent);
						if (progressDialog.isShowing())
							progressDialog.dismiss();
					}
				}.start();
			} else if (clickInt == 1) {
				progressDialog = ProgressDialog.show(FavoriteProgramList.this,
						"", "Loading...");
				new Thread() {
					public void run() {

						// Channel mode writes the same id and name into two pairs of AbsConstants
						// fields, then opens ProgramList.
						AbsConstants.channelid = favChannel_Id[position];
						AbsConstants.channelname = favChannel_Name[position];

						AbsConstants.RegionalchannelId = favChannel_Id[position];
						AbsConstants.ChannelName = favChannel_Name[position];
						Intent intent_channels = new Intent(
								FavoriteProgramList.this, ProgramList.class);
						startActivity(intent_channels);
						if (progressDialog.isShowing())
							progressDialog.dismiss();
					}
				}.start();
			}
		}
	}

	/**
	 * Turns the parallel arrays of the active mode into rows, reading indices 0 to count-1. It
	 * returns null for any clickInt other than 0 or 1.
	 */
	private List<ListFields> buildListForSimpleAdapter() {

		if (clickInt == 0) {

			List<ListFields> BuildList = new ArrayList<ListFields>();

			for (int i = 0; i < numberOfItem; i++) {
				// Programme rows use the ten-argument ListFields form with "false" and "" as fixed
				// values.
				BuildList.add(new ListFields(prograName[i], programImage[i],
						languageProg[i], genreProg[i], time[i], channel[i],
						channalLogo[i], "false", lcn[i], ""));

			}
			return BuildList;
		}

		else if (clickInt == 1) { // channels
			List<ListFields> BuildList = new ArrayList<ListFields>();

			for (int i = 0; i < favNumberOfItem; i++) {
				// Channel rows use the eight-argument form with now/next times and titles.
				BuildList.add(new ListFields(favChannel_Name[i],
						favChannel_Icon[i], favChannel_Id[i], favChannel_Now[i],
						favChannel_Next[i], favChannel_NowProg[i],
						favChannel_NextProg[i], favChannel_lcn[i]));
			}
			return BuildList;
		} else {
			return null;
		}

	}

	/**
	 * Tabs are compared by identity. Each tab reloads its own data from the server rather than
	 * reusing arrays already held.
	 */
	@Override
	public void onClick(View v) {

		Button tab = (Button) v;
		if (tab == back_btn) {
			finish();
		}

		if (tab == programs_tab) {

			refreshFavProgData();

		}

		if (tab == channels_tab) {

			refreshFavChanData();

		}

	}

	/**
	 * Loads favourite channels with their now and next programmes. The update is posted to the UI
	 * thread after the try block whether or not an exception was caught there.
	 */
	private void GetFavChannelList() {

		progressDialog = ProgressDialog.show(FavoriteProgramList.this, "",
				"Loading......");
		// Cancelling this dialog calls onCancel, which closes the screen while the thread keeps
		// running.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(FavoriteProgramList.this);
		new Thread() {
			@Override
			public void run() {

				try {
					Gson gson = new Gson();
					// The resource URL's "replaceHeadEndId" placeholder is replaced by a fixed
					// value, then the headend type and user id are appended. For example, headend
					// "Digital" and user "42" add ";headendtype=Digital&userid=42".
					String replacedHeadendID = getResources().getString(
							R.string.getfavoritechannels).replaceAll(
							"replaceHeadEndId", "2010")
							+ ";headendtype="
							+ headendtype
							+ "&userid="
							+ userId;

					String jsonStringChannel = Constants.getStream(
							replacedHeadendID, context, 0);
					try { // parse the whole JSON AND GET all the channels into
						// the
						// channels array

						fav_channel_response = gson.fromJson(jsonStringChannel,
								FavoriteChannelRootObject.class);
						favNumberOfItem = fav_channel_response.NowNextChannel.channel
								.size();
					} catch (Exception e) {
						// A response that does not parse, or has no channel list, counts as zero
						// channels, so the arrays below are empty and the no-data text appears.
						favNumberOfItem = 0;
						e.printStackTrace();
					}
					favChannel_Id = new String[favNumberOfItem];
					favChannel_Name = new String[favNumberOfItem];
					favChannel_Icon = new String[favNumberOfItem];
					favChannel_Now = new String[favNumberOfItem];
					favChannel_Next = new String[favNumberOfItem];
					favChannel_NowProg = new String[favNumberOfItem];
					favChannel_NextProg = new String[favNumberOfItem];
					favChannel_lcn = new String[favNumberOfItem];

					for (int i = 0; i < favNumberOfItem; i++) {
						// Each row is filled field by field, and a failure keeps only the fields
						// already set. For example, a channel with a single programme fails at
						// get(1), leaving Next, lcn, NowProg and NextProg null for that row while
						// Name, Icon, Id and Now stay set.
						try {

							favChannel_Name[i] = fav_channel_response.NowNextChannel.channel
									.get(i).displayName;
							favChannel_Icon[i] = fav_channel_response.NowNextChannel.channel
									.get(i).channellogourl;
							favChannel_Id[i] = fav_channel_response.NowNextChannel.channel
									.get(i).channelid;
							// Strips ", Today" from the time text, so "8:00 PM, Today" becomes
							// "8:00 PM".
							favChannel_Now[i] = fav_channel_response.NowNextChannel.channel
									.get(i).programme.get(0).timestring
									.replaceAll(", Today", "");
							favChannel_Next[i] = fav_channel_response.NowNextChannel.channel
									.get(i).programme.get(1).timestring
									.replaceAll(", Today", "");
							favChannel_lcn[i] = fav_channel_response.NowNextChannel.channel
									.get(i).lcn;
							favChannel_NowProg[i] = fav_channel_response.NowNextChannel.channel
									.get(i).programme.get(0).title;
							favChannel_NextProg[i] = fav_channel_response.NowNextChannel.channel
									.get(i).programme.get(1).title;

						} catch (Exception e) {
							System.err.println("logo url----"
									+ favChannel_Icon[i] + "-----" + i);
							e.printStackTrace();
						}
					}
					// Gives every channel whose icon is still null, including rows that failed
					// above, a fixed default logo URL.
					for (int j = 0; j < favNumberOfItem; j++) {
						try {

							if (favChannel_Icon[j] == null) {

								favChannel_Icon[j] = "http://www.listings.example/smart/images/logo.gif";
							}
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				} catch (ClassCastException e) {
					System.out.println("333333333333333");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					System.out.println("33333332222");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				} catch (NullPointerException e) {
					System.out.println("3333333111111");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				} catch (Exception e) {
					System.out.println("333333311122");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				}

				mHandler.post(mUpdateResults);
			}
		}.start();

	}

	/**
	 * Loads favourite programmes the same way GetFavChannelList loads channels: dialog, background
	 * fetch, Gson parse into parallel arrays, default logos, then the posted UI update.
	 */
	private void GetList() {

		progressDialog = ProgressDialog.show(FavoriteProgramList.this, "",
				"Loading......");
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(FavoriteProgramList.this);
		new Thread() {
			@Override
			public void run() {

				try {
					Gson gson = new Gson();
					String favoriteProgrammesUrl = getResources().getString(
							R.string.getfavoriteprogrammes)
							+ "&userid=" + userId;

					String jsonStringProgramme = Constants.getStream(favoriteProgrammesUrl,
							context, 0);

					try { // parse the whole JSON AND GET all the programmes
							// into the programme arrays

						fav_prog_response = gson.fromJson(jsonStringProgramme,
								FavoriteprogrammeRootObject.class);
						numberOfItem = fav_prog_response.userfavouriteprogrammes.programme
								.size();
					} catch (Exception e) {
						// An unparsable response or one with no programme list leaves zero items,
						// which shows the no-data text for the programme tab.
						numberOfItem = 0;
						e.printStackTrace();
					}

					prograName = new String[numberOfItem];
					programImage = new String[numberOfItem];
					languageProg = new String[numberOfItem];
					genreProg = new String[numberOfItem];
					time = new String[numberOfItem];
					lcn = new String[numberOfItem];
					channel = new String[numberOfItem];
					channelid = new String[numberOfItem];
					starttime = new String[numberOfItem];
					channalLogo = new String[numberOfItem];
					scheduleId = new String[numberOfItem];
					programId = new String[numberOfItem];

					for (int i = 0; i < numberOfItem; i++) {
						try {

							prograName[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).programmename;
							programImage[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).imagefilepath;
							languageProg[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).languagename;
							time[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).timestring;
							lcn[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).lcn;
							channel[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).channelname;
							channelid[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).channelid;
							starttime[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).starttime;
							channalLogo[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).logofileurl;
							genreProg[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).m2ecategoryname;
							scheduleId[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).scheduleid;
							programId[i] = fav_prog_response.userfavouriteprogrammes.programme
									.get(i).programmeid;
						} catch (Exception e) {
							System.err.println("logo url----" + channalLogo[i]
									+ "-----" + i);
							e.printStackTrace();
						}
					}
					for (int j = 0; j < numberOfItem; j++) {
						try {

							if (channalLogo[j] == null) {

								channalLogo[j] = "http://www.listings.example/smart/images/logo.gif";
							}
						} catch (Exception e) {

							e.printStackTrace();
						}

					}
				} catch (ClassCastException e) {
					System.out.println("333333333333333");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				} catch (OutOfMemoryError e) {
					System.out.println("33333332222");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				} catch (NullPointerException e) {
					System.out.println("3333333111111");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				} catch (Exception e) {
					System.out.println("333333311122");
					Message m = new Message();
					m.what = 404;
					messageHandler.sendMessage(m);
					e.printStackTrace();
				}

				mHandler.post(mUpdateResults);
			}
		}.start();

	}

	
	/**
	 * Skipped once the screen is finishing or rotating, so no dialog is built on a window that is
	 * going away.
	 */
	private void showErrorPopup() {
		if (isFinishing() || isChangingConfigurations())
			return;
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Sorry");
		alert.setMessage("Unable to Fetch the Data Please try again later");
		alert.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				System.out.println("button click..........");

				finish();
			}

		});
		alert.show();

	}

	private void showPopup() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);

		alert.setTitle("Netwok not available");
		alert.setMessage("Please check Internet Connection!");
		alert.setNeutralButton("Ok", new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface arg0, int arg1) {
				System.out.println("button click..........");

				finish();
			}

		});
		// Consumes every key while the dialog is open. Back closes the screen and other keys do
		// nothing, so the dialog cannot be dismissed without closing the screen.
		alert.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode,
					KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					Log.i("Test 05-02-2014", "Back Pressed");
					finish();
					return true; // Pretend we processed it
				} else {
					return true; // Other keys are consumed as well
				}
			}
		});
		alert.show();
	}

	/**
	 * Finishes explicitly before the default back handling.
	 */
	@Override
	public void onBackPressed() {
		this.finish();
		super.onBackPressed();
	}

	// GA implementation......
	@Override
	public void onStart() {
		super.onStart();
		EasyTracker.getInstance(this).activityStart(this);
	}

	@Override
	public void onStop() {
		super.onStop();
		EasyTracker.getInstance(this).activityStop(this);
	}

	/**
	 * Other screens set isFavUnFavDone after changing a favourite. The tab recorded in
	 * FavProgORChann is then reloaded once, and the flag is cleared so later resumes do not
	 * refetch.
	 */
	@Override
	protected void onResume() {
		super.onResume();

		if (AbsConstants.isFavUnFavDone) {

			if (AbsConstants.FavProgORChann == 0) {

				refreshFavProgData();

			} else if (AbsConstants.FavProgORChann == 1) {

				refreshFavChanData();
			}
			// making this false after refresh the data
			AbsConstants.isFavUnFavDone = false;

		}

	}

	/**
	 * Sets clickInt to 1 before the load starts, so the posted update and later item clicks use
	 * the channel arrays. The list is shown now and may be hidden again by updateResultsInUi if
	 * nothing loads. FavProgORChann records the tab for onResume.
	 */
	private void refreshFavChanData() {
		no_data.setText("Currently no Favorite channels are Set");
		clickInt = 1;
		programs_tab.setTextColor(getResources().getColor(R.color.darkGrey));
		channels_tab.setTextColor(getResources().getColor(R.color.marooncolor));
		GetFavChannelList();
		list.setVisibility(View.VISIBLE);
		Nodata.setVisibility(View.INVISIBLE);
		AbsConstants.FavProgORChann = 1;
	}

	/**
	 * Sets clickInt to 0 before GetList for the same reason as the channel refresh, and records
	 * tab 0 for onResume.
	 */
	private void refreshFavProgData() {
		no_data.setText("Currently no Favorite Programs are Set");
		clickInt = 0;

		GetList();

		programs_tab.setTextColor(getResources().getColor(R.color.marooncolor));
		channels_tab.setTextColor(getResources().getColor(R.color.darkGrey));

		list.setVisibility(View.VISIBLE);
		Nodata.setVisibility(View.INVISIBLE);
		AbsConstants.FavProgORChann = 0;
	}

	/**
	 * Called when a loading dialog is cancelled, for example by back. The whole screen closes
	 * instead of leaving a half-loaded list.
	 */
	@Override
	public void onCancel(DialogInterface arg0) {
		finish();

	}

}
