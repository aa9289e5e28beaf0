/*
 * Feeds a list of YorumDO comments into an Android list view, one row per comment showing its
 * nick, date and text. The constructor stores the inflater and the caller's list in static fields,
 * so getCount, getItem and getView all read whichever list the most recently built adapter
 * received.
 */
package com.garrira.quake.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garrira.quake.R;
import com.garrira.quake.model.YorumDO;

import java.util.ArrayList;
import java.util.List;

public class CommentItemAdapter extends BaseAdapter {
    private static LayoutInflater inflater=null;
	private Activity activity;
	/**
	 * Static, so it is shared by every instance of this class, and constructing a second adapter
	 * swaps the list the first one reads.
	 */
	private static ArrayList<YorumDO> comments;
	
	public CommentItemAdapter(Activity activity, List<YorumDO> results) {
        this.activity = activity;
        inflater = (LayoutInflater)activity. 
            getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Cast, not copied: results must be an ArrayList or this throws ClassCastException.
        comments = (ArrayList<YorumDO>) results;
    }

	public int getCount() {
		return comments.size();
	}

	public Object getItem(int position) {
		return comments.get(position);
	}

	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final View vi=inflater.inflate(R.layout.comment_list_item, parent, false);
		ViewHolder viewHolder = new ViewHolder();
		viewHolder.nick = (TextView) vi.findViewById(R.id.nick);
		viewHolder.nick.setText(comments.get(position).getNick());
		viewHolder.date = (TextView) vi.findViewById(R.id.tarih);
		viewHolder.date.setText(comments.get(position).getTarih());
		viewHolder.comment = (TextView) vi.findViewById(R.id.yorum);
		viewHolder.comment.setText(comments.get(position).getYorum());
		vi.setTag(viewHolder);
        return vi;
	}
	
	static class ViewHolder{
		TextView nick;
		TextView date;
		TextView comment;
	}
}
