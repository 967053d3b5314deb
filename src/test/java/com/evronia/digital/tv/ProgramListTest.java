/*
 * Checks a channel's schedule screen. open sets the static channel and waits for the first row.
 * The tests pick a day from the drawer and like then unlike, checking each state after reopening.
 * Watch Live appears only for live channels and goes to login when there is no user, and a row
 * opens its details.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;
import android.widget.ViewFlipper;

import com.callaro.gson.Programme;
import com.evronia.constants.AbsConstants;

import org.junit.Test;

/** A channel's schedule, another day, like / unlike kept by the server, Watch Live, details. */
public class ProgramListTest extends AppTest {

	private static ProgramList open(String channelid, String channelname) throws Exception {
		// ProgramList reads the channel from these static fields, so they must be set before
		// start.
		AbsConstants.channelid = channelid;
		AbsConstants.channelname = channelname;
		ProgramList schedule = start(ProgramList.class);
		waitForRows((ListView) schedule.findViewById(R.id.listinchooseday), 1);
		return schedule;
	}

	/**
	 * Child 0 of the flipper means not liked, child 1 means liked.
	 */
	private static int liked(ProgramList schedule) {
		return ((ViewFlipper) schedule.findViewById(R.id.viewFlipTvGuide)).getDisplayedChild();
	}

	private static Programme first(ListView list) {
		return (Programme) list.getAdapter().getItem(0);
	}

	@Test
	public void scheduleDaysAndLikes() throws Exception {
		logIn("1001");
		ProgramList schedule = open("101", "Harbour One");
		final ListView list = (ListView) schedule.findViewById(R.id.listinchooseday);
		assertTrue(first(list).timestring.endsWith("Today"));
		assertEquals("Ch. 101", text(schedule, R.id.lcnNumber));
		assertTrue(shown(schedule, R.id.watchLiveImg));
		assertEquals(0, liked(schedule));

		ListView dates = (ListView) schedule.findViewById(R.id.datesdrawer);
		// The drawer offers seven days, and row 1 is labelled "Tomorrow".
		assertEquals(7, dates.getAdapter().getCount());
		assertEquals("Tomorrow", dates.getAdapter().getItem(1));
		clickRow(dates, 1);
		waitFor("tomorrow", () -> first(list).timestring.endsWith("Tomorrow"));
		assertEquals("Night Market", first(list).title);

		schedule.findViewById(R.id.progdetil_likeImgTvGuide).performClick();
		// The icon flips before the server replies; the wait and reopen that follow check the
		// stored state.
		assertEquals(1, liked(schedule));
		waitFor("like sent", () -> AbsConstants.isFavUnFavDone);
		schedule = open("101", "Harbour One");
		assertEquals(1, liked(schedule));

		// Reset because the flag is still true from the like; otherwise the unlike wait would pass
		// at once.
		AbsConstants.isFavUnFavDone = false;
		schedule.findViewById(R.id.progdetil_likeImgDoneTvGuide).performClick();
		assertEquals(0, liked(schedule));
		waitFor("unlike sent", () -> AbsConstants.isFavUnFavDone);
		assertEquals(0, liked(open("101", "Harbour One")));
	}

	@Test
	public void watchLiveAndProgrammeDetails() throws Exception {
		logIn("1001");
		ProgramList schedule = open("104", "Silver Screen");
		// Channel 104 is not shown as live, so it has no Watch Live button.
		assertFalse(shown(schedule, R.id.watchLiveImg));

		schedule = open("102", "City News 24");
		schedule.findViewById(R.id.watchLiveImg).performClick();
		assertEquals(LiveTvFRM.class.getName(), waitForStart(schedule).getComponent().getClassName());
		assertEquals("City News 24", AbsConstants.liveChannelName);
		logOut();
		// With no user, Watch Live goes to login and sets SELECTEDCLASS to "LiveTv", so a good
		// login then goes on to live TV.
		schedule.findViewById(R.id.watchLiveImg).performClick();
		assertEquals(LoginFRM.class.getName(), waitForStart(schedule).getComponent().getClassName());
		assertEquals("LiveTv", AbsConstants.SELECTEDCLASS);

		ListView list = (ListView) schedule.findViewById(R.id.listinchooseday);
		clickRow(list, 0);
		assertEquals(ExploreGetProgramDetails.class.getName(), waitForStart(schedule).getComponent().getClassName());
		assertEquals(first(list).programmeid, AbsConstants.Prog_Id);
		assertEquals("102", AbsConstants.ChannelID);
		// The details screen gets the airing's start, so it shows this airing and not another.
		assertEquals(first(list).start, AbsConstants.StartTime);
		assertEquals(View.VISIBLE, list.getVisibility());
	}

	@Test
	public void aLoadThatFailsAfterCancelShowsNothing() throws Exception {
		// Gives the screen a channel name to load before the failing load is cancelled.
		AbsConstants.channelname = "Harbour One";
		cancelFailingLoad(ProgramList.class);
		idleFor(1000);
		assertEquals(0, alerts());
	}
}
