/*
 * Shows report types as checkable rows and remembers one chosen position, which getData turns into
 * that type's id.
 */
package com.norlemex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.infos.ClueTypeModel;

import java.util.List;

/**
 * 举报类型: 点击一项即选中它 (单选)
 */
public class InformAdapter extends BaseAdapter {
	private Context context;
	private List<ClueTypeModel> list;
	/**
	 * -1 means nothing is chosen yet.
	 */
	private int selected = -1;

	public InformAdapter(Context context, List<ClueTypeModel> list) {
		this.context = context;
		this.list = list;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		CheckedTextView tv = (CheckedTextView) convertView;
		if (tv == null)
			tv = (CheckedTextView) LayoutInflater.from(context).inflate(R.layout.item_inform, parent, false);
		tv.setText(list.get(position).getName());
		// Both the checked and the selected state follow the choice, so the row's drawables can
		// react to either one.
		tv.setChecked(position == selected);
		tv.setSelected(position == selected);
		// A new listener is set on every bind, because a recycled view must report the position it
		// shows now.
		tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Replaces any earlier choice; tapping the chosen row again keeps it chosen.
				selected = position;
				notifyDataSetChanged();
			}
		});
		return tv;
	}

	/** 选中的举报类型id, 未选时为null */
	public String getData() {
		return selected == -1 ? null : list.get(selected).getId();
	}
}
