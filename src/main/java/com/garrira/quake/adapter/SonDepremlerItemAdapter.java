/*
 * Turns DepremDO records into rows for the recent-earthquakes list, each showing location, a
 * combined date-and-depth line, comment and hit fields, and an intensity label tinted from the
 * record's RGB strings. Inflater and list live in static fields shared across instances, read by
 * getCount, getItem and getView.
 */
package com.garrira.quake.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrira.quake.R;
import com.garrira.quake.model.DepremDO;

import java.util.ArrayList;
import java.util.List;

public class SonDepremlerItemAdapter extends BaseAdapter {
    private static LayoutInflater inflater=null;
	private Activity activity;
	private static ArrayList<DepremDO> earthquakes;
	
	public SonDepremlerItemAdapter(Activity activity, List<DepremDO> results) {
        this.activity = activity;
        inflater = (LayoutInflater)activity. 
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Requires an ArrayList; the adapter keeps this very list, so later edits by the caller
        // appear once the view asks again.
        earthquakes = (ArrayList<DepremDO>) results;
    }

	public int getCount() {
		return earthquakes.size();
	}

	public Object getItem(int position) {
		return earthquakes.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View vi=inflater.inflate(R.layout.son_depremler_list_item, parent, false);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.location = (TextView) vi.findViewById(R.id.location);
		viewHolder.location.setText(earthquakes.get(position).getLokasyon());
		viewHolder.dateAndDepth = (TextView) vi.findViewById(R.id.dateAndDepth);
		// Joins two fields into one line; a getDerinlik of "7.2" ends the text with " , Derinlik:
		// 7.2 km." after the getTarih2 value.
		viewHolder.dateAndDepth.setText(earthquakes.get(position).getTarih2() +" , Derinlik: "+earthquakes.get(position).getDerinlik()+" km.");
		viewHolder.comments = (TextView) vi.findViewById(R.id.comments);
		viewHolder.comments.setText(earthquakes.get(position).getYorum());
		viewHolder.hits = (TextView) vi.findViewById(R.id.hits);
		viewHolder.hits.setText(earthquakes.get(position).getHit());
		viewHolder.siddet = (TextView) vi.findViewById(R.id.siddet);
		viewHolder.siddet.setText(earthquakes.get(position).getSiddeti());
		// Each colour string must parse as an integer, else NumberFormatException aborts the row;
		// "0", "128", "0" renders the label in dark green.
		viewHolder.siddet.setTextColor(Color.rgb(Integer.parseInt(earthquakes.get(position).getRe()), 
				Integer.parseInt(earthquakes.get(position).getGe()), Integer.parseInt(earthquakes.get(position).getBe())));
		vi.setTag(viewHolder);
        return vi;
	}
	
	static class ViewHolder{
		TextView location;
		TextView dateAndDepth;
		TextView hits;
		TextView comments;
		TextView siddet;
	}
}
