/*
 * Supplies rows for a list of Programme entries, showing title, language, genre and time text and
 * the programme image. getView reuses recycled changeitem1 rows through a ViewHolder kept in the
 * row tag; every text field passes through Html.fromHtml(...).toString(), so HTML entities show as
 * characters without styling. The programme image URL goes to the shared AbsConstants image loader
 * with its shared options and listener.
 */
package com.evronia.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.constants.AbsConstants;
import com.evronia.digital.tv.R;
import com.callaro.gson.Programme;

import java.util.List;

public class ProgramAdapter extends BaseAdapter {

	private Activity activity;

	List<Programme> list;
	Context context;

	/**
	 * Static, shared by all instances and replaced on each construction with an inflater from that
	 * constructor's activity.
	 */
	private static LayoutInflater inflater = null;

	public ProgramAdapter(Context context, List<Programme> list,
			Activity activity) {

		this.activity = activity;
		this.list = list;
		this.context = context;

		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {

		public TextView nameText;
		public ImageView iconImage;
		public TextView languageTxt;
		public TextView genreTxt;
		public TextView timeTxt;
		public ImageView channelLogo;
		public TextView ChennelNameTxt;

	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		if (convertView == null) {

			vi = inflater.inflate(R.layout.changeitem1, null);
			holder = new ViewHolder();

			holder.nameText = (TextView) vi.findViewById(R.id.changeNameTxt);
			holder.iconImage = (ImageView) vi.findViewById(R.id.changeIconImage);
			holder.languageTxt = (TextView) vi
					.findViewById(R.id.changeLanguageTxt);
			holder.timeTxt = (TextView) vi.findViewById(R.id.changeTimeTxtName);
			holder.genreTxt = (TextView) vi.findViewById(R.id.changegenreTxt);
			holder.channelLogo = (ImageView) vi
					.findViewById(R.id.changeChennelLogo);
			// The channel logo and channel name views are hidden once when the row is inflated and
			// never bound afterwards, so they stay hidden on recycled rows too.
			holder.channelLogo.setVisibility(View.GONE);
			holder.ChennelNameTxt = (TextView) vi
					.findViewById(R.id.changeChennelNameTxtNew);
			holder.ChennelNameTxt.setVisibility(View.GONE);

			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		holder.nameText.setText(Html.fromHtml(list.get(position).title).toString());
		holder.languageTxt.setText(Html.fromHtml(list.get(position).languagename).toString());
		holder.genreTxt.setText(Html.fromHtml(list.get(position).genre).toString());
		holder.timeTxt.setText(Html.fromHtml(list.get(position).timestring).toString());

		// An exception from tagging or starting the image load is printed, and the row is still
		// returned with its text set.
		try {
			
			// The tag holds the entity-decoded URL, while the loader receives the raw
			// programmeurl.
			holder.iconImage.setTag(Html.fromHtml(list.get(position).programmeurl).toString());
			AbsConstants.imageLoader
					.displayImage(list.get(position).programmeurl,
							holder.iconImage,
							AbsConstants.CreateDisplayInstance.options,
							AbsConstants.CreateDisplayInstance.animateFirstListener);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}

}
