/*
 * Supplies one image row per Livestreamurl entry, loading its logofileurl through the shared
 * AbsConstants image loader into a recycled or newly inflated imageview layout. While binding, it
 * also records in AbsConstants.selectionNo the position of the entry whose channelname matches
 * AbsConstants.liveChannelName, so that shared value changes only for rows the view actually asks
 * for.
 */
package com.evronia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evronia.constants.AbsConstants;
import com.evronia.digital.tv.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callaro.gson.Livestreamurl;

import java.util.List;

public class ImageAdapter extends BaseAdapter {
	int mGalleryItemBackground;

	private Context mContext;

	private Activity activity;
	List<Livestreamurl> list;

	/**
	 * Static and reassigned by each constructor, so all instances use the inflater from the latest
	 * activity passed in.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageManager;

	public ImageAdapter(Context cContext, List<Livestreamurl> list,
			Activity activity) {
		mContext = cContext;
		this.list = list;
		this.activity = activity;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {
		public ImageView channelLogo;
	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {

			vi = inflater.inflate(R.layout.imageview, null);
			holder = new ViewHolder();

			holder.channelLogo = (ImageView) vi.findViewById(R.id.galryImg);

			vi.setTag(holder);

		} else
			holder = (ViewHolder) vi.getTag();

		try {
			AbsConstants.imageLoader.displayImage(
					list.get(position).logofileurl, holder.channelLogo,
					AbsConstants.CreateDisplayInstance.options,
					AbsConstants.CreateDisplayInstance.animateFirstListener);

			// Remember the position of the channel currently playing live
			if (AbsConstants.liveChannelName
					.equalsIgnoreCase(list.get(position).channelname))
				AbsConstants.selectionNo = position;

		} catch (Exception e) {
			e.printStackTrace();
		}

		return vi;
	}

}
