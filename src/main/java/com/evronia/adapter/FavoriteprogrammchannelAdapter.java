/*
 * Supplies rows for either favourite programmes or favourite channels from one list of ListFields,
 * choosing layout and fields by the click value fixed at construction. getView reuses a recycled
 * row through a ViewHolder tagged on it, fills text from the item at that position and hands image
 * URLs to the shared AbsConstants image loader. In programme mode a check box on each row writes
 * its state back into the item as the string "true" or "false", so the list itself holds the
 * selection.
 */
package com.evronia.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.evronia.constants.AbsConstants;
import com.evronia.digital.tv.R;
import com.alsanix.ListFields;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class FavoriteprogrammchannelAdapter extends BaseAdapter {

	private Activity activity;
	/**
	 * Fixed for the adapter's lifetime; getView handles only 0 and 1, and for any other value
	 * returns the passed-in row unchanged, which is null when nothing was recycled.
	 */
	private int click;

	private String[] progName;
	private String[] progTime;
	private String[] channelName;
	private String[] languageName;
	private String[] genreName;
	private String[] progImageUrl;

	public String[] chennelLogoImg;
	/**
	 * Static, so it is shared by every instance and replaced by each constructor call with an
	 * inflater from that call's activity.
	 */
	private static LayoutInflater inflater = null;
	List<ListFields> list;
	Context context;

	public FavoriteprogrammchannelAdapter(Context context, List<ListFields> list,
			Activity activity, int click) {

		this.activity = activity;
		this.list = list;
		this.context = context;
		this.click = click;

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

	/**
	 * One holder serves both layouts: programme rows fill the first group of fields, channel rows
	 * fill nameText, iconImage and the fav and prog fields, and the rest stay null.
	 */
	public static class ViewHolder {

		public TextView nameText;
		public ImageView iconImage;
		public TextView languageTxt;
		public TextView genreTxt;
		public TextView timeTxt;
		public ImageView channelLogo;
		public TextView ChennelNameTxt;
		public TextView channelno, prognow, prognext, favprognow, favprognext,
				favchannelno;

	}

	@SuppressWarnings("deprecation")
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;
		// click 0: favourite programmes, click 1: favourite channels
		if (click == 0) {
			if (convertView == null) {

				vi = inflater.inflate(R.layout.itemfav, null);
				holder = new ViewHolder();

				holder.nameText = (TextView) vi.findViewById(R.id.nameTxt);
				holder.iconImage = (ImageView) vi.findViewById(R.id.iconImage);
				holder.languageTxt = (TextView) vi
						.findViewById(R.id.languageTxt);
				holder.timeTxt = (TextView) vi.findViewById(R.id.timeTxtName);
				holder.genreTxt = (TextView) vi.findViewById(R.id.genreTxt);
				holder.channelLogo = (ImageView) vi
						.findViewById(R.id.chennelLogo);
				holder.channelno = (TextView) vi.findViewById(R.id.lcnNumber);
				holder.ChennelNameTxt = (TextView) vi
						.findViewById(R.id.ChennelNameTxtNew);

				vi.setTag(holder);

			} else
				holder = (ViewHolder) vi.getTag();

			// Any exception while binding, such as one from a null field value, is printed and the
			// row is returned partly filled.
			try {

				holder.nameText.setText(list.get(position).getName());
				holder.languageTxt.setText(list.get(position)
						.getprogLanguage());
				holder.genreTxt.setText(list.get(position).getprogGener());
				// A channel number of "0" is hidden with INVISIBLE, which keeps its space in the
				// layout; the text is still set either way.
				if (list.get(position).getlcnno().equalsIgnoreCase("0"))
					holder.channelno.setVisibility(View.INVISIBLE);
				else
					holder.channelno.setVisibility(View.VISIBLE);
				holder.channelno.setText("Ch. "
						+ list.get(position).getlcnno());
				holder.timeTxt.setText(list.get(position).getprogTime());
				holder.ChennelNameTxt.setText("on "
						+ list.get(position).getprogChannel());

				// The check box is looked up on each bind rather than cached in the holder.
				final CheckBox plusBtn = (CheckBox) vi
						.findViewById(R.id.chennelAdd);

				// Boolean.parseBoolean treats only "true", in any case, as checked, so null or any
				// other stored string shows unchecked.
				plusBtn.setChecked(Boolean.parseBoolean(list.get(position)
						.getCheckBtnStatus()));

				// A new listener is attached on every bind so a recycled row writes to the item at
				// its current position, not the one it was first built for.
				plusBtn.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (plusBtn.isChecked()) {
							list.get(position).setCheckBtnStatus("true");
							System.out.println("vList.get(position)"
									+ list.get(position).getCheckBtnStatus());

						} else {
							list.get(position).setCheckBtnStatus("false");
							System.out.println("else vList.get(position)"
									+ list.get(position).getCheckBtnStatus());
						}
					}
				});

				holder.iconImage.setTag(list.get(position).getImageUrl());
				holder.channelLogo.setTag(list.get(position)
						.getprogChannelUrl());
				AbsConstants.imageLoader
						.displayImage(list.get(position).getImageUrl(),
								holder.iconImage,
								AbsConstants.CreateDisplayInstance.options,
								AbsConstants.CreateDisplayInstance.animateFirstListener);
				AbsConstants.imageLoader.displayImage(list.get(position)
						.getprogChannelUrl(), holder.channelLogo,
						AbsConstants.CreateDisplayInstance.options,
						AbsConstants.CreateDisplayInstance.animateFirstListener);
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else if (click == 1) {

			if (convertView == null) {

				vi = inflater.inflate(R.layout.tvlistinglist, null);
				holder = new ViewHolder();

				holder.nameText = (TextView) vi
						.findViewById(R.id.channelNameTxt);
				holder.iconImage = (ImageView) vi
						.findViewById(R.id.channelIconImage);

				holder.favchannelno = (TextView) vi.findViewById(R.id.txtChnNo);
				holder.prognow = (TextView) vi.findViewById(R.id.channelNow);
				holder.prognext = (TextView) vi.findViewById(R.id.channelNext);
				holder.favprognow = (TextView) vi.findViewById(R.id.favNowprog);
				holder.favprognext = (TextView) vi
						.findViewById(R.id.favNextprog);

				vi.setTag(holder);

			} else
				holder = (ViewHolder) vi.getTag();

			holder.nameText.setText(list.get(position).getName());

			// Same rule as programme rows: "0" makes the number invisible but keeps its space.
			if (list.get(position).getfavChannellcn().equalsIgnoreCase("0"))
				holder.favchannelno.setVisibility(View.INVISIBLE);
			else
				holder.favchannelno.setVisibility(View.VISIBLE);
			holder.favchannelno.setText("Ch. "
					+ list.get(position).getfavChannellcn());

			holder.prognow.setText(list.get(position).getProgNow() + "  :");
			holder.prognext.setText(list.get(position).getProgNext() + "  :");

			try {
				// A space is appended before decoding; URLDecoder turns '+' into spaces and %XX
				// escapes into UTF-8 characters. UTF-8 is always supported, so the charset name
				// alone never leads into the catch.
				holder.favprognow.setText(URLDecoder.decode(list.get(position)
						.getFavPrognow() + " ", "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {
				holder.favprognext.setText(URLDecoder.decode(list.get(position)
						.getFavPrognext() + " ", "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}

			try {
				// Channel rows load only the channel icon image.
				holder.iconImage.setTag(list.get(position).getImageUrl());
				AbsConstants.imageLoader
						.displayImage(list.get(position).getImageUrl(),
								holder.iconImage,
								AbsConstants.CreateDisplayInstance.options,
								AbsConstants.CreateDisplayInstance.animateFirstListener);
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		return vi;
	}

}
