/*
 * Checks the search screen: a title search, a cast search, no match, an empty box and a result's
 * details. When the server is stopped, the network error alert must appear and the loading dialog
 * must close.
 */
package com.evronia.digital.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.callaro.gson.Programme;
import com.evronia.constants.AbsConstants;
import com.evronia.stub.ListingsServer;

import org.junit.Test;

/** Search by title or cast, the empty box, no match, and a result's details. */
public class SearchFRMTest extends AppTest {

	@Test
	public void searchTitlesAndCast() throws Exception {
		// Lower-case text still finds the title, so the search ignores case.
		AbsConstants.searchText = "night market";
		final SearchFRM search = start(SearchFRM.class);
		final ListView results = (ListView) search.findViewById(R.id.list);
		waitForRows(results, 2);
		Programme first = (Programme) results.getAdapter().getItem(0);
		assertEquals("Night Market", first.programmename);

		EditText box = (EditText) search.findViewById(R.id.txtSearch);
		box.setText("Mara Quill");
		search.findViewById(R.id.btnSearch).performClick();
		// Waits for a first row other than Night Market, so the old results are not taken for the
		// new.
		waitFor("cast results", () -> results.getAdapter().getCount() >= 2
				&& !"Night Market".equals(((Programme) results.getAdapter().getItem(0)).programmename));
		for (int i = 0; i < results.getAdapter().getCount(); i++)
			assertTrue(((Programme) results.getAdapter().getItem(i)).tempcast.contains("Mara Quill"));

		box.setText("no such show");
		search.findViewById(R.id.btnSearch).performClick();
		waitFor("no data", () -> shown(search, R.id.no_data) && results.getVisibility() != View.VISIBLE);

		box.setText("");
		search.findViewById(R.id.btnSearch).performClick();
		// The alert text is matched exactly as the app spells it.
		waitForAlert("Noting to search");

		box.setText("Night Market");
		search.findViewById(R.id.btnSearch).performClick();
		// Both conditions are checked, so a leftover no_data view fails the wait.
		waitFor("results again", () -> results.getVisibility() == View.VISIBLE && !shown(search, R.id.no_data));
		clickRow(results, 0);
		assertEquals(ExploreGetProgramDetails.class.getName(), waitForStart(search).getComponent().getClassName());
		Programme picked = (Programme) results.getAdapter().getItem(0);
		assertEquals(picked.programid, AbsConstants.Prog_Id);
		assertEquals(picked.channelid, AbsConstants.ChannelID);
		assertEquals(picked.starttime, AbsConstants.StartTime);
	}

	@Test
	public void aFailedSearchClosesItsLoadingDialog() throws Exception {
		AbsConstants.searchText = "Harbour Lights at Dawn";
		// A stopped server makes the search fail; the finally block restarts it for later tests.
		ListingsServer.stop();
		try {
			SearchFRM search = start(SearchFRM.class);
			waitForAlert("Network error has occured");
			assertFalse(search.progressDialog.isShowing());
		} finally {
			ListingsServer.start();
		}
	}
}
