/*
 * Shows a fixed string array, one item_popwindow row per element, and getItem returns the string
 * itself.
 */
package com.norlemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;

/**
 * 排序/模式弹出框, 每行一个字符串
 */
public class Popwindows_Liebie_Adapter extends BaseAdapter {
	private String[] items;
	private Context context;

	public Popwindows_Liebie_Adapter(String[] items, Context context) {
		// The array is held, not copied, and its length sets getCount.
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		return items.length;
	}

	@Override
	public Object getItem(int position) {
		return items[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is, and only its text is replaced.
		TextView tv = (TextView) convertView;
		if (tv == null)
			tv = (TextView) LayoutInflater.from(context).inflate(R.layout.item_popwindow, parent, false);
		tv.setText(items[position]);
		return tv;
	}
}
