/*
 * Drives the programme details screen end to end. openDetails reaches it through a search, and
 * pickCalendar answers the calendar chooser. CalendarProvider is registered under the calendar
 * authority and records what the screen writes. Because likes, searches and channel choices travel
 * through static AbsConstants fields and the provider's static lists, each test resets the ones it
 * asserts on before acting.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.callaro.gson.Programme;
import com.evronia.constants.AbsConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** A programme's details, its likes, next airings, reminders, calendar, share and links. */
public class ExploreGetProgramDetailsTest extends AppTest {

	/** Stands in for the device's calendar: one calendar, and the events written to it. */
	public static class CalendarProvider extends ContentProvider {
		/**
		 * Static, so they outlive a single test; tests that count entries clear them first.
		 */
		static final List<ContentValues> events = new ArrayList<ContentValues>();
		static final List<ContentValues> reminders = new ArrayList<ContentValues>();

		public boolean onCreate() {
			return true;
		}

		/**
		 * Returns a cursor with a single row, id 7 named "Home". MatrixCursor.addRow needs exactly
		 * as many values as columns, so the projection must hold two columns. The same 7 and
		 * "Home" show up later as the event's calendar_id and in the toast.
		 */
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			MatrixCursor cursor = new MatrixCursor(projection);
			cursor.addRow(new Object[] { 7, "Home" });
			return cursor;
		}

		/**
		 * Any URI whose path contains "events" counts as an event; every other insert, such as a
		 * reminder, counts as a reminder.
		 */
		public Uri insert(Uri uri, ContentValues values) {
			if (uri.getPath().contains("events"))
				events.add(values);
			else
				reminders.add(values);
			// The id is the event count after the insert, even for reminders; the first event gets
			// id 1.
			return ContentUris.withAppendedId(uri, events.size());
		}

		public String getType(Uri uri) {
			return null;
		}

		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}

	/** Opens the details of the first search result for the keyword, as the search screen does. */
	static ExploreGetProgramDetails openDetails(String keyword) throws Exception {
		AbsConstants.searchText = keyword;
		SearchFRM search = start(SearchFRM.class);
		ListView results = (ListView) search.findViewById(R.id.list);
		waitForRows(results, 1);
		clickRow(results, 0);
		// Starts the details screen with the intent the search screen fired, so it opens just as a
		// tap on a result would.
		final ExploreGetProgramDetails details = start(ExploreGetProgramDetails.class, waitForStart(search));
		// The airing time is filled in once the details have loaded; an empty field means they are
		// still loading.
		waitFor("details", () -> text(details, R.id.detailMovietime_text1).length() > 0);
		return details;
	}

	static void pickCalendar() throws Exception {
		waitFor("calendar picker", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().getListView() != null);
		AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
		// The chooser's first entry must be the provider's only calendar.
		assertEquals("Home", picker.getListView().getAdapter().getItem(0));
		shadowOf(picker).clickOnItem(0);
	}

	/**
	 * The flipper shows child 0 when the programme is not liked and child 1 when it is.
	 */
	private static int liked(ExploreGetProgramDetails details) {
		return ((ViewFlipper) details.findViewById(R.id.viewFlip)).getDisplayedChild();
	}

	@Test
	public void detailsLikesShareAndLinks() throws Exception {
		logIn("1001");
		ExploreGetProgramDetails details = openDetails("Lunchtime Quiz");
		// The screen's title ends with a space, and the assertion keeps it.
		assertEquals("Lunchtime Quiz ", text(details, R.id.detailProgramname));
		assertEquals("(Episode 45)", text(details, R.id.episodeNo));
		assertEquals("Harbour One", text(details, R.id.detailProgram_name));
		assertEquals("Ch. 101", text(details, R.id.lcnNumber));
		assertEquals("Tom Avery", text(details, R.id.detail_castName));
		assertEquals("Ken Moss", text(details, R.id.detail_DirectorName));
		assertEquals("Three players race the clock for the jackpot.", text(details, R.id.prog_synopsis));
		assertTrue(text(details, R.id.detailMovietime_text1).startsWith("12:00 PM, "));
		// A delta of 0 demands exactly 2.5.
		assertEquals(2.5f, ((android.widget.RatingBar) details.findViewById(R.id.smallRatingBar022)).getRating(), 0);
		assertEquals(0, liked(details));

		Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
		// Clears leftovers so that get(0) is this click's reminder.
		CalendarProvider.reminders.clear();
		details.findViewById(R.id.phone_Reminder).performClick();
		pickCalendar();
		assertEquals("30", CalendarProvider.reminders.get(0).getAsString("minutes"));

		// Reopening the details after each wait shows that the server kept the like, not just that
		// the icon flipped.
		details.findViewById(R.id.progdetil_likeImg).performClick();
		waitFor("like sent", () -> AbsConstants.isFavUnFavDone);
		details = openDetails("Lunchtime Quiz");
		assertEquals(1, liked(details));
		// The flag stays true after the first wait; without this reset the unlike wait would pass
		// at once.
		AbsConstants.isFavUnFavDone = false;
		details.findViewById(R.id.progdetil_likeImgDone).performClick();
		waitFor("unlike sent", () -> AbsConstants.isFavUnFavDone);
		details = openDetails("Lunchtime Quiz");
		assertEquals(0, liked(details));

		details.findViewById(R.id.phone_Share).performClick();
		Intent share = shadowOf(details).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		String text = ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
		// The text is the failure message, so a mismatch prints what was actually shared.
		assertTrue(text, text.contains("Lunchtime Quiz (Episode 45) on <Harbour One>"));

		details.findViewById(R.id.detail_castName).performClick();
		// Taps the first option of the dialog the cast name opens; the asserts check it searches
		// by that cast name.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertEquals(SearchFRM.class.getName(), waitForStart(details).getComponent().getClassName());
		assertEquals("Tom Avery", AbsConstants.searchText);
		assertEquals("CAST", AbsConstants.Cast_Or_Director);

		// Cleared so that the "101" below can only come from this click.
		AbsConstants.channelid = null;
		details.findViewById(R.id.logo_channel1).performClick();
		assertEquals(ProgramList.class.getName(), waitForStart(details).getComponent().getClassName());
		assertEquals("101", AbsConstants.channelid);
		assertEquals("Harbour One", AbsConstants.channelname);
	}

	@Test
	public void nextScheduleRemindersAndCalendar() throws Exception {
		Robolectric.setupContentProvider(CalendarProvider.class, "com.android.calendar");
		// Cleared so that events.get(0) and the count of 2 below cover only this test's inserts.
		CalendarProvider.events.clear();
		logIn("1001");
		final ExploreGetProgramDetails details = openDetails("Harbour Street");
		final MyListView airings = (MyListView) details.findViewById(R.id.list);
		// The first tap loads and shows the airings, the second hides them, the third shows them
		// again.
		details.findViewById(R.id.nextScheduleTxt).performClick();
		waitForRows(airings, 1);
		waitFor("airings shown", () -> airings.getVisibility() == View.VISIBLE);
		details.findViewById(R.id.nextScheduleTxt).performClick();
		// Hiding needs no load, so it is checked at once, without a wait.
		assertFalse(airings.getVisibility() == View.VISIBLE);
		details.findViewById(R.id.nextScheduleTxt).performClick();
		waitFor("airings shown again", () -> airings.getVisibility() == View.VISIBLE);

		// Builds the row views; without this, getChildAt(0) has nothing to return.
		shadowOf(airings).populateItems();
		Programme next = AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(0);
		airings.getChildAt(0).findViewById(R.id.reminderIMG).performClick();
		pickCalendar();
		assertEquals("Program set to Calendar Home", ShadowToast.getTextOfLatestToast());
		ContentValues event = CalendarProvider.events.get(0);
		assertEquals(7, event.get("calendar_id"));
		assertTrue(event.getAsString("title").startsWith("Harbour Street"));
		// Three hours is 3 × 60 × 60 × 1000 = 10,800,000 ms between end and start.
		assertEquals(3 * 60 * 60 * 1000L, event.getAsLong("dtend") - event.getAsLong("dtstart"));
		assertTrue(next.timestring.contains("6:00 PM"));

		// A second tap on the same airing raises the alert, and the count of 2 below shows it
		// wrote no event.
		airings.getChildAt(0).findViewById(R.id.reminderIMG).performClick();
		waitForAlert("Reminder Already Set for this Program");

		details.findViewById(R.id.phone_Reminder).performClick();
		pickCalendar();
		assertEquals(2, CalendarProvider.events.size());
		// The second event, from the screen's own reminder button, carries the channel name as its
		// location.
		assertEquals("Harbour One", CalendarProvider.events.get(1).getAsString("eventLocation"));
	}

	@Test
	public void withoutUserOpensLogin() throws Exception {
		logOut();
		// Gives the screen a start time in the ISO form the listings use before it checks for a
		// user.
		AbsConstants.StartTime = "2026-12-16T18:00:00+00:00";
		ExploreGetProgramDetails details = start(ExploreGetProgramDetails.class);
		assertEquals(LoginFRM.class.getName(), waitForStart(details).getComponent().getClassName());
		assertTrue(details.isFinishing());
	}
}
