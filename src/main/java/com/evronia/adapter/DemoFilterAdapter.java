/*
 * Supplies list rows for a list of genre entries, each row showing the entry's HybridCategoryName.
 * getView inflates the filterlist layout only when no recycled row is passed in, caches its views
 * in a ViewHolder stored as the row's tag, then rebinds the header and title on every call. The
 * adapter keeps the caller's list by reference, so getCount and getItem reflect later changes to
 * it.
 */
package com.evronia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.digital.tv.R;
import com.callaro.gson.Channelgenre;

import java.util.List;

public class DemoFilterAdapter extends BaseAdapter {

	Context context;
	List<Channelgenre> rowItems;

	public DemoFilterAdapter(Context context, List<Channelgenre> rowItems) {
		this.context = context;
		this.rowItems = rowItems;
	}

	public int getCount() {
		return rowItems.size();
	}

	public Object getItem(int position) {
		return rowItems.get(position);
	}

	public long getItemId(int position) {
		// Row ids are plain positions, so an id follows the slot, not the genre, when the list
		// changes.
		return position;
	}

	private class ViewHolder {
		TextView txtTitle;
		TextView txtHeader;
		ImageView imageView;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		ViewHolder holder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.filterlist, null);
			holder = new ViewHolder();
			holder.txtTitle = (TextView) convertView.findViewById(R.id.txtGenres);
			holder.imageView = (ImageView) convertView.findViewById(R.id.imgGenres);
			holder.txtHeader = (TextView) convertView.findViewById(R.id.txtitle);
			convertView.setTag(holder);
		} else
			holder = (ViewHolder) convertView.getTag();

		// Only the first row shows the list header
		if (position == 0){
			holder.txtHeader.setVisibility(View.VISIBLE);
			holder.txtHeader.setClickable(false);
		} else {
			// The header is hidden with GONE on every other row so a recycled first-row view does
			// not carry its header, or its space, into later rows.
			holder.txtHeader.setVisibility(View.GONE);
		}

		holder.txtTitle.setText(rowItems.get(position).HybridCategoryName);

		return convertView;
	}

}
