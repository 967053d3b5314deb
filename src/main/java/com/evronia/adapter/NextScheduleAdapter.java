/*
 * Supplies upcoming-schedule rows from parallel string arrays of logo URLs, names, times and
 * channel numbers, all read at the same index. getView reuses a recycled next_schedule_item row
 * through a ViewHolder, fills name, time and channel number, and starts the logo load through the
 * shared AbsConstants image loader. The reminder icon is wired to
 * ExploreGetProgramDetails.setReminderNewRem with the row's position and the activity.
 */
package com.evronia.adapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.constants.AbsConstants;
import com.evronia.digital.tv.ExploreGetProgramDetails;
import com.evronia.digital.tv.R;

/**
 * Rows come from four parallel arrays indexed by position. getCount uses name.length, so
 * channelLogo, time and lcn must be at least as long.
 */
public class NextScheduleAdapter extends BaseAdapter {

	private Activity activity;

	private String[] name;
	private String[] time;
	private String[] lcn;
	private String[] channelLogo;
	/**
	 * Static, so all instances share it and each constructor replaces it with an inflater from its
	 * own activity.
	 */
	private static LayoutInflater inflater = null;

	private ProgressDialog progressDialog;
	

	public NextScheduleAdapter(Activity activity, String[] channelLogo, String[] name,
			String[] time, String[] lcn) {
		
		this.activity = activity;
		this.lcn = lcn;
		this.channelLogo = channelLogo;
		this.name = name;
		this.time = time;


		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		return name.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not any of the row's strings.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static public class ViewHolder {

		public TextView textName;
		public TextView text_time;
		public ImageView image_Logo;
		public ImageView reminderIMG;
		public TextView lcn;

	}

	@Override
	public View getView(final int pos, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.next_schedule_item, null);
			holder = new ViewHolder();

			holder.textName = (TextView) vi
					.findViewById(R.id.nextSchedule_nameTxt);
			holder.text_time = (TextView) vi
					.findViewById(R.id.nextSchedule_timeTxtName);
			holder.lcn = (TextView) vi.findViewById(R.id.lcnNumber);
			holder.image_Logo = (ImageView) vi
					.findViewById(R.id.nextSchedule_iconImage);
			holder.reminderIMG = (ImageView) vi.findViewById(R.id.reminderIMG);

			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		// Bound on every call so a recycled row sets the reminder for its current position
		holder.reminderIMG.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// A fresh ExploreGetProgramDetails is created on each click; only the row position
				// and the activity are passed to it.
				ExploreGetProgramDetails pgrmdtl = new ExploreGetProgramDetails();
				pgrmdtl.setReminderNewRem(pos, activity);

			}
		});

		// A channel number of "0" is removed with GONE so the row closes up; any other value shows
		// as "Ch. " plus the number, for example "Ch. 12".
		if (lcn[pos].equalsIgnoreCase("0"))
			holder.lcn.setVisibility(View.GONE);
		else {
			holder.lcn.setVisibility(View.VISIBLE);
			holder.lcn.setText("Ch. " + lcn[pos]);
		}

		holder.textName.setText(name[pos]);
		holder.text_time.setText(time[pos]);

		// An exception from tagging or starting the logo load is printed, and the row is returned
		// with its text already set.
		try {
			holder.image_Logo.setTag(channelLogo[pos]);
			AbsConstants.imageLoader
					.displayImage(channelLogo[pos], holder.image_Logo,
							AbsConstants.CreateDisplayInstance.options,
							AbsConstants.CreateDisplayInstance.animateFirstListener);
		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}

}
