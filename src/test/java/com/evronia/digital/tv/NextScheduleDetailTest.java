/*
 * Checks the next-schedule screen. It lists a programme's airings, each row sets a calendar
 * reminder or opens that airing's details, and two open screens each keep their own airings. A
 * load that fails across a rotation must report once.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.widget.ListView;

import com.callaro.gson.Programme;
import com.evronia.constants.AbsConstants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.net.ServerSocket;

/** After a programme's details, the next-schedule screen lists its airings. */
public class NextScheduleDetailTest extends AppTest {

	/** Reads the programme's details, then opens its next airings, as the app does. */
	private static NextScheduleDetail airingsOf(String title, int rows) throws Exception {
		// NextScheduleDetail is started without an intent, so it relies on the state openDetails
		// leaves in AbsConstants.
		ExploreGetProgramDetailsTest.openDetails(title);
		NextScheduleDetail next = start(NextScheduleDetail.class);
		waitForRows((ListView) next.findViewById(R.id.list), rows);
		return next;
	}

	@Test
	public void listsTheNextAiringsOfTheProgramme() throws Exception {
		// Registered because a row's reminder opens the calendar chooser.
		Robolectric.setupContentProvider(ExploreGetProgramDetailsTest.CalendarProvider.class, "com.android.calendar");
		logIn("1001");
		NextScheduleDetail next = airingsOf("Night Market", 7);
		ListView airings = (ListView) next.findViewById(R.id.list);
		Programme second = AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(1);
		// next_prograName runs parallel to the airings, so index 1 names the second airing.
		assertEquals(second.programmename, next.next_prograName[1]);
		assertTrue(next.next_prograName[0].startsWith("Night Market"));

		shadowOf(airings).populateItems();
		airings.getChildAt(1).findViewById(R.id.reminderIMG).performClick();
		ExploreGetProgramDetailsTest.pickCalendar();

		clickRow(airings, 1);
		assertEquals(ExploreGetProgramDetails.class.getName(), waitForStart(next).getComponent().getClassName());
		assertEquals(second.starttime, AbsConstants.StartTime);
		assertEquals(second.channelid, AbsConstants.ChannelID);
		// The details open under the programme id this screen was built for.
		assertEquals(AbsConstants.NextSchedule_progID, AbsConstants.Prog_Id);
	}

	@Test
	public void eachScreenKeepsItsOwnAirings() throws Exception {
		logIn("1001");
		NextScheduleDetail first = airingsOf("Night Market", 7);
		Programme second = AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(1);
		// Loading a second programme replaces the shared nextScheduleOBJCONST; the first screen's
		// row 1 must still open Night Market's second airing.
		airingsOf("Lunchtime Quiz", 2);

		clickRow((ListView) first.findViewById(R.id.list), 1);
		waitForStart(first);
		assertEquals(second.starttime, AbsConstants.StartTime);
	}

	@Test
	public void aLoadThatFailsAfterRotationShowsOneError() throws Exception {
		// Only the load is made inside the try; closing the socket at its end fails that load
		// after the rotation.
		try (ServerSocket silent = silentServer()) {
			ActivityController<NextScheduleDetail> screen = Robolectric.buildActivity(NextScheduleDetail.class).setup();
			Configuration turned = new Configuration(screen.get().getResources().getConfiguration());
			turned.orientation = Configuration.ORIENTATION_LANDSCAPE;
			screen.configurationChange(turned);
		}
		waitForAlert("Network error has occured");
		idleFor(1000);
		// Waits a second longer and expects a single alert, so the screen before the rotation and
		// the one after do not both report.
		assertEquals(1, alerts());
	}
}
