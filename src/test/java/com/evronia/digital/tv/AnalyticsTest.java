/*
 * Starts the TV guide, waits for the genre drawer to fill, taps its first genre, and reads
 * EasyTracker's recorded hits. The hits must include the screen's start and stop. They must also
 * include a GenreClicked event for "all", sent without any tap, and one for the tapped genre.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.google.analytics.tracking.android.EasyTracker;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** A screen's start and stop and the genre event reach the tracker. */
public class AnalyticsTest extends AppTest {

	@Test
	public void screenAndGenreEventsAreTracked() throws Exception {
		ActivityController<TvGuideFRM> controller = Robolectric.buildActivity(TvGuideFRM.class).setup();
		TvGuideFRM guide = controller.get();
		ListView genres = (ListView) guide.findViewById(R.id.right_drawer);
		waitForRows(genres, 1);
		// The name is read before the tap, so the expected label follows whichever genre the
		// server lists first.
		String genre = ((com.callaro.gson.Channelgenre) genres.getAdapter().getItem(0)).HybridCategoryName;
		clickRow(genres, 0);
		final java.util.List<String> hits = EasyTracker.getInstance(guide).hits;
		// The hit can arrive after the click returns, so the test waits instead of asserting at
		// once.
		waitFor("genre event", () -> hits.toString().contains("label=" + genre));
		// Pausing and then stopping drives the screen's onStop, which must record the stop hit.
		controller.pause().stop();

		assertTrue(hits.toString(), hits.contains("start:TvGuideFRM"));
		assertTrue(hits.toString(), hits.contains("stop:TvGuideFRM"));
		assertTrue(hits.toString(), hits.contains("{category=GenreSelection, action=GenreClicked, label=all}"));
		assertTrue(hits.toString(), hits.contains("{category=GenreSelection, action=GenreClicked, label=" + genre + "}"));
	}
}
