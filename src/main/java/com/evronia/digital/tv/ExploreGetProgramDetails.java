/*
 * Shows the full details of one TV programme chosen on another screen. From here the user can like
 * it, open its channel, search its cast or directors, expand its upcoming airings, share it, and
 * put it or a listed airing into a phone calendar with a reminder. onCreate reads the user id, the
 * programme, channel and start-time keys in AbsConstants and the reminder preferences.
 * GetDetailOfProgram then fetches JSON on a worker thread, Gson parses it into fields, and
 * mUpdateResults makes updateResultsInUi fill the views on the main thread. GetNextSchedule works
 * the same way through mUpdateResultsNextSchedule and keeps its result in AbsConstants for
 * setReminderNewRem. Worker failures send message codes to messageHandler, and a server-accepted
 * reminder (code 1001) leads to setCalendarPhone, addToCalendarPhone and then setReminderOnServer,
 * all sharing static fields such as startTime, programId, channelId and ptime.
 */
package com.evronia.digital.tv;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.BaseColumns;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.evronia.adapter.NextScheduleAdapter;
import com.evronia.constants.AbsConstants;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.GoogleAnalytics;
import com.google.gson.Gson;
import com.callaro.constants.Constants;
import com.callaro.gson.ExceptionRoot;
import com.callaro.gson.MainResponseConstant;
import com.callaro.gson.NextScheduleRoot;
import com.callaro.gson.ProgramFullDetailsbyStartTimeRoot;
import com.callaro.gson.Programme;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * The activity is its own click listener for the section headings and the cancel listener of the
 * first loading dialog, so cancelling that load closes the screen through onCancel.
 */
public class ExploreGetProgramDetails extends AppCompatActivity implements View.OnClickListener, DialogInterface.OnCancelListener {
TextView SynopsisTxt,discussion_txt,nextSchedule,similarProgram,viewerLike,videoGallery,castName,directorName,txt_Cast,txt_Director,checkintxt;
private TextView detailProgramname,episodeNo;
ImageView likeImage,likeImagedone;
TextView progNameTxt,ChannelNo,progNameTop,progTime;
RelativeLayout synopDirDetail;
private RelativeLayout mainlayoutRelative;
ImageView chennelimg;
ImageView iconImg,homeButton;
Button searchBoxBtn,searchBoxCancel,checkin_btn,backBtn;
EditText searchBoxEdit;
private ScrollView mainScrollView;
ImageView reminderImage,favChannel,phoneReminder,shareImage;
String cast;
public static int clk;
String director,calendarEnd;
String channelName;
/**
 * Holds isviewersfallback from the detail response; updateResultsInUi picks the viewerLike label
 * from it when it is "true" or "false".
 */
public static String viewerTag;
String isFavTag,isvideogallery;
String languageid;
String iconUrl,EndT;
String synopsis;
String channelURl;
String checkIn_count;
/**
 * Static so the static setReminderOnServer can reach resources and the network helper; onCreate
 * sets it, so it refers to the most recently created instance.
 */
static Context context;
static ContentValues cv;
int progHour;
RatingBar ratingbar;
String  episodeid;
protected boolean calenderFlag;
/**
 * priorTime is the lead time as text: the PRIOR_TIME preference (ptime when none is saved), or
 * "30" after setReminderNewRem, and addToCalendarPhone writes it as the reminder minutes.
 * ScheduleStr is the loaded programme's schedule id, sent with the upcoming-schedule request.
 */
public static String mobileNumber,ScheduleStr,priorTime;
/**
 * Read lowercased from PREF_DETAIL with a default of " ", so a missing preference never equals
 * "true" in the reminder-tap check.
 */
public static String booleanEmail,booleanSms,booleanPhone,booleanRepeat;
/**
 * The default lead time in minutes, also read as PRIOR_TIME when none is saved, and used when
 * PRIOR_TIME cannot be parsed. Being static, it keeps the value across instances.
 */
public static int ptime=30;
ViewFlipper flipper;
public static String similarTag;
Activity activity;
String timeString;
/**
 * Request code matched in onActivityResult.
 */
public static int CAL_EVENT=20;
String lcn;
/**
 * rating keeps the server text, with "0" meaning no rating, and rate holds its parsed float for
 * the rating bar.
 */
float rate=0.0f;
String rating="0";
String starttimeparameter;
/**
 * Parallel arrays of length numberOfItem built by GetNextSchedule: index i in every array
 * describes the same upcoming airing, in server order, and four of them feed NextScheduleAdapter.
 */
public static String[] next_prograName , next_channelLogo ,next_programTime ,next_scheduleId ,next_channelid,next_starttime ,lcnNext;
/**
 * Text flag, "true" or "false", copied from the response's isfav; updateResultsInUi reads it to
 * show the liked state once and then resets it.
 */
public static String isFav="false";
public static String searchStr="";
protected static final String TAG = "Json - ProgramDetails";
static AlertDialog.Builder calbuilder;
static AlertDialog calalert;
/**
 * Count of upcoming airings from the last schedule fetch; 0 when the response could not be parsed
 * as a schedule, which makes the Nodata text appear instead of the list.
 */
public static int numberOfItem;
private TextView Nodata;
MyListView list_NextSchedule;
public NextScheduleRoot nextScheduleOBJ;
public static String userId;
/**
 * Programme start as sent by the server: a date, a 'T', a time, then an offset starting with '+'.
 * It is static because setReminderOnServer reads it; setReminderNewRem replaces it with the chosen
 * airing's start.
 */
static String startTime;
String endTime;
private static String scheduleId;
public static String booleanSave="NO";
DateFormat formatter ; 
Date endDate,startDate,startDate12; 
long endTimeProg;
long startTimeProg;
long startTimeProg12;
Boolean network;
private ProgressDialog progressDialog;
private ExceptionRoot exceptionOBJ;
NextScheduleAdapter adapter;
private RelativeLayout progImageView,nextScheduleView;
/**
 * Static because the static setReminderOnServer builds its request from them; GetDetailOfProgram
 * sets both.
 */
static String programId,channelId;
/**
 * Taken when the activity object is created, so checkInVisibility compares programme times against
 * that moment, not the time of the call.
 */
Calendar c = Calendar.getInstance();
String calendarStart,progName1,progName,calprogstarttime,calprogendtime;
private String episode;
public static String reminderStr;
//Program Detail Objects
ProgramFullDetailsbyStartTimeRoot programDetailsOBJ;
public MainResponseConstant responceOBJ;
private List<Programme> nextScheduleList;
Programme programDetailsList;
public static String newEndTime;
public static String newStartTime;


    /**
     * Created during construction on the main thread, so runnables posted from worker threads run
     * on the UI thread, where views may be changed.
     */
    final Handler mHandler = new Handler();

    // Create runnable for posting
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            updateResultsInUi();
        }
    };

/**
 * Posted at the end of GetNextSchedule whatever the outcome, so the progress dialog is closed and
 * either the list or the Nodata text is shown.
 */
final Runnable mUpdateResultsNextSchedule = new Runnable() {
public void run() {
updateResultsInUiNextSchedule();
}
private void updateResultsInUiNextSchedule() {
try {                                   
progressDialog.dismiss();
// With no items no adapter is set, so the list keeps any adapter from an earlier fetch and is
// hidden below.
if(numberOfItem != 0) {
adapter = new NextScheduleAdapter(ExploreGetProgramDetails.this,next_channelLogo,next_prograName,next_programTime,lcnNext);
list_NextSchedule.setAdapter(adapter);
}
}
catch(Exception e) {
// A failure while building the adapter shows the error popup, whose OK closes the screen.
showErrorPopup();
e.printStackTrace();
}
if(numberOfItem == 0) {
if(list_NextSchedule.isShown()) {
list_NextSchedule.setVisibility(View.GONE);
}
Nodata.setVisibility(View.VISIBLE);
}
else {
if(Nodata.isShown()) {
Nodata.setVisibility(View.GONE);
}
list_NextSchedule.setVisibility(View.VISIBLE);
// Posted so the scroll happens after the newly visible list has been laid out; scrolling at once
// would use the old content height and stop short.
mainScrollView.post(new Runnable() { 
public void run() {
mainScrollView.fullScroll(ScrollView.FOCUS_DOWN); 
}
});
}
}
};

public View.OnClickListener listener = new View.OnClickListener() {
public void onClick(View v) {

}
};
/**
 * True while the upcoming-schedule section is expanded; onClick toggles it on each tap of the
 * nextSchedule heading.
 */
private boolean nextSchViewVisibility = false;
@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
setContentView(R.layout.detailprog_main);
context=this;
AbsConstants.createActionBar(this);
GoogleAnalytics.getInstance(this).getTracker("UA-XXXXXXXX-X"); 
SharedPreferences userpref = getSharedPreferences("USER_DETAIL", MODE_PRIVATE);
// An empty string means no user is stored, which sends the user to the login screen below.
userId = userpref.getString("USERID", "");
scheduleId = AbsConstants.EXPLORE_SCHEDULE_ID;
starttimeparameter=AbsConstants.StartTime;
// Drops '-', 'T', ':' and spaces and keeps the first 12 characters, e.g. yyyy-MM-ddTHH:mm:ss+05:30
// becomes yyyyMMddHHmm, the compact form the detail request takes. A value shorter than 12
// characters after stripping makes substring throw here.
starttimeparameter=starttimeparameter.replaceAll("-", "").replaceAll("T", "").replaceAll(":", "").replaceAll(" ", "").substring(0, 12);
//Checking userId before fetching data.
if (userId.equals("")) { 
startActivity(new Intent(ExploreGetProgramDetails.this, LoginFRM.class));
finish();
} else {
cv=new ContentValues();
synopDirDetail=(RelativeLayout)findViewById(R.id.RelativeLayout0145);
checkin_btn = (Button) findViewById(R.id.checkInBtn);
// The check-in button and count start hidden; only checkInVisibility or the check-in message codes
// change them.
checkin_btn.setVisibility(View.INVISIBLE);
checkintxt=(TextView)findViewById(R.id.checkIntxt);
checkintxt.setVisibility(View.INVISIBLE);
ratingbar=(RatingBar)findViewById(R.id.smallRatingBar022);
activity=this;
progNameTop = (TextView)findViewById(R.id.top_txt);
progTime=(TextView)findViewById(R.id.detailMovietime_text1);
ChannelNo=(TextView)findViewById(R.id.lcnNumber);
homeButton=(ImageView)findViewById(R.id.menu_img);
chennelimg=(ImageView)findViewById(R.id.logo_channel1);
favChannel=(ImageView)findViewById(R.id.channel_fav);
reminderImage=(ImageView)findViewById(R.id.progdetil_clockImg);
phoneReminder=(ImageView)findViewById(R.id.phone_Reminder);
shareImage=(ImageView)findViewById(R.id.phone_Share);
flipper = (ViewFlipper)findViewById(R.id.viewFlip);
likeImage = (ImageView)findViewById(R.id.progdetil_likeImg);
likeImagedone =(ImageView)findViewById(R.id.progdetil_likeImgDone);
progNameTxt = (TextView)findViewById(R.id.detailProgram_name);
iconImg =(ImageView)findViewById(R.id.detailprogram_image);
castName = (TextView)findViewById(R.id.detail_castName);
directorName = (TextView)findViewById(R.id.detail_DirectorName);
SynopsisTxt = (TextView)findViewById(R.id.prog_synopsis);
txt_Director = (TextView)findViewById(R.id.Text_Director);
txt_Cast = (TextView)findViewById(R.id.Text_cast);
detailProgramname=(TextView)findViewById(R.id.detailProgramname);
episodeNo=(TextView)findViewById(R.id.episodeNo);
discussion_txt = (TextView)findViewById(R.id.discussionTxt);
nextSchedule = (TextView)findViewById(R.id.nextScheduleTxt);
similarProgram= (TextView)findViewById(R.id.Similarprograms);
viewerLike= (TextView)findViewById(R.id.Viewerswholiked);
videoGallery = (TextView)findViewById(R.id.videoGalleryTxt);
list_NextSchedule = (MyListView)findViewById(R.id.list);
Nodata = (TextView)findViewById(R.id.no_data);
mainScrollView = (ScrollView)findViewById(R.id.mainScrollView);
// These text views are routed to onClick(View), which compares the tapped view with each field to
// choose the action.
discussion_txt.setOnClickListener(this);
videoGallery.setOnClickListener(this);
nextSchedule.setOnClickListener(this);
similarProgram.setOnClickListener(this);
viewerLike.setOnClickListener(this);
castName.setOnClickListener(this);
directorName.setOnClickListener(this);
chennelimg.setOnClickListener(this);
phoneReminder.setOnClickListener(this);
SharedPreferences pref = getSharedPreferences("PREF_DETAIL",MODE_PRIVATE);
// The saved PRIOR_TIME wins; when none is saved, the current ptime is used as text so the parse
// below succeeds.
priorTime = pref.getString("PRIOR_TIME", String.valueOf(ptime));
booleanEmail= pref.getString("EMAIL_REMIND", " ").toLowerCase();
booleanSms = pref.getString("SMS_REMIND", " ").toLowerCase();
booleanPhone = pref.getString("PHONE_REMIND", " ").toLowerCase();
booleanRepeat= pref.getString("REPEAT_MODE", " ").toLowerCase();
mobileNumber = pref.getString("MOBILE_NO", "");
try
{
// A non-numeric PRIOR_TIME lands in the empty catch and leaves ptime at its previous value, 30
// unless a prior parse changed it.
ptime=Integer.parseInt(priorTime);
System.out.println("prior time new*****-------"+ptime);
}
catch(NumberFormatException ne)
{

}
// Replaces the listener set on the logo a few lines above, so a logo tap opens the channel's
// programme list instead of reaching onClick(View).
chennelimg.setOnClickListener(new View.OnClickListener(){
@Override
public void onClick(View v)
{
progressDialog  = ProgressDialog.show(ExploreGetProgramDetails.this, "", "Loading...");
new Thread() {
public void run() {
// Copies the channel of the last detail load into AbsConstants, where the programme-list screen is
// expected to read it, before that screen starts.
AbsConstants.channelid=channelId;
AbsConstants.channelname=channelName;
Intent view_channel = new Intent(ExploreGetProgramDetails.this, ProgramList.class);
startActivity(view_channel);
progressDialog.dismiss();
}
}.start();	
}
});
reminderImage.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
// Re-reads the reminder preferences at tap time, so changes made in settings after onCreate take
// effect. Here the mobile number defaults to "0" rather than "".
SharedPreferences pref = getSharedPreferences("PREF_DETAIL",MODE_PRIVATE); 
priorTime = pref.getString("PRIOR_TIME", String.valueOf(ptime));
booleanEmail= pref.getString("EMAIL_REMIND", " ").toLowerCase();
booleanSms = pref.getString("SMS_REMIND", " ").toLowerCase();
booleanPhone = pref.getString("PHONE_REMIND", " ").toLowerCase();
booleanRepeat= pref.getString("REPEAT_MODE", " ").toLowerCase();
mobileNumber = pref.getString("MOBILE_NO", "0");
clk=0;
System.out.println("prior time-----"+priorTime);
System.out.println("boolean email----"+booleanEmail);
System.out.println("boolean Sms---"+booleanSms);
System.out.println("boolean phone---"+booleanPhone);
System.out.println("boolean repeat---"+booleanRepeat);
System.out.println("mobile number----"+mobileNumber);
// A reminder request is made only when at least one of the email, SMS or phone flags is "true"; it
// passes the parsed ptime, not the priorTime text.
if(booleanEmail.equalsIgnoreCase("true")||booleanSms.equalsIgnoreCase("true")||booleanPhone.equalsIgnoreCase("true"))
{
setReminder(userId,ScheduleStr,ptime,booleanEmail,booleanSms,"false","true",mobileNumber);
}
else
{
Toast.makeText(context, "Under Construction -2", Toast.LENGTH_SHORT).show();
}
}
});

shareImage.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
Intent shareIntent = new Intent(Intent.ACTION_SEND);
shareIntent.setType("text/plain");
shareIntent.putExtra(Intent.EXTRA_SUBJECT,"Watch this on TV! via http://www.tvguide.example/");
// The share text uses progName and timeString from the detail load; before that load finishes both
// are still null.
shareIntent.putExtra(Intent.EXTRA_TEXT, "You should watch this!"+"\n"+progName+"\n       At\n"+timeString+" #tvguideapp");
startActivity(Intent.createChooser(shareIntent, "Share with"));

}
});
phoneReminder.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
// The flag arguments are not used by setReminderNew, which goes straight to the calendar picker
// with the times set by the last load.
setReminderNew(userId,ScheduleStr, ptime, "false", "false", "true", "true",mobileNumber);
}
});
homeButton.setOnClickListener(new View.OnClickListener() {
public void onClick(View v) {
Intent home=new Intent(ExploreGetProgramDetails.this,MainActivity.class);
// CLEAR_TOP returns to an existing main screen and removes the screens above it, and finish closes
// this one as well.
home.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
startActivity(home);
finish();
}
});
System.out.println("schedule id---"+ scheduleId);
// With no network the detail request is never made and the popup's OK closes the screen.
network=AbsConstants.isNetWorkAvailable(context);
if(network){GetDetailOfProgram();
}
if(!network){
showPopup();
}
}
}


/**
 * calendarStart and calendarEnd must already be set in "yyyy-MM-dd hh:mm a" form. Any failure,
 * including a null or a missing calendar provider, lands in the catch and shows the "Calendar Error"
 * dialog.
 */
protected void setCalendarPhone() {
			try {
				Calendar cal= Calendar.getInstance();
				Calendar c2= Calendar.getInstance();
					// hh:mm a is a 12-hour time with an AM/PM marker, e.g. a calendarStart ending
					// "09:30 PM" gives 21:30 on that date in the device's time zone.
					SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd hh:mm a");
					startDate12 = format.parse(calendarStart);
					endDate = format.parse(calendarEnd);
					cal.setTime(startDate12);
					c2.setTime(endDate);
				// Both times become epoch milliseconds, the form the calendar provider's dtstart
				// and dtend columns take.
				startTimeProg12=cal.getTimeInMillis();
				endTimeProg=c2.getTimeInMillis();
				// Title, location and description come from AbsConstants values set by
				// GetDetailOfProgram, so an airing picked from the schedule list is stored under
				// the detail screen's programme name and synopsis.
				addToCalendarPhone(activity, AbsConstants.progName, startTimeProg12, endTimeProg,AbsConstants.channelname, AbsConstants.synopsis);
			} catch (Exception e) {
				System.out.println("calendar not found exception.....");
				 // Built on activity, which setReminderNewRem may have pointed at the schedule
				 // screen, so the error appears wherever the reminder was requested.
				 AlertDialog.Builder builder1 = new AlertDialog.Builder(activity);
				    builder1.setMessage("Please check device Setting and Sync Calendar")
				    .setCancelable(false)
				    .setTitle("Calendar Error")
				            
				    .setNegativeButton("OK", new DialogInterface.OnClickListener() {
				            public void onClick(DialogInterface dialog, int id) {
				                dialog.cancel();
				            }
				    });
				    AlertDialog alert11 = builder1.create();
				    alert11.show();
				System.out.println("***********"+e);
			}
	 	}
	
	 	 	
    /**
     * Lists the device calendars, lets the user pick one, inserts the event and its alert reminder
     * there, then reports the reminder to the server. SDK versions below 8 use the old calendar
     * authority; 8 to 13 and 14 and up use the com.android.calendar authority with different
     * display-name columns.
     */
    private static void addToCalendarPhone(Context ctx, String title, long dateStart, long dateEnd, String where, String desc) {
        ContentResolver cr = ctx.getContentResolver();
            // Build.VERSION.SDK is the API level as text, so it is parsed before each comparison.
            if(Integer.parseInt(Build.VERSION.SDK)<8)
    	  	   {
            	  System.out.println("else.................");
            	  cr.query(Uri.parse("content://calendar/calendars"), (new String[] { BaseColumns._ID,"displayname" }), null, null,
    			   null);
    	  	   }
    	  	   Cursor cursor=null;
    	  	 // From API 14 the calendars table names its display column calendar_displayName;
    	  	 // below that it is displayname.
    	  	 if(Integer.parseInt(Build.VERSION.SDK)>13)
    	  	  {  
    	  		cursor = cr.query(Uri.parse("content://com.android.calendar/calendars"), new String[] {
    	  		     BaseColumns._ID, "calendar_displayName"}, null, null, null);
    	  		  
    	  	  }
    	  	else
    	  	  {  
    	  		  System.out.println("if.................");
    	  		cursor = cr.query(Uri.parse("content://com.android.calendar/calendars"), new String[] {
    	  				BaseColumns._ID, "displayname"}, null, null, null);
    	  			               
    	  	  }
    	  		// With no calendars the cursor is empty, no picker is shown and nothing is
    	  		// inserted. A null cursor throws here, and the exception reaches
    	  		// setCalendarPhone's Calendar Error dialog.
    	  		if(cursor.moveToFirst())
    	  		{
    	  		 // Both arrays take one entry per row in cursor order, so calIds[i] is the id of
    	  		 // the calendar shown as calNames[i].
    	  		 String [] calNames = new String[cursor.getCount()];
    	  		     final int [] calIds = new int[cursor.getCount()];
    	  		     for (int i = 0; i < calNames.length; i++) {
    	  		         calIds[i] = cursor.getInt(0);
    	  		          calNames[i] = cursor.getString(1);
    	  		System.out.println("call namew---********------"+calNames[i]);
    	  		          cursor.moveToNext();
    	  		     }
    	  		    
    	  		     // Let the user pick a calendar; the event and its reminder are inserted into the chosen one
    	  		     calbuilder=new AlertDialog.Builder(ctx);
    	  		     // Passing -1 means no item starts checked; a tap uses its position as which
    	  		     // to pick the matching calendar id.
    	  		     calbuilder.setSingleChoiceItems(calNames, -1,new DialogInterface.OnClickListener() {
    	  		         public void onClick(DialogInterface dialog, int which) {
    	  		             ContentValues event = new ContentValues();
    	  		             event.put("calendar_id", calIds[which]);
    	  		             event.put("title", title);
    	  		             event.put("dtstart", dateStart);
    	  		             // hasAlarm 1 marks the event as having reminders, matching the
    	  		             // reminder row inserted below.
    	  		             event.put("hasAlarm", 1);
    	  		             event.put("dtend", dateEnd);
    	  		             // The time zone column is written only on API 14 and up.
    	  		             if(Integer.parseInt(Build.VERSION.SDK)>13)
    	  		             event.put("eventTimezone", "Spain");
    	  		             event.put("description", desc);
    	  		             event.put("eventLocation", where);
    	  		           Uri eventsUri;
    	  		          // Below API 8 the old calendar authority is used; API 8 to 13 and 14 and
    	  		          // up insert into the same events URI.
    	  		          if(Integer.parseInt(Build.VERSION.SDK)<8)
    	  		           {  
    	  		        	  eventsUri = cr.insert(Uri.parse("content://calendar/events"), event);
    	  		           }
    	  		        else  if(Integer.parseInt(Build.VERSION.SDK)>13)
    	  		           {   
    	  		        	   eventsUri = cr.insert(Uri.parse("content://com.android.calendar/events"), event);
    	  		           }
    	  		        else
    	  		           { 
    	  		        	   eventsUri = cr.insert(Uri.parse("content://com.android.calendar/events"), event); 
    	  		           }
    	  		     // insert returns null when the provider rejects the row; then no reminder row
    	  		     // is written, but the toast and the server call below still run.
    	  		     if (eventsUri != null) {
                         // The new row's URI ends in its id, e.g. a URI ending "/events/57" gives
                         // 57, which links the reminder to the event.
                         long eventID = Long.parseLong(eventsUri.getLastPathSegment());
                        
                         ContentValues reminderValues = new ContentValues();
                         reminderValues.put("event_id", eventID);
                         reminderValues.put("method", 1);   // Alert Methods: 0=Default 1=Alert 2=Email 3=SMS	
                         // The lead time in minutes comes from the static priorTime text: the
                         // saved preference on the detail path, "30" on the schedule path.
                         reminderValues.put("minutes",priorTime);
                        if(Integer.parseInt(Build.VERSION.SDK)<8)
                   	  		           {  
                   	  		        	  cr.insert(Uri.parse("content://calendar/reminders"), reminderValues);
                   	  		           }
                   	  		        else{    
                   	  		        	cr.insert(Uri.parse("content://com.android.calendar/reminders"), reminderValues);
                   	  		        }
                     }

              
    	  		             Toast.makeText(ctx, "Program set to Calendar "+calNames[which], Toast.LENGTH_SHORT).show();    	  		             
    	  		                 dialog.cancel();
    	  		     // Runs after every calendar choice, whatever the insert returned.
    	  		     setReminderOnServer();
    	  		          }
    	  		     });
    	  		    calalert= calbuilder.create();
    	  		    calalert.setCanceledOnTouchOutside(true);
                    calalert.show();
    	  		}
    	  		// Closing here is possible because the picker's click handler reads only the
    	  		// copied arrays, never the cursor.
    	  		cursor.close();
    }
    
     /**
      * Sends a device, recurring reminder for the loaded programme on a background thread, using
      * the static userID, channelId, programId, startTime, ptime and mobileNumber. The answer is
      * only kept in reminderStr; a missing response or message throws a NullPointerException that
      * is swallowed.
      */
     public static void setReminderOnServer()
	    {
	    	 new Thread() {
	             public void run() {
	            	try{
	            Log.i(TAG, "-------------------------------------------------------------");
     			 Log.i(TAG , "                     Testing Start                           ");
     			 Log.i(TAG , "-------------------------------------------------------------");
	             Gson gson = new Gson();
	             // startTime is compacted like starttimeparameter, minus the space removal, e.g.
	             // yyyy-MM-ddTHH:mm:ss+05:30 to yyyyMMddHHmm. The user id comes from
	             // AbsConstants.userID, not from the userId preference field.
	             String reminderPath = context.getResources().getString(R.string.fetchSetReminder) + "&userid=" + AbsConstants.userID + "&channelid=" + channelId +"&programmeid="+programId+"&startTime="+startTime.replaceAll("-", "").replaceAll("T", "").replaceAll(":", "").substring(0, 12)+"&priortimeinminutes="+ptime+"&isemailreminder="+false+"&issmsreminder="+false+"&isdevicereminder="+true+"&isrecurring="+true+"&context=applicationname=androidapp;sortfield=lcn;headendid=2010;msisdn="+mobileNumber+";custid=0";
	             String jsonReminderstring = Constants.getStream(reminderPath, context, 0);
	             MainResponseConstant responceOBJ  = gson.fromJson(jsonReminderstring, MainResponseConstant.class);
	             Log.i(TAG, "-------------------------------------------------------------");
     			 Log.i(TAG , "                     Testing Ended                           ");
     			 Log.i(TAG , "-------------------------------------------------------------");
	             Log.i(TAG,"Success");
	             reminderStr=responceOBJ.response.message;
	             System.out.println("reminderset---"+reminderStr);
	            	}
	            	catch(NullPointerException xx)
	            	 {
	             		
	             	}
	            	catch(Exception x)
	            	 {
	            	
			             x.printStackTrace();
	            	 }
	             }
	         }.start();
	    }
	 
	 
    @Override
		public void onDestroy() 
    	   {
    		super.onDestroy();
    		}
   
/**
 * likeOrUnlike "true" adds the programme to favourites and "false" removes it. Whatever the
 * outcome, isFavUnFavDone is set and the detail UI is refreshed.
 */
protected void AddOrRemoveProgram(final String programId,final String userId,final String likeOrUnlike) {
// The dialog is not dismissed in this method; updateResultsInUi closes it when mUpdateResults runs
// after the request.
progressDialog = ProgressDialog.show(this, "", "Loading......");
new Thread() {
@Override
public void run() {
try {
Log.i(TAG, "-------------------------------------------------------------");
 Log.i(TAG , "                     Testing Start                           ");
 Log.i(TAG , "-------------------------------------------------------------"); 
Gson gson = new Gson();
// like=true adds the programme and like=false removes it, keyed by the user and programme ids.
String channelPath = getResources().getString(R.string.fetchAddRemvFavProgram) +"&userid="+userId +"&programmeid="+programId+"&like="+likeOrUnlike+"&context=applicationname=androidapp;sortfield=lcn;headendid=2010;msisdn=0;custid=0";
String jsonString = Constants.getStream(channelPath, context, 0);
responceOBJ  = gson.fromJson(jsonString, MainResponseConstant.class);
Log.i(TAG, "-------------------------------------------------------------");
Log.i(TAG , "                     Testing Ended                           ");
 Log.i(TAG , "-------------------------------------------------------------");
Log.i(TAG,"Success");
} 
catch (ClassCastException e) {
e.printStackTrace();
}
catch (Resources.NotFoundException e) {
e.printStackTrace();
} 
catch (IOException e) {
e.printStackTrace();
}
// Set after each attempt that ends in one of the caught cases, successful or not, so other screens
// can tell that the favourite list may have changed.
AbsConstants.isFavUnFavDone=true;
mHandler.post(mUpdateResults);
}
}.start();
}
protected void AddOrRemoveChannel(String channelid, String userid,String likeOrUnlike) {
Toast.makeText(getApplicationContext(), "Under Construction - 5", Toast.LENGTH_SHORT).show();
}
private void GetDetailOfProgram()
{
// This dialog alone is cancelable, and its cancel listener is this activity, so backing out of the
// first load calls onCancel and closes the screen.
progressDialog = ProgressDialog.show(this, "", "Loading......");
progressDialog.setCancelable(true);
progressDialog.setOnCancelListener(this);
new Thread() {
@Override
public void run() {
try {
Gson gson = new Gson();
// Fills the <PROGRAMMEID>, <CHANNELID> and <STARTTIME> placeholders of the request template with
// the ids from AbsConstants and the compact start time from onCreate, then appends the user and
// context parameters.
String programdetailPath = getResources().getString(R.string.GetProgramDetailsbyStartTime).replaceAll("<PROGRAMMEID>",AbsConstants. Prog_Id).replaceAll("<CHANNELID>",AbsConstants.ChannelID).replaceAll("<STARTTIME>",starttimeparameter)
    +"&userid="+userId+"&context=applicationname=androidapp;sortfield=lcn;headendid=2010;msisdn=0;custid=0;programmeimagedimension=replaceprogimgdim;channelimagedimension=replacechanimgdim";
String jsonProgramDetailStringstring = Constants.getStream(programdetailPath, context, 0);

// Gson returns null for an empty body, so the next line then throws a NullPointerException, which
// sends code 404.
programDetailsOBJ = gson.fromJson(jsonProgramDetailStringstring, ProgramFullDetailsbyStartTimeRoot.class);
programDetailsList = programDetailsOBJ.programdetails.programme;
Log.i(TAG,"Success");
// Failures while copying fields are only logged here, so fields after the failing one stay unset
// and updateResultsInUi still runs with what was copied.
try {
progName = programDetailsOBJ.programdetails.programme.programmename;
AbsConstants.progName=progName;
programId = programDetailsOBJ.programdetails.programme.programid;
ScheduleStr=programDetailsOBJ.programdetails.programme.scheduleid;
episodeid=programDetailsOBJ.programdetails.programme.episodeid;
languageid=programDetailsOBJ.programdetails.programme.languageid;
timeString = programDetailsOBJ.programdetails.programme.timestring;
startTime = programDetailsOBJ.programdetails.programme.starttime;
endTime=programDetailsOBJ.programdetails.programme.endtime;
calprogstarttime=programDetailsOBJ.programdetails.programme.calprogstarttime;
calprogendtime=programDetailsOBJ.programdetails.programme.calprogendtime;
iconUrl = programDetailsOBJ.programdetails.programme.imagefilepath;
cast=programDetailsOBJ.programdetails.programme.tempcast;
director=programDetailsOBJ.programdetails.programme.tempdirectors;
channelId = programDetailsOBJ.programdetails.programme.channelid;
channelName = programDetailsOBJ.programdetails.programme.channelname;
AbsConstants.channelname=channelName;
lcn=programDetailsOBJ.programdetails.programme.lcn;
similarTag=programDetailsOBJ.programdetails.programme.issimillarfallback;
viewerTag=programDetailsOBJ.programdetails.programme.isviewersfallback;
isFavTag=programDetailsOBJ.programdetails.programme.isfav;
isvideogallery = programDetailsOBJ.programdetails.programme.isvideogallery;
// A null isfav throws here and skips all the remaining assignments through the inner catch.
if(isFavTag.equalsIgnoreCase("true"))
{
isFav="true";
}
else 
{
isFav="false";
}
try
{
synopsis = programDetailsOBJ.programdetails.programme.synopsis;
AbsConstants.synopsis= synopsis;
// "anyType{}" is the server's text for an empty synopsis. The view is hidden through post because
// this code runs on a worker thread, where views may not be changed.
if(synopsis.equalsIgnoreCase("anyType{}")){
SynopsisTxt.post(new Runnable() {
public void run() {
SynopsisTxt.setVisibility(View.GONE);
}
});
}
}
catch(Exception e)
{
System.out.println("synopsis -----------");
e.printStackTrace();
}
try{
rating = programDetailsOBJ.programdetails.programme.rating;
}
catch(Exception e){
e.printStackTrace();
}
System.out.println("Strat time------"+timeString);
// A null rating throws a NullPointerException and non-numeric text a NumberFormatException; either
// skips the logo, id and schedule lines below.
rate=Float.parseFloat(rating);
try{
// The fallback logo is used only when reading the field throws; a null logofileurl stays null.
channelURl = programDetailsOBJ.programdetails.programme.logofileurl;
System.out.println("try-----------------");
 }
 catch(Exception e){
channelURl = "http://www.tvguide.example/smart/images/logo.gif";
e.printStackTrace();
 }
System.out.println("program id-----"+programId);
System.out.println("Schedule id-----"+ScheduleStr);
// Saved for other screens that open the programme's schedule.
AbsConstants.NextSchedule_progID=programId;
AbsConstants.nextSchedule_STR=ScheduleStr;
Log.i(TAG, "Program Id: " + programId+" Channel Id: " + channelId+" StartDate: " + startTime+" EndDate: " + endTime);
System.out.println("333333333333333");
}
catch(Exception e)
{
e.printStackTrace();
}
}

catch (ClassCastException  e){
System.out.println("333333333333333");
// Code 404 makes messageHandler show the network error dialog, whose OK or Back closes this
// screen.
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
}
catch (OutOfMemoryError e) {
System.out.println("33333332222");
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
}
catch (NullPointerException e) {
System.out.println("3333333111111");
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
}
catch (Exception e) {
System.out.println("333333311122");
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
}
// Posted after every outcome, including after a 404 message, so updateResultsInUi runs even with
// unset fields and shows its error popup when it fails.
mHandler.post(mUpdateResults);
}
}.start();
}


/**
 * Handles taps on the section headings and on the cast and director names; the view is matched by
 * identity against each field.
 */
public void onClick(View v)
{
TextView clkTextView = (TextView) v;

if(clkTextView == discussion_txt)
{
Toast.makeText(getApplicationContext(), "Under Construction - 7", Toast.LENGTH_SHORT).show();
}
else if (clkTextView == nextSchedule) 
{

// Collapsing hides whichever of Nodata or the list is visible and restores the arrow; expanding
// needs a network and fetches the schedule again on each expansion.
if(nextSchViewVisibility)
{
if(Nodata.isShown())
{
Nodata.setVisibility(View.GONE);
nextSchedule.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
}
else if(list_NextSchedule.isShown())
{
list_NextSchedule.setVisibility(View.GONE);
nextSchedule.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow, 0);
}
nextSchViewVisibility = false;
}
else 
{
if(AbsConstants.isNetWorkAvailable(getApplicationContext()))
{
nextSchViewVisibility = true;
nextSchedule.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
GetNextSchedule(programId,ScheduleStr);
}
else
{
    showPopup();	
}	
}

} 
else if (clkTextView == similarProgram) 
{
Toast.makeText(getApplicationContext(), "Under Construction - 9", Toast.LENGTH_SHORT).show();
}
else if (clkTextView == viewerLike)
{
 Toast.makeText(getApplicationContext(), "Under Construction - 10", Toast.LENGTH_SHORT).show();
} 
else if (clkTextView == videoGallery) 
{
Toast.makeText(getApplicationContext(), "Under Construction - 11", Toast.LENGTH_SHORT).show();
} 

else if(clkTextView == castName)
{
// Names are split on commas only, so surrounding spaces stay, e.g. "A, B" gives "A" and " B". A
// null cast never gets here, because updateResultsInUi hides the view.
final String []  splitCast1 = cast.split(",");
AbsConstants.Cast_Or_Director="CAST";
callAlertDialog(splitCast1);   
}
else if(clkTextView == directorName)
{
final String []  splitCast1 = director.split(",");
AbsConstants.Cast_Or_Director="DIRECTORS";
callAlertDialog(splitCast1);  
} 
}

/**
 * Shows the names as a single-choice list; choosing one stores it in AbsConstants.searchText, sets
 * search2CastDir to "true" and opens the search screen with CLEAR_TOP.
 */
private void callAlertDialog(final String[] splitCast1) {

AlertDialog.Builder builder = new AlertDialog.Builder(ExploreGetProgramDetails.this);
builder.setTitle("Select One for Search");
builder.setSingleChoiceItems(splitCast1, -1, new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog, int item) {
Toast.makeText(getApplicationContext(), splitCast1[item], Toast.LENGTH_SHORT).show();
dialog.dismiss();
AbsConstants.searchText = splitCast1[item];
progressDialog = ProgressDialog.show(ExploreGetProgramDetails.this, "", "Loading...");
new Thread() {
public void run() {
AbsConstants.search2CastDir = "true";
Intent cast = new Intent(ExploreGetProgramDetails.this, SearchFRM.class);
cast.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
startActivity(cast); 
progressDialog.dismiss();      
}
}.start();
}
});
AlertDialog alert = builder.create();
alert.setCanceledOnTouchOutside(true);
alert.show();
}

 /**
  * Runs on the main thread after each detail load and each like or unlike request, sets up the
  * like listeners again and fills every view from the fields. Any exception, such as a missing
  * field or an unexpected time text, ends in showErrorPopup.
  */
 private void updateResultsInUi() {  
 try
 {
 if(cast==null)
 {
 castName.setVisibility(View.GONE);
	 txt_Cast.setVisibility(View.GONE);

 }
 if(director==null)
 {
 directorName.setVisibility(View.GONE);
	 txt_Director.setVisibility(View.GONE);

 }
System.out.println("is fav true or false-----"+isFav);
 // Shows the liked image once per load, then resets isFav so refreshes after like taps do not flip
 // again; those taps flip the flipper themselves.
 if(isFav.equalsIgnoreCase("true"))
 {
 flipper.showNext();
 isFav="false";
 }
 likeImage.setOnClickListener(new View.OnClickListener() {
 public void onClick(View v) {
 network=AbsConstants.isNetWorkAvailable(context);
 if(network){
 // Flips to the liked image before the request, then sends like=true; without a network the
 // popup's OK closes the screen.
 flipper.showNext();
 System.out.println("click on like image.....");
 AddOrRemoveProgram(programId,userId,"true");
 }
 if(!network){
		 showPopup();
		} 
 }
 });
 likeImagedone.setOnClickListener(new View.OnClickListener() {
 public void onClick(View v) {
 network=AbsConstants.isNetWorkAvailable(context);
 if(network){
 flipper.showNext();
 System.out.println("click on likedone image");
 // Flips back to the not-liked image, then sends like=false to remove the programme from
 // favourites.
 AddOrRemoveProgram(programId,userId,"false");
 }
 if(!network){
	 showPopup();

	} 
 }
 });
 favChannel.setOnClickListener(new View.OnClickListener() {
 public void onClick(View v) {
 network=AbsConstants.isNetWorkAvailable(context);
 if(network){
  System.out.println("click on like image.....");
 AddOrRemoveChannel(channelId,userId,"true");
 }
 if(!network){
	   showPopup();

	} 
 }
 });
 // Only "true" and "false" change the labels; any other value keeps the text from the layout.
 if(similarTag.equalsIgnoreCase("true")){
 similarProgram.setText("Best Program Today");
 }
 else if(similarTag.equalsIgnoreCase("false")){
     similarProgram.setText("Similar Program");

 }
 if(viewerTag.equalsIgnoreCase("true")){
 viewerLike.setText("Best This WeekEnd");
 }
 else if(viewerTag.equalsIgnoreCase("false")){
	 viewerLike.setText("Viewers Who Liked");

 }
 // A channel number of "0" hides the channel number view.
 if(!lcn.equalsIgnoreCase("0"))
 {
 ChannelNo.setText("Ch. "+lcn);
 }
 else{
 ChannelNo.setVisibility(View.GONE);
 }
 AbsConstants.ExploreProgramName=progName;
 progNameTxt.setText(channelName);
 // progName must contain "on <", e.g. "Title (Ep 3) on <...>" keeps "Title (Ep 3) "; without it
 // indexOf gives -1, substring throws and the error popup shows.
 int e = progName.indexOf("on <");
  progName1 = progName.substring(0, e); 
 try {
	System.out.println("progName1====="+progName1);

  // Cuts the first bracketed part as the episode, e.g. "(Ep 3)", and keeps the text before it as
  // the name; with no brackets substring throws and the catch leaves the full name and an empty
  // episode.
  episode= progName1.substring(progName1.indexOf("("),progName1.indexOf(")")+1);

  progName1= progName1.substring(0, progName1.indexOf("("));

} catch (Exception e1) {
	e1.printStackTrace();
	episode="";
	}
 detailProgramname.setText(progName1);
 episodeNo.setText(episode);

 progNameTop.setVisibility(View.VISIBLE);
 castName.setText(cast);
 directorName.setText(director);
 SynopsisTxt.setText(synopsis);
 progTime.setText(timeString);
chennelimg.setTag(channelURl);
iconImg.setTag(iconUrl);
// timeString must start with an hour, a colon and two minute digits, e.g. "9:30" gives hour 9 and
// minute 30; with no colon substring throws and the error popup shows.
int Start = timeString.indexOf(":");
String hourStr = timeString.substring(0, Start).trim();
String minuteStr = timeString.substring(Start+1, Start+3).trim();
progHour = Integer.parseInt(hourStr);
int progMin = Integer.parseInt(minuteStr);
if(timeString.contains("Today"))
{
System.out.println("Today program..");
}

// A rating of "0" hides the bar; otherwise the parsed rate from the detail load sets the stars.
if(rating.equalsIgnoreCase("0"))
{
	ratingbar.setVisibility(View.GONE);
}
else
{
	ratingbar.setRating(rate);
}

// Loads the channel logo and programme image into their views with the display options and
// listener shared through AbsConstants.
AbsConstants.imageLoader.displayImage(channelURl, chennelimg,AbsConstants.CreateDisplayInstance.options, AbsConstants.CreateDisplayInstance. animateFirstListener);
AbsConstants.imageLoader.displayImage(iconUrl, iconImg,AbsConstants.CreateDisplayInstance.options, AbsConstants.CreateDisplayInstance. animateFirstListener);

//Converting start time and endtime

int endTimeLength = startTime.indexOf("+");
// The offset starts at the '+', so three characters earlier drops ":ss"; e.g.
// yyyy-MM-ddTHH:mm:ss+05:30 has '+' at 19, giving 16 and the prefix yyyy-MM-ddTHH:mm.
int startLength= endTimeLength-3;
int j= startTime.indexOf("T");
String date =startTime.substring(0,j);
int k=timeString.indexOf(",");
String time= timeString.substring(0, k);
// Joins the date part of startTime and the text of timeString before its first comma, e.g.
// "yyyy-MM-dd" plus "09:30 PM", which setCalendarPhone can parse only when that text has the hh:mm
// a shape.
calendarStart= date+" "+time;


System.out.println("New Time Format------"+calendarStart);

int endIndex= endTime.indexOf("T");
String date2 =endTime.substring(0,endIndex);
System.out.println("endTime test======="+endTime);
String realEnd=endTime.substring(endIndex, endTime.length());

// On the detail path the calendar end comes straight from the server's calprogendtime, expected in
// the same yyyy-MM-dd hh:mm a form.
calendarEnd=calprogendtime;
System.out.println("calprogendtime======="+calprogendtime);
System.out.println("New end Time Format------"+calendarEnd);
// Uses j, the position of 'T' in startTime, to index endTime, so both must put 'T' at the same
// place; e.g. an endTime time of 22:15:00 gives hour 22 and minute 15.
String startHrMMStr = endTime.substring(0,j);
           String startHrStr = endTime.substring(j+1, j+3);
           String startMinStr = endTime.substring(j+4, j+6);
           int startHr = Integer.parseInt(startHrStr);
           int startMin = Integer.parseInt(startMinStr);
           System.out.println("Start hr----"+startHrStr);
           System.out.println("Start min----"+startMinStr);

          
           newEndTime=endTime.substring(0, startLength).replace("T", " ");
 
 // On this path EndT is only logged; calendarEnd comes from calprogendtime above.
 if(startHr>=12)
 {
 EndT = (startHr-12)+":"+startMin+" PM";
 }
 else{
 EndT = newEndTime +" AM";
System.out.println("Time------end-----el------"+EndT);
 } 
	         
 System.out.println("End time------"+EndT);
 
// Both times become 24-hour "yyyy-MM-dd HH:mm" text and are saved in AbsConstants with the name,
// synopsis and channel for other screens.
newStartTime = startTime.substring(0, startLength).replace("T", " ");
AbsConstants.detailProgName=progName;
AbsConstants.detailSynopsis=synopsis;
AbsConstants.detailProgstartTime=newStartTime;
AbsConstants.detailProgendTime=newEndTime;
AbsConstants.detailChannelName=channelName;
System.out.println("String new starttime---"+newStartTime);
System.out.println("String new---endtime"+newEndTime);
// Closes the dialog from GetDetailOfProgram or AddOrRemoveProgram, whichever started this refresh.
progressDialog.dismiss();

}
catch(Exception ex)
{
ex.printStackTrace();
showErrorPopup();
}
}
 private void checkInVisibility() {
	 // The offset +05:30 is a literal in the pattern, so only times with exactly that offset
	 // parse; other values throw a ParseException that is only logged and leave the views as they
	 // are.
	 SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+05:30");
	 try {
		Date currentDate=c.getTime();
		Date starttime=sdf.parse(startTime);
		Date endtime=sdf.parse(endTime);
		// Check-in is offered only strictly between start and end; at either boundary the rating
		// bar shows instead.
		if((currentDate.compareTo(starttime) >0)&(currentDate.compareTo(endtime) <0))
		{
			checkin_btn.setVisibility(View.VISIBLE);
			checkintxt.setVisibility(View.VISIBLE);
			ratingbar.setVisibility(View.GONE);
		}
		else
		{
			checkin_btn.setVisibility(View.GONE);
			checkintxt.setVisibility(View.GONE);
			ratingbar.setVisibility(View.VISIBLE);
		}
	} catch (ParseException e) {
		e.printStackTrace();
	}
}

private void showErrorPopup()
{
// Skipped when the screen is closing or being recreated, so no dialog is attached to a window that
// is going away.
if (isFinishing() || isChangingConfigurations())
return;
AlertDialog.Builder builder = new AlertDialog.Builder(ExploreGetProgramDetails.this);
builder.setTitle("Sorry");
builder.setMessage("Unable to Fetch the Data Please try again later");
builder.setNeutralButton("Ok",
new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog,
int id) {
System.out.println("button click..........");
// OK closes the loading dialog and then this screen.
progressDialog.dismiss();
finish();
}
});
builder.show();
}
private void showPopup()
{
// OK closes the screen; Back dismisses the dialog and leaves the screen open.
AlertDialog.Builder builder = new AlertDialog.Builder(ExploreGetProgramDetails.this);
builder.setTitle("Netwok not available");
builder.setMessage("Please check Internet Connection!");
builder.setNeutralButton("Ok",
new DialogInterface.OnClickListener() {
public void onClick(DialogInterface dialog,
int id) {
System.out.println("button click..........");
finish();
}
});
builder.show();
}

private void showPopupNew()

{

	// Its OK closes the screen.
	AlertDialog.Builder builder = new AlertDialog.Builder(ExploreGetProgramDetails.this);

	builder.setMessage("Due to Some Problem We are unable to fetch the record,Please try again later!");

	builder.setNeutralButton("Ok",

	new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog,

	int id) {

	System.out.println("button click..........");

	finish();

	}

	});

	builder.show();

}






private static void showPopupSuccess(Context context)

{

	// The OK handler only logs; the dialog closes itself and the screen stays open, as with the
	// other static popups below.
	AlertDialog.Builder builder = new AlertDialog.Builder(context);

	builder.setMessage("Successfully Added");
	builder.setTitle("Reminder");
	builder.setNeutralButton("Ok",

	new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog,

	int id) {

	System.out.println("button click..........");

	}

	});

	builder.show();

}

private static void showPopupAlready(Context context)

{

	AlertDialog.Builder builder = new AlertDialog.Builder(context);

	builder.setMessage("Reminder Already Set for this Program");
	builder.setTitle("Sorry");
	builder.setNeutralButton("Ok",

	new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog,

	int id) {

	System.out.println("button click..........");

	}

	});

	builder.show();

}

private static void showPopupError(Context context)

{

	AlertDialog.Builder builder = new AlertDialog.Builder(context);

	builder.setMessage("Fail to set,Please try again later");
	builder.setTitle("Reminder");
	builder.setNeutralButton("Ok",

	new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog,

	int id) {

	System.out.println("button click..........");

	}

	});

	builder.show();

}
/**
 * Takes a Context so static code can show it on any screen.
 */
private static void showPopupFatalError(Context context)

{

	AlertDialog.Builder builder = new AlertDialog.Builder(context);

	builder.setMessage("A  Network error has occured,Please try after some time");
	builder.setTitle("Attention");
	builder.setNeutralButton("Ok",

	new DialogInterface.OnClickListener() {

	public void onClick(DialogInterface dialog,

	int id) {

	System.out.println("button click..........");

	}

	});

	builder.show();

}





@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data)

{
super.onActivityResult(requestCode, resultCode, data);
// All three outcomes are only logged.
if(requestCode==CAL_EVENT)
{
if(resultCode==RESULT_CANCELED)
{
System.out.println("not save...............");
}
else if(resultCode==RESULT_OK)
{
System.out.println("save...............");
}
else if(resultCode==RESULT_FIRST_USER)
{
System.out.println("save.....ffffff..........");
}
}

}




private void setReminder(final String userId, final String schedualId,
		int Ptime, String semail, String ssms, String sphone, String srepeat,
		String smobile) 
{
Toast.makeText(getApplicationContext(), "Under Construction - 13", Toast.LENGTH_SHORT).show();
}






/**
 * This only calls setCalendarPhone, so the entry depends on calendarStart and calendarEnd from the
 * last detail load or schedule reminder.
 */
public void setReminderNew(String userId, String schedualId, int ptime,
                           String smail, String sSms,String sDevice, String sRepeat, String mobileNo) {

	setCalendarPhone();
  }



/**
 * pos indexes the schedule list saved in AbsConstants by GetNextSchedule, so that list must be
 * loaded first. The 30-minute lead time is fixed both in priorTime and in the request. The answer
 * and the calendar picker show on reminderActivity, the screen that holds the list.
 */
public void setReminderNewRem(final int pos, final Activity reminderActivity) 
{
	// Also overwrites startTime, which is static, and this instance's timeString and endTime with
	// the chosen airing, so later reminders from the detail screen use them too.
	activity = reminderActivity;
	priorTime="30";
	 startTime  =   AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(pos).starttime;
   	 timeString= AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(pos).timestring;
    endTime= AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(pos).endtime;
   	int endTimeLength = startTime.indexOf("+");
   	int startLength= endTimeLength-3;
   	// The same index arithmetic as updateResultsInUi: j is the position of 'T' in startTime and
   	// startLength cuts the seconds and offset.
   	int j= startTime.indexOf("T");
   	String date =startTime.substring(0,j);
   	int k=timeString.indexOf(",");
   	String time= timeString.substring(0, k);

   	calendarStart= date+" "+time;
	System.out.println("New Time Format------"+calendarStart);
	int endIndex= endTime.indexOf("T");
	String date2 =endTime.substring(0,endIndex);
	System.out.println("endTime test======="+endTime);
	String realEnd=endTime.substring(endIndex, endTime.length());
	String startHrMMStr = endTime.substring(0,j);
               String startHrStr = endTime.substring(j+1, j+3);
               String startMinStr = endTime.substring(j+4, j+6);
               int startHr = Integer.parseInt(startHrStr);
               int startMin = Integer.parseInt(startMinStr);
               System.out.println("Start hr----"+startHrStr);
               System.out.println("Start min----"+startMinStr);
              
               newEndTime=endTime.substring(0, startLength).replace("T", " ");
	 // E.g. an end hour of 22 and minute "15" gives date2 plus " 10:15 PM", and hour 12 stays 12
	 // PM; hours 0 to 11 reuse newEndTime, e.g. "yyyy-MM-dd 09:15 AM".
	 if(startHr>=12){
	 EndT = date2+" "+(startHr==12?12:startHr-12)+":"+startMinStr+" PM";	
	 } 
	 else{
	 EndT = newEndTime +" AM";
	System.out.println("Time------end-----el------"+EndT);
	 } 
				          
	System.out.println("End time------"+EndT);
	newStartTime = startTime.substring(0, startLength).replace("T", " ");
	// In this path calendarEnd is built from endTime in 12-hour form, e.g. "2014-05-02 10:00 PM",
	// instead of from calprogendtime.
	calendarEnd=EndT;
	 

	progressDialog = ProgressDialog.show(reminderActivity, "", "Loading......");
	            new Thread() {
	                    public void run() {
	                            try {
	                            		 Log.i(TAG, "-------------------------------------------------------------");
	                                     Log.i(TAG , "                     Testing Start                           ");
	                                     Log.i(TAG , "-------------------------------------------------------------");                                             Gson gson = new Gson();
	                                            String reminderPath;
	                                            System.out.println("TEST -1"+userId);
	                                            // Identifies the airing by the chosen item's channel
	                                            // and programme ids and its compacted start time.
	                                            reminderPath = reminderActivity.getResources().getString(R.string.fetchSetReminder)+"&userid="+userId+"&channelid="+AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(pos).channelid+"&programmeid="+AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(pos).programid+"&startTime="+startTime.replaceAll("-", "").replaceAll("T", "").replaceAll(":", "").substring(0, 12)+"&priortimeinminutes="+30+"&isemailreminder=false&issmsreminder=false&isdevicereminder=true&isrecurring=true&context=applicationname=androidapp;sortfield=lcn;headendid=2010;msisdn=0;custid=0";
	                                            String jsonReminderstring = Constants.getStream(reminderPath, reminderActivity, 0);
	                                            System.out.println("TEST -2");

	                                            responceOBJ  = gson.fromJson(jsonReminderstring, MainResponseConstant.class);
	                                            Log.i(TAG, "-------------------------------------------------------------");
	                                            Log.i(TAG , "                     Testing Ended                           ");
	                                            Log.i(TAG , "-------------------------------------------------------------");
	                                            Log.i(TAG,"Success");
	                                            reminderStr=responceOBJ.response.message;
	                                              // The server's message text picks the outcome: text
	                                              // with "Successfully" or "successfully" sends 1001,
	                                              // which opens the calendar picker; "reminder is
	                                              // already" sends 109; anything else sends 199. A
	                                              // null message throws and sends 404.
	                                              if(reminderStr.contains("Successfully")||(reminderStr.contains("successfully")))
	                                                              {
	                                                               Message message = new Message();
	                                                                   message.what =1001;
	                                                                   messageHandler.sendMessage(message);
	                                                              }
	                                                              else if(reminderStr.contains("reminder is already"))
	                                                              {
	                                                               Message message = new Message();
	                                                                   message.what =109;
	                                                                   messageHandler.sendMessage(message);
	                                                              }
	                                                              else
	                                                              {
	                                                                       Message message = new Message();
	                                                                       message.what =199;
	                                                                       messageHandler.sendMessage(message);
	                                                              }                                                 }
	                                            catch (ClassCastException e)
	                                            {
	                                                    System.out.println("00000111111");
	                                                    Message message = new Message();
	                                                    message.what =404;
	                                                    messageHandler.sendMessage(message);
	                                                    e.printStackTrace();
	                                            }
	                                            catch (OutOfMemoryError e) {
	                                                    System.out.println("0000222222");
	                                                    Message message = new Message();
	                                                    message.what =404;
	                                                    messageHandler.sendMessage(message);
	                                                    e.printStackTrace();
	                                            }
	                                            catch (NullPointerException e) {
	                                                    System.out.println("0000033333");
	                                                    Message message = new Message();
	                                                    message.what =404;
	                                                    messageHandler.sendMessage(message);
	                                                    e.printStackTrace();
	                                            }
	                                            catch (Exception e) {
	                                                    System.out.println("000004444");
	                                                    Message message = new Message();
	                                                    message.what =404;
	                                                    messageHandler.sendMessage(message);
	                                                    e.printStackTrace();
	                                            }
	                            progressDialog.dismiss();
	                    }
	            }.start();
}



/**
 * Fetches the upcoming airings of the programme on a worker thread and keeps the parsed result in
 * nextScheduleOBJ and in AbsConstants.nextScheduleOBJCONST, whose positions setReminderNewRem
 * later reads.
 */
private void GetNextSchedule(final String programId,final String scheduleStr) {
progressDialog = ProgressDialog.show(this, "", "Loading......");
new Thread() {
@Override
public void run() {
try {
Log.i(TAG, "-------------------------------------------------------------");
Log.i(TAG , "                     Testing Start                           ");
Log.i(TAG , "-------------------------------------------------------------");
Gson gson = new Gson();
String channelPath = getResources().getString(R.string.fetchNextSchedule)+"&programmeid="+programId+"&scheduleid="+scheduleStr+"&userid="+userId+"&context=applicationname=androidapp;sortfield=lcn;headendid=2010;msisdn=0;custid=0;channelimagedimension=replacechanimgdim";
String jsonString = Constants.getStream(channelPath, context, 0);
try {
	
	// When the body is not a schedule, the inner catch parses it as an ExceptionRoot and sets the
	// count to 0, so the Nodata text appears; if that parse throws too, an outer catch sends 404.
	nextScheduleOBJ = gson.fromJson(jsonString, NextScheduleRoot.class);
	AbsConstants.nextScheduleOBJCONST=nextScheduleOBJ;
	nextScheduleList = nextScheduleOBJ.programnextschedule.programme;
	
	Log.i(TAG, "-------------------------------------------------------------");
	Log.i(TAG , "                     Testing Ended                           ");
	Log.i(TAG , "-------------------------------------------------------------");
	Log.i(TAG,"Success");
	// The size fixes the length of every parallel array below.
	numberOfItem = nextScheduleOBJ.programnextschedule.programme.size();
	System.out.println("number of next....."+numberOfItem);
	next_prograName = new String[numberOfItem];
	next_channelLogo = new String[numberOfItem];
	next_programTime = new String[numberOfItem];
	next_scheduleId = new String[numberOfItem];
	next_channelid = new String[numberOfItem];
	next_starttime = new String[numberOfItem];
	lcnNext = new String[numberOfItem];
	for(int i=0;i<numberOfItem;i++)
	{
	next_prograName[i]=nextScheduleOBJ.programnextschedule.programme.get(i).programmename;
	next_scheduleId[i]=nextScheduleOBJ.programnextschedule.programme.get(i).scheduleid;
	next_programTime[i]=nextScheduleOBJ.programnextschedule.programme.get(i).timestring;
	next_channelid[i]=nextScheduleOBJ.programnextschedule.programme.get(i).channelid;
	next_starttime[i]=nextScheduleOBJ.programnextschedule.programme.get(i).starttime;
	lcnNext[i]=nextScheduleOBJ.programnextschedule.programme.get(i).lcn;
	try{
	// The fallback applies only when reading the field throws; null logos are replaced in the next
	// loop.
	next_channelLogo[i]=nextScheduleOBJ.programnextschedule.programme.get(i).logofileurl;
	}
	 catch(Exception e){
	next_channelLogo[i] = "http://www.tvguide.example/smart/images/logo.gif";
	e.printStackTrace();
	 }
	}
	 // A second pass replaces each null logo with the default, so the adapter never receives a
	 // null image address.
	 for(int i=0;i<numberOfItem;i++){
 	    try {
 		if(next_channelLogo[i]==null){
 		next_channelLogo[i]= "http://www.tvguide.example/smart/images/logo.gif";
 		}
 	    } catch (Exception e) {
 		e.printStackTrace();
 	    } 
 	 }
	
}
catch(Exception compileTypeException) {
compileTypeException.printStackTrace();
exceptionOBJ = gson.fromJson(jsonString, ExceptionRoot.class);
numberOfItem=0;
}        
} catch (ClassCastException e) {
System.out.println("333333333333333");
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
} catch (OutOfMemoryError e) {
System.out.println("33333332222");
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
} catch (NullPointerException e) {
System.out.println("3333333111111");
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
} catch (Exception e) {
System.out.println("333333311122");
Message message = new Message();
message.what =404;
messageHandler.sendMessage(message);
e.printStackTrace();
}  
// Posted after every outcome, so the dialog always closes and the list or Nodata text is updated.
mHandler.post(mUpdateResultsNextSchedule);
}
}.start();
}
/**
 * Runs on the main thread and turns worker message codes into dialogs or actions. Dialogs for 404,
 * 199 and 109 use activity, which may be the schedule screen; the others use this screen.
 */
private Handler messageHandler = new Handler()
{
@Override
public void handleMessage(Message msg) 
{
super.handleMessage(msg);
// A screen already closed by a cancelled load, or left for a rotation, shows nothing.
if (activity.isFinishing() || activity.isChangingConfigurations())
return;
// Code 404 reports a network failure. OK or Back calls finish on this activity, even when the
// dialog sits on the schedule screen.
if (msg.what == 404) 
{
progressDialog.dismiss();
new AlertDialog.Builder(activity).setTitle("Attention")
.setMessage("A Network error has occured. Please try after some time!")
.setNeutralButton("Ok", new DialogInterface.OnClickListener()
{
@Override
public void onClick(DialogInterface dialog, int which) {
finish();
}
}).show().setOnKeyListener(new DialogInterface.OnKeyListener()
{

@Override
public boolean onKey(DialogInterface dialog, int keyCode,
KeyEvent event) {

if(keyCode == KeyEvent.KEYCODE_BACK){

Log.i("Test 05-02-2014", "Back Pressed");
finish();
}

// Returning true consumes every key, so the dialog can be left only by OK or Back, and both close
// the screen.
return true;
}
});
}      
if (msg.what == 450) 
{
progressDialog.dismiss();
new AlertDialog.Builder(ExploreGetProgramDetails.this).setTitle("Favourate Channel")
.setMessage("Successfully added to list")
.setNeutralButton("Ok", new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which) 
{

}
}).show();                 
}
if (msg.what == 451) 
{
progressDialog.dismiss();
new AlertDialog.Builder(ExploreGetProgramDetails.this).setTitle("Favourate Channel")
.setMessage("Not added to list Please try again later")
.setNeutralButton("Ok", new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which) 
{

}
}).show();                                   
}
if (msg.what == 1000) 
{
progressDialog.dismiss();
}
// Code 1001 follows a server-accepted reminder from setReminderNewRem, so the calendar entry uses
// the calendarStart and calendarEnd it just set.
if (msg.what == 1001) 
{
progressDialog.dismiss();
setCalendarPhone();
}
// From here the checks form one else-if chain, so at most one of these codes acts per message.
if (msg.what == 198) 
{
progressDialog.dismiss();
new AlertDialog.Builder(ExploreGetProgramDetails.this).setTitle("Reminder")
.setMessage("Successfully added to list")
.setNeutralButton("Ok", new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which) 
{

}
}).show(); 
}
else if (msg.what == 199) 
{
progressDialog.dismiss();
new AlertDialog.Builder(activity).setTitle("Reminder")
.setMessage("Fail to set Reminder Please try again later")
.setNeutralButton("Ok", new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which) 
{

}
}).show();  

}
else if (msg.what == 109) 
{
progressDialog.dismiss();
new AlertDialog.Builder(activity).setTitle("Sorry")
.setMessage("Reminder Already Set for this Program")
.setNeutralButton("Ok", new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which) 
{

}
}).show(); 
}
else if (msg.what == 600) 
{
progressDialog.dismiss();
new AlertDialog.Builder(ExploreGetProgramDetails.this).setTitle("Reminder")
.setMessage("Program Set Selected Calendar")
.setNeutralButton("Ok", new DialogInterface.OnClickListener()
{
public void onClick(DialogInterface dialog, int which) 
{

}
}).show();                         
}
else if (msg.what == 650) 
{
progressDialog.dismiss();
Toast.makeText(ExploreGetProgramDetails.this, "You have checked-In Successfully.", Toast.LENGTH_LONG).show();
// Shows checkIn_count as the new check-in count.
checkintxt.setText(checkIn_count);
}
else if (msg.what == 700) 
{
progressDialog.dismiss();
Toast.makeText(ExploreGetProgramDetails.this, "You have already checked-In.", Toast.LENGTH_LONG).show();
}
}
};





static Uri newEvent;
@Override
public void onStart() {
super.onStart();
// Paired with activityStop in onStop, so the analytics library records when this screen becomes
// visible and when it is hidden.
EasyTracker.getInstance(this).activityStart(this);
}

@Override
public void onStop() {
super.onStop();
EasyTracker.getInstance(this).activityStop(this);
}
@Override
public void onCancel(DialogInterface dialog)
{
// Called when the cancelable loading dialog from GetDetailOfProgram is cancelled, so leaving the
// first load closes the screen instead of showing empty views.
finish();
}
}
