/*
 * Builds list rows for a list of Programme search results. Each row shows the programme name,
 * language, genre, channel number, air time and channel name, plus two images fetched through the
 * shared image loader in AbsConstants. getView inflates R.layout.item only when no recycled row is
 * offered, and keeps the row's child views in a ViewHolder stored as the row's tag, so reused rows
 * skip the lookups. Most text fields pass through Html.fromHtml and toString, so markup and
 * entities become plain text.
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

public class SearchAdapter extends BaseAdapter{

	List<Programme> list;
	/**
	 * Static, so each new adapter replaces the inflater every instance uses; it is taken from the
	 * activity argument rather than from context.
	 */
	private static LayoutInflater inflater = null;
	private Activity activity;
	Context context;

	public SearchAdapter(Context context, List<Programme> list, Activity activity) {
		this.activity = activity;
		this.list = list;
		this.context = context;
		inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		// The id is the position itself, so ids follow list order rather than which programme is
		// shown.
		return position;
	}

	public static class ViewHolder{
		public  TextView nameText; 
		public  ImageView iconImage;
		public  TextView languageTxt;
		public  TextView timeTxt;
		public  TextView genreTxt;
		public  TextView lcnno;
		public  ImageView channelLogo;
		public ImageView channelImage;
		public TextView ChennelNameTxt;
	}

	public String[] chennelLogoImg;

	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		// A null convertView means nothing can be recycled, so a new row is inflated and its
		// holder attached as its tag; otherwise the holder is read back from the recycled row's
		// tag.
		if(convertView==null) {
			vi = inflater.inflate(R.layout.item, null);
			holder = new ViewHolder();
			holder.nameText = (TextView)vi.findViewById(R.id.nameTxt);
			holder.iconImage = (ImageView)vi.findViewById(R.id.iconImage);
			holder.languageTxt = (TextView)vi.findViewById(R.id.languageTxt);
			holder.timeTxt = (TextView)vi.findViewById(R.id.timeTxtName);
			holder.genreTxt = (TextView)vi.findViewById(R.id.genreTxt);
			holder.lcnno = (TextView)vi.findViewById(R.id.lcnNumber);
			holder.channelLogo = (ImageView)vi.findViewById(R.id.chennelLogo);
			holder.channelImage = (ImageView)vi.findViewById(R.id.channelImage);
			holder.ChennelNameTxt = (TextView)vi.findViewById(R.id.ChennelNameTxtNew);

			vi.setTag(holder);
		}
		else
			holder=(ViewHolder)vi.getTag();

		// An exception here stops filling the remaining fields and is only printed; the row is
		// still returned and may keep text left from the row it was recycled from.
		try {

			holder.nameText.setText(Html.fromHtml(list.get(position).programmename).toString());
			holder.languageTxt.setText(Html.fromHtml(list.get(position).languagename).toString());
			holder.genreTxt.setText(Html.fromHtml(list.get(position).genre).toString());
			// An lcn of 12 shows as "Ch. 12".
			holder.lcnno.setText("Ch. " + list.get(position).lcn);
			holder.timeTxt.setText(Html.fromHtml(list.get(position).timestring).toString());
			holder.ChennelNameTxt.setText("on " + list.get(position).channelname);
			// Separate try, so an image failure leaves the text already set in place.
			try{
				// The tags hold the Html-decoded URLs, while displayImage below receives the raw
				// field values.
				holder.iconImage.setTag(Html.fromHtml(list.get(position).imagefilepath).toString());
				holder.channelImage.setTag(Html.fromHtml(list.get(position).logofileurl).toString());
				
				AbsConstants.imageLoader.displayImage(list.get(position).imagefilepath, holder.iconImage, AbsConstants.CreateDisplayInstance.options, AbsConstants.CreateDisplayInstance.animateFirstListener);
				AbsConstants.imageLoader.displayImage(list.get(position).logofileurl, holder.channelImage, AbsConstants.CreateDisplayInstance.options, AbsConstants.CreateDisplayInstance.animateFirstListener);
			}catch(Exception e){
				e.printStackTrace();
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
		return vi;
	}

}
