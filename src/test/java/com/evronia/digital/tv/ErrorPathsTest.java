/*
 * Checks three failure paths. With no active network, TvGuideFRM alerts and closes after Ok. With
 * a programme that has no next airing, NextScheduleDetail shows no_data and hides its list. With
 * an unknown channel id, ProgramList shows a fetch error.
 */
package com.evronia.digital.tv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.evronia.constants.AbsConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** The failure paths the screens rest on: no network, no next airing, an unknown channel. */
public class ErrorPathsTest extends AppTest {

	@Test
	public void withoutNetworkTheGuideSaysSoAndCloses() throws Exception {
		ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network, AbsConstants.isNetWorkAvailable returns false.
		shadowOf(manager).setActiveNetworkInfo(null);
		final TvGuideFRM guide = start(TvGuideFRM.class);
		waitForAlert("A Network error has occured");
		// Pressing Ok is what closes the guide, so the close is awaited only after the click.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
		waitFor("closed", () -> guide.isFinishing());
	}

	@Test
	public void aProgrammeWithoutNextAiringShowsNoData() throws Exception {
		// A programme id with no next airing in the stub's data.
		AbsConstants.NextSchedule_progID = "9999";
		AbsConstants.nextSchedule_STR = "0";
		final NextScheduleDetail next = start(NextScheduleDetail.class);
		waitFor("no data", () -> shown(next, R.id.no_data) && next.findViewById(R.id.list).getVisibility() != View.VISIBLE);
	}

	@Test
	public void anUnknownChannelCannotBeFetched() throws Exception {
		// A channel id the stub server does not know.
		AbsConstants.channelid = "999";
		AbsConstants.channelname = "No Such Channel";
		start(ProgramList.class);
		waitForAlert("Unable to Fetch the Data Please try again later");
	}
}
