/*
 * Runs the report screen: it reads the reported person, content and table ids from the Intent,
 * loads the list of report types on a pool thread and, on submit, posts one report to the server.
 * Each worker thread stores its parsed reply in a field and then sends a code to `handler`, which
 * runs on the main thread. Code 1 means no reply, 2 means the types have loaded, 3 means a server
 * or parse error, and 4 means the report was accepted. Submitting only works once code 2 has built
 * `informAdapter`, because the chosen type id is read from that adapter.
 */
package com.norlemex.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.InformAdapter;
import com.norlemex.infos.JuBao_Models;
import com.norlemex.infos.Results;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 举报界面
 */
public class InformActivity extends BaseActivity implements View.OnClickListener {
	private GridView mgv;
	private JuBao_Models bao_Models;
	private InformAdapter informAdapter;
	/**
	 * `type` is always "jubao". `table`, `bei_person_id`, `bei_neirong_id` and `bei_cid` come from
	 * Intent extras and are null when the extra is absent. `data` holds the type id chosen at the
	 * latest submit.
	 */
	private String data, bei_person_id, bei_neirong_id, bei_cid, type, table;
	/**
	 * Written by both worker threads; the main thread does not read it.
	 */
	private Results results;
	private TextView inform_bucong_neirong;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitleBar();
		setContentView(R.layout.inform);
		init();
	}

	/**
	 * 拿到Intent中传来的数据
	 * **/
	private void init() {
		type = "jubao";
		try {
			// A missing extra gives null rather than an exception. Only `bei_person_id` and
			// `bei_neirong_id` are checked for null before a report is sent.
			table = getIntent().getStringExtra("table");
		} catch (Exception e) {
		}
		try {
			bei_person_id = getIntent().getStringExtra("bei_person_id");
		} catch (Exception e) {
		}
		try {
			bei_neirong_id = getIntent().getStringExtra("bei_neirong_id");
		} catch (Exception e) {
		}
		try {
			bei_cid = getIntent().getStringExtra("bei_cid");
		} catch (Exception e) {
		}
		findViewById(R.id.tijiao).setOnClickListener(this);
		findViewById(R.id.inform_Return_btn).setOnClickListener(this);
		inform_bucong_neirong = (TextView) findViewById(R.id.inform_bucong_neirong);
		mgv = (GridView) findViewById(R.id.chose_inform_type);
		// 进行网络访问，请求举报类型
		listType(type, Dialog.getSystemLanguageType(this));
	}

	/**
	 * The request runs on `MyThreadTool.fixedThreadPool` and touches no views. All UI results go
	 * through `handler`, which also closes the progress dialog opened here.
	 */
	private void listType(final String type, final String languageType) {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				String dataJson = null;
				Map<String, Object> values = new HashMap<String, Object>();
				values.put("type", type);
				values.put("languageType", languageType);
				dataJson = Utils.sendRequest(values,
						"http://www.service.example/App/type/listType");
				if (dataJson != null) {
					results = Utils.checkResult_NNN(getApplicationContext(),
							dataJson);
					// A reply with ret false, or whose retmsg is the literal text "null", is
					// reported as code 3, the same as a parse failure.
					if (results != null
							&& !results.getRetmsg().equals("null")
							&& results.isRet()) {
						try {
							bao_Models = JSONUtils.getEntityByJsonString(
									results.getRetmsg(), JuBao_Models.class);
							// `bao_Models` is set before the message is sent, so case 2 in
							// `handler` reads the parsed list.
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

	/**
	 * `onClick` passes the current uid, `bei_person_id`, `table`, `bei_neirong_id` as tid,
	 * `bei_cid`, the selected type id and the trimmed extra text, in that order.
	 */
	private void Jubao_(final String uid, final String b_uid,
			final String table, final String tid, final String b_cid,
			final String jb_typeid, final String reasons) {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				String dataJson = null;
				Map<String, Object> values = new HashMap<String, Object>();
				// If building the JSON throws, the "jubao" key is left out and the request is
				// still sent without it.
				try {
					values.put("jubao",
							fengzhuang(uid, b_uid, table, tid, b_cid,
									jb_typeid, reasons));
				} catch (Exception e) {
				}
				dataJson = Utils.sendRequest(values,
						"http://www.service.example/App/commonality/jubao");
				if (dataJson != null) {
					results = Utils.checkResult_NNN(getApplicationContext(),
							dataJson);
					if (results != null
							&& !results.getRetmsg().equals("null")
							&& results.isRet()) {
						try {
							handler.sendEmptyMessage(4);
						} catch (Exception e) {
						}
					} else
						handler.sendEmptyMessage(3);
				} else
					handler.sendEmptyMessage(1);
			}
		});

	}

	/**
	 * 封装json
	 * */
	private JSONObject fengzhuang(String uid, String b_uid, String table,
			String tid, String b_cid, String jb_typeid, String reasons)
			throws JSONException {
		// org.json's `put` with a null value stores no key, so a null `table` or `b_cid` is simply
		// absent from the payload.
		JSONObject js = new JSONObject();
		js.put("uid", uid);
		js.put("b_uid", b_uid);
		js.put("table", table);
		js.put("tid", tid);
		js.put("b_cid", b_cid);
		js.put("jb_typeid", jb_typeid);
		js.put("reasons", reasons);
		return js;
	}

	/**
	 * Created in a field initializer on the main thread, so `handleMessage` runs on the main
	 * looper. Every case closes the progress dialog first, and any exception inside a case is
	 * swallowed.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			try {
				switch (msg.what) {
				case 1: {
					Utils.ExitPrgress(InformActivity.this);
					Utils.showMessage(InformActivity.this, getResources()
							.getString(R.string.l_net_error));
				}
					break;
				case 2: {
					Utils.ExitPrgress(InformActivity.this);
					try {
						// This is the only place the adapter is created. If parsing failed or the
						// list throws, `informAdapter` stays null and submit shows the "no type"
						// toast.
						informAdapter = new InformAdapter(InformActivity.this,
								bao_Models.getLists());
						mgv.setAdapter(informAdapter);
					} catch (Exception e) {
					}
				}
					break;
				case 3: {
					Utils.ExitPrgress(InformActivity.this);
					Utils.showMessage(InformActivity.this, getResources()
							.getString(R.string.SystemError));
				}
					break;
				case 4: {
					Utils.ExitPrgress(InformActivity.this);
					Utils.showMessage(InformActivity.this,
							getResources().getString(R.string.l_xb55));
					// The screen closes only after a confirmed submit; on an error the entered
					// text is kept.
					finish();
				}
					break;
				default:
					break;
				}
			} catch (Exception e) {
			}
		};
	};

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.inform_Return_btn:
			finish();
			break;
		case R.id.tijiao:
			// 举报类型尚未加载时没有适配器
			data = informAdapter != null ? informAdapter.getData() : null;
			String bucong = inform_bucong_neirong.getText().toString().trim();
			// The checks run in order: a selected type, then non-empty extra text, then both
			// target ids. Each failure shows its own toast and sends nothing.
			if (data != null) {
				if (!bucong.equals("")) {
					if (bei_person_id != null && bei_neirong_id != null)
						Jubao_(Utils.getUid(this), bei_person_id, table,
								bei_neirong_id, bei_cid, data, bucong);
					else
						Toast.makeText(getApplicationContext(),
								getResources().getString(R.string.l_xb74),
								Toast.LENGTH_SHORT).show();
				} else
					Toast.makeText(getApplicationContext(),
							getResources().getString(R.string.l_xb75),
							Toast.LENGTH_SHORT).show();
			} else
				Toast.makeText(getApplicationContext(),
						getResources().getString(R.string.l_xb76),
						Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}
}
