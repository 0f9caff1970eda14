package com.norlemex.activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.Popwindows_Liebie_Adapter;
import com.norlemex.fragment.ActivityOverViewFragmentshouye;
import com.norlemex.fragment.MyRecordList0Fragment;
import com.norlemex.fragment.MyRecordList1Fragment;
import com.norlemex.fragment.MyRecordList2Fragment;
import com.norlemex.infos.ListsModel;
import com.norlemex.infos.Results;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.TempTools;
import com.norlemex.mytools.Utils;
import java.util.HashMap;
import java.util.List;

/**
 * Activity that swaps list fragments inside R.id.after_landing_layout and offers drop-down popups
 * for choosing a list type (club, event or record ordering).
 */
public class AfterLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {



	TextView eventtypeId;


	private String typename;
	private int Type;
	private String tid;
	FragmentTransaction myTransaction;
	private ActivityOverViewFragmentshouye	fragment0;
	private FragmentManager myManager = getSupportFragmentManager();
	private Results results;

	TextView typeId;
	public TabHost mtabhost;

	public MyRecordList0Fragment mList0Fragment;
	MyRecordList1Fragment mList0Fragment1;
	MyRecordList2Fragment mList0Fragment2;

	private String uid;
	private String fid;
	Handler handler;



	/**
	 * Club type popup. Positions 0, 1 and 2 map to "new", "hot" and "nearby", and that order must
	 * match the TypeLiebie array below.
	 */
	public void OpenOrClosePopWindowsoneclub(View v) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.fragment_club_overview_popwindows_liangjiao, null);
		type_list = (ListView) view.findViewById(R.id.type_list);
		ImageView type_list_image = (ImageView) view
				.findViewById(R.id.popwindows_display);
		type_list_image.setVisibility(View.GONE);
		ImageView type_list_image_1 = (ImageView) view
				.findViewById(R.id.popwindows_display_1);
		type_list_image_1.setVisibility(View.VISIBLE);

		// The height is a fixed 300 pixels, not dp, so the popup's on-screen size changes with
		// screen density.
		clubpopopwindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, 300);
		// A non-null background is set so that outside touches and the back key can dismiss the
		// popup on older platform versions.
		clubpopopwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置 设置popupwindow的获得焦点属性
		clubpopopwindow.setFocusable(true);
		clubpopopwindow.setTouchable(true);
		// 设置外部可触部
		clubpopopwindow.setOutsideTouchable(true);

		// The -20 pixel offset lifts the popup so it slightly overlaps the bottom of the anchor
		// view.
		clubpopopwindow.showAsDropDown(v, 0, -20);

		final String[] TypeLiebie = { getResources().getString(R.string.Newest),//最新
				getResources().getString(R.string.Hottest),//最热
				getResources().getString(R.string.Nearby1) };//附近

		popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie,this);
		type_list.setAdapter(popwindows_liebie);

		type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				// Position indexes the same array the adapter was built from, so it stays in
				// range.
				typeId.setText(""+ TypeLiebie[position]);
 
				if (position == 0) {

					type = "new";
					InitializeFragment(type);

				}
				if (position == 1) {

					type = "hot";
					InitializeFragment(type);

				}
				if (position == 2) {

					type = "nearby";
					InitializeFragment(type);

				}
				if (clubpopopwindow!= null) {
					clubpopopwindow.dismiss();
				}

			}

		});

	}

	private ListsModel listsModel;
	private ListView type_list;
	private PopupWindow popup;	
	private int languageType;
	private Popwindows_Liebie_Adapter popwindows_liebie;
	/**
	 * Fetches the club ("julebu") types on the shared pool and reports back through handler. 16
	 * means parsed, 3 means the result check failed, and 1 means there was no response. If parsing
	 * throws, no message is sent.
	 */
	private void Ahow_Type_Clue() {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			
			@Override
			public void run() {
				// listsModel is reset before the request, so a failed request leaves an empty
				// model rather than the previous list.
				listsModel = new ListsModel();
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("type", "julebu"); 
				map.put("languageType",TempTools.BackLanguage(languageType));
				String cluecontent = Utils.sendRequest(map,"http://www.partyhub.example/App/type/listType");
				System.out.println("julebutype"+cluecontent);
				if (cluecontent != null) {
					Results results =Utils.checkResult_NNN(AfterLandingActivity.this, cluecontent);
					if (results != null&&results.getRetmsg()!=null) {
						try { 
							listsModel = (ListsModel) JSONUtils.getEntityByJsonString(results.getRetmsg(),
									ListsModel.class);
							
							System.out.println("jule"+results.getRetmsg());
							handler.sendEmptyMessage(16);
						} catch (Exception e) {
							
						}
					}else {
						handler.sendEmptyMessage(3);
					}

				} else {
					handler.sendEmptyMessage(1);
				}

			}
		});
	}

	/**
	 * Adds a new overview fragment each call. t is the event ordering 1..5 chosen in
	 * OpenOrClosePopWindowsoneevent, and tid is passed as "TYPE_id".
	 */
	protected void init(int t, String tid) {
		
		myTransaction = myManager.beginTransaction();
		hideFragments(myTransaction);
		fragment0 = new ActivityOverViewFragmentshouye();
		
		Bundle bun = new Bundle();
		bun.putInt("type", t);
		bun.putString("typename", typename);
		bun.putString("uid", Utils.getUid(AfterLandingActivity.this));
		bun.putString("TYPE_id", tid);
		// "searchName" is only put when a name is set, so the fragment must cope with the key
		// being absent.
		if (name != null) {
			bun.putString("searchName", name);
		}
		fragment0.setArguments(bun);
		myTransaction.add(R.id.after_landing_layout, fragment0);
		myTransaction.commit();


	}
	/**
	 * 点击下拉列表触发事件
	 * 
	 * 
	 * **/
	public void OpenOrClosePopWindowsevent(View v) {

				// Event type popup. Unlike the other popups it does not set outside-touchable, and
				// its list is filled by the asynchronous request below rather than a fixed array.
				View view = LayoutInflater.from(this).inflate(
						R.layout.fragment_club_overview_popwindows_liangjiao, null);
				popup = new PopupWindow(view, LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT);
				type_list = (ListView) view.findViewById(R.id.type_list);
				ImageView type_list_image = (ImageView) view
						.findViewById(R.id.popwindows_display);
				type_list_image.setVisibility(View.VISIBLE);
				ImageView type_list_image_1 = (ImageView) view
						.findViewById(R.id.popwindows_display_1);
				type_list_image_1.setVisibility(View.GONE);
				// 设置SelectPicPopupWindow弹出窗体的背景
				popup.setBackgroundDrawable(new BitmapDrawable());

				// 设置 设置popupwindow的获得焦点属性
				popup.setFocusable(true);
				popup.setTouchable(true);
				 // The request starts after type_list points at this popup's list. The popup is
				 // shown straight away, before the data arrives.
				 Show_All_type_activity();
				popup.showAsDropDown(v, 0, -20);
				


	}
	
	

	/**
	 * Event ordering popup. The list position plus one becomes Type, so positions 0..4 give 1..5
	 * for init.
	 */
	public void OpenOrClosePopWindowsoneevent(View v) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.fragment_club_overview_popwindows_liangjiao, null);
		type_list = (ListView) view.findViewById(R.id.type_list);
		ImageView type_list_image = (ImageView) view
				.findViewById(R.id.popwindows_display);
		type_list_image.setVisibility(View.GONE);
		ImageView type_list_image_1 = (ImageView) view
				.findViewById(R.id.popwindows_display_1);
		type_list_image_1.setVisibility(View.VISIBLE);

		popopwindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popopwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置 设置popupwindow的获得焦点属性
		popopwindow.setFocusable(true);
		popopwindow.setTouchable(true);
		// 设置外部可触部
		popopwindow.setOutsideTouchable(true);

		popopwindow.showAsDropDown(v, 0, -20);

		final String[] TypeLiebie = { getResources().getString(R.string.Newest),//最新
				getResources().getString(R.string.Hottest),//最热
				getResources().getString(R.string.Nearby1),
				getResources().getString(R.string.Deaeline),
				getResources().getString(R.string.Start)};

		popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie,this);
		type_list.setAdapter(popwindows_liebie);

		type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {

				eventtypeId.setText(""+ TypeLiebie[position]);

				if (position == 0) {

					Type = 1;
					init(Type, tid);

				}
				if (position == 1) {

					Type = 2;
					init(Type, tid);

				}
				if (position == 2) {

					Type = 3;
					init(Type, tid);

				}
				if (position == 3) {
					Type = 4;
					init(Type, tid);

				}
				if (position == 4) {
					Type = 5;
					init(Type, tid);

				}
				
				if (popopwindow != null) {
					popopwindow.dismiss();
				}

			}

		});

	}
	/**
	 * Shared by the event and record popups. Opening one overwrites the reference to the other.
	 */
	private PopupWindow popopwindow;
	private PopupWindow clubpopopwindow;
	
	/** 显示活动的类型*/
	private void Show_All_type_activity() {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			
			@Override
			public void run() {
				listsModel = new ListsModel();
				
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("type", "huodong"); 
				map.put("languageType",TempTools.BackLanguage(languageType));
				String acticontent = Utils.sendRequest(map,"http://www.partyhub.example/App/type/listType");
				if (acticontent != null) {
					Results results =Utils.checkResult_NNN(AfterLandingActivity.this, acticontent);
					if (results != null&&results.getRetmsg()!=null) {
						try { 
							listsModel = (ListsModel) JSONUtils.getEntityByJsonString(results.getRetmsg(),
									ListsModel.class);
							
							System.out.println("type"+results.getRetmsg());
							handler.sendEmptyMessage(17);
						} catch (Exception e) {
							
						}
					}
				}
				
			}
		});
	}
	
	/**
	 * Each of the three list fragments is created once with its "type" argument, then only shown
	 * again on later calls. hideFragments runs first so only one is visible.
	 */
	private void LoadingFragment(String type) {

		myTransaction = myManager.beginTransaction();
		
				int typeid=0;
				// Any string other than "hot" or "vote" falls back to the newest list. A null type
				// throws here.
				if (type.equals("new")) {
					typeid = 0;
				} else if (type.equals("hot")) {
					typeid = 1;
				} else if (type.equals("vote")) {
					typeid = 2;
				}
		
				switch (typeid) {
		
				case 0: // 最新

					hideFragments(myTransaction);
					if (mList0Fragment != null) {
						myTransaction.show(mList0Fragment);
					} else {
						mList0Fragment = new MyRecordList0Fragment();
						Bundle  bun =  new  Bundle ();
						bun.putString("type", "new");
						mList0Fragment.setArguments(bun);
						myTransaction.add(R.id.after_landing_layout, mList0Fragment);
					}
					myTransaction.commit();
					break;
				case 1: // 最热

					hideFragments(myTransaction);
					if (mList0Fragment1 != null) {
						myTransaction.show(mList0Fragment1);
					} else {
						mList0Fragment1 = new MyRecordList1Fragment();
						
						Bundle  bund =  new  Bundle ();
						bund.putString("type", "hot");
						mList0Fragment1.setArguments(bund);
				
						myTransaction.add(R.id.after_landing_layout, mList0Fragment1);
					}
					myTransaction.commit();
					break;
				case 2: // 投票排名
		
					hideFragments(myTransaction);
		
					if (mList0Fragment2 != null) {
						myTransaction.show(mList0Fragment2);
						
					} else {
						mList0Fragment2 = new MyRecordList2Fragment();
						Bundle  buna =  new  Bundle ();
						buna.putString("type", "vote");
						mList0Fragment2.setArguments(buna);
						myTransaction.add(R.id.after_landing_layout, mList0Fragment2);
					}

					myTransaction.commit();
					break;
		
				}
		
		
	}
	
	/**
	 * imageList and imageListone must already exist, because composeLayout appends to them for
	 * each tab. The add order fixes tab indexes 0..2 and list indexes 0..2.
	 */
	public void initmtabhost() {
		mtabhost = (TabHost) findViewById(R.id.my_record_tabhost);
		// The tab host is set up but hidden.
		mtabhost.setVisibility(View.GONE);
		mtabhost.setup();
		mtabhost.addTab(mtabhost
				.newTabSpec("my_record one")
				.setIndicator(composeLayout(getResources().getString(R.string.Newest)))
				.setContent(R.id.tab1));
		mtabhost.addTab(mtabhost
				.newTabSpec("my_record two")
				.setIndicator(composeLayout(getResources().getString(R.string.Hot)))
				.setContent(R.id.tab2));
		mtabhost.addTab(mtabhost
				.newTabSpec("my_record three")
				.setIndicator(composeLayout(getResources().getString(R.string.VoteRanking)))
				.setContent(R.id.tab3));
		// The first tab is styled by hand here because the change listener is attached only
		// afterwards, so no fragment is loaded at setup.
		mtabhost.setCurrentTab(0);
		imageList.get(0).setTextColor(getResources().getColor(R.color.blue));
		imageListone.get(0).setBackgroundResource(R.drawable.show1);
		imageList.get(1).setTextColor(getResources().getColor(R.color.gray_9));
		imageList.get(2).setTextColor(getResources().getColor(R.color.gray_9));
		mtabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				// All three tabs are reset to the inactive look before the selected one is
				// highlighted.
				imageList.get(0).setTextColor(
						getResources().getColor(R.color.gray_9));
				imageList.get(1).setTextColor(
						getResources().getColor(R.color.gray_9));
				imageList.get(2).setTextColor(
						getResources().getColor(R.color.gray_9));
				imageListone.get(0).setBackgroundResource(R.drawable.white_bg);
				imageListone.get(1).setBackgroundResource(R.drawable.white_bg);
				imageListone.get(2).setBackgroundResource(R.drawable.white_bg);
				if (tabId.equalsIgnoreCase("my_record one")) {
					imageList.get(0).setTextColor(
							getResources().getColor(R.color.blue));
					imageListone.get(0).setBackgroundResource(R.drawable.show1);
				} else if (tabId.equalsIgnoreCase("my_record two")) {
					imageList.get(1).setTextColor(
							getResources().getColor(R.color.blue));
					imageListone.get(1).setBackgroundResource(R.drawable.show1);
				} else if (tabId.equalsIgnoreCase("my_record three")) {
					imageList.get(2).setTextColor(
							getResources().getColor(R.color.blue));
					imageListone.get(2).setBackgroundResource(R.drawable.show1);
				} 

				// Tab indexes follow the addTab order above: 0 is new, 1 is hot, 2 is vote.
				switch (mtabhost.getCurrentTab()) {

				case 0: // 最新

					LoadingFragment("new");
					break;
				case 1: // 最热

					LoadingFragment("hot");
					break;
				case 2: // 投票排名
					LoadingFragment("vote");
					break;
				default:
					LoadingFragment("new");
					break;
				}
			}
		});
	}




	public List<TextView> imageList;

	/** 装载图片界面存放集合 */
	public List<ImageView> imageListone;
	/**
	 * Builds one tab indicator: a bold label 25 dp tall, with 6 dp above and 7 dp below, over a 3
	 * dp underline. Call order decides the index of the label in imageList and of the underline in
	 * imageListone.
	 */
	public View composeLayout(String s) {
		// 主体布局
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 文字

		TextView iv = new TextView(this);
		imageList.add(iv);
		iv.setText(s);

		iv.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		// This size is in sp.
		iv.setTextSize(12);
		TextPaint tp = iv.getPaint();
		tp.setFakeBoldText(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				DisplayUtil.dip2px(AfterLandingActivity.this, 25));
		lp.setMargins(0, DisplayUtil.dip2px(AfterLandingActivity.this, 6), 0,
				DisplayUtil.dip2px(AfterLandingActivity.this, 7));
		layout.addView(iv, lp);
		// 下划线
		ImageView tv = new ImageView(this);
		/** 装载显示图片集合 */
		imageListone.add(tv);
		tv.setBackgroundResource(R.drawable.white_bg);
		LinearLayout.LayoutParams back = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, DisplayUtil.dip2px(
						AfterLandingActivity.this, 3));
		layout.addView(tv, back);
		return layout;
	}
	
	private int Typenum;
	String name;
	private String type;
	

	/**
	 * Record ordering popup. Positions 0..2 become Typenum 0..2 and go to the three-argument
	 * LoadingFragment with uid and fid.
	 */
	public void OpenOrClosePopWindowsonerecord(View v) {
		View view = LayoutInflater.from(this).inflate(
				R.layout.fragment_club_overview_popwindows_liangjiao, null);
		type_list = (ListView) view.findViewById(R.id.type_list);
		ImageView type_list_image = (ImageView) view
				.findViewById(R.id.popwindows_display);
		type_list_image.setVisibility(View.GONE);
		ImageView type_list_image_1 = (ImageView) view
				.findViewById(R.id.popwindows_display_1);
		type_list_image_1.setVisibility(View.VISIBLE);
		popopwindow = new PopupWindow(view, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		popopwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置 设置popupwindow的获得焦点属性
		popopwindow.setFocusable(true);
		popopwindow.setTouchable(true);
		// 设置外部可触部
		popopwindow.setOutsideTouchable(true);

		popopwindow.showAsDropDown(v, 0, -20);
		
		final String[] TypeLiebie = { getResources().getString(R.string.Newest),//最新
				getResources().getString(R.string.Hottest),//最热
				getResources().getString(R.string.VoteRanking)};//投票

		popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie,this);
		type_list.setAdapter(popwindows_liebie);

		type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view,
					int position, long arg3) {
				// This local lookup of R.id.typeIdrecord shadows the typeId field, so the field is
				// not updated here.
				TextView  typeId=(TextView) findViewById(R.id.typeIdrecord);
  
				typeId.setText("" + TypeLiebie[position]);

				if (position == 0) {

					Typenum = 0;
					LoadingFragment(Typenum, uid, fid);

				}
				if (position == 1) {

					Typenum = 1;
					LoadingFragment(Typenum, uid, fid);

				}
				if (position == 2) {

					Typenum = 2;
					LoadingFragment(Typenum, uid, fid);

				}

				if (popopwindow != null) {
					popopwindow.dismiss();
				}

			}

		});

	}
	
	
	

}
