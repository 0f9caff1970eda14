/*
 * Backs a grid or list of selectable interest tags: each row shows an InterestModel's name on a
 * fixed-style button, with a check mark when that row is selected. Selection lives in three pieces
 * of shared state that the toggle methods update together: a per-position flag array, a map from
 * position to the id of each selected row, and a running selected count that starts from
 * AddingRecordNewInfos. Callers toggle rows by position or select one by id, then read the map or
 * the count. getView reads the flags again each time a row is drawn.
 */
package com.norlemex.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.infos.AddingRecordNewInfos;
import com.norlemex.mytools.InterestModel;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

/**
 * 添加意向适配器
 * 
 * 
 */
public class AddingRecordNewAdapter extends BaseAdapter {
	/**
	 * Row source; a position indexes this list, the isItemClick flags and the TitleMap keys alike.
	 */
	private List<InterestModel> Interestlist = new ArrayList<InterestModel>();
	final int TEXTSIZE = 8;
	private Context context;
	/**
	 * selectNumber starts from the value arnInfos supplies and then moves by one on each toggle;
	 * UpperLimit is only stored and returned here.
	 */
	private int UpperLimit, selectNumber, label_number;
	/**
	 * One selection flag per row, sized to the list given to the constructor.
	 */
	private boolean isItemClick[];
	private Drawable Save_btn_color[];
	/**
	 * Holds position to id for each selected row; Hashtable rejects null keys and values, so
	 * putting an item whose id is null throws NullPointerException.
	 */
	private Map<Integer, String> TitleMap;
	private AddingRecordNewInfos arnInfos;
	private int color_id[];

	/**
	 * 构造方法
	 * 
	 * @param ct
	 */
	public AddingRecordNewAdapter(Context ct,
			List<InterestModel> Interestlist) {
		context = ct;
		this.Interestlist = Interestlist;
		TitleMap = new Hashtable<Integer, String>();
		arnInfos = new AddingRecordNewInfos(context);
		selectNumber = arnInfos.getSelectNumber();
		UpperLimit = arnInfos.getUpperLimit();
		label_number = Interestlist.size();
		Save_btn_color = arnInfos.getSave_btn_color();
		isItemClick = new boolean[Interestlist.size()];
		for (int i = 0; i < Interestlist.size(); i++) {
			isItemClick[i] = false;
		}
		// getView picks a colour with position % 3, so only the first three entries are used; for
		// example, position 5 gives index 2, black_50000000.
		color_id = new int[] { context.getResources().getColor(R.color.orange_fa7822),
				context.getResources().getColor(R.color.blue),
				context.getResources().getColor(R.color.black_50000000),
				context.getResources().getColor(R.color.black_0) };
	}

	@Override
	public int getCount() {
		return Interestlist.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the item's id string, not the InterestModel itself.
		return Interestlist.get(position).getId();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call and convertView is ignored, so the check mark always
		// reflects the current flag.
		View view = LayoutInflater.from(context).inflate(R.layout.btn_title, null);
		FrameLayout mainLayout = new FrameLayout(context);
		Button btn = (Button) view.findViewById(R.id.btn_title);
		btn.setText(Interestlist.get(position).getName());
		// 按位置设置兴趣意向的文字颜色
		btn.setTextColor(color_id[position % 3]);
		btn.setBackgroundResource(R.drawable.shape_graye5e5e5_circular_bead);
		// The button neither takes clicks nor focus and mirrors the parent's pressed state, so
		// taps reach the row's item click handling.
		btn.setClickable(false);
		btn.setDuplicateParentStateEnabled(true);
		btn.setFocusable(false);
		ImageView iv=(ImageView) view.findViewById(R.id.check);
		if(isItemClick[position]){
			iv.setVisibility(View.VISIBLE);
		}else{
			iv.setVisibility(View.INVISIBLE);
		}
		return view;
	}

	public boolean[] getIsItemClick() {
		return isItemClick;
	}

	public void setIsItemClick(boolean[] isItemClick) {
		this.isItemClick = isItemClick;
	}

	/**
	 * 设置选择意向的状态
	 * 
	 * @param position
	 */
	public void setIsItemClick(int position) {
		// Toggles one row: a selected row loses its map entry and flag and the count drops by one;
		// an unselected row gains both and the count rises. Example: count 2, toggling an
		// unselected row 4 stores 4 with its id and the count becomes 3.
		if (isItemClick[position]) {
			if (TitleMap.containsKey(position))
				TitleMap.remove(position);
			isItemClick[position] = false;
			selectNumber--;
		} else if (!isItemClick[position]) {
			if (!TitleMap.containsKey(position))
				TitleMap.put(position, Interestlist.get(position).getId());
			isItemClick[position] = true;
			selectNumber++;
		}
	}

	/**
	 * 设置选择意向的状态
	 * 
	 * @param id
	 */
	public void setIsItemClick_id(String id) {
		// Linear search that marks only the first row whose id equals the argument, printing each
		// comparison to stdout.
		for (int i = 0; i < Interestlist.size(); i++) {
			System.out.println("id" + id + "Interestlist.get(i).getId()"
					+ Interestlist.get(i).getId());
			if (id.equals(Interestlist.get(i).getId())) {
				TitleMap.put(i, Interestlist.get(i).getId());
				isItemClick[i] = true;
				selectNumber++;
				break;
			}
		}
	}

	/**
	 * Get相应position下的name
	 * 
	 * @param position
	 * @return
	 */
	public String getItemName(int position) {
		return Interestlist.get(position).getName();
	}

	public boolean getIsItemClick(int position) {
		return isItemClick[position];
	}

	public int getUpperLimit() {
		return UpperLimit;
	}

	public void setUpperLimit(int upperLimit) {
		UpperLimit = upperLimit;
	}

	public int getSelectNumber() {
		return selectNumber;
	}

	public void setSelectNumber(int selectNumber) {
		this.selectNumber = selectNumber;
	}

	public Map<Integer, String> getTitleMap() {
		return TitleMap;
	}

	public void setTitleMap(Map<Integer, String> titleMap) {
		TitleMap = titleMap;
	}

	public List<InterestModel> getInterestlist() {
		return Interestlist;
	}

	public void setInterestlist(List<InterestModel> interestlist) {
		Interestlist = interestlist;
	}

	/**
	 * Returns the list size, not the size of TitleMap.
	 */
	public int getMapSize() {
		return Interestlist.size();
	}

}
