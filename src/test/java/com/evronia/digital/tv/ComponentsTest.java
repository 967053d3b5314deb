/*
 * Hosts a ViewPager in a started MainActivity to check that PagerAdapter attaches each fragment
 * when its page is shown and gives titles by position. It then builds DemoFilterAdapter rows by
 * hand to check the genre labels and the header shown only on the first row.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callaro.gson.Channelgenre;
import com.evronia.adapter.DemoFilterAdapter;
import com.evronia.adapter.PagerAdapter;

import org.junit.Test;

import java.util.Arrays;

/** PagerAdapter pages its fragments with their titles; DemoFilterAdapter lists genres. */
public class ComponentsTest extends AppTest {

	@Test
	public void pagerAndGenreRows() throws Exception {
		MainActivity host = start(MainActivity.class);
		ViewPager pager = new ViewPager(host);
		// The fragment manager places page fragments into their container by view id, so the pager
		// needs one.
		pager.setId(View.generateViewId());
		host.setContentView(pager);
		Fragment programs = new Fragment(), channels = new Fragment();
		PagerAdapter adapter = new PagerAdapter(host.getSupportFragmentManager(), Arrays.asList(programs, channels),
				Arrays.asList("Programs", "Channels"));
		pager.setAdapter(adapter);
		// Page fragments are added in a transaction that only runs as the main looper turns, hence
		// the wait.
		waitFor("first page", () -> programs.isAdded());
		assertEquals("Channels", adapter.getPageTitle(1));
		pager.setCurrentItem(1);
		// The second fragment is attached only once its page is selected.
		waitFor("second page", () -> channels.isAdded());

		Channelgenre news = new Channelgenre(), sports = new Channelgenre();
		news.HybridCategoryName = "News";
		sports.HybridCategoryName = "Sports";
		DemoFilterAdapter genres = new DemoFilterAdapter(host, Arrays.asList(news, sports));
		FrameLayout parent = new FrameLayout(host);
		View first = genres.getView(0, null, parent), second = genres.getView(1, null, parent);
		assertEquals("News", ((TextView) first.findViewById(R.id.txtGenres)).getText().toString());
		assertEquals("Sports", ((TextView) second.findViewById(R.id.txtGenres)).getText().toString());
		// Only the row at position 0 shows the title header.
		assertEquals(View.VISIBLE, first.findViewById(R.id.txtitle).getVisibility());
		// Row 1 is built over row 0's view, so the adapter must hide a header left visible by a
		// recycled row.
		assertEquals(View.GONE, genres.getView(1, first, parent).findViewById(R.id.txtitle).getVisibility());
	}
}
