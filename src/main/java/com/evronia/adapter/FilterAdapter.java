/*
 * Supplies rows for a list of genre entries, each with a header on the first row, a title and an
 * image. getView reuses recycled rows through a ViewHolder kept in the row's tag and rebinds all
 * three views on every call. The image URL goes to the shared AbsConstants image loader together
 * with its shared display options and first-display listener.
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
import com.nostra13.universalimageloader.core.ImageLoader;
import com.callaro.gson.Channelgenre;

import java.util.List;

public class FilterAdapter extends BaseAdapter {

	Context context;
	List<Channelgenre> rowItems;
	public ImageLoader imageManager;
	Activity activity;

	public FilterAdapter(Context context, List<Channelgenre> rowItems,Activity main) {
		this.context = context;
		this.activity = main;
		this.rowItems = rowItems;
	}

	public int getCount() {
		return rowItems.size();
	}

	public Object getItem(int position) {
		return rowItems.get(position);
	}

	public long getItemId(int position) {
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
			// GONE rather than INVISIBLE, so a recycled first row does not keep the header's space
			// on later rows.
			holder.txtHeader.setVisibility(View.GONE);
		}

		// Html.fromHtml turns entities such as &amp; into characters, and toString drops any
		// styling.
		holder.txtTitle.setText(Html.fromHtml(rowItems.get(position).HybridCategoryName).toString());
		
		  // Any exception while tagging or starting the image load is printed, and the row is
		  // still returned with its title set.
		  try
		  {
			  // The tag holds the entity-decoded path, while the loader below receives the raw
			  // genreimagepath string.
			  holder.imageView.setTag(Html.fromHtml(rowItems.get(position).genreimagepath).toString());
		      AbsConstants.imageLoader.displayImage( rowItems.get(position).genreimagepath, holder.imageView, 
		    				  AbsConstants.CreateDisplayInstance.options,AbsConstants.CreateDisplayInstance.animateFirstListener);
		                                  
		  }
		  catch( Exception e )
		  {
		      e.printStackTrace();
		  }

		return convertView;
	}

}
