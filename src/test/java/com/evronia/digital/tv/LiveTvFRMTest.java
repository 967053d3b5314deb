/*
 * Exercises the live TV screen. It waits for a three-channel gallery and the selected channel's
 * schedule. Play must open the player with that channel's feed and record one view on the listings
 * server. Tapping a gallery item opens that channel's schedule. A late schedule reply for an
 * unselected channel must not replace what is shown.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;
import android.widget.ListView;
import android.widget.VideoView;

import com.callaro.gson.Livestreamurl;
import com.evronia.constants.AbsConstants;
import com.evronia.stub.ListingsServer;

import org.junit.Test;

/** The live gallery, the selected channel's schedule, its schedule screen and Play. */
public class LiveTvFRMTest extends AppTest {

	@Test
	public void galleryScheduleAndPlay() throws Exception {
		logIn("1001");
		// AbsConstants is shared static state; clearing liveChannelName keeps a value set by
		// another test out of this run.
		AbsConstants.liveChannelName = null;
		final LiveTvFRM live = start(LiveTvFRM.class);
		final Gallery gallery = (Gallery) live.findViewById(R.id.Gallery01);
		waitFor("gallery", () -> gallery.getAdapter() != null && gallery.getAdapter().getCount() == 3);
		// The label gets its "Channel No: " prefix only once the schedule has loaded.
		waitFor("schedule", () -> text(live, R.id.lblChannelNo).startsWith("Channel No: "));
		Livestreamurl selected = (Livestreamurl) gallery.getSelectedItem();
		assertEquals("Channel No: " + selected.channelid, text(live, R.id.lblChannelNo));
		assertEquals(selected.channelname, text(live, R.id.lblMovieNow));
		assertTrue(((ListView) live.findViewById(R.id.lstSchedule)).getAdapter().getCount() >= 1);

		// Counted before the click so the check below expects exactly one more view.
		int views = ListingsServer.views.size();
		live.findViewById(R.id.btnPlay).performClick();
		assertEquals(MyLiveActivity.class.getName(), waitForStart(live).getComponent().getClassName());
		assertEquals(selected.livefeedurl, AbsConstants.liveStreamLink);
		waitFor("view notified", () -> ListingsServer.views.size() == views + 1);
		// No alert means Play raised no error.
		assertNull(alertMessage());

		MyLiveActivity player = start(MyLiveActivity.class);
		VideoView video = (VideoView) player.findViewById(R.id.liveVideo);
		assertEquals(selected.livefeedurl, shadowOf(video).getVideoURIString());
		assertEquals(org.robolectric.shadows.ShadowVideoView.START, shadowOf(video).getCurrentVideoState());

		gallery.performItemClick(null, 0, 0);
		assertEquals(ProgramList.class.getName(), waitForStart(live).getComponent().getClassName());
		assertEquals(((Livestreamurl) gallery.getAdapter().getItem(0)).channelname, AbsConstants.channelname);

		// A schedule for a channel no longer selected comes back late: the selected one stays.
		live.callJsonAPISchedule((gallery.getSelectedItemPosition() + 1) % 3);
		idleFor(1000);
		assertEquals(selected.channelname, text(live, R.id.lblMovieNow));
	}

	@Test
	public void aLoadThatFailsAfterCancelShowsNothing() throws Exception {
		// Cancels a load that then fails; the cancelled screen must raise no alert.
		cancelFailingLoad(LiveTvFRM.class);
		idleFor(1000);
		assertEquals(0, alerts());
	}
}
