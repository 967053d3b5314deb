/*
 * Checks the TV guide. It first lists five channels with now and next, and the genre drawer lists
 * four genres. An empty genre shows no_data, a genre with channels narrows the list, and a tapped
 * channel opens its schedule with that channel stored.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.alsanix.ListFields;
import com.callaro.gson.Channelgenre;
import com.evronia.constants.AbsConstants;

import org.junit.Test;

/** The guide lists all channels, a genre narrows them, an empty genre says so, a channel opens. */
public class TvGuideFRMTest extends AppTest {

	/**
	 * Taps every row whose genre name matches; with no match nothing is tapped and the following
	 * wait does not pass.
	 */
	private static void pickGenre(ListView genres, String name) {
		for (int i = 0; i < genres.getAdapter().getCount(); i++)
			if (((Channelgenre) genres.getAdapter().getItem(i)).HybridCategoryName.equals(name))
				clickRow(genres, i);
	}

	@Test
	public void genresFilterTheChannels() throws Exception {
		final TvGuideFRM guide = start(TvGuideFRM.class);
		final ListView channels = (ListView) guide.findViewById(R.id.listChannelListingFRM);
		final ListView genres = (ListView) guide.findViewById(R.id.right_drawer);
		waitForRows(channels, 5);
		waitForRows(genres, 4);
		ListFields first = (ListFields) channels.getAdapter().getItem(0);
		assertEquals("Harbour One", first.getName());
		assertEquals("101", first.getfavChannellcn());
		assertTrue(first.getFavPrognow().length() > 0 && first.getFavPrognext().length() > 0);

		// Documentary has no channels, so the list hides and no_data shows.
		pickGenre(genres, "Documentary");
		waitFor("no data", () -> shown(guide, R.id.no_data) && channels.getVisibility() != View.VISIBLE);

		pickGenre(genres, "News");
		// News narrows the list to two channels, with City News 24 first.
		waitFor("news channels", () -> channels.getVisibility() == View.VISIBLE
				&& channels.getAdapter().getCount() == 2 && !shown(guide, R.id.no_data));
		assertEquals("City News 24", ((ListFields) channels.getAdapter().getItem(0)).getName());

		clickRow(channels, 1);
		assertEquals(ProgramList.class.getName(), waitForStart(guide).getComponent().getClassName());
		// Row 1 of the News list is Metro Plus, channel 105.
		assertEquals("105", AbsConstants.channelid);
		assertEquals("Metro Plus", AbsConstants.channelname);
	}
}
