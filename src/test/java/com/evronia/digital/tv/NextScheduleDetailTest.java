package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;

import com.callaro.gson.Programme;
import com.evronia.constants.AbsConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

/** J10: after a programme's details, the next-schedule screen lists its airings. */
public class NextScheduleDetailTest extends AppTest {

	@Test
	public void listsTheNextAiringsOfTheProgramme() throws Exception {
		Robolectric.setupContentProvider(ExploreGetProgramDetailsTest.CalendarProvider.class, "com.android.calendar");
		logIn("1001");
		ExploreGetProgramDetailsTest.openDetails("Night Market");
		NextScheduleDetail next = start(NextScheduleDetail.class);
		ListView airings = (ListView) next.findViewById(R.id.list);
		waitForRows(airings, 7);
		Programme second = AbsConstants.nextScheduleOBJCONST.programnextschedule.programme.get(1);
		assertEquals(second.programmename, NextScheduleDetail.next_prograName[1]);
		assertTrue(NextScheduleDetail.next_prograName[0].startsWith("Night Market"));

		shadowOf(airings).populateItems();
		airings.getChildAt(1).findViewById(R.id.reminderIMG).performClick();
		ExploreGetProgramDetailsTest.pickCalendar();

		clickRow(airings, 1);
		assertEquals(ExploreGetProgramDetails.class.getName(), waitForStart(next).getComponent().getClassName());
		assertEquals(second.starttime, AbsConstants.StartTime);
		assertEquals(second.channelid, AbsConstants.ChannelID);
		assertEquals(AbsConstants.NextSchedule_progID, AbsConstants.Prog_Id);
	}
}
