package com.norlemex.activity;
import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.CalendarFragment;
import com.norlemex.infos.Activity_Overview_Model;
import com.norlemex.infos.ClueTypeModel;
import com.norlemex.infos.Results;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.JPushTools;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MySharePreferences;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.TabHostUtils;
import com.norlemex.mytools.Utils;
import com.norlemex.uniclubber.ShowEventActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.view.my_view.CircleBitmapDisplayer;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

public class AfterLandingActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {

	public static boolean isStartTwoClose = true; 
	public static AfterLandingActivity landingActivity;

	public boolean isStartSocket = false;
	private Calendar calendar;
	private CalendarFragment calendarFragment;
	private FragmentManager manager;
	private TabHost tabhost;
	/**
	 * 选择隐藏显示
	 */
	 protected ViewPaopaobtn Vp; 
	/** 行程信息 */
	private List<Activity_Overview_Model> models, models_1,
			overview_Models_starttt;
	private List<ClueTypeModel> clueTypeModels;// 类型集合
	private Results results;
	protected String logo;// 图片使用
	private String uid;
	private String typename;
	private MySharePreferences preferences;
	private TextView after_landing_top_text2, after_landing_top_text1;
	/** 添加的判断 是第一个还是第二个 */
	private int add_one_two = 1;
	public String cid, c_uid, is_join;
	private int languageType;// 状态
	private DisplayImageOptions options;
	private Intent intent = null;// 单个跳转
	private boolean is_recommend_event = false, version_gengxin = false;
	/** 通知栏 */
	NotificationManager nm;
	/** 更新 */
	UpdateManagerone update;
	private ListView type_list;
	/** 显示列表标题按钮 */
	public TextView zhuyetitlename;
	TextView typeId, eventtypeId, recordtypeId;
	LinearLayout spinnertypeId;
	private LinearLayout spinnerListtypeId;
	private ImageView spinnerimage, spinnertypeimage, spinnerlisttypeimage;
	/** 弹出的列表框 */
	private PopupWindow popupw;
	/** 显示在新页面中的列表 */
	private PopupWindow popopwindow;

	Handler handler;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		goToTheTitle();

		uid = Utils.getUid(this);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory()
				.cacheOnDisc().displayer(new CircleBitmapDisplayer()).build();

		isStartSocket = this.getIntent().getBooleanExtra("isStartSocket", false);
		isStartTwoClose = this.getIntent().getBooleanExtra("isStartTwoClose", false);
		// The static reference and isStartTwoClose are overwritten by each new instance; the extra
		// defaults to false when absent.
		landingActivity = this;
		nm = (NotificationManager) this
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		/** 设置推送 */
		JPushTools.setJPushInterfaceTuisong(this, uid);
		cid = this.getIntent().getStringExtra("cid");
		c_uid = this.getIntent().getStringExtra("c_uid");
		is_join = this.getIntent().getStringExtra("is_join");
		logo = this.getIntent().getStringExtra("logo");

		is_recommend_event = this.getIntent().getBooleanExtra(
				"is_recommend_event", false);

		version_gengxin = this
				.getIntent().getBooleanExtra("version_gengxin", false);

		update = new UpdateManagerone(AfterLandingActivity.this);
		// Constants.version_gengxin is recomputed only when the extra asks for it. Otherwise it
		// keeps its earlier static value, which is what decides the update prompt below.
		if (version_gengxin) {
			Constants.version_gengxin = Utils
					.isGenXin(AfterLandingActivity.this);

		}

		System.out.println(" Constants.version_gengxin"
				+ Constants.version_gengxin);

		// An empty uid selects the reduced layout and initone(). Every view lookup after this
		// depends on which layout was inflated.
		if (!Utils.getUid(this).equals("")) {
			setContentView(R.layout.after_landing);
			init();
		} else {
			setContentView(R.layout.after_landing_one);

			initone();
		}
		zhuyetitlename = (TextView) findViewById(R.id.zhuyetitlename);


		Thread t = new Thread(new RefreshDataThread());
		t.start();

		/** 设置消息 */
		initMessage();
		/** 设置右侧按钮 */
		settingRightslidingMenu();
		onlyReshMessage();
		/** 首次登陆引导页面 */
		MySharePreferences preference = new MySharePreferences(this,"login_first");
		// The first-login flag decides what opens on top. A value containing "editInfo" runs the
		// update check first and shows the recommended event only when no update applies. Any
		// other value opens MyDataActivity with request code 998.
		if (preference.get("turn_white", "") == null) {
		} else {
			if (preference.get("turn_white", "").contains("editInfo")) {
				if (Constants.version_gengxin) {
					update.getApkInfo();
				} else if (is_recommend_event) {
					Intent intent = new Intent(AfterLandingActivity.this,
							ShowEventActivity.class);
					startActivity(intent);
				}
			} else {
				Intent intent = new Intent(AfterLandingActivity.this,
						MyDataActivity.class);
				startActivityForResult(intent, 998);
			}
		}

		typename = AfterLandingActivity.this.getResources().getString(
				R.string.ListMode);
		preferences = new MySharePreferences(AfterLandingActivity.this,
				"language");
		languageType = preferences.get("language", 0);

		clueTypeModels = new ArrayList<ClueTypeModel>();// 类型集合

		try {
			after_landing_top_text1
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// add_one_two records which top text was tapped. Bottom buttons 0, 3,
							// 1 and 4 map to jiazai codes 2, 5, 3 and 6, and any other value loads
							// nothing.
							add_one_two = 1;// 第一个选中

							System.out.println("为什么什么都没有"
									+ Vp.BottomButtonSelect);

							if (Vp.BottomButtonSelect == 0) {
								jiazai(2);
							} else if (Vp.BottomButtonSelect == 3) {

								jiazai(5);
							} else if (Vp.BottomButtonSelect == 1) {
								jiazai(3);

							} else if (Vp.BottomButtonSelect == 4) {
								jiazai(6);
							}

						}
					});

			after_landing_top_text2
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// The second top text uses codes 14, 16, 15 and 17 for bottom buttons
							// 0, 3, 1 and 4.
							add_one_two = 2;// 第二个选中

							System.out.println("都没有" + Vp.BottomButtonSelect);

							if (Vp.BottomButtonSelect == 0) {
								jiazai(14);
							} else if (Vp.BottomButtonSelect == 3) {

								jiazai(16);
							} else if (Vp.BottomButtonSelect == 1) {
								jiazai(15);

							} else if (Vp.BottomButtonSelect == 4) {
								jiazai(17);
							}

						}
					});

		} catch (Exception e) {
		}

		// initmyevent must run before initmtabhost because it looks up tabhost and creates the
		// model lists.
		initmyevent();
		initAllclub();
		initAllevent();
		initmtabhost();
		initmyRecord();
	}

	LinearLayout leibie;
	LinearLayout acticity_overview0_btn_type;

	private void initmyevent() {
		// 设置下拉框
		leibie = (LinearLayout) findViewById(R.id.leibie);
		leibie.setVisibility(View.GONE);
		spinnerimage = (ImageView) findViewById(R.id.spinnerId);
		spinnertypeimage = (ImageView) findViewById(R.id.spinnertypeId);
		spinnerlisttypeimage = (ImageView) findViewById(R.id.spinnerListtypeId);
		acticity_overview0_btn_type = (LinearLayout) findViewById(R.id.interestlayout);

		spinnerListtypeId = (LinearLayout) findViewById(R.id.listtypelayout);
		spinnertypeId = (LinearLayout) findViewById(R.id.typelayout);
		typeId = (TextView) findViewById(R.id.typeId);

		spinnertypeId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenOrClosePopWindowsone(spinnertypeId);
			}
		});
		spinnerListtypeId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				OpenOrClosePopWindowstwo(spinnerListtypeId);
			}
		});

		// 兴趣
		acticity_overview0_btn_type.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				OpenOrClosePopWindows(acticity_overview0_btn_type);
			}
		});

		tabhost = (TabHost) findViewById(R.id.calendar_tabhost);

		models = new ArrayList<Activity_Overview_Model>();
		models_1 = new ArrayList<Activity_Overview_Model>();
		overview_Models_starttt = new ArrayList<Activity_Overview_Model>();
		calendar = Calendar.getInstance();

		((LinearLayout) findViewById(R.id.interestlayout))
				.setVisibility(View.VISIBLE);
		((LinearLayout) findViewById(R.id.typelayout))
				.setVisibility(View.VISIBLE);

		initTabHostTWO(R.string.Sponsor, R.string.Partake);

		// Sets the list-type arrow image while no list popup exists.
		if (popopwindow == null) {
			spinnerlisttypeimage.setBackgroundResource(R.drawable.xiajiantou1);
		}

	}
	/** 我参与俱乐部 */
	ImageView clubinterestimage, clubtypeimage;
	LinearLayout clubinterest, clubtype;

	LinearLayout clubliebie;

	private void initAllclub() {
		clubliebie = (LinearLayout) findViewById(R.id.clubleibie);
		clubliebie.setVisibility(View.GONE);
		clubinterestimage = (ImageView) findViewById(R.id.spinnerIdclub);
		clubtypeimage = (ImageView) findViewById(R.id.spinnertypeIdclub);
		clubinterest = (LinearLayout) findViewById(R.id.interestclublayout);
		clubtype = (LinearLayout) findViewById(R.id.typelayoutclub);
		// This reassigns typeId, so after initAllclub the field refers to the club view, not the
		// one set in initmyevent.
		typeId = (TextView) findViewById(R.id.typeIdclub);

		clubinterest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenOrClosePopWindowsclub(clubinterest);
			}
		});
		clubtype.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenOrClosePopWindowsoneclub(clubtype);
			}
		});

	}
	/** 所有活动 */
	ImageView eventinterestimage, eventtypeimage;
	LinearLayout eventinterest, eventtype;

	LinearLayout eventliebie;

	private void initAllevent() {

		eventliebie = (LinearLayout) findViewById(R.id.eventleibie);
		eventliebie.setVisibility(View.GONE);
		eventinterestimage = (ImageView) findViewById(R.id.spinnerIdevent);
		eventtypeimage = (ImageView) findViewById(R.id.spinnertypeIdevent);
		eventinterest = (LinearLayout) findViewById(R.id.interesteventlayout);
		eventtype = (LinearLayout) findViewById(R.id.typelayoutevent);
		eventtypeId = (TextView) findViewById(R.id.typeIdevent);

		eventinterest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenOrClosePopWindowsevent(eventinterest);
			}
		});
		eventtype.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenOrClosePopWindowsoneevent(eventtype);
			}
		});

	}
	/** 俱乐部活动记录 */
	ImageView recordinterestimage, recordtypeimage;
	LinearLayout recordinterest, recordtype;

	LinearLayout recordliebie;

	@SuppressLint("ResourceAsColor")
	private void initmyRecord() {

		recordliebie = (LinearLayout) findViewById(R.id.recordleibie);
		recordliebie.setVisibility(View.GONE);

		recordinterestimage = (ImageView) findViewById(R.id.spinnerIdrecord);
		recordtypeimage = (ImageView) findViewById(R.id.spinnertypeIdrecord);
		recordinterest = (LinearLayout) findViewById(R.id.interestrecordlayout);
		recordtype = (LinearLayout) findViewById(R.id.typelayoutrecord);
		recordtypeId = (TextView) findViewById(R.id.typeIdrecord);

		recordinterest.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				OpenOrClosePopWindowsrecord(recordinterest);
			}
		});
		recordtype.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				OpenOrClosePopWindowsonerecord(recordtype);
			}
		});
	}

	@Override
	protected void onResume() {
		System.out.println("onResume()");

		super.onResume();

	}

	/**
	 * True only when year, month and day all match. ShowEndButton uses the same rule.
	 */
	protected boolean ShowStartButton(int Y, int M, int D, int YY, int MM, int DD) {
		if (YY == Y && MM == M && DD == D) {
			return true;
		} else {
			return false;
		}

	}

	protected boolean ShowEndButton(int Y, int M, int D, int YY, int MM, int DD) {
		if (YY == Y && MM == M && DD == D) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Returns null when no model starts on the given date. Otherwise it returns the labelled
	 * count, and the panduan call also records the matching indexes in Constants.temp_map.
	 */
	public String ShowActivity(int Y, int M, int D,
			List<Activity_Overview_Model> models) {
		/** 文字修改 */
		String s = null;

		for (int i = 0; i < models.size(); i++) {
			if (Y == BackYear(models.get(i).getStart_time())
					&& M == BackMonth(models.get(i).getStart_time())
					&& D == BackDay(models.get(i).getStart_time())) {
				s = this.getResources().getString(R.string.l_xb40)
						+ String.valueOf(panduan(Y, M, D, models))
						+ this.getResources().getString(R.string.l_xb41);
				break;
			}
		}
		return s;
	}

	private void li_activity_show(final String start_ti, final String end_ti) {
		// Both lists are cleared on the calling thread before the request starts, so the view sees
		// them empty until message 15 arrives.
		models.clear();
		models_1.clear();

		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("start", start_ti);
				map.put("end", end_ti);
				map.put("uid", uid);
				// cid is always sent as "0" here, and fid is the same logged-in uid that is sent
				// as uid.
				map.put("cid", "0");
				map.put("fid", Utils.getUid(AfterLandingActivity.this));

				map.put("languageType", Dialog.getSystemLanguageTypegrzx(AfterLandingActivity.this));

				String t_content = Utils.sendRequest(map,
						"http://www.appserver.example/App/Index/li_activity_show");
				System.out.println("t_content" + t_content);
				if (t_content != null) {

					results = Utils.checkResult_NNN(getApplicationContext(),
							t_content);

					// A retmsg equal to the text "null" counts as no data. Message 15 is still
					// sent so the receiver can update.
					if (results != null && !results.getRetmsg().equals("null")) {
						try {

							overview_Models_starttt = JSONUtils
									.getListByJsonString(results.getRetmsg(),
											Activity_Overview_Model.class);

							System.out.println("overview_Models_starttt"
									+ results.getRetmsg());

							handler.sendEmptyMessage(15);

						} catch (JSONException e) {
						}

					} else {

						handler.sendEmptyMessage(15);

					}
				} else {

					handler.sendEmptyMessage(15);

				}

			}
		});

	}

	/** 返回日期活动数量 */
	private int panduan(int Y, int M, int D, List<Activity_Overview_Model> models) {
		int num = 0;
		// A fresh list is made on each call so the lists already stored in Constants.temp_map for
		// other dates are not changed.
		Constants.temp_num = new ArrayList<Integer>();
		for (int i = 0; i < models.size(); i++) {
			if (Y == BackYear(models.get(i).getStart_time())
					&& M == BackMonth(models.get(i).getStart_time())
					&& D == BackDay(models.get(i).getStart_time())) {
				Constants.temp_num.add(i);
				num++;
			}
		}
		// The key is built without zero padding, so month 3 and day 5 give a key ending in "-3-5",
		// not "-03-05". Lookups must build the key the same way.
		Constants.temp_map.put(Y + "-" + M + "-" + D, Constants.temp_num);
		return num;
	}

	/**
	 * Reads the year from characters 0 to 3 of a "yyyy-MM-dd" string. A null time gives 0, and a
	 * shorter or non-numeric string throws.
	 */
	public static int BackYear(String time) {
		int year = 0;
		if (time != null) {
			String s = time.substring(0, 4);
			year = Integer.valueOf(s);
		}
		return year;
	}

	/**
	 * Reads the month from characters 5 and 6 of "yyyy-MM-dd", so a value like "03" parses as 3. A
	 * null time gives 0.
	 */
	public static int BackMonth(String time) {
		int year = 0;
		if (time != null) {
			String s = time.substring(5, 7);
			year = Integer.valueOf(s);
		}
		return year;
	}

	/**
	 * Reads everything from index 8 to the end as the day, so the string must end right after the
	 * day digits or the parse throws. A null time gives 0.
	 */
	public static int BackDay(String time) {
		int year = 0;
		if (time != null) {
			String s = time.substring(8, time.length());
			year = Integer.valueOf(s);
		}
		return year;
	}

	protected void initTabHostTWO(int id, int id2) {

		manager = getSupportFragmentManager();
		// setup() must come before addTab when the TabHost is not hosted by a TabActivity.
		tabhost.setup();

		tabhost.addTab(tabhost
				.newTabSpec("calendar_tabhost one")
				.setIndicator(
						getResources().getString(id),
						getResources().getDrawable(
								com.velverel.R.drawable.ic_launcher))
				.setContent(R.id.tab1));

		tabhost.addTab(tabhost
				.newTabSpec("calendar_tabhost two")
				.setIndicator(
						getResources().getString(id2),
						getResources().getDrawable(
								com.velverel.R.drawable.ic_launcher))
				.setContent(R.id.tab2));

		TabHostUtils.SetTabHost(this, tabhost);
		// The change listener is attached only after this call, so opening on the second tab fires
		// no callback and Constants.is_initiator keeps whatever value it already had.
		tabhost.setCurrentTab(1);

		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String arg0) {



				// Tab 0 (the first label passed in) sets Constants.is_initiator to true and tab 1
				// sets it to false; in both cases the calendar adapter is refreshed so the grid
				// redraws for the new role.
				switch (tabhost.getCurrentTab()) {
				case 0:
					Constants.is_initiator = true;
					calendarFragment
							.getCalendarAdapter(new CalendarFragment.getAdapter() {

								@Override
								public void getAdapter(
										CalendarFragment.CalendarGridViewAdapter adapter) {
									adapter.notifyDataSetChanged();
								}
							});
					break;
				case 1:
					Constants.is_initiator = false;
					calendarFragment
							.getCalendarAdapter(new CalendarFragment.getAdapter() {

								@Override
								public void getAdapter(
										CalendarFragment.CalendarGridViewAdapter adapter) {
									adapter.notifyDataSetChanged();
								}
							});
					break;

				default:
					break;
				}
			}
		});
	}

	public void OpenOrClosePopWindows(View v) {
		View root = LayoutInflater.from(this).inflate(
				R.layout.fragment_club_overview_popwindows_sanjiao, null);
		// A new popup and view are built on every call; the previous popupw reference is simply
		// replaced.
		popupw = new PopupWindow(root, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		type_list = (ListView) root.findViewById(R.id.type_list);
		ImageView img = (ImageView) root.findViewById(R.id.popwindows_display);
		// Only the first of the three arrow images is shown in this popup variant.
		img.setVisibility(View.VISIBLE);
		ImageView img1 = (ImageView) root
				.findViewById(R.id.popwindows_display_1);
		img1.setVisibility(View.GONE);
		ImageView img2 = (ImageView) root
				.findViewById(R.id.popwindows_display_2);
		img2.setVisibility(View.GONE);
		// A background drawable is what lets outside touches and the back key dismiss the popup on
		// older Android versions.
		popupw.setBackgroundDrawable(new BitmapDrawable());
		popupw.setFocusable(true);
		popupw.setTouchable(true);
		popupw.setOutsideTouchable(true);
		// The list is filled before the popup is shown. The -20 offset moves it 20 pixels up so it
		// overlaps the anchor.
		Show_type_activity();
		popupw.showAsDropDown(v, 0, -20);

	}

}
