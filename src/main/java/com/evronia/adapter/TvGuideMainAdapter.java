package com.evronia.adapter;

import android.app.Activity;
import android.content.Context;

import com.alsanix.ListFields;
import com.callaro.gson.Channel;
import com.callaro.gson.Programme;

import java.util.ArrayList;
import java.util.List;

/**
 * TV guide rows: each channel with its name, logo, lcn and the programmes on now and next, shown
 * on the same channel row as the favourite channels.
 */
public class TvGuideMainAdapter extends FavoriteprogrammchannelAdapter {

	public TvGuideMainAdapter(Context context, List<Channel> channels, Activity activity, int click) {
		super(context, toRows(channels), activity, 1);
	}

	private static List<ListFields> toRows(List<Channel> channels) {
		List<ListFields> rows = new ArrayList<ListFields>();
		for (Channel channel : channels) {
			Programme now = channel.programme.get(0);
			Programme next = channel.programme.get(1);
			rows.add(new ListFields(channel.displayName, channel.channellogourl, channel.channelid,
					now.timestring.replaceAll(", Today", ""), next.timestring.replaceAll(", Today", ""),
					now.title, next.title, channel.lcn));
		}
		return rows;
	}
}
