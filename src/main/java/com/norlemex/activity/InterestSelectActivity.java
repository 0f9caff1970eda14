/*
 * Shows a grid of interest types fetched from the server and saves the chosen ones into the user's
 * cached profile. `onCreate` reads the comma-separated `typeid` extra and the profile passed from
 * MyDataActivity, then `Interest()` loads the "xingqu" type list on a pool thread. Handler code 2
 * then runs `initGridView`, which fills the adapter, pre-marks the ids from the extra and wires
 * the tap and finish listeners. Taps toggle items up to the adapter's upper limit. Each tap copies
 * the adapter's selection map into `TitleMap`, and the finish button joins its values into the
 * profile's typeid before saving.
 */
package com.norlemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.AddingRecordNewAdapter;
import com.norlemex.infos.ListsModel;
import com.norlemex.infos.Results;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.InterestModel;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.UserDataSet;
import com.norlemex.mytools.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

public class InterestSelectActivity extends BaseActivity {

	private static final String TAG = "InterestSelectActivity";
	private EditText et0;
	private Button clear_text;
	private GridView gv;
	private List<InterestModel> Interestlist;
	private AddingRecordNewAdapter arnAdapter;
	private String typeid = null;
	/**
	 * Comma-split of the `typeid` extra, or null when that extra is absent.
	 */
	private String[] type_id;

	/** Json异步返回来的Adapter集合 */
	private ListsModel listsModel;
	/** 存储选中值的ID和内容 */
	private Map<Integer, String> TitleMap;
	String languageType;
	private UserInfoModel userInfoModel;
	/** 数据库，本地资料缓存 */
	private UserDataSet userSet;

	/**
	 * Code 1 means no reply, 2 means the list is parsed and the grid can be built, 3 means the
	 * reply was missing or failed to parse. Each case closes the progress dialog.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case 1: {
				Utils.ExitPrgress(InterestSelectActivity.this);
				Utils.showMessage(InterestSelectActivity.this, getResources()
						.getString(R.string.l_net_error));
			}
				break;
			case 2: {
				Utils.ExitPrgress(InterestSelectActivity.this);
				initGridView();
			}
				break;
			case 3: {
				Utils.ExitPrgress(InterestSelectActivity.this);
				Utils.showMessage(InterestSelectActivity.this, getResources()
						.getString(R.string.l_xa10));
			}
				break;
			}
		};
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitleBar();
		setContentView(R.layout.activity_interest_select);

		languageType = Dialog.getSystemLanguageType(this);
		typeid = getIntent().getStringExtra("typeid");
		if (typeid != null) {
			// The pattern "\\," matches a literal comma. `split` drops trailing empty strings, so
			// "3,7," gives ["3","7"].
			type_id = typeid.split("\\,");
		}

		this.findViewById(R.id.return_btn).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 我的返回按钮
						Intent intent = new Intent(
								InterestSelectActivity.this,
								MyDataActivity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.slide_left2,
								R.anim.slide_right2);
						finish();
					}
				});
		userSet = new UserDataSet(this);
		// When this extra is missing, `userInfoModel` stays null and the finish button only shows
		// the network-error toast.
		if (getIntent().getSerializableExtra("MyDataActivity") != null) {
			userInfoModel = (UserInfoModel) getIntent().getSerializableExtra(
					"MyDataActivity");
		}
		// Created before the request so that `initGridView` can clear and refill the same list the
		// adapter holds.
		Interestlist = new ArrayList<InterestModel>();
		Interest();

	}

	/** 设置Interest */
	private void initGridView() {
		if (Interestlist != null) {
			Interestlist.clear();
		}
		// `listsModel` was assigned by the worker before it sent code 2. A null or empty list
		// leaves the grid empty.
		if (listsModel.getLists() != null && !listsModel.getLists().isEmpty()) {
			Interestlist.addAll(listsModel.getLists());

		}
		gv = (GridView) findViewById(R.id.interest_select_gridView1);
		arnAdapter = new AddingRecordNewAdapter(this, Interestlist);

		TitleMap = new Hashtable<Integer, String>();
		gv.setAdapter(arnAdapter);

		// Every id from the Intent is marked as already selected before the first refresh, so the
		// earlier choices show as checked.
		if (type_id != null) {
			for (int i = 0; i < type_id.length; i++) {
				arnAdapter.setIsItemClick_id(type_id[i]);
			}
		}

		final Button finish = (Button) findViewById(R.id.insterest_finish);
		// 隐藏完成按钮
		finish.setVisibility(View.GONE);

		arnAdapter.notifyDataSetChanged();
		gv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				finish.setVisibility(View.VISIBLE);
				// 设置点击事件
				if (arnAdapter.getIsItemClick(position) != false) {
					// 如果不是第一次点击那么就不用加入数据,同时判断加入的position，是不是对应的值，如果是就删除
					arnAdapter.setIsItemClick(position);
					// 不刷新
					arnAdapter.notifyDataSetInvalidated();
				} else {
					if (arnAdapter.getSelectNumber() >= arnAdapter
							.getUpperLimit()) {
						InterestSelectActivity.ShowToast(
								InterestSelectActivity.this,
								getResources().getString(R.string.l_xb77)
										+ arnAdapter.getUpperLimit()
										+ getResources().getString(
												R.string.l_xb5));
					} else {
						// 第一次赋值加入
						arnAdapter.setIsItemClick(position);
						// 不刷新
						arnAdapter.notifyDataSetInvalidated();
					}
				}
				// Refreshed after every tap, including a refused one, so the finish handler always
				// reads the adapter's current selection.
				TitleMap = arnAdapter.getTitleMap();
			}
		});
		this.findViewById(R.id.insterest_finish).setOnClickListener(
				new View.OnClickListener() {
					// Reused across clicks and cleared at the start of each click, so repeated
					// presses do not pile up values.
					List<String> mlist = new ArrayList<String>();

					@Override
					public void onClick(View v) {
						if (userInfoModel != null) {
							mlist.clear();
							Iterator<Entry<Integer, String>> iter = TitleMap
									.entrySet().iterator();
							while (iter.hasNext()) {
								Map.Entry<Integer, String> entry = iter.next();
								mlist.add(entry.getValue());
							}

							// Values "A" and "B" give "A,B", and an empty map gives "". Order
							// follows Hashtable iteration, which is not tap order.
							String typeIds = "";
							if (mlist != null) {
								for (int i = 0; i < mlist.size(); i++) {
									if (i == 0) {
										typeIds = mlist.get(i);
									} else {
										typeIds = typeIds + ","
												+ mlist.get(i);
									}
								}
							}
							userInfoModel.setTypeid(typeIds);
							userSet.UserDataSet(userInfoModel, 0, "", true);
						} else {
							InterestSelectActivity.ShowToast(
									InterestSelectActivity.this
											.getApplicationContext(),
									getResources().getString(
											R.string.l_net_error));
						}
					}
				});
	}

	/**
	 * 创建activity时候，链接到网络，去获取服务器返回来的数据
	 */
	private void Interest() {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				String dataJson = null;
				// Replaced with an empty model before the request. Only a successful parse
				// replaces it again before code 2 is sent.
				listsModel = new ListsModel();
				Results results;
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("type", "xingqu");
				values.put("languageType", languageType);
				dataJson = Utils.sendRequest(values,
						"http://www.service.example/App/type/listType");
				if (dataJson != null) {
					results = Utils.checkResult_NNN(getApplicationContext(),
							dataJson);
					// Any non-null retmsg is parsed here without consulting the ret flag. A parse
					// exception is reported as code 3.
					if (results != null && results.getRetmsg() != null) {
						try {
							listsModel = JSONUtils.getEntityByJsonString(
									results.getRetmsg(), ListsModel.class);
							handler.sendEmptyMessage(2);
						} catch (Exception e) {
							handler.sendEmptyMessage(3);
						}
					} else
						handler.sendEmptyMessage(3);
				} else
					handler.sendEmptyMessage(1);
			}
		});

	}

	protected void onResume() {
		super.onResume();
	}

	protected void onDestroy() {
		super.onDestroy();
	}

}
