/*
 * Shows one TV channel's programme schedule for a day the user picks from a drawer of seven days,
 * starting today. onCreate calls initview, which wires the views, fills the date lists through
 * datesLoader and ShowDates, and starts GetList for today if the network is up. GetList fetches
 * the schedule on a worker thread, stores the channel fields and per-programme arrays, then posts
 * mUpdateResults so updateResultsInUi can fill the list, logo, live button and favourite state on
 * the main thread. Worker failures send message 404 to messageHandler, which shows an alert whose
 * button closes the screen. Channel, user and selected-programme values are passed to and from
 * other screens through static AbsConstants fields.
 */
package com.evronia.digital.tv;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.evronia.adapter.DatesAdapter;
import com.evronia.adapter.ProgramAdapter;
import com.evronia.constants.AbsConstants;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.gson.Gson;
import com.callaro.constants.Constants;
import com.callaro.dto.MainCallaroAPI;
import com.callaro.gson.MainResponseConstant;
import com.callaro.gson.Programme;
import com.callaro.gson.ScheduleRootOBJ;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

public class ProgramList extends AppCompatActivity
        implements View.OnClickListener, DrawerLayout.DrawerListener, DialogInterface.OnCancelListener {
    /**
     * Count of programmes in the last fetched schedule; GetList sizes the arrays below with it,
     * and it is static, so it keeps the last load's value across instances.
     */
    public static int numberOfItem = 0;
    /**
     * Parallel arrays: index i in each describes programme i of the fetched list; GetList
     * reallocates them on every load, so a reader may see a half-filled set while a load is
     * running.
     */
    public static String prograName[], programImage[], languageProg[], genreProg[],
            formatTime[], formatDay[], channel[], channalLogo[], scheduleId[],
            searchStr = "";
    public static String GENREConstant;
    /**
     * Raw favourite flag from the server; updateResultsInUi treats "1" as favourited and then
     * resets this to "false".
     */
    public static String isFav = "false";
    protected static final String TAG = "Json - ProgramSchedule";
    Button searchBoxCancel, searchBoxBtn;
    EditText searchBoxEdit;
    ProgramAdapter adapter;
    Context context;
    ListView list;
    ListView listDates;
    TextView mainHeader;
    /**
     * Written by the GetList worker thread and read later on the main thread by updateResultsInUi
     * and ItemClickedListener; null while a load is starting or after a failed cast.
     */
    private ScheduleRootOBJ channelScheduleOBJ;
    ProgramList activity;
    Button back_btn;
    Boolean network;
    private ProgressDialog progressDialog;
    private ImageView menu_img, channelLogo,
            watchLiveImg;
    ImageView likeImage, likeImagedone;
    private TextView channelName, lcnNumber;
    TextView titlehead;
    /**
     * Programme list of the first channel, handed to ProgramAdapter; ItemClickedListener looks up
     * clicked positions in the same list through channelScheduleOBJ.
     */
    List<Programme> MainList = new ArrayList<Programme>();
    /**
     * Drawer labels; entry i pairs with entry i of listofstrDatesParameter, and a tap at position
     * i loads the schedule for that parameter.
     */
    List<String> listofstrDates = new ArrayList<String>();
    List<String> listofstrDatesParameter = new ArrayList<String>();
    ImageView homeButton;
    String channelId, userId;
    DatesAdapter dateAdapter;
    ViewFlipper flipper;
    private String lcn, channelURL;
    int chkItem = 0;
    String isLiveChannel = "false";
    /**
     * Untyped result of fetchScheduleApi, kept so it can be cast to ScheduleRootOBJ separately.
     */
    private Object scheduleOBJ;
    DrawerLayout slidedatesDrawerLayout;
    ImageView imgSelectorDots;

    // variables for dates name
    String displayToday, displayTomorrow, displayOne, displayTwo, displayThree,
            displayFour, displayFive;
    /**
     * Request date strings: parameterToday carries the current hour and minute (yyyyMMddHHmm), and
     * every later day uses yyyyMMdd0000, so those requests start at midnight.
     */
    String parameterToday, parameterTomorrow, parameterOne, parameterTwo,
            parameterThree, parameterFour, parameterFive;
    /**
     * Created during activity construction, so it is bound to the main thread; runnables posted
     * here from workers run on the UI thread.
     */
    final Handler mHandler = new Handler();

    /**
     * Posted by the GetList worker after every attempt, whether it succeeded or failed.
     */
    final Runnable mUpdateResults = new Runnable() {
        public void run() {
            updateResultsInUi();
        }
    };

    SimpleDateFormat dateFormat;
    final Runnable mUpdateDates = new Runnable() {
        public void run() {
            updateDatesInUi();
        }
    };

    /**
     * Redraws the programme list from its current data; it relies on adapter having already been
     * built by updateResultsInUi.
     */
    public View.OnClickListener listener = new View.OnClickListener() {
        public void onClick(View v) {
            adapter.notifyDataSetChanged();
        }
    };

    /**
     * Created on the main thread, so worker threads use it to show dialogs; only what == 404 is
     * acted on, and any other message code is ignored.
     */
    private Handler messageHandler = new Handler() {
        @Override
        public void handleMessage(Message m) {
            super.handleMessage(m);
            // A screen already closed by a cancelled load, or left for a rotation, shows nothing.
            if (isFinishing() || isChangingConfigurations())
                return;
            // Both GetList and AddOrRemoveChannel send 404 for any caught failure; the progress
            // dialog is closed first so the alert is not hidden behind it.
            if (m.what == 404) {
                progressDialog.dismiss();
                AlertDialog alertDialog = new AlertDialog.Builder(
                        ProgramList.this)
                        .setTitle("Attention")
                        .setMessage(
                                "A  Network error has occured,Please try after some time")
                        .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).show();
            }
        }
    };

    /**
     * The layout must be set before initview so that its findViewById calls resolve; context,
     * channelId and userId are assigned afterwards, but only click handlers read them, and those
     * run later.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.listmainchooseday);
        initview();
        context = this;
        channelId = AbsConstants.channelid;
        // A missing USERID entry leaves userId as an empty string.
        userId = getSharedPreferences("USER_DETAIL", Context.MODE_PRIVATE)
                .getString("USERID", "");
        activity = this;
    }

    /**
     * Binds views and listeners, computes the seven dates, and starts today's load; the first load
     * depends on datesLoader having set parameterToday.
     */
    private void initview() {
        AbsConstants.createActionBar(this);
        mainHeader = (TextView) findViewById(R.id.top_txt);
        mainHeader.setText("Channel Details");
        mainHeader.setVisibility(View.VISIBLE);
        list = (ListView) findViewById(R.id.listinchooseday);
        listDates = (ListView) findViewById(R.id.datesdrawer);
        channelName = (TextView) findViewById(R.id.channelName);
        channelName.setText(AbsConstants.channelname);
        lcnNumber = (TextView) findViewById(R.id.lcnNumber);
        channelLogo = (ImageView) findViewById(R.id.logo_channel1);

        slidedatesDrawerLayout = (DrawerLayout) findViewById(R.id.filterDatesDrawer);
        // The date drawer is kept at the end edge and starts closed.
        slidedatesDrawerLayout.closeDrawer(Gravity.END);
        slidedatesDrawerLayout.setDrawerListener(this);
        watchLiveImg = (ImageView) findViewById(R.id.watchLiveImg);
        // With network, opens LiveTvFRM for this channel, but an AbsConstants.userID of "0" opens
        // LoginFRM instead; SELECTEDCLASS is set before either screen starts.
        watchLiveImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AbsConstants.isNetWorkAvailable(getApplicationContext())) {
                    AbsConstants.SELECTEDCLASS="LiveTv";
                    if (!AbsConstants.userID.equalsIgnoreCase("0")) {
                        AbsConstants.headerText = "Live TV";
                        AbsConstants.liveChannelName = AbsConstants.channelname;
                        startActivity(new Intent(getApplicationContext(),
                                LiveTvFRM.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(),
                                LoginFRM.class));
                    }
                } else {
                    showPopup();
                }
            }
        });
        imgSelectorDots = (ImageView) findViewById(R.id.imgDateFilter);
        imgSelectorDots.setVisibility(View.VISIBLE);
        imgSelectorDots.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles the date drawer; listDates is the drawer's content view, so its open
                // state is what gets tested.
                if (slidedatesDrawerLayout.isDrawerOpen(listDates)) {
                    slidedatesDrawerLayout.closeDrawer(Gravity.END);
                } else {
                    slidedatesDrawerLayout.openDrawer(Gravity.RIGHT);
                }
            }
        });
        // Reloads with the parameter at the same position as the tapped label, passing 900 as
        // maxstaleinseconds where the first load passes 0.
        listDates.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                GetList(listofstrDatesParameter.get(position).toString(), 900);
                slidedatesDrawerLayout.closeDrawer(Gravity.END);
            }

        });

        flipper = (ViewFlipper) findViewById(R.id.viewFlipTvGuide);
        likeImage = (ImageView) findViewById(R.id.progdetil_likeImgTvGuide);
        likeImagedone = (ImageView) findViewById(R.id.progdetil_likeImgDoneTvGuide);
        // Flips to the filled-like view at once, before the request is sent, then sends like=true;
        // without network it only shows the popup, and the flipper stays unchanged.
        likeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                network = AbsConstants.isNetWorkAvailable(context);
                if (network) {
                    flipper.showNext();
                    AddOrRemoveChannel(channelId, userId, "true");
                }
                if (!network) {
                    showPopup();

                }

            }
        });
        // Mirror of the like button: flips back and sends like=false.
        likeImagedone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                network = AbsConstants.isNetWorkAvailable(context);
                if (network) {
                    flipper.showNext();
                    AddOrRemoveChannel(channelId, userId, "false");
                }
                if (!network) {

                    showPopup();
                }
            }
        });
        // CLEAR_TOP brings back an existing MainActivity and removes the screens above it; finish
        // also closes this one.
        menu_img = (ImageView) findViewById(R.id.menu_img);
        menu_img.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(getApplicationContext(),
                        MainActivity.class);
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                finish();
            }
        });

        // today's date in the request format
        Calendar cal = Calendar.getInstance();
        // GetList later parses request dates with this pattern; strings ending in 0000 also parse,
        // because those digits read as 00:00.
        dateFormat = new SimpleDateFormat("yyyyMMddHHmm");
        System.out.println("Today: " + dateFormat.format(cal.getTime()));

        // for get dates
        datesLoader();
        // Must follow datesLoader, because it reads the display and parameter fields that
        // datesLoader fills.
        ShowDates();

        // load the list
        network = AbsConstants.isNetWorkAvailable(this);
        // Without network, nothing is loaded and the list stays empty; no message is shown here.
        if (network) {
            GetList(parameterToday, 0);
        }
    }

    /**
     * One calendar is advanced a day at a time to produce today plus six following days; each day
     * gets a display string in US FULL format and a request parameter.
     */
    public void datesLoader() {

        final GregorianCalendar cal = new GregorianCalendar();
        String myFormat = "yyyyMMdd0000";
        SimpleDateFormat dateFormat = new SimpleDateFormat(myFormat);
        String myFormat1 = "yyyyMMddHHmm";
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(myFormat1);

        // for today
        Date todaysDate = cal.getTime();
        DateFormat dateformat = DateFormat.getDateInstance(DateFormat.FULL,
                Locale.US);
        displayToday = dateformat.format(todaysDate);
        System.out.println("displayToday----:" + displayToday);
        // Today keeps its current time (dateFormat1); every later day is formatted with
        // dateFormat, so its request starts at midnight.
        parameterToday = dateFormat1.format(todaysDate);
        System.out.println("parameter today----:" + parameterToday);

        // for tomorrow dates

        cal.add(GregorianCalendar.DATE, 1);
        Date today_Tomorrow = cal.getTime();
        displayTomorrow = dateformat.format(today_Tomorrow);
        System.out.println("displayTomorrow-----" + displayTomorrow);
        // for tomorrow
        parameterTomorrow = dateFormat.format(today_Tomorrow);
        System.out.println("parameter Tomorrow----:" + parameterTomorrow);

        // for 1

        cal.add(GregorianCalendar.DATE, 1);
        final Date today_One = cal.getTime();
        displayOne = dateformat.format(today_One);
        int dayone_len = displayOne.length();
        // US FULL dates end in a comma, a space and the four-digit year, so cutting six characters
        // leaves the weekday, month and day; only days from the third onward are cut, since
        // ShowDates shows literal labels for today and tomorrow.
        displayOne = displayOne.substring(0, dayone_len - 6);
        System.out.println("day after 1---" + displayOne);

        parameterOne = dateFormat.format(today_One);
        System.out.println("date new parameter One----" + parameterOne);

        // for 2

        cal.add(GregorianCalendar.DATE, 1);
        final Date today_Two = cal.getTime();
        displayTwo = dateformat.format(today_Two);
        int day2_len = displayTwo.length();
        displayTwo = displayTwo.substring(0, day2_len - 6);
        System.out.println("displayTwo---" + displayTwo);
        // for 2 parameter
        parameterTwo = dateFormat.format(today_Two);
        System.out.println("date new parameter 2---" + parameterTwo);

        // for 3

        cal.add(GregorianCalendar.DATE, 1);
        final Date today_Three = cal.getTime();
        displayThree = dateformat.format(today_Three);
        int day3_len = displayThree.length();
        displayThree = displayThree.substring(0, day3_len - 6);
        System.out.println("day after 3---" + displayThree);

        parameterThree = dateFormat.format(today_Three);
        System.out.println("date new parameter 3---" + parameterThree);

        // for 4

        cal.add(GregorianCalendar.DATE, 1);
        final Date today_Four = cal.getTime();
        displayFour = dateformat.format(today_Four);
        int day4_len = displayFour.length();
        displayFour = displayFour.substring(0, day4_len - 6);
        System.out.println("displayFour 4---" + displayFour);
        // for 4 parameter

        parameterFour = dateFormat.format(today_Four);
        System.out.println("date new parameter 4---" + parameterFour);

        // for 5

        cal.add(GregorianCalendar.DATE, 1);
        final Date today_Five = cal.getTime();
        displayFive = dateformat.format(today_Five);
        int day5_len = displayFive.length();
        displayFive = displayFive.substring(0, day5_len - 6);
        System.out.println("displayFive 5---" + displayFive);
        // for 5 parameter

        parameterFive = dateFormat.format(today_Five);
        System.out.println("date new parameter 5---" + parameterFive);
    }

    /**
     * Reshows the date list and runs ShowDates again; exceptions are only printed.
     */
    private void updateDatesInUi() {
        try {
            listDates.setVisibility(View.VISIBLE);
            ShowDates();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the seven parameters and seven labels in the same order, so index 0 pairs "Today"
     * with parameterToday, index 2 pairs displayOne with parameterOne, and so on; the lists are
     * appended to, not cleared.
     */
    public void ShowDates() {

        listofstrDatesParameter.add(parameterToday);
        listofstrDatesParameter.add(parameterTomorrow);
        listofstrDatesParameter.add(parameterOne);
        listofstrDatesParameter.add(parameterTwo);
        listofstrDatesParameter.add(parameterThree);
        listofstrDatesParameter.add(parameterFour);
        listofstrDatesParameter.add(parameterFive);

        listofstrDates.add("Today");
        listofstrDates.add("Tomorrow");
        listofstrDates.add(displayOne);
        listofstrDates.add(displayTwo);
        listofstrDates.add(displayThree);
        listofstrDates.add(displayFour);
        listofstrDates.add(displayFive);
        dateAdapter = new DatesAdapter(ProgramList.this, listofstrDates);
        listDates.setAdapter(dateAdapter);
    }

    /**
     * These four DrawerListener callbacks do nothing; the drawer is opened and closed directly by
     * the dots button and by date taps.
     */
    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {

    }

    @Override
    public void onDrawerOpened(View drawerView) {

    }

    @Override
    public void onDrawerClosed(View drawerView) {

    }

    @Override
    public void onDrawerStateChanged(int newState) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Closes the screen only when the clicked view is back_btn; the cast requires the view passed
     * in to be a Button.
     */
    @Override
    public void onClick(View vv) {

        Button v = (Button) vv;
        if (v == back_btn) {
            finish();
        }

    }

    /**
     * Shows a cancellable progress dialog, and cancelling it runs onCancel, which finishes the
     * screen. A worker then asks for the range from dateString to the following midnight, fills
     * the shared fields, and always posts mUpdateResults. For example, a today parameter at the
     * current HHmm gives an endDate of tomorrow's date followed by 0000.
     */
    private void GetList(final String dateString, final int maxstaleinseconds) {

        progressDialog = ProgressDialog.show(ProgramList.this, "",
                "Loading......");
        progressDialog.setCancelable(true);
        progressDialog.setOnCancelListener(this);

        Thread thread = new Thread() {
            @Override
            public void run() {
                String endDate = null;
                try {

                    try {
                        GregorianCalendar cal = new GregorianCalendar();
                        // If dateString cannot be parsed (for example, it is null), the
                        // ParseException is only printed, and endDate goes to the request as null.
                        final Date d = dateFormat.parse(dateString);

                        cal.setTime(d);

                        cal.add(GregorianCalendar.DATE, 1);

                        final Date today_One = cal.getTime();

                        final SimpleDateFormat sdf = new SimpleDateFormat(
                                "yyyyMMdd0000");
                        endDate = sdf.format(today_One);

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Cleared first so that a failed fetch cannot leave the previous day's
                    // schedule for updateResultsInUi to show.
                    channelScheduleOBJ = null;
                    MainCallaroAPI fetchChannelSchedule = new MainCallaroAPI();

                    String url = getResources().getString(
                            R.string.fetchChannelSchedule)
                            + "square&userid=" + AbsConstants.userID;

                    scheduleOBJ = fetchChannelSchedule.fetchScheduleApi(url,
                            AbsConstants.channelname, dateString, endDate,
                            maxstaleinseconds, getApplicationContext());
                    try {
                        // A wrong result type is swallowed here, which leaves channelScheduleOBJ
                        // null; the next statement then throws a NullPointerException, and the
                        // outer catch turns that into the 404 message.
                        channelScheduleOBJ = (ScheduleRootOBJ) scheduleOBJ;
                    } catch (Exception e) {
                    }

                    // Only the first channel in the response is read; an empty channel list
                    // throws, and the generic catch below turns that into a 404.
                    numberOfItem = channelScheduleOBJ.Schedule.channel.get(0).programme
                            .size();
                    // Channel-level values, set even when the day has no programmes.
                    isFav = channelScheduleOBJ.Schedule.channel.get(0).isfav;

                    isLiveChannel = channelScheduleOBJ.Schedule.channel
                            .get(0).islivetv;
                    lcn = channelScheduleOBJ.Schedule.channel.get(0).lcn;
                    channelURL = channelScheduleOBJ.Schedule.channel
                            .get(0).channellogourl;
                    prograName = new String[numberOfItem];
                    programImage = new String[numberOfItem];
                    languageProg = new String[numberOfItem];
                    genreProg = new String[numberOfItem];
                    formatTime = new String[numberOfItem];
                    formatDay = new String[numberOfItem];
                    channel = new String[numberOfItem];
                    channalLogo = new String[numberOfItem];
                    scheduleId = new String[numberOfItem];
                    // Each programme has its own try, so one bad entry leaves nulls at its index
                    // while the rest are still filled.
                    for (int i = 0; i < numberOfItem; i++) {
                        try {

                            prograName[i] = channelScheduleOBJ.Schedule.channel
                                    .get(0).programme.get(i).title;
                            programImage[i] = channelScheduleOBJ.Schedule.channel
                                    .get(0).programme.get(i).programmeurl;
                            languageProg[i] = channelScheduleOBJ.Schedule.channel
                                    .get(0).programme.get(i).languagename;
                            formatTime[i] = channelScheduleOBJ.Schedule.channel
                                    .get(0).programme.get(i).timestring;
                            channel[i] = channelScheduleOBJ.Schedule.channel
                                    .get(0).programme.get(i).channeldisplayname;
                            genreProg[i] = channelScheduleOBJ.Schedule.channel
                                    .get(0).programme.get(i).genre;
                            scheduleId[i] = channelScheduleOBJ.Schedule.channel
                                    .get(0).programme.get(i).scheduleid;

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                } catch (ClassCastException ce) {
                    // All four catch branches do the same thing: they send 404 to messageHandler,
                    // which shows the network-error alert.
                    Message m = new Message();
                    m.what = 404;
                    messageHandler.sendMessage(m);
                    ce.printStackTrace();
                } catch (OutOfMemoryError oe) {
                    Message m = new Message();
                    m.what = 404;
                    messageHandler.sendMessage(m);
                    oe.printStackTrace();
                } catch (NullPointerException ne) {
                    Message m = new Message();
                    m.what = 404;
                    messageHandler.sendMessage(m);
                    ne.printStackTrace();
                } catch (Exception e) {
                    Message m = new Message();
                    m.what = 404;
                    messageHandler.sendMessage(m);
                    e.printStackTrace();
                }
                // Posted after success and failure alike; when the schedule is left null,
                // updateResultsInUi fails and also shows showErrorPopup. The 404 message was
                // queued first on the same main looper, so it is handled first.
                mHandler.post(mUpdateResults);
            }
        };

        thread.start();
    }


    /**
     * Runs on the main thread. The first statement throws if no schedule is loaded, and the
     * progress dialog is then left for the error path to handle. Any exception here, including a
     * null islivetv or isfav, ends in showErrorPopup.
     */
    private void updateResultsInUi() {
        try {
            MainList = channelScheduleOBJ.Schedule.channel.get(0).programme;
            progressDialog.dismiss();
            adapter = new ProgramAdapter(getApplicationContext(), MainList, activity);
            list.setAdapter(adapter);
            lcnNumber.setText("Ch. " + lcn);
            // Compared case-insensitively, so "TRUE" also shows the live button.
            if (isLiveChannel.equalsIgnoreCase("true")) {
                watchLiveImg.setVisibility(View.VISIBLE);
            } else {
                watchLiveImg.setVisibility(View.GONE);
            }
            AbsConstants.imageLoader.displayImage(channelURL, channelLogo,
                    AbsConstants.CreateDisplayInstance.options,
                    AbsConstants.CreateDisplayInstance.animateFirstListener);
            // Replaced on every load, so clicks always index the schedule currently held.
            list.setOnItemClickListener(new ItemClickedListener());
            // Only switches to the filled-like child; a non-favourite load does not switch back to
            // child 0. The reset makes a later load, without a fresh "1", leave the flag alone.
            if (isFav.equalsIgnoreCase("1")) {
                flipper.setDisplayedChild(1);
                isFav = "false";
            }
        } catch (Exception e) {
            showErrorPopup();
            e.printStackTrace();
        }
    }

    /**
     * Stores the clicked programme's id and start time and the channel id in AbsConstants static
     * fields, then starts ExploreGetProgramDetails. The position indexes the same programme list
     * that backs the adapter.
     */
    private class ItemClickedListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> av, View view,
                final int position, long id) {
            // This replaces the progressDialog field, so a load dialog still showing is no longer
            // referenced by it.
            progressDialog = ProgressDialog.show(ProgramList.this, "", "Loading...");
            Thread thread = new Thread() {
                @Override
                public void run() {
                    AbsConstants.Prog_Id = channelScheduleOBJ.Schedule.channel
                            .get(0).programme.get(position).programmeid;
                    AbsConstants.ChannelID = channelScheduleOBJ.Schedule.channel
                            .get(0).channelid;
                    AbsConstants.StartTime = channelScheduleOBJ.Schedule.channel
                            .get(0).programme.get(position).start;
                    Intent cn = new Intent(ProgramList.this,
                            ExploreGetProgramDetails.class);
                    startActivity(cn);
                    progressDialog.dismiss();
                }
            };
            thread.start();
        }
    }


    /**
     * Sends the like or unlike request on a worker thread with a fixed context parameter string.
     * Success only sets AbsConstants.isFavUnFavDone, and the parsed response is not inspected. Any
     * failure sends 404, which shows the alert that closes the screen.
     */
    public void AddOrRemoveChannel(final String channelId,
                                   final String userId, final String likeOrUnlike) {
        progressDialog = ProgressDialog
                .show(ProgramList.this, "", "ABS Play");

        Thread thread = new Thread() {
            private MainResponseConstant responceOBJ;

            @Override
            public void run() {
                try {

                    // Parsed only after getStream returns; a malformed body throws from fromJson
                    // and reaches the generic catch.
                    Gson gson = new Gson();
                    String restAPI = getResources().getString(
                            R.string.fetchAddRemvFavChannel)
                            + "&userid="
                            + userId
                            + "&channelid="
                            + channelId
                            + "&like=" + likeOrUnlike
                            + "&context=applicationname=androidapp;sortfield=lcn;headendid=2010;msisdn=0;custid=0";

                    String restResponse = Constants.getStream(restAPI, context,
                            0);
                    responceOBJ = gson.fromJson(restResponse,
                            MainResponseConstant.class);
                    // Set only when the whole request and parse got through without throwing.
                    AbsConstants.isFavUnFavDone = true;

                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                } catch (ClassCastException ce) {
                    Message m = new Message();
                    m.what = 404;
                    messageHandler.sendMessage(m);
                    ce.printStackTrace();
                } catch (Resources.NotFoundException ne) {
                    ne.printStackTrace();
                    Message m = new Message();
                    m.what = 404;
                    messageHandler.sendMessage(m);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message m = new Message();
                    m.what = 404;
                    messageHandler.sendMessage(m);
                }
            }
        };

        thread.start();

    }

    /**
     * Skipped while the screen is finishing or rotating, where showing a dialog would attach to a
     * closing window; pressing OK closes the screen.
     */
    private void showErrorPopup() {
        if (isFinishing() || isChangingConfigurations())
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Sorry");
        builder.setMessage("Unable to Fetch the Data Please try again later");

        builder.setNeutralButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                System.out.println("button click..........");
                finish();
            }
        });

        builder.show();
    }

    /**
     * Both OK and the back key close the screen. onKey returns true for every key, so all other
     * keys are consumed and the dialog cannot be dismissed in any other way.
     */
    private void showPopup() {
        AlertDialog alertDialog = new AlertDialog.Builder(ProgramList.this)
                .setTitle("Netwok not available")
                .setMessage("Please check Internet Connection!")
                .setNeutralButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        System.out.println("button click..........");
                        finish();
                    }
                }).show();

        alertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    Log.i("Test 05-02-2014", "Back Pressed");
                    finish();
                }
                return true;
            }
        });
    }

    /**
     * Analytics start here and stop in onStop, so each visible period is reported as one activity
     * session.
     */
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stop the analytics tracking
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Registered only on the loading dialog in GetList, so cancelling a load closes the screen.
     * The worker keeps running, and messageHandler's isFinishing check stops its error alert from
     * showing.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        finish();
    }
}
