/*
 * Checks the favourites screen for a user whose likes are placed straight on the server. Each tab
 * lists its favourites and a tapped row opens that item's screen. With no likes left the screen
 * shows its empty state, and with no user it opens login.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import com.alsanix.ListFields;
import com.callaro.constants.Constants;
import com.evronia.constants.AbsConstants;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Favourite programmes and channels, each opening its screen; none set; no user. */
public class FavoriteProgramListTest extends AppTest {

	/**
	 * Sends the like request directly through Constants.getStream, skipping the UI. The URL is the
	 * resource string plus userid=1002 and the item's parameter, so it matches logIn("1002").
	 */
	private static void like(int url, String what, String like) throws Exception {
		Constants.getStream(RuntimeEnvironment.getApplication().getString(url) + "&userid=1002&" + what + "&like="
				+ like, RuntimeEnvironment.getApplication(), 0);
	}

	@Test
	public void bothTabsListTheFavourites() throws Exception {
		logIn("1002");
		like(R.string.fetchAddRemvFavProgram, "programmeid=5005", "true");
		like(R.string.fetchAddRemvFavChannel, "channelid=103", "true");
		// The finally block removes both likes even when an assertion fails, so no other run
		// starts with them set.
		try {
			final FavoriteProgramList favourites = start(FavoriteProgramList.class);
			final ListView list = (ListView) favourites.findViewById(R.id.list);
			waitForRows(list, 1);
			ListFields programme = (ListFields) list.getAdapter().getItem(0);
			assertEquals("Lunchtime Quiz", programme.getName());
			assertEquals("Harbour One", programme.getprogChannel());
			clickRow(list, 0);
			assertEquals(ExploreGetProgramDetails.class.getName(), waitForStart(favourites).getComponent().getClassName());
			// Tapping a programme stores its id and channel, which the details screen reads.
			assertEquals("5005", AbsConstants.Prog_Id);
			assertEquals("101", AbsConstants.ChannelID);

			favourites.findViewById(R.id.favorite_channels).performClick();
			// The wait checks the first row's name, so the programme row left from the other tab
			// cannot satisfy it.
			waitFor("channels", () -> list.getAdapter().getItem(0) instanceof ListFields
					&& "Field Sport".equals(((ListFields) list.getAdapter().getItem(0)).getName()));
			clickRow(list, 0);
			assertEquals(ProgramList.class.getName(), waitForStart(favourites).getComponent().getClassName());
			assertEquals("103", AbsConstants.channelid);
			assertEquals("Field Sport", AbsConstants.channelname);
		} finally {
			like(R.string.fetchAddRemvFavProgram, "programmeid=5005", "false");
			like(R.string.fetchAddRemvFavChannel, "channelid=103", "false");
		}
		// With both likes removed, the screen must show no_data and hide the list.
		final FavoriteProgramList none = start(FavoriteProgramList.class);
		waitFor("no data", () -> shown(none, R.id.no_data)
				&& none.findViewById(R.id.list).getVisibility() != View.VISIBLE);
	}

	@Test
	public void withoutUserOpensLogin() throws Exception {
		logOut();
		FavoriteProgramList favourites = start(FavoriteProgramList.class);
		assertEquals(LoginFRM.class.getName(), waitForStart(favourites).getComponent().getClassName());
	}
}
