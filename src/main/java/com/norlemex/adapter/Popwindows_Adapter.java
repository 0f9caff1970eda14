/*
 * Lists categories in a popup, with an extra leading row; getText is the hook that
 * Popwindows_Adapter_1 overrides to change each category's label.
 */
package com.norlemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.infos.ClueTypeModel;

import java.util.List;

/**
 * 类别弹出框: 第0行是"全部类别", 第i行是list.get(i-1)
 */
public class Popwindows_Adapter extends BaseAdapter {
	private List<ClueTypeModel> list;
	private Context context;

	public Popwindows_Adapter(List<ClueTypeModel> list, Context context) {
		this.list = list;
		this.context = context;
	}

	@Override
	public int getCount() {
		// One more than the list for the leading row, so an empty list still shows one row.
		return list.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Row 0 has no model behind it, so a caller reading getItem gets null for that row.
		return position == 0 ? null : list.get(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv = (TextView) convertView;
		if (tv == null)
			tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_popwindow, parent, false);
		tv.setText(position == 0 ? context.getString(R.string.Category) : getText(list.get(position - 1)));
		return tv;
	}

	protected String getText(ClueTypeModel model) {
		return model.getName();
	}
}
