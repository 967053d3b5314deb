/*
 * Lists the upcoming airings of one programme and opens a details screen for the one picked.
 * onCreate builds the header and list. It starts the load only when AbsConstants reports a
 * network; otherwise it shows a popup that closes the screen. GetNextSchedule fetches and parses
 * JSON on a new thread into numberOfItem and the shared parallel arrays, then posts mUpdateResults
 * so that updateResultsInUi builds the adapter on the UI thread. Fetch failures send message 404
 * to messageHandler, whose alert finishes the screen, and item clicks read the same arrays by list
 * position.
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

import com.evronia.adapter.NextScheduleAdapter;
import com.evronia.constants.AbsConstants;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.gson.Gson;
import com.callaro.constants.Constants;
import com.callaro.gson.ExceptionRoot;
import com.callaro.gson.NextScheduleRoot;
import com.callaro.gson.Programme;

import java.util.List;

/**
 * Shows the upcoming schedule for one programme. It fetches on a worker thread, copies each
 * programme into this screen's parallel arrays, then hands back to the UI thread to fill the list.
 */
public class NextScheduleDetail extends AppCompatActivity implements View.OnClickListener{

	ListView list_NextSchedule;
	public  List<Programme> nextScheduleList;
	public NextScheduleRoot nextScheduleOBJ;
	public ExceptionRoot exceptionOBJ;
	/**
	 * Count of programmes from the last load. Zero covers both an empty schedule and a failed
	 * parse, and updateResultsInUi uses it to choose between the list and the no-data view.
	 */
	private int numberOfItem;
	public String TAG="Json NextSchedule";
	/**
	 * Parallel arrays: index i in each array holds one field of programme i. The load sizes them
	 * all to numberOfItem, so a list position can index any of them.
	 */
	public String[] next_prograName;
	public String[] next_channelLogo;
	public String[] next_programTime;
	public String[] next_scheduleId;
	public String[] next_channelid;
	public String[] next_starttime;
	public String[] lcn;
	TextView Nodata;
	private String  userId;
	/**
	 * Both ids are read from AbsConstants when the activity object is built, so they must be set
	 * there before this screen is started.
	 */
	String programId = AbsConstants.NextSchedule_progID;
	String ScheduleStr = AbsConstants.nextSchedule_STR;
	ImageView homeButton;
	Context context ;
	Boolean network;
	Button searchBoxBtn;
	Button searchBoxCancel;
	EditText searchBoxEdit;
	Button back_btn;
    public  static String searchStr="";
    TextView titlehead;
    NextScheduleAdapter adapter;
     public View.OnClickListener listener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			adapter.notifyDataSetChanged();
		}
	};
    private ProgressDialog progressDialog;
    /**
     * Created on the UI thread with the activity, so runnables the worker posts here run on the
     * main thread.
     */
    final Handler mHandler = new Handler();
    
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
          updateResultsInUi();
       
        }
    };
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.listmain);
		AbsConstants.createActionBar(NextScheduleDetail.this);
		GoogleAnalytics.getInstance(NextScheduleDetail.this).getTracker(
				"UA-XXXXXXXX-X");
		context=this;	
			SharedPreferences sp= getSharedPreferences("USER_DETAIL",Context.MODE_PRIVATE);
			// With no stored id, the request carries the user id "0".
			userId=sp.getString("USERID","0");
			homeButton = (ImageView)findViewById(R.id.menu_img);
		    homeButton.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					Intent homeActivity = new Intent(NextScheduleDetail.this,MainActivity.class);
					startActivity(homeActivity);
				}
			});
			
			titlehead =(TextView) findViewById(R.id.top_txt);
			titlehead.setText("Next Schedule");
			titlehead.setVisibility(View.VISIBLE);
			
			
			list_NextSchedule = (ListView) findViewById(R.id.list);
			list_NextSchedule.setOnItemClickListener(new ItemClickedListener());
				Nodata = (TextView) findViewById(R.id.no_data);
				Nodata.setVisibility(View.GONE);
				
				
				 // Exactly one branch runs: either the load starts or the no-network popup
				 // appears.
				 network = AbsConstants.isNetWorkAvailable(NextScheduleDetail.this);
				if(network){
					GetNextSchedule(programId, ScheduleStr);
				}
				if(!network){
					showPopup();
				}
				
	
	}
	


	@Override
	public void onDestroy() {
		super.onDestroy();
		// A load still running must not leave its dialog's window behind.
		if (progressDialog != null)
			progressDialog.dismiss();
	}
	@Override
	public void onClick(View v) {
		// Reacts only when the clicked view is the stored back button.
		if (((Button) v) == back_btn) {
			finish();
			
		}
	}

	private void GetNextSchedule(final String programId,final String ScheduleStr) {
		// Shown before the worker starts. Either updateResultsInUi or the 404 alert dismisses it.
		progressDialog = ProgressDialog.show(NextScheduleDetail.this, "",
				"Loading......");
		Thread t1 = new Thread() {

		public void run() {
		try {
	      Log.i(TAG, "-------------------------------------------------------------");
	      Log.i(TAG, "                     Testing Start                           ");
	      Log.i(TAG, "-------------------------------------------------------------");
	    
	      Gson gson = new Gson();
		
	
          // The request URL joins the fetch address from resources with the programme id, schedule
          // id, user id and fixed context parameters that sort results by lcn.
          String json =  Constants
          .getStream(
          getResources()
          .getString(
          R.string.fetchNextSchedule)+"&programmeid="+programId+"&scheduleid="+ScheduleStr
          + "&userid=" + userId
          +"&context=applicationname=androidapp;sortfield=lcn;headendid=2010;msisdn=0;custid=0;channelimagedimension=replacechanimgdim",
          context, 0);
          
          try
          {
          // The parsed root is also published in AbsConstants. If the reply lacks
          // programnextschedule, reading it throws inside this inner try and sends control to its
          // fallback.
          nextScheduleOBJ = gson.fromJson(json, NextScheduleRoot.class);
          AbsConstants.nextScheduleOBJCONST = nextScheduleOBJ;
          nextScheduleList = nextScheduleOBJ.programnextschedule.programme;
          Log.i(TAG, "-------------------------------------------------------------");
          Log.i(TAG, "                     Testing Ended                           ");
          Log.i(TAG, "-------------------------------------------------------------");
          Log.i(TAG, "Success");
          // For example, a reply with three programmes gives numberOfItem 3 and seven arrays of
          // length 3, filled in list order.
          numberOfItem = nextScheduleOBJ.programnextschedule.programme.size();
          System.out.println("number of next....."+numberOfItem);
          next_prograName = new String[numberOfItem];
          next_channelLogo = new String[numberOfItem];
          next_programTime = new String[numberOfItem];
          next_scheduleId = new String[numberOfItem];
          next_channelid = new String[numberOfItem];
          next_starttime = new String[numberOfItem];
          lcn = new String[numberOfItem];
          for (int i = 0; i < numberOfItem; i++) {
        	  next_prograName[i] = nextScheduleOBJ.programnextschedule.programme.get(i).programmename;
        	  next_scheduleId[i] = nextScheduleOBJ.programnextschedule.programme.get(i).scheduleid;
        	  next_programTime[i] = nextScheduleOBJ.programnextschedule.programme.get(i).timestring;
        	  next_channelid[i] = nextScheduleOBJ.programnextschedule.programme.get(i).channelid;
        	  next_starttime[i] = nextScheduleOBJ.programnextschedule.programme.get(i).starttime;
        	  lcn[i] = nextScheduleOBJ.programnextschedule.programme.get(i).lcn;
        	
        	try{
        		 // If reading the logo throws, that entry gets the default logo address instead of
        		 // stopping the loop.
        		 next_channelLogo[i] = nextScheduleOBJ.programnextschedule.programme.get(i).logofileurl;
        		
        	}catch (Exception e) {
        			next_channelLogo[i] = "http://www.tvguide.example/smart/images/logo.gif";
        			e.printStackTrace();
        		
        		}
          }
        		
            // Fall back to the default logo where none was given
            for (int i = 0; i < numberOfItem; i++) {
              try {
                  if (next_channelLogo[i] == null) {
                	  next_channelLogo[i] = "http://www.tvguide.example/smart/images/logo.gif";
                      }
            	 
            		  } 
            	 			catch (Exception e) {
            				e.printStackTrace();
        			}
          }
          } catch (Exception e) {
          e.printStackTrace();
          // Any failure while parsing or copying reparses the same text as ExceptionRoot and sets
          // the count to zero, so the screen shows the no-data view rather than an alert.
          exceptionOBJ  = gson.fromJson(json, ExceptionRoot.class);
          numberOfItem =0;
          }
		}
			
		catch (ClassCastException e) {
			System.out.println("333333333333333");
			// The outer handlers catch failures of the fetch itself, of the ExceptionRoot reparse,
			// or memory exhaustion. Each one queues message 404 so messageHandler shows the
			// network-error alert.
			Message msg = new Message();
		      msg.what = 404;
		      messageHandler.sendMessage(msg);
            
              e.printStackTrace();
            } catch (OutOfMemoryError e) {
            	System.out.println("33333332222");
            	Message msg = new Message();
		        msg.what = 404;
		        messageHandler.sendMessage(msg);
              
              e.printStackTrace();
            }
			catch (NullPointerException e) {
				System.out.println("3333333111111");
				Message msg = new Message();
			    msg.what = 404;
			    messageHandler.sendMessage(msg);
       
				e.printStackTrace();
            }catch (Exception e) {
            	System.out.println("333333311122");
            	Message msg = new Message();
		        msg.what = 404;
		        messageHandler.sendMessage(msg);
              
              e.printStackTrace();
            }
            
      
            // Runs after every outcome, including after a 404 message. The UI update then sees
            // numberOfItem as it was left, which is 0 on a first load that failed before parsing.
            mHandler.post(mUpdateResults);

		}

		};
		t1.start();

		}
	/**
	 * Built on the UI thread along with the activity, so handleMessage runs there even though the
	 * worker sends the messages.
	 */
	private Handler messageHandler = new Handler() {
		 @Override
		    public void handleMessage(Message msg) {
		     super.handleMessage(msg);
		     // A screen already closed, or left for a rotation, shows nothing.
		     if (isFinishing() || isChangingConfigurations())
		    	 return;
		      if (msg.what == 404) {
		       
		        // The loading dialog is removed before the alert, so only the alert stays on
		        // screen.
		        progressDialog.dismiss();
		        AlertDialog.Builder alertDialog = new AlertDialog.Builder(NextScheduleDetail.this);
		        alertDialog.setTitle("Attention");
		        alertDialog.setMessage("A  Network error has occured,Please try after some time");

		        alertDialog.setNeutralButton("Ok",
		          new DialogInterface.OnClickListener() {
		           public void onClick(DialogInterface dialog,
		             int which) {
		      // Leaving the alert closes the screen, since no data was loaded to show.
		      finish();
		           }
		          });
		        alertDialog.show();
		      }
		      
		     }
		};
	@SuppressWarnings("deprecation")
	private void updateResultsInUi() {
		// Back in the UI thread -- show the fetched schedule or the no-data view
		try {
			progressDialog.dismiss();
			// A nonzero count hands the logo, name, time and lcn arrays to the adapter, in the
			// order its constructor takes them.
			if (numberOfItem != 0) {
				 adapter = new NextScheduleAdapter(NextScheduleDetail.this, next_channelLogo, next_prograName, next_programTime, lcn);
				list_NextSchedule.setAdapter(adapter);
			}
			
				// An empty result hides the list and shows the no-data text instead.
				if (numberOfItem == 0) {

					list_NextSchedule.setVisibility(View.INVISIBLE);
					Nodata.setVisibility(View.VISIBLE);
				}
	
			
		} catch (final Exception e) {
			// If building or attaching the list throws, the user gets the fetch-error popup, which
			// closes the screen.
			showErrorPopup();
			 e.printStackTrace();
		}
	}
	private void showErrorPopup() {
		// The same guard as messageHandler: no dialog is built for a finishing or recreating
		// activity.
		if (isFinishing() || isChangingConfigurations())
			return;
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Sorry");
		alertDialog.setMessage("Unable to Fetch the Data Please try again later");
		alertDialog.setNeutralButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						System.out.println("button click..........");
						finish();
					}
				});
		alertDialog.show();
	}
	
	
	private void showPopup() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Netwok not available");
		alertDialog.setMessage("Please check Internet Connection!");
		alertDialog.setNeutralButton("Ok",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog,
							int which) {
						System.out.println("button click..........");
						finish();
					}
				});
		// Returning true consumes every key, so the dialog's own handling never runs. Only Back
		// does anything, and it finishes the screen.
		alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				if (keyCode == KeyEvent.KEYCODE_BACK) {

					Log.i("Test 05-02-2014", "Back Pressed");
					finish();

				}

				return true;

			}

		});
		
		alertDialog.show();
	}
	// Opens the programme details for the clicked schedule
	private class ItemClickedListener implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				final int position, long id) {
			progressDialog = ProgressDialog.show(NextScheduleDetail.this, "",
					"Loading...");
			// Stores the chosen schedule, channel and start time in AbsConstants fields, then
			// starts ExploreGetProgramDetails. The position indexes the arrays filled by this
			// screen's load.
			Thread t1 = new Thread() {
			public void run() {
			// The clicked row's position is the index into the arrays, because the adapter was
			// built from them in the same order.
			System.out.println("click go..............."+next_scheduleId[position]);
			AbsConstants.EXPLORE_SCHEDULE_ID=next_scheduleId[position];
			// The details screen receives this screen's programme id, together with the chosen
			// row's schedule, channel and start time.
			AbsConstants.Prog_Id=programId;
			
			AbsConstants.ChannelID=next_channelid[position];
			AbsConstants.StartTime = next_starttime[position];
			Intent Explore_schedule = new Intent(NextScheduleDetail.this,
			ExploreGetProgramDetails.class);
			startActivity(Explore_schedule);
			// The loading dialog is dismissed right after the details activity is requested.
			progressDialog.dismiss();
			}
			};
			t1.start();
		}

		}
	
	
	}
