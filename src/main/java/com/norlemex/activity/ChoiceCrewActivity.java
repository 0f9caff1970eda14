/*
 * Lets the user pick members of the club whose cid comes in the intent. onCreate wires an empty
 * list to a SortAdapter, installs the toggle click handler and starts a background load. The load
 * fetches the members, sorts them by index letter and then by name, and moves them into the same
 * list on the UI thread; setButtonUpNumber runs after each toggle and after each load.
 */
package com.norlemex.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.abcpinying.SortAdapter;
import com.norlemex.abcpinying.SortModel;
import com.norlemex.infos.Results;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.Utils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//选择俱乐部成员：按首字母排序的列表，选中的位置在 adapter 的 map 里
public class ChoiceCrewActivity extends BaseActivity {

	private ListView sortListView;
	private SortAdapter adapter;
	/**
	 * Shared by reference with the adapter, so it is refilled in place rather than replaced.
	 */
	private List<SortModel> models = new ArrayList<SortModel>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choice_crew);
		sortListView = (ListView) findViewById(com.velverel.R.id.country_lvcountry);
		adapter = new SortAdapter(this, models);
		sortListView.setAdapter(adapter);
		initsortListViewClistener();
		initData();
	}

	public SortAdapter getAdapter() {
		return adapter;
	}

	ListView getSortListView() {
		return sortListView;
	}

	/** 选中人数变化后调用 */
	protected void setButtonUpNumber() {
	}

	/** 默认：点一下选中，再点取消 */
	protected void initsortListViewClistener() {
		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Map<Integer, Object> map = adapter.getMap();
				// remove returns the old value, which is non-null for a selected row, so one call
				// both tests and clears; tapping row 3 twice adds it and then removes it.
				if (map.remove(position) == null) {
					map.put(position, adapter.getItem(position));
				}
				adapter.notifyDataSetChanged();
				setButtonUpNumber();
			}
		});
	}

	/** 取俱乐部成员 */
	protected void initData() {
		final String cid = getIntent().getStringExtra("cid");
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("cid", cid);
				String content = Utils.sendRequest(map, "http://www.clubsite.example/App/club/clubMember");
				// A network failure, a failed result and bad JSON all end the load silently and
				// leave the list as it was.
				if (content == null) {
					return;
				}
				Results results = Utils.checkResult_NNN(getApplicationContext(), content);
				if (results == null || !results.isRet()) {
					return;
				}
				final List<SortModel> list = new ArrayList<SortModel>();
				try {
					JSONArray array = new JSONArray(results.getRetmsg());
					for (int i = 0; i < array.length(); i++) {
						JSONObject o = array.getJSONObject(i);
						// optString gives "" for a missing field, so a member without nickName
						// still gets a model, filed under "#".
						list.add(new SortModel(o.optString("id"), o.optString("nickName"), o.optString("head")));
					}
				} catch (Exception e) {
					return;
				}
				Collections.sort(list, new Comparator<SortModel>() {
					@Override
					public int compare(SortModel a, SortModel b) {
						// "#" 排在字母后面
						String la = a.getSortLetters().replace("#", "~");
						String lb = b.getSortLetters().replace("#", "~");
						return la.equals(lb) ? a.getName().compareTo(b.getName()) : la.compareTo(lb);
					}
				});
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// Done on the UI thread because the ListView reads models while it draws.
						models.clear();
						models.addAll(list);
						adapter.notifyDataSetChanged();
						setButtonUpNumber();
					}
				});
			}
		});
	}
}
