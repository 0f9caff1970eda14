/*
 * Feeds a ListView from a list of activity overviews, one item_activity_overview row per model;
 * getCount and getItem read the list directly, so each position maps to exactly one model.
 */
package com.norlemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.infos.Activity_Overview_Model;

import java.util.List;

/**
 * 活动列表: 每行显示标题、开始时间和地点
 */
public class AfterLandingMyHomePageAllAdapter_1 extends BaseAdapter {
	private List<Activity_Overview_Model> list;
	private Context context;

	public AfterLandingMyHomePageAllAdapter_1(List<Activity_Overview_Model> list, Context context, int type, int a,
			int b, String s) {
		// The caller's list is kept, not copied; after changing it, call notifyDataSetChanged.
		this.list = list;
		this.context = context;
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
		// Reuses a recycled row; all three fields below are set on every bind, so no text from an
		// earlier position remains.
		if (convertView == null)
			convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_overview, parent, false);
		Activity_Overview_Model model = list.get(position);
		((TextView) convertView.findViewById(R.id.item_activity_title)).setText(model.getTitle());
		((TextView) convertView.findViewById(R.id.item_activity_time)).setText(model.getStart_time());
		((TextView) convertView.findViewById(R.id.item_activity_address)).setText(model.getAddress());
		return convertView;
	}
}
