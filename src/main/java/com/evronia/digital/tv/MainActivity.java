/*
 * Home screen. The list rows come from the home_entries string array, and a tapped position opens
 * the screen at the same index of SCREENS. The tapped entry's label is put in
 * AbsConstants.headerText for that screen. The search button copies the box text into
 * AbsConstants.searchText before opening SearchFRM, which reads it from there.
 */
package com.evronia.digital.tv;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evronia.constants.AbsConstants;

/**
 * Home screen: one entry per screen, and the bar's search box, which opens the search screen.
 */
public class MainActivity extends AppCompatActivity {

	// in the order of the home_entries array
	private static final Class<?>[] SCREENS = { TvGuideFRM.class, LiveTvFRM.class,
			FavoriteProgramList.class, ContactUs.class, LoginFRM.class };

	private EditText searchBoxEdit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		AbsConstants.createActionBar(this);

		TextView header = (TextView) findViewById(R.id.top_txt);
		header.setText(R.string.app_name);
		header.setVisibility(View.VISIBLE);

		// entries and SCREENS must match in length and order; for example, tapping row 1 opens
		// LiveTvFRM with headerText set to entries[1]. An entry beyond the array's end would throw
		// on tap.
		final String[] entries = getResources().getStringArray(R.array.home_entries);
		ListView list = (ListView) findViewById(R.id.homeList);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, entries));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				AbsConstants.headerText = entries[position];
				startActivity(new Intent(MainActivity.this, SCREENS[position]));
			}
		});

		searchBoxEdit = (EditText) findViewById(R.id.txtSearch);
		// createActionBar leaves the search views hidden, so this screen shows them itself.
		searchBoxEdit.setVisibility(View.VISIBLE);
		ImageView btnSearch = (ImageView) findViewById(R.id.btnSearch);
		btnSearch.setVisibility(View.VISIBLE);
		btnSearch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The text is read at the moment of the tap, not as it is typed.
				AbsConstants.searchText = searchBoxEdit.getText().toString();
				startActivity(new Intent(MainActivity.this, SearchFRM.class));
			}
		});
	}
}
