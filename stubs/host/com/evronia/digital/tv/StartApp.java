// The app's start here: Robolectric stands in for the Android host. It starts the stand-in
// listings server, launches the launcher screen and prints what the home screen shows.
package com.evronia.digital.tv;

import android.widget.ListView;
import android.widget.TextView;

import com.evronia.stub.ListingsServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void launch() {
		ListingsServer.start();
		MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		System.out.println("== " + ((TextView) home.findViewById(R.id.top_txt)).getText() + " ==");
		ListView entries = (ListView) home.findViewById(R.id.homeList);
		for (int i = 0; i < entries.getAdapter().getCount(); i++)
			System.out.println("  [" + entries.getAdapter().getItem(i) + "]");
		System.out.println("  Search: [" + ((TextView) home.findViewById(R.id.txtSearch)).getHint() + "] [Go]");
	}
}
