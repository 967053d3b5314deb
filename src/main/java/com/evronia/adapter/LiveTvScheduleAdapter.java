/*
 * Supplies schedule rows for a list of Programme entries, each showing one line of time and title.
 * getView reuses recycled rows through a ViewHolder that caches only the time text, the
 * now-playing label and the divider, and restyles all three on every call so recycled rows do not
 * keep the first row's look. Row text is the programme's timestring with ", Today" removed, two
 * spaces, then the title with HTML entities decoded.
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

import com.evronia.digital.tv.R;
import com.callaro.gson.Programme;

import java.util.List;

public class LiveTvScheduleAdapter extends BaseAdapter  {
  
    private Activity activity;
    
    List<Programme> list;
	Context context;
	
    
    /**
     * Static, shared by all instances and replaced on each construction with the inflater from
     * that constructor's activity.
     */
    private static LayoutInflater inflater=null;
    
    
     public LiveTvScheduleAdapter(Context context, List<Programme> list, Activity activity) {
      
    	 this.activity = activity;
         this.list=list;
      	 this.context = context;
      	 
        inflater = (LayoutInflater)activity.
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);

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
    * getView fills only timeTxt, nowplayingtxt and divider; the other fields stay null.
    */
   static  public class ViewHolder{
    	public TextView nameText;
    	public ImageView channelLogo;
    	public TextView genreTxt;
    	public TextView timeTxt, nowplayingtxt;
    	public ImageView imgPlayingNow;
    	public TextView ChennelNameTxt;
    	public View divider;
    	
        
    }
    
   
    @SuppressWarnings("deprecation")
	@Override
    public View getView(final int position, View convertView, ViewGroup parent) {
       
    	View vi = convertView;
        ViewHolder holder;
        
        if(convertView==null){
        	
            vi = inflater.inflate(R.layout.changeitem, null);
            holder=new ViewHolder();
            
            holder.timeTxt = (TextView) vi.findViewById(R.id.changeTimeTxtName);
            holder.nowplayingtxt = (TextView) vi.findViewById(R.id.nowplaying_label);
            holder.divider = vi.findViewById(R.id.line);
            
            vi.setTag(holder);
            
        }else
        	    holder=(ViewHolder)vi.getTag();
        
        // The first entry is the programme playing now
        if(position == 0) {
      	  holder.timeTxt.setTextColor(activity.getResources().getColor(R.color.marooncolor));
      	  holder.nowplayingtxt.setVisibility(View.VISIBLE);
      	  holder.divider.setVisibility(View.VISIBLE);
        }else {
      	  // Every other row is reset to grey with the label and divider INVISIBLE, which keeps
      	  // their layout space.
      	  holder.timeTxt.setTextColor(activity.getResources().getColor(R.color.grey));
      	  holder.nowplayingtxt.setVisibility(View.INVISIBLE);
      	  holder.divider.setVisibility(View.INVISIBLE);
        }
        
        // Pad short times with a leading zero so the columns line up
        if(list.get(position).timestring.replace(", Today", "").length() <= 7) {
      	  holder.timeTxt.setText("0"+ list.get(position).timestring.replace(", Today", "")+ "  "+Html.fromHtml(list.get(position).title).toString());
        }else {
      	  holder.timeTxt.setText(list.get(position).timestring.replace(", Today", "")+ "  "+Html.fromHtml(list.get(position).title).toString());
        }
        
        return vi;
    }
}
