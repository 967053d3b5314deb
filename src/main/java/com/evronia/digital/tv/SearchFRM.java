/*
 * Runs a keyword search of programmes, lists the hits and opens a details screen for the one
 * picked. initView fills the search box from AbsConstants.searchText and starts a search at once;
 * Enter or the search button repeat it. callSearchJsonAPI fetches on a worker thread and stores
 * the result in the shared fields searchList, numberOfItem and localOBJ. It then posts
 * mUpdateResults, so updateResultsInUi builds the list on the UI thread. Errors and an empty box
 * reach messageHandler as codes 404 and 2, which it shows as alert dialogs, and cancelling the
 * loading dialog closes the screen.
 */
package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evronia.adapter.SearchAdapter;
import com.evronia.constants.AbsConstants;
import com.google.analytics.tracking.android.EasyTracker;
import com.callaro.dto.MainCallaroAPI;
import com.callaro.gson.Programme;
import com.callaro.gson.SearchRoot;

import java.util.List;

public class SearchFRM extends AppCompatActivity implements
		View.OnClickListener, View.OnKeyListener, DialogInterface.OnCancelListener {

	/**
	 * Hit count, written by the search thread and read by updateResultsInUi. onClick resets it to
	 * 0 before each fetch.
	 */
	protected int numberOfItem = 0;

	private SearchFRM activity;

	private SearchAdapter adapter;
	protected List<Programme> searchList;  
	protected Object searchOBJ;
	/**
	 * Last parsed search response. Item clicks read programme entries from it by list position, so
	 * it has to hold the same list the adapter shows.
	 */
	SearchRoot localOBJ = null;

	private ListView list;
	private ImageView menu_img;
	
	private EditText searchBoxEdit;
	private TextView txtHeader;


	private ImageView btn_Search;

	public ProgressDialog progressDialog;

	private SearchFRM context;
	private TextView Nodata;

	/**
	 * Created with the activity on the UI thread, so runnables posted to it from worker threads
	 * run on that thread.
	 */
	final Handler mHandler = new Handler();

	// Create runnable for posting
	final Runnable mUpdateResults = new Runnable() {
		public void run() {
			updateResultsInUi();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.searchfrm);
		initView();

	}

	

	private void initView() {

		AbsConstants.createActionBar(this);
		
		menu_img = (ImageView) findViewById(R.id.menu_img);
		menu_img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// FLAG_ACTIVITY_CLEAR_TOP returns to an existing MainActivity in the back stack
				// and drops the screens above it; finish also closes this one.
				Intent i = new Intent(getApplicationContext(), MainActivity.class);
			    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);                
			    startActivity(i);
			    finish();
			}
		});
		

		context = this;
		activity = this;

		list = (ListView) findViewById(R.id.list);
		list.setOnItemClickListener(new ItemClickedListener());
		
		searchBoxEdit = (EditText) findViewById(R.id.txtSearch);
		searchBoxEdit.setOnKeyListener(this);
		searchBoxEdit.setVisibility(View.VISIBLE);
		searchBoxEdit.setText(AbsConstants.searchText);
		// btn_Search is still null at this point, so onClick's v == btn_Search test compares null
		// with null and passes. The prefilled text is therefore searched at once, and an empty box
		// gives code 2 instead.
		onClick(btn_Search);

		btn_Search = (ImageView) findViewById(R.id.btnSearch);
		btn_Search.setOnClickListener(this);
		btn_Search.setVisibility(View.VISIBLE);

		Nodata = (TextView) findViewById(R.id.no_data);
		Nodata.setVisibility(View.GONE);
	}

	// Get search JSON data from the API
	private void callSearchJsonAPI() {

		// Read on the UI thread before the worker starts, because the worker must not touch the
		// EditText.
		final String Keyword = searchBoxEdit.getText().toString();
		progressDialog = ProgressDialog.show(this, "", "Loading......");
		// Cancelling the dialog calls onCancel, which finishes the activity.
		progressDialog.setCancelable(true);
		progressDialog.setOnCancelListener(this);

		new Thread() {
			public void run() {
				try {

					MainCallaroAPI mainCallaroAPI = new MainCallaroAPI();
					// The API returns a plain Object, which is cast to SearchRoot below.
					searchOBJ = mainCallaroAPI.searchAPI(
							getResources().getString(R.string.fetchSearchString), Keyword,
							AbsConstants.userID, 1800, 2010,getApplicationContext());
					
					// If the result is not a SearchRoot, the cast throws and the empty catch
					// leaves localOBJ with whatever it held before.
					try {
					localOBJ = (SearchRoot) searchOBJ;
					} catch(Exception e){}
					
					// The single & evaluates both sides. A null dereference here falls to the
					// outer catch and reports code 404.
					if (localOBJ.searchprogramme != null& searchOBJ.equals(localOBJ)) {

						searchList = localOBJ.searchprogramme.programme;
						numberOfItem = searchList.size();
					} else {
						numberOfItem = 0;
					}

					// Hands the UI update to the main thread, where mUpdateResults calls
					// updateResultsInUi.
					mHandler.post(mUpdateResults);
				} catch (Exception ex) {
					ex.printStackTrace();
					Message msg = new Message();
					msg.what = 404;
					messageHandler.sendMessage(msg);
				}
			}
		}.start();
	}

	// Populate search array with search items from JSON
	private void updateResultsInUi() {

		try {
			// Dismisses the loading dialog first, then shows either the no-data text or a new
			// SearchAdapter over searchList.
			list.setVisibility(View.VISIBLE);
			progressDialog.dismiss();
			// Example: a response with 0 programmes hides the list and shows Nodata.
			if (numberOfItem <= 0) {

				list.setVisibility(View.INVISIBLE);
				Nodata.setVisibility(View.VISIBLE);
			} else {

				adapter = new SearchAdapter(
						getApplicationContext(), searchList,
						activity);

				list.setAdapter(adapter);
				Nodata.setVisibility(View.INVISIBLE);
			}
		} catch (Exception e) {
			Message msg = new Message();
			msg.what = 404;
			messageHandler.sendMessage(msg);
		}
	}

	/**
	 * Stores the picked programme's id, channel id and start time in static AbsConstants fields,
	 * then opens ExploreGetProgramDetails with an intent that carries no extras.
	 */
	private class ItemClickedListener implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View arg1, final int position,
				long arg3) {
			progressDialog = ProgressDialog.show(SearchFRM.this, "",
					"Loading...");

			new Thread() {

				public void run() {

					// position indexes localOBJ's programme list, the same list that was handed to
					// SearchAdapter.
					AbsConstants.Prog_Id= localOBJ.searchprogramme.programme.get(position).programid;
					AbsConstants.ChannelID = localOBJ.searchprogramme.programme.get(position).channelid;
					AbsConstants.StartTime = localOBJ.searchprogramme.programme.get(position).starttime;
					Intent objIntent = new Intent(SearchFRM.this, ExploreGetProgramDetails.class);
					startActivity(objIntent);
					progressDialog.dismiss();
				}

			}.start();
		}

	}

	@Override
	public void onClick(View v) {

		// Both the button and Enter arrive here. The network is checked first (code 404 when it is
		// down), then an empty box gives code 2.
		if (v == btn_Search) {
			if (AbsConstants.isNetWorkAvailable(SearchFRM.this)) {
				if (searchBoxEdit.getText().toString().length() > 0) {
					numberOfItem = 0;
					callSearchJsonAPI();
				} else {
					Message msg = new Message();
					msg.what = 2;
					messageHandler.sendMessage(msg);
				}
			} else {
				Message msg = new Message();
				msg.what = 404;
				messageHandler.sendMessage(msg);
			}

		}

	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {

		// Only the key-down of Enter starts a search, so one press does not search twice. Other
		// keys return false and go on to the EditText.
		if ((event.getAction() == KeyEvent.ACTION_DOWN)
				&& (keyCode == KeyEvent.KEYCODE_ENTER)) {
			onClick(btn_Search);
			return true;

		}

		return false;
	}

	// display No internet/Error dialog incase of any error
	private Handler messageHandler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			// A screen already closed by a cancelled load, or left for a rotation, shows nothing.
			if (isFinishing() || isChangingConfigurations())
				return;
			if (msg.what == 404) {
				// 404 can end a load, so its loading dialog goes first.
				if (progressDialog != null)
					progressDialog.dismiss();
				new AlertDialog.Builder(SearchFRM.this)
						.setTitle("ABS")
						.setMessage(
								"A  Network error has occured,Please try after some time")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
			// Code 2 comes from onClick when the search box is empty.
			if (msg.what == 2) {

				new AlertDialog.Builder(SearchFRM.this).setTitle("ABS")
						.setMessage("Noting to search")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}

			if (msg.what == 3) {

				new AlertDialog.Builder(SearchFRM.this).setTitle("ABS")
						.setMessage("Sorry no data found.")
						.setNeutralButton("Ok",
								new DialogInterface.OnClickListener() {
									public void onClick(DialogInterface dialog,
											int which) {
									}
								}).show();
			}
		}
	};

	// Handle Google analytics -- START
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

	// Handle Google analytics -- END
	public void onCancel(DialogInterface dialog) {
		// Cancelling the loading dialog abandons the screen, and messageHandler's isFinishing
		// check then drops any later error messages.
		finish();
	}
}
