/*
 * Binds a list of OnemliDepremDO earthquake records to list rows, showing location, comment field,
 * hits, date, human loss, damaged buildings and an intensity label coloured by the record's own
 * RGB strings. The constructor keeps the inflater and list in static fields that getCount, getItem
 * and getView read, so the newest adapter's list is the one every instance uses.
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
import com.garrira.quake.model.OnemliDepremDO;

import java.util.ArrayList;
import java.util.List;

public class OnemliDepremlerItemAdapter extends BaseAdapter {
    private static LayoutInflater inflater=null;
	private Activity activity;
	private static ArrayList<OnemliDepremDO> earthquakes;
	
	public OnemliDepremlerItemAdapter(Activity activity, List<OnemliDepremDO> results) {
        this.activity = activity;
        inflater = (LayoutInflater)activity. 
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        earthquakes = (ArrayList<OnemliDepremDO>) results;
    }

	public int getCount() {
		return earthquakes.size();
	}

	public Object getItem(int position) {
		return earthquakes.get(position);
	}

	/**
	 * The row position doubles as the id, so ids shift when items are inserted or removed ahead of
	 * a row.
	 */
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Each call inflates a new row from the layout and fills every field from the same record
		// at position.
		final View vi=inflater.inflate(R.layout.onemli_depremler_list_item, parent, false);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.location = (TextView) vi.findViewById(R.id.location);
		viewHolder.location.setText(earthquakes.get(position).getLokasyon());
		viewHolder.comments = (TextView) vi.findViewById(R.id.comments);
		viewHolder.comments.setText(earthquakes.get(position).getYorum());
		viewHolder.hits = (TextView) vi.findViewById(R.id.hits);
		viewHolder.hits.setText(earthquakes.get(position).getHit());
		viewHolder.date = (TextView) vi.findViewById(R.id.date);
		// Label text is added here in code rather than in the layout, so only the bare value comes
		// from the record.
		viewHolder.date.setText("Tarih: "+earthquakes.get(position).getTarih());
		viewHolder.humanLoss = (TextView) vi.findViewById(R.id.canKaybi);
		viewHolder.humanLoss.setText("Can kaybı: "+earthquakes.get(position).getCankaybi());
		viewHolder.buildingLoss = (TextView) vi.findViewById(R.id.hasarliBina);
		viewHolder.buildingLoss.setText("Hasarlı Bina: "+earthquakes.get(position).getHasarlibina());
		viewHolder.siddet = (TextView) vi.findViewById(R.id.siddet);
		viewHolder.siddet.setText(earthquakes.get(position).getSiddeti());
		// getRe, getGe and getBe must hold decimal integer text or parseInt throws
		// NumberFormatException; for example "255", "0", "0" gives Color.rgb(255, 0, 0), opaque
		// red.
		viewHolder.siddet.setTextColor(Color.rgb(Integer.parseInt(earthquakes.get(position).getRe()), 
				Integer.parseInt(earthquakes.get(position).getGe()), Integer.parseInt(earthquakes.get(position).getBe())));
		
		vi.setTag(viewHolder);
        return vi;
	}
	
	static class ViewHolder{
		TextView location;
		TextView date;
		TextView hits;
		TextView comments;
		TextView humanLoss;
		TextView buildingLoss;
		TextView siddet;
	}
}
