/*
 * Taps each home row in turn and checks that the right screen starts and its label becomes the
 * header text. It then checks that the search box hands its text to the search screen.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.evronia.constants.AbsConstants;

import org.junit.Test;

/** The home screen opens each screen, and its search box feeds the search screen. */
public class MainActivityTest extends AppTest {

	@Test
	public void eachEntryOpensItsScreen() throws Exception {
		MainActivity home = start(MainActivity.class);
		ListView entries = (ListView) home.findViewById(R.id.homeList);
		// Listed in row order; the count check keeps rows and classes in step.
		Class<?>[] screens = { TvGuideFRM.class, LiveTvFRM.class, FavoriteProgramList.class, ContactUs.class,
				LoginFRM.class };
		assertEquals(screens.length, entries.getAdapter().getCount());
		for (int i = 0; i < screens.length; i++) {
			clickRow(entries, i);
			Intent next = waitForStart(home);
			assertEquals(screens[i].getName(), next.getComponent().getClassName());
			// The next screen's header is the label of the tapped row.
			assertEquals(entries.getAdapter().getItem(i), AbsConstants.headerText);
		}

		((EditText) home.findViewById(R.id.txtSearch)).setText("News");
		home.findViewById(R.id.btnSearch).performClick();
		assertEquals(SearchFRM.class.getName(), waitForStart(home).getComponent().getClassName());
		assertEquals("News", AbsConstants.searchText);
	}
}
