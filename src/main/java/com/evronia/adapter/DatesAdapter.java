package com.evronia.adapter;

import android.app.Activity;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * Rows of the dates drawer: one day label a row.
 */
public class DatesAdapter extends ArrayAdapter<String> {

	public DatesAdapter(Activity activity, List<String> dates) {
		super(activity, android.R.layout.simple_list_item_1, dates);
	}
}
