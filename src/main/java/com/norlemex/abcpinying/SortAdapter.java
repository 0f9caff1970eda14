/*
 * Binds SortModel rows to stock multiple-choice list items, showing each name and checking a row
 * when its position is a key in map; the owner edits map and then calls notifyDataSetChanged.
 */
package com.norlemex.abcpinying;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

//成员列表；map 里是选中的位置和它的 SortModel
public class SortAdapter extends BaseAdapter {

	private Context context;
	private List<SortModel> list;
	/**
	 * Keys are list positions; only key presence decides the check mark, so the values can be
	 * anything.
	 */
	private Map<Integer, Object> map = new HashMap<Integer, Object>();

	public SortAdapter(Context context, List<SortModel> list) {
		this.context = context;
		this.list = list;
	}

	public Map<Integer, Object> getMap() {
		return map;
	}

	public void setMap(Map<Integer, Object> map) {
		this.map = map;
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

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					android.R.layout.simple_list_item_multiple_choice, parent, false);
		}
		CheckedTextView tv = (CheckedTextView) convertView;
		tv.setText(list.get(position).getName());
		// Set on every bind, because a recycled row may still carry another position's check
		// state.
		tv.setChecked(map.containsKey(position));
		return convertView;
	}
}
