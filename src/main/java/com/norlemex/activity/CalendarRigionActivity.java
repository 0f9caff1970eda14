/*
 * Shows one area's activities, either on a calendar or as a paged list, inside an activity built
 * on CalendarActivity. onCreate reads the area id and title from the intent, loads the first
 * fragment through the superclass, and hides the tabs and the mode switch. The calendar fragment
 * calls back into this class for each day cell to decide on start and end buttons and on activity
 * marks, which it takes from the list fragment's loaded models. The nested list fragment fetches
 * pages on a shared thread pool and returns them to a main-thread handler through message codes.
 * Refresh, the category picker and the sort picker all clear the list and start again at page 1,
 * while load-more moves to the next page.
 */
package com.norlemex.activity;

import android.annotation.SuppressLint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.AfterLandingMyHomePageAllAdapter_1;
import com.norlemex.adapter.Popwindows_Adapter_1;
import com.norlemex.adapter.Popwindows_Liebie_Adapter;
import com.norlemex.fragment.BaseFragment;
import com.norlemex.fragment.CalendarFragment;
import com.norlemex.infos.Activity_Overview_Model;
import com.norlemex.infos.Area_More_Activity_Model;
import com.norlemex.infos.ClueTypeModel;
import com.norlemex.infos.ListsModel;
import com.norlemex.infos.Results;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MySharePreferences;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.TempTools;
import com.norlemex.mytools.Utils;
import com.view.my_view.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//活动的日历主页
public class CalendarRigionActivity extends CalendarActivity {

	/**
	 * Created in initListFragment. The calendar's AddActivity callback and the return button both
	 * use it without a null check.
	 */
	private Area_Rigion_Activity_Fragment0 activity_Fragment0;
	private List<Activity_Overview_Model> activity_Overview_Models;
	private Bundle bun;
	private String areaid;
	private String title;
	private TabHost tabhost;
	private TextView calendar_title;
	private Button calendar_return_btn;
	private ListsModel listsModel;
	/**
	 * Starts true, becomes false after OnClick0 and true again after OnClick1.
	 */
	private boolean calendarChosen=true;
	/**
	 * Passed as the reference dates to ShowStartButton and ShowEndButton for every calendar cell.
	 */
	private int StartYY, StartMM, StartDD, EndYY, EndMM, EndDD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// init runs before LoadFragment so that areaid and title are set before any fragment that
		// reads them is loaded.
		super.onCreate(savedInstanceState);
		init();
		LoadFragment(1, null);
		GoneAllTabHost();
		Mode_switching.setVisibility(View.GONE);


	}

	@Override
	public void initCalendarFragment(List<Activity_Overview_Model> Activitylist) {
		// Swaps the calendar into R.id.calendar_layout, the same container the list fragment uses,
		// so only one of the two is shown at a time.
		FragmentTransaction transaction = manager.beginTransaction();
		calendarFragment = CalendarFragment.getInstance();
		calendarFragment.setOnCalendarOnClistener(new CalendarFragment.CalendarListener() {


            @Override
            public boolean AddStartButton(int Year, int Month, int Day) {
                // Each of these callbacks hands the cell's date plus this activity's state to a
                // superclass helper.
                return ShowStartButton(Year, Month, Day, StartYY, StartMM, StartDD);
            }

            @Override
            public boolean AddEndButton(int Year, int Month, int Day) {
                return ShowEndButton(Year, Month, Day, EndYY, EndMM, EndDD);
            }

			@Override
			public String AddActivity(int Year, int Month, int Day) {
				// Reads the list fragment's current models, so the calendar marks only activities
				// from pages loaded so far.
				return ShowActivity(Year, Month, Day, activity_Fragment0.getActivity_Overview_Models());
			}
		});

		calendarFragment.setOnCalendarItemClistener(new CalendarFragment.CalendarGridViewListener() {
            @Override
            public void ItemListener(AdapterView<?> arg0, View arg1, int arg2, long arg3, CalendarFragment.CalendarGridViewAdapter cgr) {
                initOnCalendarItemClistener(arg0, arg1, arg2, arg3, cgr);
            }

        });

		transaction.replace(R.id.calendar_layout, calendarFragment);
		transaction.commit();

	}

	/**
	 * Reads the intent extras and marks the second bottom button as selected.
	 */
	private void init() {
		try {
			areaid = getIntent().getStringExtra("areaid");
			title = getIntent().getStringExtra("title");
		} catch (Exception e) {
			e.printStackTrace();
		}
		bottom_btn1.setSelected(false);
		bottom_btn2.setSelected(true);

		calendar_title = (TextView) findViewById(R.id.calendar_title);
		// The title is the intent's title, a space, then the l_xb38 string.
		calendar_title.setText(title + " " + getResources().getString(R.string.l_xb38));

		calendar_return_btn = (Button) findViewById(R.id.calendar_return_btn);
		calendar_return_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {


					// The fragment decides whether this press resets its category filter or closes
					// the activity.
					activity_Fragment0.AreaActivitySet();

			}
		});
	}

	/**
	 * Receives the what=1 message with the area title (bundle key "tital") that the list fragment
	 * posts after its first accepted page.
	 */
	private Handler mmHandler = new Handler() {

		public void handleMessage(Message msg) {
			switch (msg.what) {

			}
		}

	};

	@Override
	public void OnClick0(View v) {
		super.OnClick0(v);
		calendarChosen=false;
	}

	@Override
	protected void initTabHostTWO(int id, int id2) {
		super.initTabHostTWO(id, id2);
	}

	@Override
	public void initTabHostTHREE(int id, int id2, int id3) {

		// Ignores id3 and always passes R.string.Nearby as the third label.
		super.initTabHostTHREE(id, id2, R.string.Nearby);

	}

	@Override
	public void initListFragment(int type, String yes) {
		FragmentTransaction transaction = manager.beginTransaction();
		// A new fragment is built on each call. The type argument is read in onCreateView, which
		// falls back to 1 when it is missing.
		activity_Fragment0 = new Area_Rigion_Activity_Fragment0();
		bun = new Bundle();
		bun.putInt("type", type);
		activity_Fragment0.setArguments(bun);
		transaction.replace(R.id.calendar_layout, activity_Fragment0);
		transaction.commit();

	}

	@Override
	public void OnClick1(View v) {
		super.OnClick1(v);
		calendarChosen=true;
	}

	@SuppressLint("ValidFragment")
	public class Area_Rigion_Activity_Fragment0 extends BaseFragment implements XListView.IXListViewListener {
		private XListView xListView1;
		LinearLayout acticity_overview0_btn_type;
		private AfterLandingMyHomePageAllAdapter_1 x1Adapter;
		private Bundle bundle;
		private Message message;
		/**
		 * True from view creation until the first accepted page, which is the only one that posts
		 * the area title.
		 */
		private boolean firstLoad;
		private List<Activity_Overview_Model> activity_Overview_Models;
		private int Type;
		/**
		 * Page number of the latest request. Worker threads lower it when a load-more fails.
		 */
		private int Page;
		/** Counts the list's starts at page 1; the pool threads drop answers from an earlier start. */
		private volatile int request;
		private PopupWindow popup = null;
		private PopupWindow popopwindow = null;
		private Popwindows_Adapter_1 popwindows_Adapter;
		private Area_More_Activity_Model activity_Model;
		private List<ClueTypeModel> clueTypeModels;
		private ListView type_list;
		private Popwindows_Liebie_Adapter popwindows_liebie;
		private LinearLayout spinnertypeId;
		private MySharePreferences preferences;
		/**
		 * Read from the "language" preferences with default 0 and used only for the category
		 * request. Page requests use Dialog.getSystemLanguageType instead.
		 */
		private int languageType = 0;
		private boolean isReturnUp = true;
		private LinearLayout Keyword_Frame;
		private TextView tv_search;
		private LinearLayout ll_search;
		private boolean isSouSuo1 = true;
		private boolean isSouSuo2 = true;

		private String searchName = null;
		/**
		 * Activity-type filter sent with every page request. "0" means all categories, and the
		 * category picker sets it.
		 */
		private String tid = "0";

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);

		}

		@Override
		public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			View view = inflater.inflate(R.layout.activity_overview_importylayout, null);
			// Each view creation starts again from page 1 and allows the title post once more.
			Page = 1;
			firstLoad = true;
			tv_search = (TextView) view.findViewById(R.id.TheKeyword);
			ll_search = (LinearLayout) view.findViewById(R.id.seach_ll);
			ll_search.setVisibility(View.GONE);
			tv_search.setVisibility(View.GONE);
			Keyword_Frame = (LinearLayout) view.findViewById(R.id.Keyword_Frame);
			Keyword_Frame.setVisibility(View.GONE);
			Type = getArguments().getInt("type", 1);
			clueTypeModels = new ArrayList<ClueTypeModel>();
			activity_Overview_Models = new ArrayList<Activity_Overview_Model>();
			x1Adapter = new AfterLandingMyHomePageAllAdapter_1(activity_Overview_Models,
					CalendarRigionActivity.this, Type, 0, 0, "2");

			preferences = new MySharePreferences(getActivity(), "language");
			languageType = preferences.get("language", 0);
			// The list view is set up before the first fetch so that the handler's stopRefresh and
			// stopLoadMore calls find xListView1 assigned.
			InitMyXListView1(view);
			activitise(Type, Page, areaid, Dialog.getSystemLanguageType(CalendarRigionActivity.this));
			acticity_overview0_btn_type = (LinearLayout) view.findViewById(R.id.interestlayout);
			spinnertypeId = (LinearLayout) view.findViewById(R.id.typelayout);
			spinnertypeId.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					OpenOrClosePopWindowsone(spinnertypeId);
				}
			});

			acticity_overview0_btn_type.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					OpenOrClosePopWindows(inflater, v);
				}
			});

			return view;
		}

		public void AreaActivitySet() {

			// If the list shows and its category label has been changed, the first return press resets
			// the filter and reloads page 1. Otherwise the activity closes with a slide animation.
			if ((isAdded() && ll_search.getVisibility() == View.GONE
					&& !((TextView) getActivity().findViewById(R.id.interestid)).getText().toString()
					.equals(getResources().getString(R.string.Category)))) {
				((TextView) getActivity().findViewById(R.id.interestid))
						.setText(getResources().getString(R.string.Category));
				ll_search.setVisibility(View.GONE);
				tv_search.setVisibility(View.GONE);
				Page = 1;
				tid = "0";
				activity_Overview_Models.clear();
				x1Adapter.notifyDataSetChanged();
				activitise(Type, Page, areaid, Dialog.getSystemLanguageType(CalendarRigionActivity.this));
			} else {

				CalendarRigionActivity.this.finish();
				CalendarRigionActivity.this.overridePendingTransition(R.anim.slide_left2, R.anim.slide_right2);
			}
		}
		/**
		 * Runs on the shared pool thread and reports back through mHandler: 2 after a parsed page,
		 * 3 when the server rejects the request or its page can't be parsed, 1 when no response
		 * arrives. An answer that a later page 1 request has overtaken is dropped unreported. tid
		 * is read when the request runs, not when this is called.
		 */
		private void activitise(final int type, final int page, final String areaid,
								final String languageType) {
			// A page 1 request starts a new generation, and later pages join the current one.
			// Example: request is 2 and a page 3 load-more is in flight with asked=2. A refresh
			// then sets request to 3, so the page 3 answer is dropped when it arrives.
			final int asked = page == 1 ? ++request : request;

			MyThreadTool.fixedThreadPool.execute(new Runnable() {

				@Override
				public void run() {
					String actcontent = Utils
							.getRequest("http://www.appservice.example/App/area/activitise" + "?areaId=" + areaid + "&languageType="
									+ languageType + "&type=" + type + "&page=" + page + "&showNum=8" + "&activityType="
									+ tid);
					// The check comes right after the network call and before any state change, so
					// an overtaken answer neither rolls back Page nor shows an error.
					if (asked != request) {
						return;
					}

					if (actcontent != null) {
						Results results = Utils.checkResult_NNN(getApplicationContext(), actcontent);
						// A response is rejected when retmsg is the literal text "null" or when
						// isRet is false.
						if (results != null && !results.getRetmsg().equals("null") && results.isRet()) {
							try {
								Area_More_Activity_Model model = JSONUtils
										.getEntityByJsonString(results.getRetmsg(), Area_More_Activity_Model.class);
								System.out.println("地区"+results.getRetmsg());
								// asked travels in arg1 so the handler can check it again on the
								// main thread, in case a newer start happened after this post.
								mHandler.obtainMessage(2, asked, 0, model).sendToTarget();
							} catch (Exception e) {
								e.printStackTrace();
								// Rolls Page back so the next load-more asks for the same page
								// again. Example: loading page 3 fails, Page becomes 2, and the
								// next onLoadMore asks for 3.
								Page = page > 1 ? page - 1 : 1;
								mHandler.sendEmptyMessage(3);
							}

						} else {
							if (page > 1) {
								Page--;
							} else {
								Page = 1;
							}
							mHandler.sendEmptyMessage(3);
						}

					} else {

						if (page > 1) {
							Page--;
						} else {
							Page = 1;
						}
						mHandler.sendEmptyMessage(1);

					}
				}
			});

		}

		/**
		 * Bound to the looper of the thread that constructs the fragment. Each case first closes
		 * the progress indicator, then updates the list or the category popup.
		 */
		private Handler mHandler = new Handler() {

			public void handleMessage(Message msg) {
				switch (msg.what) {
					// No response arrived: show the network error and end any refresh or load-more
					// animation.
					case 1:
						try {

							Utils.ExitPrgress(CalendarRigionActivity.this);
							Utils.showMessage(CalendarRigionActivity.this, getResources().getString(R.string.l_net_error));
							xListView1.stopRefresh();
							xListView1.stopLoadMore();
							xListView1.setRefreshTime(getResources().getString(R.string.ganggang));

						} catch (Exception e) {
						}
						break;
					case 2:
						try {
							Utils.ExitPrgress(CalendarRigionActivity.this);
							// Appends the page. Callers that start again at page 1 clear the list
							// first, so later pages add below the earlier ones. A page asked before
							// the last start is dropped.
							if (msg.arg1 != request) {
								break;
							}
							activity_Model = (Area_More_Activity_Model) msg.obj;
							activity_Overview_Models.addAll(activity_Model.getActivitys());
							x1Adapter.notifyDataSetChanged();

							// Only the first accepted page after view creation posts the area name
							// plus l_xb38 to the activity's handler.
							if (firstLoad) {
								message = new Message();
								bundle = new Bundle();
								message.what = 1;
								bundle.putString("tital", activity_Model.getArea().getArea_name() + getResources().getString(R.string.l_xb38));
								message.setData(bundle);
								mmHandler.sendMessage(message);

								firstLoad = false;
							}

							xListView1.stopRefresh();
							xListView1.stopLoadMore();
							xListView1.setRefreshTime(getResources().getString(R.string.ganggang));
						} catch (Exception e) {
						}
						break;
					// The server rejected the request or its data could not be parsed: show l_xa10
					// and end the pull animations.
					case 3:
						try {

							Utils.ExitPrgress(CalendarRigionActivity.this);
							Utils.showMessage(CalendarRigionActivity.this, getResources().getString(R.string.l_xa10));
							xListView1.stopRefresh();
							xListView1.stopLoadMore();
							xListView1.setRefreshTime(getResources().getString(R.string.ganggang));

						} catch (Exception e) {
						}
						break;
					// The worker replaced listsModel before posting 4. Here it is copied into
					// clueTypeModels as id/name pairs for the category popup.
					case 4:
						try {
							Utils.ExitPrgress(CalendarRigionActivity.this);
							if (clueTypeModels != null) {
								clueTypeModels.clear();
							}
							if (listsModel.getLists() != null && !listsModel.getLists().isEmpty()) {
								for (int i = 0; i < listsModel.getLists().size(); i++) {
									ClueTypeModel clueTypeModel = new ClueTypeModel();
									clueTypeModel.setId(listsModel.getLists().get(i).getId());
									clueTypeModel.setName(listsModel.getLists().get(i).getName());
									clueTypeModels.add(clueTypeModel);
								}

							}
							// The adapter is attached only now, because the popup is shown before
							// the category list arrives.
							popwindows_Adapter = new Popwindows_Adapter_1(clueTypeModels, CalendarRigionActivity.this);
							type_list.setAdapter(popwindows_Adapter);
							type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

								@Override
								public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
									// position 0 is the "all categories" entry, so the models are offset by one
									if (position == 0) {
										tid = "0";
										((TextView) getActivity().findViewById(R.id.interestid))
												.setText(getResources().getString(R.string.Category));
									} else {
										((TextView) getActivity().findViewById(R.id.interestid))
												.setText(clueTypeModels.get(position - 1).getName() + "");
										tid = clueTypeModels.get(position - 1).getId();
									}
									tv_search.setVisibility(View.GONE);
									ll_search.setVisibility(View.GONE);
									tv_search.setText(position == 0 ? getResources().getString(R.string.Category)
											: clueTypeModels.get(position - 1).getName());
									// Picking a category restarts from page 1 with the new tid.
									// tid is read when the pool thread runs the request.
									isSouSuo1 = false;
									Page = 1;
									activity_Overview_Models.clear();
									// The list is cleared before the fetch so that case 2's addAll
									// fills it from empty.
									x1Adapter.notifyDataSetChanged();
									activitise(Type, Page, areaid,
											Dialog.getSystemLanguageType(CalendarRigionActivity.this));
									// popup points to the window most recently opened by
									// OpenOrClosePopWindows.
									if (popup != null) {
										popup.dismiss();
									}
								}
							});

						} catch (Exception e) {
						}
						break;
				}
			}

		};

		/**
		 * Shows progress, then fetches the category list in the background. Success posts 4, a
		 * missing or unreadable retmsg posts 3, and no response posts 1.
		 */
		private void Show_type_activity_1() {

			// Every handler case this request can trigger (1, 3 or 4) calls ExitPrgress, so the
			// indicator is closed on every outcome.
			Utils.showPrgress(CalendarRigionActivity.this);
			MyThreadTool.fixedThreadPool.execute(new Runnable() {

				@Override
				public void run() {

					// Assigned on the pool thread and read by handler case 4 on the handler's
					// thread after the message is posted.
					listsModel = new ListsModel();
					Map<String, Object> map = new HashMap<String, Object>();
					map.put("type", "huodong");
					map.put("languageType", TempTools.BackLanguage(languageType));
					String acticontent = Utils.sendRequest(map, "http://www.appservice.example/App/type/listType");
					if (acticontent != null) {
						Results results = Utils.checkResult_NNN(getApplicationContext(), acticontent);
						// Unlike page fetches, this accepts any non-null retmsg without checking
						// isRet.
						if (results != null && results.getRetmsg() != null) {
							try {
								listsModel = JSONUtils.getEntityByJsonString(results.getRetmsg(),
										ListsModel.class);
								System.out.println("diquhuodong"+ results.getRetmsg());
								mHandler.sendEmptyMessage(4);
							} catch (Exception e) {
								e.printStackTrace();
								mHandler.sendEmptyMessage(3);
							}

						} else {
							mHandler.sendEmptyMessage(3);
						}

					} else {
						mHandler.sendEmptyMessage(1);
					}
				}
			});
		}

		/**
		 * Opens the category popup at full size, drawn 20 px above the usual drop-down position.
		 * The category fetch starts before it shows, and its list fills in when message 4 arrives.
		 */
		public void OpenOrClosePopWindows(LayoutInflater inflater, View v) {
			View root = inflater.inflate(R.layout.fragment_club_overview_popwindows_liangjiao, null);
			popup = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			type_list = (ListView) root.findViewById(R.id.type_list);
			ImageView popwindows_display = (ImageView) root.findViewById(R.id.popwindows_display);
			ImageView popwindows_display_1 = (ImageView) root.findViewById(R.id.popwindows_display_1);
			popwindows_display.setVisibility(View.VISIBLE);
			popwindows_display_1.setVisibility(View.GONE);
			// A background drawable is set together with focusable so the popup can be dismissed
			// by back or by an outside touch.
			popup.setBackgroundDrawable(new BitmapDrawable());
			popup.setFocusable(true);
			popup.setTouchable(true);
			Show_type_activity_1();
			popup.showAsDropDown(v, 0, -20);
		}

		/**
		 * Opens the sort popup with five fixed labels. It wraps its content and closes on an
		 * outside touch.
		 */
		public void OpenOrClosePopWindowsone(View v) {
			LayoutInflater inflater = LayoutInflater.from(getActivity());
			View root = inflater.inflate(R.layout.fragment_club_overview_popwindows_liangjiao, null);

			// type_list is shared with the category popup, so it points to whichever popup was
			// opened last.
			type_list = (ListView) root.findViewById(R.id.type_list);
			ImageView popwindows_display = (ImageView) root.findViewById(R.id.popwindows_display);
			ImageView popwindows_display_1 = (ImageView) root.findViewById(R.id.popwindows_display_1);
			popwindows_display.setVisibility(View.GONE);
			popwindows_display_1.setVisibility(View.VISIBLE);
			popopwindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			popopwindow.setBackgroundDrawable(new BitmapDrawable());
			popopwindow.setFocusable(true);
			popopwindow.setTouchable(true);
			popopwindow.setOutsideTouchable(true);
			popopwindow.showAsDropDown(v, 0, -20);
			final String[] TypeLiebie = {getResources().getString(R.string.Newest),
					getResources().getString(R.string.Hottest), getResources().getString(R.string.Pair),
					getResources().getString(R.string.Deaeline), getResources().getString(R.string.Start)};
			popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie, getActivity());
			type_list.setAdapter(popwindows_liebie);

			type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
					((TextView) findViewById(R.id.typeId)).setText(TypeLiebie[position] + "");
					// The position maps to Type as position plus one: Newest 1, Hottest 2, Pair 3,
					// Deaeline 4, Start 5.
					if (position == 0) {
						Type = 1;
					}
					if (position == 1) {
						Type = 2;
					}
					if (position == 2) {
						Type = 3;
					}
					if (position == 3) {
						Type = 4;
					}
					if (position == 4) {
						Type = 5;
					}
					// A new sort restarts paging, so the list is cleared and page 1 is fetched
					// with the new Type.
					Page = 1;
					if (activity_Overview_Models != null) {
						activity_Overview_Models.clear();
					}
					x1Adapter.notifyDataSetChanged();
					activitise(Type, Page, areaid, Dialog.getSystemLanguageType(CalendarRigionActivity.this));
					if (popopwindow != null) {
						popopwindow.dismiss();
					}
				}
			});
		}

		/**
		 * Enables both pull-to-refresh and pull-to-load, with this fragment as the listener, and
		 * binds x1Adapter.
		 */
		public void InitMyXListView1(View view) {
			xListView1 = (XListView) view.findViewById(R.id.after_landing_friends00_xlistView2);
			xListView1.setPadding(10, 10, 10, 10);
			xListView1.setXListViewListener(this);
			xListView1.setPullLoadEnable(true);
			xListView1.setPullRefreshEnable(true);
			xListView1.setAdapter(x1Adapter);
		}

		@Override
		public void onRefresh() {
			// Page 1 starts a new request generation, so load-more answers still in flight are
			// dropped.
			Page = 1;
			if (activity_Overview_Models != null) {
				activity_Overview_Models.clear();
			}
			x1Adapter.notifyDataSetChanged();
			activitise(Type, Page, areaid, Dialog.getSystemLanguageType(CalendarRigionActivity.this));

		}

		@Override
		public void onLoadMore() {
			// Page moves up before the request. A failed request lowers it again on the worker
			// thread.
			Page++;
			activitise(Type, Page, areaid, Dialog.getSystemLanguageType(CalendarRigionActivity.this));
		}

		/**
		 * Returns the field itself, the same list that case 2 appends to, so callers see later
		 * pages as they arrive.
		 */
		public List<Activity_Overview_Model> getActivity_Overview_Models() {
			return activity_Overview_Models;
		}

		public void setActivity_Overview_Models(List<Activity_Overview_Model> activity_Overview_Models) {
			this.activity_Overview_Models = activity_Overview_Models;
		}

	}

}
