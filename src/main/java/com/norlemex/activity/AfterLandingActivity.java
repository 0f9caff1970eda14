/*
 * Runs the signed-in main screen around one content container, after_landing_layout, whose page
 * jiazai and its sibling loaders swap through the support FragmentManager after hideFragments
 * hides the cached pages. PaoPao buttons held in ViewPaopaobtn choose the section, and PopupWindow
 * drop-downs choose sort, type and list or calendar mode for the club, event, my-activity and
 * record lists. Background threads and the MyThreadTool pool fetch counts, user info, blacklist,
 * type lists and calendar entries into fields, then post integer codes to handler, which updates
 * views on the main thread. A poller repeats the home-page request every five seconds until
 * onPause, and UpdateManagerone can download and install a newer package.
 */
package com.norlemex.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import com.norlemex.adapter.Popwindows_Adapter;
import com.norlemex.adapter.Popwindows_Adapter_1;
import com.norlemex.adapter.Popwindows_Liebie_Adapter;
import com.norlemex.fragment.ActivityMyActivityFragmentCeShi;
import com.norlemex.fragment.ActivityOverViewFragmentshouye;
import com.norlemex.fragment.AfterLandingMyHomePageChatMessageFragment;
import com.norlemex.fragment.AfterLandingMyHomePageClubManangerFragment;
import com.norlemex.fragment.AfterLandingMyHomePageFragment;
import com.norlemex.fragment.AfterLandingMyHomePageFriendsApplyForFragment;
import com.norlemex.fragment.AfterLandingMyHomePageInformationFragment;
import com.norlemex.fragment.AfterLandingMyHomePageMessageFragment;
import com.norlemex.fragment.AfterLandingMyHomePageMyFragment;
import com.norlemex.fragment.AfterLandingMyHomePageMyFriendsFragment;
import com.norlemex.fragment.AfterLandingMyHomePageOtherPeopleFragment;
import com.norlemex.fragment.AfterLandingMyHomePageZhanleiXinFragment;
import com.norlemex.fragment.AfterLandingRightSlidingFragment;
import com.norlemex.fragment.AfterLandingRightSlidingSettingFragment;
import com.norlemex.fragment.CalendarFragment;
import com.norlemex.fragment.ClubOverview0Fragmenteshouye;
import com.norlemex.fragment.MyClubFragment0;
import com.norlemex.fragment.MyRecordList0Fragment;
import com.norlemex.fragment.MyRecordList1Fragment;
import com.norlemex.fragment.MyRecordList2Fragment;
import com.norlemex.fragment.RecordFragment0;
import com.norlemex.fragment.RecordFragment1;
import com.norlemex.fragment.RecordFragment2;
import com.norlemex.fragment.WaterFallFragment_1;
import com.norlemex.infos.Activity_Overview_Model;
import com.norlemex.infos.ClueTypeModel;
import com.norlemex.infos.ListsModel;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.infos.Results;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.MySharePreferences;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.view.my_view.SlideMenu;
import java.util.Calendar;
import java.util.List;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Message;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.CalendarFragment.CalendarListener;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.Utils;
import com.norlemex.socket.Send_Geshi_Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.JPushTools;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.TabHostUtils;
import com.norlemex.uniclubber.ShowEventActivity;
import com.view.my_view.CircleBitmapDisplayer;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONException;
import android.view.Gravity;
import android.widget.Toast;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.TempTools;
import com.velverel.util.JsonUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import android.view.MotionEvent;
import com.view.my_view.PaoPao_Button;
import android.view.KeyEvent;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import com.norlemex.mytools.MyDiaglogInterface;
import android.text.TextPaint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.widget.ProgressBar;
import com.norlemex.infos.ApkInfos;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * The activity is itself the click listener for the index, avatar and back buttons and the touch
 * listener for all seven PaoPao buttons, so onClick and onTouch dispatch on the view id rather
 * than on separate listener objects.
 */
public class AfterLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	/**
	 * Page fragments are kept in fields like these. hideFragments hides the ones it lists whenever
	 * a loader switches pages, and a page added to the container but missing from that list stays
	 * visible under the next one.
	 */
	private AfterLandingMyHomePageFragment afterLandingMyHomePageAllFragment;// 主页面
	private AfterLandingMyHomePageChatMessageFragment afterLandingMyHomePageChatMessageFragment; // 私信
	private AfterLandingMyHomePageMessageFragment afterLandingMyHomePageMessageFragment;// 消息
	private AfterLandingMyHomePageMyFragment afterLandingMyHomePageMyFragment;// 我
	private AfterLandingMyHomePageClubManangerFragment afterLandingMyHomePageClubManangerFragment;// 俱乐部
	private AfterLandingMyHomePageFriendsApplyForFragment afterLandingMyHomePageFriendsApplyForFragment;// 朋友请求
	private AfterLandingMyHomePageOtherPeopleFragment afterLandingMyHomePageOtherPeopleFragment;// 他人
	private AfterLandingMyHomePageMyFriendsFragment afterLandingMyHomePageMyFriendsFragment;// 我的好友
	private AfterLandingMyHomePageInformationFragment afterLandingMyHomePageInformationFragment;// 资料
	private AfterLandingMyHomePageZhanleiXinFragment afterLandingMyHomePageZhanleiXinFragment;// 站内信

	private Button indexbutton;// 首页按钮
	private SlideMenu slideMenu;
	private AfterLandingRightSlidingFragment afterLandingRightSlidingFragment;
	public TextView zhuyetitlename;// 主页面的名称
	protected ImageView beijingbutton;// 菜单背景按钮
	protected ImageView closedraw_button, iv_touxiang_xiaoxi;
	/**
	 * Static handle to the newest instance. onCreate overwrites it every time, so while two
	 * instances are alive it names only the one created last.
	 */
	public static AfterLandingActivity landingActivity;
	protected ViewPaopaobtn Vp;// 泡泡布局
	private LinearLayout after_landing_left_layout;
	/**
	 * Read from the "isStartSocket" intent extra, default false. Only when true does code 12 log
	 * in over the socket, starting the socket first if needed, and only then does onDestroy stop
	 * the socket.
	 */
	public boolean isStartSocket = false;
	/**
	 * One-shot flag: jiazai(9) and resh9 copy it into the My page arguments under "enterCollect"
	 * and then reset it to false, so a caller must set it just before each of those calls for it
	 * to take effect.
	 */
	public boolean enterCollect = false;

	UserInfoModel userInfoModel;// 用户信息模型
	private PersonalCenterHomePageModel personalCenterHomePageModel;// 用户信息模型
	PersonalCenterHomePageModel personalCenterHomePageModel2; // 个人信息Model

	private AfterLandingRightSlidingSettingFragment afterLandingRightSlidingSettingFragment;

	/**
	 * Set by init and initone, so it is replaced on every onCreate and also names the latest
	 * instance.
	 */
	public static AfterLandingActivity instans;
	private DisplayImageOptions options;

	protected String logo;

	/** 退出时间 */
	private long exitTime = 0;
	/**
	 * When false, the next Back press is passed straight to the superclass and the flag goes back
	 * to true; when true, Back needs a second press within 2000 ms to exit. onCreate reads it from
	 * the "isStartTwoClose" extra, and jiazai(7) and jiazai(13) clear it.
	 */
	public static boolean isStartTwoClose = true;

	// Fragment manager for the tab-layout:
	private FragmentManager manager;

	/**
	 * Every content-area transaction in the page loaders starts from this manager. The calendar
	 * built by code 15 uses manager instead, which initTabHostTWO fills from
	 * getSupportFragmentManager.
	 */
	private FragmentManager myManager = getSupportFragmentManager();

	/**
	 * Both hold the transaction most recently begun. jiazai points pageTransaction at the same
	 * object as myTransaction, and InitializeFragment, init(int, String) and both LoadingFragment
	 * overloads overwrite myTransaction, so neither may be kept across calls.
	 */
	FragmentTransaction pageTransaction;
	FragmentTransaction myTransaction;
	/**
	 * Created in init or initone, then replaced by CalendarFragment.getInstance() when code 15
	 * builds the calendar. The tab listener in initTabHostTWO calls it to redraw its grid, so that
	 * listener depends on it being non-null.
	 */
	private CalendarFragment calendarFragment;

	/**
	 * Starts true, like message_isRun below. They are independent flags.
	 */
	public boolean isRun = true;

	static final int NOTIFICATION_ID = 18;

	private PopupWindow popwindow;

	/**
	 * Created in onCreate on every launch, but getApkInfo runs only from the first-login branch
	 * there, and only when Constants.version_gengxin is true.
	 */
	UpdateManagerone update;

	private int EndDD;
	private int EndMM;
	private int EndYY;
	private int StartDD;
	private int StartMM;
	private int StartYY;
	/**
	 * Sort code handed to the activity fragments as "type". The my-activity sort popup maps rows
	 * 0..4 to 0, 1, 2, 3, 5, the event sort popup maps rows 0..4 to 1..5, and jiazai(15) resets it
	 * to 0. Example: the fifth row of the my-activity popup gives 5.
	 */
	private int Type;
	LinearLayout acticity_overview0_btn_type;
	private ImageView after_landing_top_ImageView;
	private ImageView after_landing_top_ImageView2;
	private TextView after_landing_top_text1;
	private TextView after_landing_top_text2;
	private Button before_fanhui;
	protected Button before_fanhui_one;
	public LinearLayout bottom_tabhost;
	private AlertDialog builder;
	public String c_uid;
	private Calendar calendar;
	private ActivityMyActivityFragmentCeShi ceshi;
	private int chatnum;
	public String cid;
	Button club_activity;
	Button clubfadongtai;
	LinearLayout clubinterest;
	ImageView clubinterestimage;
	LinearLayout clubliebie;
	private Popwindows_Adapter clubpopwindows_Adapter;
	private Popwindows_Adapter_1 clubpopwindows_Adapter_one;
	LinearLayout clubtype;
	ImageView clubtypeimage;
	/**
	 * Type rows rebuilt by codes 14, 16 and 17 from listsModel. The row click handlers treat list
	 * position 0 as the all-categories row, so position p picks clueTypeModels.get(p - 1); for
	 * example position 3 reads index 2. Created in onCreate, before any popup can ask for types.
	 */
	private List<ClueTypeModel> clueTypeModels;
	LinearLayout eventinterest;
	ImageView eventinterestimage;
	LinearLayout eventliebie;
	private Popwindows_Adapter eventpopwindows_Adapter;
	private Popwindows_Adapter_1 eventpopwindows_Adapter_one;
	LinearLayout eventtype;
	TextView eventtypeId;
	ImageView eventtypeimage;
	private ActivityOverViewFragmentshouye fragment0;
	private ClubOverview0Fragmenteshouye fragmente0;
	public String is_join;
	private boolean isfirst;
	LinearLayout leibie;
	private ListsModel listsModel;
	private LinearLayout ll_layout;
	public MyRecordList0Fragment mList0Fragment;
	MyRecordList1Fragment mList0Fragment1;
	MyRecordList2Fragment mList0Fragment2;
	Thread messageThread;
	/**
	 * Both filled by code 15. models keeps entries whose a_uid, or uid when a_uid is null, equals
	 * the signed-in uid and feeds the sponsor tab; models_1 keeps every entry and feeds the other
	 * tab.
	 */
	private List<Activity_Overview_Model> models;
	private List<Activity_Overview_Model> models_1;
	public TabHost mtabhost;
	private MyClubFragment0 myClubFragment0;
	private LinearLayout my_record_tabhost_linear;
	NotificationManager nm;
	/**
	 * Replaced on a pool thread by li_activity_show and read on the main thread by code 15. When
	 * the request fails or returns nothing it keeps its previous list, so code 15 redraws the old
	 * entries.
	 */
	private List<Activity_Overview_Model> overview_Models_starttt;
	private PopupWindow popup;
	private Popwindows_Adapter popwindows_Adapter;
	private Popwindows_Adapter_1 popwindows_Adapter_one;
	private Popwindows_Liebie_Adapter popwindows_liebie;
	private Popwindows_Liebie_Adapter popwindows_liebiekuang;
	private MySharePreferences preferences;
	public RecordFragment0 recordFragment0;
	public RecordFragment1 recordFragment1;
	public RecordFragment2 recordFragment2;
	LinearLayout recordinterest;
	ImageView recordinterestimage;
	LinearLayout recordliebie;
	LinearLayout recordtype;
	TextView recordtypeId;
	ImageView recordtypeimage;
	private Results results;
	private Results blacklistResults;
	Results addClubResults;
	private View root;
	private String showType;
	private LinearLayout spinnerListtypeId;
	private ImageView spinnerimage;
	private ImageView spinnerlisttypeimage;
	LinearLayout spinnertypeId;
	private ImageView spinnertypeimage;
	private TabHost tabhost;
	private String tid;
	/**
	 * Assigned first in initmyevent and again in initAllclub, so after onCreate it refers to the
	 * club sort label. BottonPaofour and the club sort popup write to that view; the my-activity
	 * sort popup looks its own label up by id instead.
	 */
	TextView typeId;
	/**
	 * Each drop-down inflates its own list and stores it here, and codes 14, 16 and 17 fill
	 * whichever list was stored last, so the type fill must arrive before another popup replaces
	 * the reference.
	 */
	private ListView type_list;
	private String typename;
	private WaterFallFragment_1 waterFallFragment;
	private int zhanneixinnum;
	private Intent intent = null;
	private boolean is_recommend_event = false;
	private boolean version_gengxin = false;
	/**
	 * Page marker. jiazai(9) and resh9 set 9, jiazai(10) sets 10 and InitializeFragment sets 0;
	 * onClick treats 5 specially for the index button, and other classes read or change it through
	 * getAdd_in and setAdd_in.
	 */
	private int add_in = 2;
	/**
	 * Records which top label was tapped last: 1 for the first, 2 for the second. setClickButton
	 * sets it back to 1 on every PaoPao button action.
	 */
	private int add_one_two = 1;
	/**
	 * Final: it cannot change after initialization.
	 */
	private final int INTENT_RESULT = 1;
	/**
	 * Placeholder until onCreate replaces it with the stored uid. It is sent as "uid" in requests
	 * and fragment arguments and is compared with entry owners in code 15.
	 */
	private String uid = "1";
	/**
	 * Sent as "fid" to the calendar fragment, the record fragments and Data_Me_Activity. Nothing
	 * in this class changes it from "-1".
	 */
	private String fid = "-1";
	/**
	 * Loop condition of messageTheadmsg. onPause sets it false and nothing in this class sets it
	 * true again, so once the activity pauses the poller ends after its current round.
	 */
	boolean message_isRun = true;
	private PopupWindow popupw;
	private PopupWindow popopwindow;
	private int languageType;
	private String language_type;
	private int num1;
	/**
	 * Only read in this class: when non-null it is added as "searchName" to the club and event
	 * overview arguments and selects the adapter branches in codes 16 and 17.
	 */
	String name;
	private PopupWindow clubpopup;
	private PopupWindow clubpopopwindow;
	/**
	 * Club list kind, "new", "hot" or "nearby", chosen by the club sort popup and by
	 * BottonPaofour. jiazai(2) and InitializeFragment pass it as "type", and jiazai(5) passes it
	 * to the first record list as well.
	 */
	private String type = "new";
	private PopupWindow eventpopup;
	private PopupWindow eventpopopwindow;
	/**
	 * Public and created empty here; composeLayout appends to them.
	 */
	public List<TextView> tabLabels = new ArrayList<TextView>();
	/**
	 * Index i here is the underline drawn under label i of tabLabels; composeLayout adds one to
	 * each list per tab, so the two stay the same length.
	 */
	public List<ImageView> tabUnderlines = new ArrayList<ImageView>();
	/**
	 * Record sort, 0, 1 or 2, kept so that switching between my and collected records in
	 * OpenOrClosePopWindowsrecord reloads with the sort chosen last.
	 */
	private int Typenum;
	
	// Dispatches UI updates by message code
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// Runs on the main thread. Every worker in this class reports only by posting a code here,
		// and onStart also publishes this handler through Constants and Send_Geshi_Tool so other
		// code can post to it. Most cases swallow their own exceptions, so a failure leaves the
		// views as they were.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Home page loaded by initMessage. Badge refresh, showing the home section and the
			// blacklist fetch share one try, so an exception in an earlier step skips the later
			// ones.
			case 1:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					RefreshMessage();
					settingHomePage1Menu();
					infoUser_Blacklist();
				} catch (Exception e) {
				}

				break;
			// A request got no response: closes the progress dialog and shows the network error
			// text.
			case 2:
				Utils.ExitPrgress(AfterLandingActivity.this);
				try {
					Utils.showMessage(AfterLandingActivity.this, getResources().getString(R.string.l_net_error));
				} catch (Exception e) {
				}

				break;
			// Posted when a type-list result fails its check; it closes the activity.
			case 3:
				try {
					finish();
				} catch (Exception e) {
				}

				break;
			// Posted by code 12 one second after it starts the socket. Sends the login packet
			// built by fengzhuang_Login from the stored uid and password, but only if the socket
			// thread exists by then.
			case 5:
				if(Send_Geshi_Tool.socketThread != null){
				Send_Geshi_Tool.socketThread.Send(Send_Geshi_Tool
						.fengzhuang_Login(Utils
								.getUid(AfterLandingActivity.this),
								Utils.getPwd(AfterLandingActivity.this)));
				}
				break;
			case 6:

				
					// A chat message can come before the counts have loaded; the next count
					// poll refreshes the badge then.
					if (personalCenterHomePageModel == null) {
						break;
					}
					// Publishes the counts in the shared Constants fields; chatnum and
					// zhanneixinnum keep the same values in this instance.
					Constants.chatnum = Send_Geshi_Tool.new_message_num;
					Constants.messagenum = personalCenterHomePageModel.getClubapply();
					Constants.message = personalCenterHomePageModel.getMessage();
					Constants.zhanneixinnum = Integer.valueOf(personalCenterHomePageModel.getZhanneiNum());
					
					chatnum = Send_Geshi_Tool.new_message_num;
					zhanneixinnum = Integer.valueOf(personalCenterHomePageModel.getZhanneiNum());

					// The badge shows when the four counts sum to anything but zero. Example: 2
					// club applications, 1 message, a zhanneixin count of 0 and 3 chats give 6, so
					// the dot is visible; all zeros hide it.
					int xiaoxi = (Integer.valueOf(Constants.messagenum)
							+ Integer.valueOf(Constants.message)
							+ Constants.zhanneixinnum + Constants.chatnum);

					if (xiaoxi != 0) {

						iv_touxiang_xiaoxi.setVisibility(View.VISIBLE);
					} else {

						iv_touxiang_xiaoxi.setVisibility(View.GONE);
					}
				


				break;
			// Opens the My page through jiazai(9).
			case 7:
				jiazai(9);
				break;
			// Result of Add_club. The server message is shown first; on success the club home page
			// opens for cid and this screen closes.
			case 8:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					Utils.showMessage(AfterLandingActivity.this,
							addClubResults.getRetmsg());

					if (addClubResults.isRet()) {
						Intent intent = new Intent(AfterLandingActivity.this,
								ClubHomepageActivity.class);
						intent.putExtra("cid", cid);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
				}

				break;
			// The server answered but reported failure, such as a blacklist result that was not ok
			// or a join result of "null".
			case 9:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					Utils.showMessage(AfterLandingActivity.this,
							getResources().getString(R.string.l_xa10));
				} catch (Exception e) {
				}

				break;
			// The join request got no response.
			case 10:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					Utils.showMessage(AfterLandingActivity.this,
							getResources().getString(R.string.l_net_error));
				} catch (Exception e) {
				}

				break;
			// Posted by the poller after any response carrying a retmsg, even when parsing failed,
			// so the badges are redrawn from the last model that did parse.
			case 11:
				try {
					RefreshMessage();

				} catch (Exception e) {
				}

				break;
			case 12:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					MySharePreferences preferences = new MySharePreferences(
							AfterLandingActivity.this, "user");

					// The blacklist text is saved under "black_list_id" in the "user" preferences
					// before any socket work, so it is stored even when no socket is used.
					preferences.put("black_list_id", blacklistResults.getRetmsg());

					// Only for launches that own the socket: log in over the running socket
					// thread, or start it and post code 5 one second later to log in.
					if(isStartSocket){
					if (Send_Geshi_Tool.socketThread != null) {
						Send_Geshi_Tool.socketThread.Send(Send_Geshi_Tool
								.fengzhuang_Login(Utils
										.getUid(AfterLandingActivity.this),
										Utils.getPwd(AfterLandingActivity.this)));

					} else {
						Send_Geshi_Tool.startSocket(mhandler, mhandlerSend,
								error_handler, AfterLandingActivity.this);
						this.sendEmptyMessageDelayed(5, 1000);
					}
					}
				} catch (Exception e) {
				}

				break;
			// User info loaded by RefreshDataThread. The avatar named by the head field goes into
			// closedraw_button through the circular options, and a fixed image goes into
			// beijingbutton.
			case 13:
				try {
					ImageLoader.getInstance().displayImage(
							"http://photo.clubapp.example/"
									+ userInfoModel.getHead() + "!appPhoto4img",
							closedraw_button, options);
					ImageLoader
							.getInstance()
							.displayImage(
									"http://photo.clubapp.example/Public/Uploads/35x35-white.png",
									beijingbutton, options);
				} catch (Exception e) {
				}

				break;
		
			// My-activity types loaded. Rebuilds clueTypeModels from listsModel and binds it to
			// the list that OpenOrClosePopWindows inflated; a null or empty list leaves
			// clueTypeModels empty.
			case 14:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					if (clueTypeModels != null) {
						clueTypeModels.clear();
					}
					if (listsModel.getLists() != null
							&& !listsModel.getLists().isEmpty()) {
						for (int i = 0; i < listsModel.getLists().size(); i++) {
							ClueTypeModel clueTypeModel = new ClueTypeModel();
							clueTypeModel.setId(listsModel.getLists().get(i)
									.getId());
							clueTypeModel.setName(listsModel.getLists().get(i)
									.getName());
							clueTypeModel.setNum(listsModel.getLists().get(i)
									.getNum());
							clueTypeModels.add(clueTypeModel);
						}
					}
					if(uid.equals(Utils.getUid(AfterLandingActivity.this))){
						
						popwindows_Adapter_one = new Popwindows_Adapter_1(clueTypeModels, AfterLandingActivity.this);
						
						type_list.setAdapter(popwindows_Adapter_one);
					}else{
						
						
						
						popwindows_Adapter_one = new Popwindows_Adapter_1(clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(popwindows_Adapter_one);
					}
					type_list
							.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View view, int position, long arg3) {
									// Row 0 resets the label to Category and rebuilds the
									// my-activity page without a tid; any other row stores that
									// type's id in tid and rebuilds with it, keeping the current
									// Type.
									if (position == 0) {
										((TextView) findViewById(R.id.interestid))
												.setText(getResources().getString(R.string.Category));
										FragmentTransaction myTransaction = myManager
												.beginTransaction();
										ceshi = new ActivityMyActivityFragmentCeShi();
										Bundle bun = new Bundle();
										bun.putString("uid", uid);
										bun.putInt("type", Type);
										ceshi.setArguments(bun);
										myTransaction.replace(R.id.after_landing_layout, ceshi);
										myTransaction.commit();
									} else {
										((TextView) findViewById(R.id.interestid))
												.setText(clueTypeModels.get(
														position - 1).getName() + "");
										// tid keeps this value after the popup closes, so the sort
										// popup later rebuilds the page with the same type.
										tid = clueTypeModels.get(position - 1).getId();
										FragmentTransaction myTransaction = myManager
												.beginTransaction();
										ceshi = new ActivityMyActivityFragmentCeShi();
										Bundle bun = new Bundle();
										bun.putString("uid", uid);
										bun.putString("tid", tid);
										bun.putInt("type", Type);
										ceshi.setArguments(bun);
										myTransaction.replace(
												R.id.after_landing_layout,
												ceshi);
										myTransaction.commit();
									}
									// Closes the popup and restores the down-arrow icon on the
									// interest bar.
									if (popupw != null) {
										spinnerimage
												.setBackgroundResource(R.drawable.xiajiantou1);
										popupw.dismiss();
									}
								}
							});
				} catch (Exception e) {
				}
				break;
			// Calendar data ready; li_activity_show posts this on every outcome. It starts on the
			// second tab because is_initiator is set false, matching setCurrentTab(1) in
			// initTabHostTWO.
			case 15:
				try{
					Utils.ExitPrgress(AfterLandingActivity.this);
					Constants.is_initiator = false;
					FragmentTransaction transaction = manager.beginTransaction();
				     calendarFragment = CalendarFragment.getInstance();
			
					
					if (!overview_Models_starttt.isEmpty()) {
						for (int i = 0; i < overview_Models_starttt.size(); i++) {
							
							// Ownership is read from a_uid when present and from uid otherwise.
							// Example: an entry whose a_uid is the signed-in uid goes into both
							// lists; an entry with another a_uid goes only into models_1.
							if(overview_Models_starttt.get(i).getA_uid()!=null){
								if( uid.equals( overview_Models_starttt.get(i).getA_uid())){
									models.add(overview_Models_starttt.get(i));
								}
							   models_1.add(overview_Models_starttt.get(i));
							}else{
									if( uid.equals(overview_Models_starttt.get(i).getUid() )){
										models.add(overview_Models_starttt.get(i));
									}
								
									models_1.add(overview_Models_starttt.get(i));
							}

						}

					}
					// The grid asks per day. Start and end marks compare that day with the Start
					// and End fields, and the day label is built from models or models_1 depending
					// on which tab is selected.
					calendarFragment.setOnCalendarOnClistener(new CalendarListener() {

						@Override
						public boolean AddStartButton(int Year, int Month,
								int Day) {
							return ShowStartButton(Year, Month, Day, StartYY,
									StartMM, StartDD);

						}

						@Override
						public boolean AddEndButton(int Year, int Month, int Day) {
							return ShowEndButton(Year, Month, Day, EndYY, EndMM,
									EndDD);
						}

						@Override
						public String AddActivity(int Year, int Month, int Day) {
							if (Constants.is_initiator) {
								return ShowActivity(Year, Month, Day, models);
							} else {
								return ShowActivity(Year, Month, Day, models_1);
							}
						}
					});
					// Day clicks go to initOnCalendarItemClistener, which opens the day's list
					// only when panduan recorded activities for it.
					calendarFragment.setOnCalendarItemClistener(new CalendarFragment.CalendarGridViewListener() {
						public void ItemListener(AdapterView<?> arg0, View arg1, int arg2, long arg3, CalendarFragment.CalendarGridViewAdapter cgr) {
							initOnCalendarItemClistener(arg0, arg1, arg2, arg3, cgr);
						}
					});
					// The calendar gets uid and fid, then replaces whatever is in the content
					// container.
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					bun.putString("fid", fid);
					calendarFragment.setArguments(bun);
				     transaction.replace(R.id.after_landing_layout, calendarFragment);
					 transaction.commit();
				}catch (Exception e) {
				}
					break;
			// Club types loaded; same rebuild of clueTypeModels as code 14, bound to the list
			// inflated by OpenOrClosePopWindowsclub.
			case 16:
				Utils.ExitPrgress(AfterLandingActivity.this);
				try {
					if (clueTypeModels != null) {
						clueTypeModels.clear();
					}
					if (listsModel.getLists() != null
							&& !listsModel.getLists().isEmpty()) {
						for (int i = 0; i < listsModel.getLists().size(); i++) {
							ClueTypeModel clueTypeModel = new ClueTypeModel();
							clueTypeModel.setId(listsModel.getLists().get(i)
									.getId());
							clueTypeModel.setName(listsModel.getLists().get(i)
									.getName());
							clueTypeModel.setNum(listsModel.getLists().get(i)
									.getNum());
							clueTypeModels.add(clueTypeModel);
						}
					}

					if (name == null) {
						clubpopwindows_Adapter = new Popwindows_Adapter(
								clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(clubpopwindows_Adapter);

						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View view, int position, long arg3) {

										// Row 0 sets tid to "0" with the Category label; any other
										// row takes its type id and name.
										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidclub)).setText(
																	getResources().getString(R.string.Category));

										} else {
											tid = clueTypeModels.get(
													position - 1).getId();
											((TextView) findViewById(R.id.interestidclub)).setText(clueTypeModels.get(
															position - 1).getName() + "");
										}
										// InitializeFragment builds a new club overview from the
										// current type and the tid just stored, then the popup
										// closes.
										InitializeFragment(type);
										if (clubpopup != null) {
											clubpopup.dismiss();
										}
									}
								});
					}

					if(name.equals(null)&&name.equals("")){

					}else{
						clubpopwindows_Adapter_one = new Popwindows_Adapter_1(clueTypeModels,
								AfterLandingActivity.this);
						type_list.setAdapter(clubpopwindows_Adapter_one);
						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View view, int position, long arg3) {

										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidclub)).setText(
																	getResources().getString(R.string.Category));

										} else {
											tid = clueTypeModels.get(
													position - 1).getId();
											((TextView) findViewById(R.id.interestidclub)).setText(clueTypeModels.get(
															position - 1).getName()  + "");
										}
										InitializeFragment(type);
										if (clubpopup != null) {
											clubpopup.dismiss();
										}
									}
								});
					}
				} catch (Exception e) {
				}
				break;
			// Event types loaded for OpenOrClosePopWindowsevent; same rebuild of clueTypeModels as
			// code 14.
			case 17:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					if (clueTypeModels != null) {
						clueTypeModels.clear();
					}
					if (listsModel.getLists() != null
							&& !listsModel.getLists().isEmpty()) {
						for (int i = 0; i < listsModel.getLists().size(); i++) {
							ClueTypeModel clueTypeModel = new ClueTypeModel();
							clueTypeModel.setId(listsModel.getLists().get(i)
									.getId());
							clueTypeModel.setName(listsModel.getLists().get(i)
									.getName());
							clueTypeModel.setNum(listsModel.getLists().get(i)
									.getNum());
							clueTypeModels.add(clueTypeModel);
						}
					}
					if(name==null){
						popwindows_Adapter = new Popwindows_Adapter(
								clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(popwindows_Adapter);
				
						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int position, long arg3) {

										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidevent)).setText(
																	getResources().getString(R.string.Category));

										} else {
											if (position == 2) {
												tid = "0";
												((TextView) findViewById(R.id.interestidevent)).setText(clueTypeModels.get(
																		position - 1).getName() + "");
											} else {
												tid = clueTypeModels.get(
														position - 1).getId();
												((TextView) findViewById(R.id.interestidevent)).setText(clueTypeModels.get(
																		position - 1).getName() + "");
											}
										}
										// Rebuilds the event overview with the current Type and
										// the chosen tid, then closes the popup.
										init(Type, tid);
										if (popup != null) {
											popup.dismiss();
										}
									}
								});
					}

					if(name==null&&name.equals("")){
						
					}else{
						popwindows_Adapter_one = new Popwindows_Adapter_1(
								clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(popwindows_Adapter_one);
						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int position, long arg3) {

										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidevent)).setText(
																	getResources().getString(R.string.Category));

										} else {

											tid = clueTypeModels.get(
													position - 1).getId();
											((TextView) findViewById(R.id.interestidevent)).setText(clueTypeModels.get(
																	position - 1).getName() + "");
										}
										init(Type, tid);
										if (popup != null) {
											popup.dismiss();
										}
									}
								});

					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}

		};

	};

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		hideTitleBar();

		// The uid field must be set before the workers below start, since they read it when
		// building requests.
		uid = Utils.getUid(this);
		// Stub image for loading, empty URI and failure, cached in memory and on disk and drawn
		// through CircleBitmapDisplayer; code 13 uses these options for the avatar.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory()
				.cacheOnDisc().displayer(new CircleBitmapDisplayer()).build();

		isStartSocket = this.getIntent().getBooleanExtra("isStartSocket", false);
		isStartTwoClose = this.getIntent().getBooleanExtra("isStartTwoClose", true);
		// The static reference and isStartTwoClose are overwritten by each new instance; the extra
		// defaults to true when absent.
		landingActivity = this;
		nm = (NotificationManager) this
				.getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		/** 设置推送 */
		JPushTools.setJPushInterfaceTuisong(this, uid);
		// cid, c_uid and is_join are passed to the club manager page by jiazai(8) and used by the
		// club join and post flows; logo is only stored.
		cid = this.getIntent().getStringExtra("cid");
		c_uid = this.getIntent().getStringExtra("c_uid");
		is_join = this.getIntent().getStringExtra("is_join");
		logo = this.getIntent().getStringExtra("logo");

		is_recommend_event = this.getIntent().getBooleanExtra(
				"is_recommend_event", false);

		version_gengxin = this
				.getIntent().getBooleanExtra("version_gengxin", false);

		// The update flag is recomputed only when the intent sets version_gengxin; otherwise
		// Constants.version_gengxin keeps whatever value it already had.
		update = new UpdateManagerone(AfterLandingActivity.this);
		if (version_gengxin) {
			Constants.version_gengxin = Utils
					.isGenXin(AfterLandingActivity.this);

		}

		System.out.println(" Constants.version_gengxin"
				+ Constants.version_gengxin);

		// An empty stored uid selects the guest layout and initone, which wires the back button;
		// any other uid selects the full layout and init, which wires the avatar button.
		if (!Utils.getUid(this).equals("")) {
			setContentView(R.layout.after_landing);
			init();
		} else {
			setContentView(R.layout.after_landing_one);

			initone();
		}
		zhuyetitlename = (TextView) findViewById(R.id.zhuyetitlename);


		// Startup work in order: the user-info thread (code 13), the home-page load (code 1 or 2),
		// the slide menu, then the poller. The requests run in parallel, so their codes may arrive
		// in any order.
		new Thread(new RefreshDataThread()).start();

		/** 设置消息 */
		initMessage();
		/** 设置右侧按钮 */
		settingRightslidingMenu();
		onlyReshMessage();
		/** 首次登陆引导页面 */
		MySharePreferences preference = new MySharePreferences(this,"login_first");
		if (preference.get("turn_white", "") == null) {
		} else {
			// A stored turn_white value containing "editInfo" goes on to the version check when
			// Constants.version_gengxin is true, or else to ShowEventActivity when the intent
			// asked for it; any other non-null value opens MyDataActivity with request code 998.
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

		// Default list mode label, sent as "typename" to the overview fragments;
		// OpenOrClosePopWindowstwo replaces it with the chosen mode.
		typename = AfterLandingActivity.this.getResources().getString(
				R.string.ListMode);
		preferences = new MySharePreferences(AfterLandingActivity.this,
				"language");
		// Language setting from the "language" preferences, default 0; the type-list requests send
		// it through TempTools.BackLanguage.
		languageType = preferences.get("language", 0);

		clueTypeModels = new ArrayList<ClueTypeModel>();// 类型集合

		try {
			after_landing_top_text1
					.setOnClickListener(new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							add_one_two = 1;// 第一个选中

							System.out.println("为什么什么都没有"
									+ Vp.BottomButtonSelect);

							// The first top label opens the first page of the current bottom
							// section: club (0) to jiazai(2), record (3) to jiazai(5), event (1)
							// to jiazai(3), home (4) to jiazai(6). Example: in the event section
							// it shows the activity overview.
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
							add_one_two = 2;// 第二个选中

							System.out.println("都没有" + Vp.BottomButtonSelect);

							// The second label opens the second page: club to jiazai(14) for my
							// clubs, record to jiazai(16) for my records, event to jiazai(15) for
							// my activities, home to jiazai(17) for the home fragment.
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

		// Each of these finds views in the current layout and wires a filter bar. initmyevent must
		// run before any calendar code, because it creates the model lists and the calendar tabs
		// that code 15 and initTabHostTWO use.
		initmyevent();
		initAllclub();
		initAllevent();
		initmtabhost();
		initmyRecord();
	}

	/**
	 * Sets up the hidden leibie bar for my activities: sort, list-mode and interest drop-downs,
	 * the calendar model lists, and the sponsor and partake tabs shown in calendar mode.
	 */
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

		findViewById(R.id.interestlayout)
				.setVisibility(View.VISIBLE);
		findViewById(R.id.typelayout)
				.setVisibility(View.VISIBLE);

		// Tabs labelled sponsor and partake; tab 0 draws from models and tab 1 from models_1.
		initTabHostTWO(R.string.Sponsor, R.string.Partake);

		// popopwindow is still null on the first run, so the list-mode arrow starts pointing down.
		if (popopwindow == null) {
			spinnerlisttypeimage.setBackgroundResource(R.drawable.xiajiantou1);
		}

	}

	/**
	 * Club filter bar, hidden until a club page shows it. It also points typeId at the club sort
	 * label, replacing the view set in initmyevent.
	 */
	private void initAllclub() {
		clubliebie = (LinearLayout) findViewById(R.id.clubleibie);
		clubliebie.setVisibility(View.GONE);
		clubinterestimage = (ImageView) findViewById(R.id.spinnerIdclub);
		clubtypeimage = (ImageView) findViewById(R.id.spinnertypeIdclub);
		clubinterest = (LinearLayout) findViewById(R.id.interestclublayout);
		clubtype = (LinearLayout) findViewById(R.id.typelayoutclub);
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

	/**
	 * Event filter bar, hidden until an event page shows it; each drop-down opens its own popup
	 * below the tapped view.
	 */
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

	@SuppressLint("ResourceAsColor")
	private void initmyRecord() {

		// Record filter bar: the interest drop-down picks my or collected records, the type
		// drop-down picks newest, hottest or vote ranking.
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

		// The poller is not restarted here, so polling stays stopped after the first onPause even
		// when the screen comes back.
		super.onResume();

	}

	/**
	 * True only when year, month and day all match exactly. Example: a day (Y, 3, 7) against a
	 * stored (Y, 3, 7) gives true; against (Y, 3, 8) it gives false.
	 */
	protected boolean ShowStartButton(int Y, int M, int D, int YY, int MM, int DD) {
		if (YY == Y && MM == M && DD == D) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * Same exact match as ShowStartButton, used for the end mark.
	 */
	protected boolean ShowEndButton(int Y, int M, int D, int YY, int MM, int DD) {
		if (YY == Y && MM == M && DD == D) {
			return true;
		} else {
			return false;
		}
	}

	public String ShowActivity(int Y, int M, int D,
			List<Activity_Overview_Model> models) {
		/** 文字修改 */
		String s = null;

		// Stops at the first activity starting on the given day; panduan then counts all of them
		// and records their indexes as a side effect.
		for (int i = 0; i < models.size(); i++) {
			if (Y == BackYear(models.get(i).getStart_time())
					&& M == BackMonth(models.get(i).getStart_time())
					&& D == BackDay(models.get(i).getStart_time())) {
				// Example: three activities start that day, so the label is the l_xb40 text, then
				// 3, then the l_xb41 text.
				s = this.getResources().getString(R.string.l_xb40)
						+ String.valueOf(panduan(Y, M, D, models))
						+ this.getResources().getString(R.string.l_xb41);
				break;
			}
		}
		// null when no activity starts that day, so the grid shows no label there.
		return s;
	}

	private void li_activity_show(final String start_ti, final String end_ti) {
		// Cleared on the main thread before the request, so code 15 refills them only from the
		// list it finds.
		models.clear();
		models_1.clear();

		// The request runs on the shared pool; the field it writes is read later by code 15 on the
		// main thread.
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {

				Map<String, Object> map = new HashMap<String, Object>();
				map.put("start", start_ti);
				map.put("end", end_ti);
				map.put("uid", uid);
				map.put("cid", "0");
				// "fid" carries the signed-in uid read fresh from storage, while "uid" carries the
				// field set in onCreate.
				map.put("fid", Utils.getUid(AfterLandingActivity.this));

				map.put("languageType", Dialog.getSystemLanguageTypegrzx(AfterLandingActivity.this));

				String t_content = Utils.sendRequest(map,
						"http://www.appserver.example/App/Index/li_activity_show");
				System.out.println("t_content" + t_content);
				if (t_content != null) {

					results = Utils.checkResult_NNN(getApplicationContext(),
							t_content);

					// A retmsg equal to the text "null" counts as no data. Every branch posts 15,
					// so the calendar is always built, showing the old list when nothing new
					// parsed.
					if (results != null && !results.getRetmsg().equals("null")) {
						try {

							overview_Models_starttt = JSONUtils
									.getListByJsonString(results.getRetmsg(),
											Activity_Overview_Model.class);

							System.out.println("overview_Models_starttt"
									+ results.getRetmsg());

							handler.sendEmptyMessage(15);

						} catch (JSONException e) {
							handler.sendEmptyMessage(15);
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
		// Each call allocates a fresh Constants.temp_num, stores it in Constants.temp_map under
		// "Y-M-D" and returns its size. Example: entries 0 and 2 of three start that day, so the
		// key maps to [0, 2] and 2 is returned.
		int num = 0;
		Constants.temp_num = new ArrayList<Integer>();
		for (int i = 0; i < models.size(); i++) {
			if (Y == BackYear(models.get(i).getStart_time())
					&& M == BackMonth(models.get(i).getStart_time())
					&& D == BackDay(models.get(i).getStart_time())) {
				Constants.temp_num.add(i);
				num++;
			}
		}
		// The key is built from the ints without zero padding, so month 3 gives "3", not "03";
		// backdd matches keys through Utils.getStringMillis rather than by text.
		Constants.temp_map.put(Y + "-" + M + "-" + D, Constants.temp_num);
		return num;
	}

	/**
	 * Reads a start_time laid out as a four-digit year, a separator, a two-digit month, a
	 * separator and a two-digit day; null gives 0 in all three helpers.
	 */
	public static int BackYear(String time) {
		int year = 0;
		if (time != null) {
			String s = time.substring(0, 4);
			year = Integer.valueOf(s);
		}
		return year;
	}

	public static int BackMonth(String time) {
		int month = 0;
		if (time != null) {
			// Month comes from indexes 5 and 6; for example a month part "03" gives 3.
			String s = time.substring(5, 7);
			month = Integer.valueOf(s);
		}
		return month;
	}

	public static int BackDay(String time) {
		int day = 0;
		if (time != null) {
			// Takes everything from index 8 to the end, so the string must end right after the day
			// digits, or Integer.valueOf throws NumberFormatException.
			String s = time.substring(8, time.length());
			day = Integer.valueOf(s);
		}
		return day;
	}

	protected void initTabHostTWO(int id, int id2) {

		// Also sets manager, which code 15 uses for the calendar transaction.
		manager = getSupportFragmentManager();
		// setup() must come before addTab for a TabHost found by id.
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
		// Selected before the listener is attached, so setup does not reach calendarFragment.
		tabhost.setCurrentTab(1);

		// Switching tabs sets Constants.is_initiator, true for tab 0 and false for tab 1, and
		// redraws the calendar adapter, so AddActivity in code 15 re-reads the day labels from
		// models or models_1.
		tabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String arg0) {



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
		// Full-width popup for the my-activity interest filter, with the first pointer image shown
		// and the other two hidden.
		popupw = new PopupWindow(root, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		type_list = (ListView) root.findViewById(R.id.type_list);
		ImageView img = (ImageView) root.findViewById(R.id.popwindows_display);
		img.setVisibility(View.VISIBLE);
		ImageView img1 = (ImageView) root
				.findViewById(R.id.popwindows_display_1);
		img1.setVisibility(View.GONE);
		ImageView img2 = (ImageView) root
				.findViewById(R.id.popwindows_display_2);
		img2.setVisibility(View.GONE);
		// A background drawable together with setOutsideTouchable lets a touch outside the popup
		// dismiss it.
		popupw.setBackgroundDrawable(new BitmapDrawable());
		popupw.setFocusable(true);
		popupw.setTouchable(true);
		popupw.setOutsideTouchable(true);
		// The type rows arrive later through code 14, so the popup opens before its list is
		// filled.
		Show_type_activity();
		popupw.showAsDropDown(v, 0, -20);

	}

    @Override
    protected void onStart() {
        super.onStart();
        // Each start registers this handler in the three shared slots, so posts sent through them
        // reach this instance.
        Constants.Dengchu_handler = handler;
        Constants.New_Mes_handler = handler;
        Send_Geshi_Tool.public_new_mes_num_handler = handler;
        // The slide menu fragment is rebuilt on every start, without arguments.
        settingRightslidingMenu();
        System.out.println("经过的那个周期onStart()");
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        System.out.println("Constants.shouyeshuaxin" + Constants.shouyeshuaxin);
        // With Constants.shouyeshuaxin set, a restart launches a fresh copy of this screen and
        // closes this one; otherwise the flag is set, so the next restart does reload. A caller
        // that clears it before leaving gets exactly one restart without reload.
        if (Constants.shouyeshuaxin) {
            Intent intent = new Intent(AfterLandingActivity.this, AfterLandingActivity.class);
            startActivity(intent);
            finish();
        } else {
            Constants.shouyeshuaxin = true;
        }
        System.out.println("onRestart");
    }

    /*
     * 更新消息个数
     */
    private void RefreshMessage() {
        // Top button 0 gets the club application count and button 1 the message count; before the
        // home page loads nothing changes.
        if (personalCenterHomePageModel != null) {
            setPaoPaoButtonMessage(0, personalCenterHomePageModel.getClubapply());
            setPaoPaoButtonMessage(1, personalCenterHomePageModel.getMessage());
        }
    }

    /**
     * 加载消息相关
     */
    private void initMessage() {
        // Shows progress, then loads the home page once. Code 1 follows any response with a
        // retmsg, even if parsing failed, and code 2 follows no response.
        Utils.showPrgress(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("languageType", Dialog.getSystemLanguageTypegrzx(AfterLandingActivity.this));
                map.put("uid", uid);
                map.put("page", 1);
                map.put("pageNum", 1);
                String content = Utils.sendRequest(map, "http://www.sample-host.example/App/Index/personal_cente_home_page");
                if (content != null) {
                    Results results = Utils.checkResult_NNN(getApplicationContext(), content);
                    if (results != null && results.getRetmsg() != null) {
                        try {
                            personalCenterHomePageModel = (PersonalCenterHomePageModel) JsonUtil.getEntityByJsonString(results.getRetmsg(), PersonalCenterHomePageModel.class);
                        } catch (Exception e) {
                        }
                        handler.sendEmptyMessage(1);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }

            }
        }).start();
    }

    /**
     * 用户的黑名单
     */
    private void infoUser_Blacklist() {
        // Codes: 12 when the result is ok and has a retmsg, 9 for any other result, 2 when there
        // is no response.
        MyThreadTool.fixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put("uid", Utils.getUid(AfterLandingActivity.this));
                String content = Utils.sendRequest(map1, "http://www.sample-host.example/App/chat/blacklist");
                if (content != null) {
                    blacklistResults = Utils.checkResult_NNN(getApplicationContext(), content);
                    if (blacklistResults != null && blacklistResults.getRetmsg() != null && blacklistResults.isRet()) {
                        handler.sendEmptyMessage(12);

                    } else {
                        handler.sendEmptyMessage(9);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    /**
     * 启动消息线程
     */
    public void onlyReshMessage() {
        // Called once from onCreate; each call creates and starts a new thread.
        messageThread = new Thread(new messageTheadmsg());
        messageThread.start();
    }

    // 加载popwindow
    public void OpenOrClosePopWindowsone(View v) {
        View root = LayoutInflater.from(this).inflate(R.layout.fragment_club_overview_popwindows_sanjiao, null);
        type_list = (ListView) root.findViewById(R.id.type_list);
        root.findViewById(R.id.popwindows_display).setVisibility(View.GONE);
        root.findViewById(R.id.popwindows_display_1).setVisibility(View.VISIBLE);
        root.findViewById(R.id.popwindows_display_2).setVisibility(View.GONE);
        popopwindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        popopwindow.setBackgroundDrawable(new BitmapDrawable());
        popopwindow.setFocusable(true);
        popopwindow.setTouchable(true);
        popopwindow.setOutsideTouchable(true);
        popopwindow.showAsDropDown(v, 0, -20);
        // Row order fixes the sort codes: newest 0, hottest 1, create 2, deadline 3, start 5.
        // Example: tapping the fifth row sets Type to 5.
        final String[] TypeLiebie = { getResources().getString(R.string.Newest), getResources().getString(R.string.Hottest),
                getResources().getString(R.string.Create), getResources().getString(R.string.Deaeline),
                getResources().getString(R.string.Start) };
        popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie, this);
        type_list.setAdapter(popwindows_liebie);
        type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                ((TextView) findViewById(R.id.typeId)).setText(TypeLiebie[position] + "");
                if (position == 0) {
                    Type = 0;
                }
                if (position == 1) {
                    Type = 1;
                }
                if (position == 2) {
                    Type = 2;
                }
                if (position == 3) {
                    Type = 3;
                }
                if (position == 4) {
                    Type = 5;
                }
                // Builds a new my-activity fragment with uid, the current tid and Type in place of
                // the old one, then closes the popup.
                FragmentTransaction myTransaction = myManager.beginTransaction();
                ceshi = new ActivityMyActivityFragmentCeShi();
                Bundle bun = new Bundle();
                bun.putString("uid", uid);
                bun.putString("tid", tid);
                bun.putInt("type", Type);
                ceshi.setArguments(bun);
                myTransaction.replace(R.id.after_landing_layout, ceshi);
                myTransaction.commit();
                if (popopwindow != null) {
                    spinnertypeimage.setBackgroundResource(R.drawable.xiajiantou1);
                    popopwindow.dismiss();
                }
            }
        });
    }

    /**
     * 加载activity_list的popwindow
     *
     * @param v
     */
    public void OpenOrClosePopWindowstwo(View v) {
        View root = LayoutInflater.from(this).inflate(R.layout.fragment_club_overview_popwindows_sanjiao, null);
        type_list = (ListView) root.findViewById(R.id.type_list);
        root.findViewById(R.id.popwindows_display).setVisibility(View.GONE);
        root.findViewById(R.id.popwindows_display_1).setVisibility(View.GONE);
        root.findViewById(R.id.popwindows_display_2).setVisibility(View.VISIBLE);
        // Fixed height of 360 px for the two-row mode menu.
        popopwindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, 360);
        popopwindow.setBackgroundDrawable(new BitmapDrawable());
        popopwindow.setFocusable(true);
        popopwindow.setTouchable(true);
        popopwindow.setOutsideTouchable(true);
        popopwindow.showAsDropDown(v, 0, -20);

        if (!popopwindow.isShowing()) {
            spinnerlisttypeimage.setBackgroundResource(R.drawable.xiajiantou1);
        }
        final String[] TypeLiebie = { getResources().getString(R.string.ListMode),
                getResources().getString(R.string.TheCalendarPattern) };
        popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie, this);
        type_list.setAdapter(popwindows_liebie);
        type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                ((TextView) findViewById(R.id.ListtypeId)).setText(TypeLiebie[position] + "");
                typename = TypeLiebie[position];

                // Calendar mode hides the interest and type bars, shows the tabs and loads the
                // month; list mode shows the bars again, hides the tabs and rebuilds the list.
                if (typename.equals(getResources().getString(R.string.TheCalendarPattern))) {
                    findViewById(R.id.interestlayout).setVisibility(View.GONE);
                    findViewById(R.id.typelayout).setVisibility(View.GONE);
                    tabhost.setVisibility(View.VISIBLE);
                    initCalendarFragment();
                } else {
                    findViewById(R.id.interestlayout).setVisibility(View.VISIBLE);
                    findViewById(R.id.typelayout).setVisibility(View.VISIBLE);
                    tabhost.setVisibility(View.GONE);
                    // The list-mode rebuild leaves tid out of the arguments but keeps Type.
                    FragmentTransaction myTransaction = myManager.beginTransaction();
                    ceshi = new ActivityMyActivityFragmentCeShi();
                    Bundle bun = new Bundle();
                    bun.putString("uid", uid);
                    bun.putInt("type", Type);
                    ceshi.setArguments(bun);
                    myTransaction.replace(R.id.after_landing_layout, ceshi);
                    myTransaction.commit();
                }

                if (popopwindow != null) {
                    popopwindow.dismiss();
                    spinnerlisttypeimage.setBackgroundResource(R.drawable.xiajiantou1);
                }
            }
        });
    }

    /**
     * 日历的fragment
     */
    private void initCalendarFragment() {
        // Loads activities between the first and last day of the month held in calendar; a
        // ParseException skips the load.
        try {
            li_activity_show(Utils.getFirstday_Month(Get___Data(Utils.formatDay(calendar)), 0),
                    Utils.getLastday_Month(Get___Data(Utils.formatDay(calendar)), 0));
        } catch (ParseException e) {
        }
    }

    /**
     * 日历界面当前月份点击事件
     */
    protected void initOnCalendarItemClistener(AdapterView<?> p, View v, int pos, long id, CalendarFragment.CalendarGridViewAdapter calendaradapter) {
        Toast.makeText(this, calendaradapter.getYearMonthDay(pos) + "", Toast.LENGTH_SHORT).show();
        // Opens the day list with the date, uid and fid, but only when backdd finds recorded
        // activities for that date; the toast shows the date in every case.
        if (backdd(Constants.temp_map, calendaradapter.getYearMonthDay(pos)).size() > 0) {
            Intent intent = new Intent(this, Data_Me_Activity.class);
            intent.putExtra("日期", calendaradapter.getYearMonthDay(pos));
            intent.putExtra("uid", uid);
            intent.putExtra("fid", fid);
            startActivity(intent);
        }
    }

    /**
     * 日期对应的 活动
     */
    public List<Integer> backdd(Map<String, Object> map, String time) {
        // Scans every key and keeps the last one whose time in milliseconds equals the clicked
        // date's; with no match an empty list is returned.
        Set<Map.Entry<String, Object>> set = map.entrySet();
        List<Integer> integers = new ArrayList<Integer>();
        for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            if (Utils.getStringMillis(time) == Utils.getStringMillis(entry.getKey())) {
                integers = (List<Integer>) entry.getValue();
            }
        }
        // Side effect: Constants.temp_num is set to the result, an empty list when nothing
        // matched.
        Constants.temp_num = integers;
        return integers;
    }

    /**
     * 字符串转成对应的时间格式
     *
     * @throws ParseException
     */
    private Date Get___Data(String timetime) throws ParseException {
        // Parses "yyyy-MM-dd"; other layouts throw ParseException, which initCalendarFragment
        // catches.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        return df.parse(timetime);
    }

    /**
     * 加载活动类型列表
     */
    private void Show_type_activity() {
        Utils.showPrgress(this);
        MyThreadTool.fixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {

                // listsModel is shared with handler code 14, which reads it after this task posts.
                listsModel = new ListsModel();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("type", "huodong");
                map.put("languageType", TempTools.BackLanguage(languageType));
                String acticontent = Utils.sendRequest(map, "http://www.sample-host.example/App/type/listType");
                if (acticontent != null) {
                    Results results = Utils.checkResult_NNN(AfterLandingActivity.this, acticontent);
                    if (results != null && results.getRetmsg() != null) {
                        try {
                            listsModel = JSONUtils.getEntityByJsonString(results.getRetmsg(), ListsModel.class);
                            // Code 14 is sent only after the list parses. A parse failure sends
                            // 2, and a missing result sends 3.
                            handler.sendEmptyMessage(14);
                        } catch (Exception e) {
                            handler.sendEmptyMessage(2);
                        }
                    } else {
                        handler.sendEmptyMessage(3);
                    }
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        System.out.println("onPause()");
        // The poller checks this flag only at the top of its loop, so one more request may run
        // after pausing.
        message_isRun = false;
    }

    private void settingPopWindows() {
        // Popup of the center PaoPao button. One action opens SendDynamicActivity, the other
        // AddingRecordNewActivity with "sigle_rid" set; both pass uid and slide in.
        root = getLayoutInflater().inflate(R.layout.after_landing_popowindows_import_layout, null);
        root.findViewById(R.id.fadongtai).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AfterLandingActivity.this, SendDynamicActivity.class);
                intent.putExtra("uid", uid);
                // head and name come from the home page that initMessage loads; without it the
                // screen opens without them.
                if (personalCenterHomePageModel != null) {
                    intent.putExtra("head", personalCenterHomePageModel.getHead());
                    intent.putExtra("name", personalCenterHomePageModel.getNickName());
                }
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });
        root.findViewById(R.id.xiejilu).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AfterLandingActivity.this, AddingRecordNewActivity.class);
                intent.putExtra("uid", uid);
                intent.putExtra("sigle_rid", true);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_left, R.anim.slide_right);
            }
        });

        // Width comes from getScreenSize(0); the popup is 80 dp tall, anchored at the bottom and
        // raised 80 dp.
        float width = getScreenSize(0);
        int dp80_px = DisplayUtil.dip2px(AfterLandingActivity.this, 80);
        popup = new PopupWindow(root, (int) width, dp80_px);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation((View) findViewById(R.id.after_landing_bottom_bj3), Gravity.BOTTOM, 0,
                DisplayUtil.dip2px(AfterLandingActivity.this, 80));
    }

    public void settingHomePage1Menu() {
        // Shows the home section after startup: hides every filter bar and marks the fifth button,
        // then calls jiazai(6), which has no case of its own and so takes the default branch that
        // hides club_ftfd and shows bottom_tabhost.
        bottom_tabhost.setVisibility(View.VISIBLE);
        mtabhost.setVisibility(View.GONE);
        eventliebie.setVisibility(View.GONE);
        leibie.setVisibility(View.GONE);
        clubliebie.setVisibility(View.GONE);
        recordliebie.setVisibility(View.GONE);
        Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic[4]);
        Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.blue));
        System.out.println("进的这里面？");
        jiazai(6);
    }
	
	/**
	 * 初始化登录后主界面的控件与Fragment
	 * */
	public void init(){
		// Full-layout setup. The fragments created here are not added yet; the loaders add them on
		// demand.
		instans=this;
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
		slideMenu.setAfter(true);
		ll_layout = (LinearLayout)findViewById(R.id.ll_layout);
		
		/**标题头*/
		zhuyetitlename = (TextView) findViewById(R.id.zhuyetitlename);
		clubfadongtai = (Button) findViewById(R.id.clubfadongtai);
		club_activity = (Button) findViewById(R.id.club_activity);
		after_landing_top_text1 = (TextView) findViewById(R.id.after_landing_top_text1);
		after_landing_top_text2 = (TextView) findViewById(R.id.after_landing_top_text2);
		after_landing_top_text1.setVisibility(View.VISIBLE);
		after_landing_top_text2.setVisibility(View.VISIBLE);
		after_landing_top_ImageView = (ImageView) findViewById(R.id.after_landing_top_ImageView);
		after_landing_top_ImageView2 = (ImageView) findViewById(R.id.after_landing_top_ImageView2);
		
		/**fragment*/
		afterLandingRightSlidingSettingFragment = new AfterLandingRightSlidingSettingFragment();
		afterLandingRightSlidingFragment = new AfterLandingRightSlidingFragment();
		afterLandingMyHomePageMessageFragment = new AfterLandingMyHomePageMessageFragment();
		afterLandingMyHomePageZhanleiXinFragment = new AfterLandingMyHomePageZhanleiXinFragment();
		Bundle bu1 = new Bundle();
		// Screen width passed to the message fragment as "SCREENW".
		bu1.putFloat("SCREENW", getScreenSize(0));
		afterLandingMyHomePageMessageFragment.setArguments(bu1);
		afterLandingMyHomePageFriendsApplyForFragment = new AfterLandingMyHomePageFriendsApplyForFragment();
		afterLandingMyHomePageMyFriendsFragment = new AfterLandingMyHomePageMyFriendsFragment();
		afterLandingMyHomePageChatMessageFragment = new AfterLandingMyHomePageChatMessageFragment();
		afterLandingMyHomePageClubManangerFragment = new AfterLandingMyHomePageClubManangerFragment();
		afterLandingMyHomePageInformationFragment = new AfterLandingMyHomePageInformationFragment();
		calendarFragment = new CalendarFragment();
		
		/**底部*/
		bottom_tabhost = (LinearLayout) findViewById(R.id.kongzhi);
		bottom_tabhost.setVisibility(View.VISIBLE);
		/**标题栏后退button*/
		before_fanhui_one = (Button) findViewById(R.id.before_fanhui_one);
		beijingbutton = (ImageView) findViewById(R.id.beijingbutton);
		iv_touxiang_xiaoxi = (ImageView) findViewById(R.id.iv_touxiang_xiaoxi);
		/************************顶栏与底栏各按钮****************************/
		Vp = new ViewPaopaobtn();
		
		// Top buttons start with their normal images, and all bottom buttons start with the
		// Bottom_pic_select set until a section is chosen.
		Vp.mPapapTop_btn1 = (PaoPao_Button) findViewById(R.id.after_landing_top_paoPaobtn1);
		Vp.mPapapTop_btn1.setBottomBackgroundResource(Vp.Top_pic[0]);
		Vp.mPapapTop_btn2 = (PaoPao_Button) findViewById(R.id.after_landing_top_paoPaobtn2);
		Vp.mPapapTop_btn2.setBottomBackgroundResource(Vp.Top_pic[1]);
		Vp.mPaoPaoBottom_btn1 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn1);
		Vp.mPaoPaoBottom_btn2 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn2);
		Vp.mPaoPaoBottom_btn3 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn3);
		Vp.mPaoPaoBottom_btn4 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn4);
		Vp.mPaoPaoBottom_btn5 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn5);
		Vp.mPaoPaoBottombg1 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj1);
		Vp.mPaoPaoBottombg2 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj2);
		Vp.mPaoPaoBottombg3 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj3);
		Vp.mPaoPaoBottombg4 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj4);
		Vp.mPaoPaoBottombg5 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj5);
		Vp.mPaoPaoBottom_tv1 = (TextView) findViewById(R.id.after_landing_botton_text1);
		Vp.mPaoPaoBottom_tv2 = (TextView) findViewById(R.id.after_landing_botton_text2);
		Vp.mPaoPaoBottom_tv4 = (TextView) findViewById(R.id.after_landing_botton_text4);
		Vp.mPaoPaoBottom_tv5 = (TextView) findViewById(R.id.after_landing_botton_text5);
		Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
		Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
		Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
		Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
		Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
		// All seven buttons route touches to onTouch, which returns true and so consumes them.
		Vp.mPapapTop_btn1.setOnTouchListener(this);
		Vp.mPapapTop_btn2.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn1.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn2.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn3.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn4.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn5.setOnTouchListener(this);
	   
		// The index button's selected state drives onClick: when selected it offers the edit and
		// add menu instead of opening IndexActivity.
		indexbutton = (Button) findViewById(R.id.after_landing_index);
		indexbutton.setOnClickListener(this);
		closedraw_button = (ImageView) findViewById(R.id.after_landing_closedraw_button);
		closedraw_button.setOnClickListener(this);
	    
	}
	
	public void initone(){
		// Guest-layout setup: the same views as init, minus the avatar button wiring, plus the
		// back button.
		instans=this;
		slideMenu = (SlideMenu) findViewById(R.id.slide_menu);
		slideMenu.setAfter(true);
		
		/**标题头*/
		zhuyetitlename = (TextView) findViewById(R.id.zhuyetitlename);
		
		after_landing_top_text1 = (TextView) findViewById(R.id.after_landing_top_text1);
		after_landing_top_text2 = (TextView) findViewById(R.id.after_landing_top_text2);
		clubfadongtai = (Button) findViewById(R.id.clubfadongtai);
		club_activity = (Button) findViewById(R.id.club_activity);
		
		after_landing_top_ImageView = (ImageView) findViewById(R.id.after_landing_top_ImageView);
		after_landing_top_ImageView2 = (ImageView) findViewById(R.id.after_landing_top_ImageView2);
		ll_layout = (LinearLayout)findViewById(R.id.ll_layout);
		
		/**fragment*/
		afterLandingRightSlidingSettingFragment = new AfterLandingRightSlidingSettingFragment();
		afterLandingRightSlidingFragment = new AfterLandingRightSlidingFragment();
		afterLandingMyHomePageMessageFragment = new AfterLandingMyHomePageMessageFragment();
		afterLandingMyHomePageZhanleiXinFragment = new AfterLandingMyHomePageZhanleiXinFragment();
		Bundle bu1 = new Bundle();
		bu1.putFloat("SCREENW", getScreenSize(0));
		afterLandingMyHomePageMessageFragment.setArguments(bu1);
		afterLandingMyHomePageFriendsApplyForFragment = new AfterLandingMyHomePageFriendsApplyForFragment();
		afterLandingMyHomePageMyFriendsFragment = new AfterLandingMyHomePageMyFriendsFragment();
		afterLandingMyHomePageChatMessageFragment = new AfterLandingMyHomePageChatMessageFragment();
		afterLandingMyHomePageClubManangerFragment = new AfterLandingMyHomePageClubManangerFragment();
		afterLandingMyHomePageInformationFragment = new AfterLandingMyHomePageInformationFragment();
		calendarFragment = new CalendarFragment();
		/**底部*/
		bottom_tabhost = (LinearLayout) findViewById(R.id.kongzhi);
		bottom_tabhost.setVisibility(View.VISIBLE);
		
		/**标题栏后退button*/
		before_fanhui_one = (Button) findViewById(R.id.before_fanhui_one);
		beijingbutton = (ImageView) findViewById(R.id.beijingbutton);
		iv_touxiang_xiaoxi = (ImageView) findViewById(R.id.iv_touxiang_xiaoxi);
		
		/************************顶栏与底栏各按钮****************************/
		Vp = new ViewPaopaobtn();
		
		Vp.mPapapTop_btn1 = (PaoPao_Button) findViewById(R.id.after_landing_top_paoPaobtn1);
		Vp.mPapapTop_btn1.setBottomBackgroundResource(Vp.Top_pic[0]);
		Vp.mPapapTop_btn2 = (PaoPao_Button) findViewById(R.id.after_landing_top_paoPaobtn2);
		Vp.mPapapTop_btn2.setBottomBackgroundResource(Vp.Top_pic[1]);
		Vp.mPaoPaoBottom_btn1 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn1);
		Vp.mPaoPaoBottom_btn2 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn2);
		Vp.mPaoPaoBottom_btn3 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn3);
		Vp.mPaoPaoBottom_btn4 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn4);
		Vp.mPaoPaoBottom_btn5 = (PaoPao_Button) findViewById(R.id.after_landing_bottom_paoPaobtn5);
		Vp.mPaoPaoBottombg1 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj1);
		Vp.mPaoPaoBottombg2 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj2);
		Vp.mPaoPaoBottombg3 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj3);
		Vp.mPaoPaoBottombg4 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj4);
		Vp.mPaoPaoBottombg5 = (LinearLayout) findViewById(R.id.after_landing_bottom_bj5);
		Vp.mPaoPaoBottom_tv1 = (TextView) findViewById(R.id.after_landing_botton_text1);
		Vp.mPaoPaoBottom_tv2 = (TextView) findViewById(R.id.after_landing_botton_text2);
		Vp.mPaoPaoBottom_tv4 = (TextView) findViewById(R.id.after_landing_botton_text4);
		Vp.mPaoPaoBottom_tv5 = (TextView) findViewById(R.id.after_landing_botton_text5);
		Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
		Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
		Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
		Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
		Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
		Vp.mPapapTop_btn1.setOnTouchListener(this);
		Vp.mPapapTop_btn2.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn1.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn2.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn3.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn4.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn5.setOnTouchListener(this);
		indexbutton = (Button) findViewById(R.id.after_landing_index);
		indexbutton.setOnClickListener(this);
		
		// Only the guest layout wires before_fanhui; onClick shows a message for it and closes the
		// screen.
		before_fanhui = (Button) findViewById(R.id.before_fanhui);
		before_fanhui.setOnClickListener(this);
		
	}

	@Override
	protected void onDestroy() {
		// Stops the socket only for an instance launched with isStartSocket.
		super.onDestroy();
		if(isStartSocket){
		    Send_Geshi_Tool.stopSocket();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// Top buttons highlight on press and act on release. Bottom buttons act on press, and the
		// release does nothing for them except the center one, which restores its image.
		switch (view.getId()) {
		case R.id.after_landing_top_paoPaobtn1:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Vp.mPapapTop_btn1
						.setBottomBackgroundResource(Vp.Top_pic_select[0]);

				BottomPaoPaoButtonReset();
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				Vp.mPapapTop_btn1.setBottomBackgroundResource(Vp.Top_pic[0]);
				setClickButton(R.id.after_landing_top_paoPaobtn1);
			}
			break;
		case R.id.after_landing_top_paoPaobtn2:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				Vp.mPapapTop_btn2
						.setBottomBackgroundResource(Vp.Top_pic_select[1]);
				BottomPaoPaoButtonReset();

			}
			if (event.getAction() == MotionEvent.ACTION_UP) {

				Vp.mPapapTop_btn2.setBottomBackgroundResource(Vp.Top_pic[1]);
				setClickButton(R.id.after_landing_top_paoPaobtn2);
			}
			break;
		case R.id.after_landing_bottom_paoPaobtn5:
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				// Switching to a section hides that button's badge and records the section in
				// BottomButtonSelect before the repaint.
				if (Vp.BottomButtonSelect != 4) {
					Vp.mPaoPaoBottom_btn5.setPaoPaoInVisible();
					Vp.BottomButtonSelect = 4;
				}
				BottomPaoPaoButtonReset();
				setClickButton(R.id.after_landing_bottom_paoPaobtn5);
			}
			break;
		case R.id.after_landing_bottom_paoPaobtn2:
			if (event.getAction() == MotionEvent.ACTION_DOWN)

			{
				if (Vp.BottomButtonSelect != 1) {
					Vp.mPaoPaoBottom_btn2.setPaoPaoInVisible();
					Vp.BottomButtonSelect = 1;
				}
				BottomPaoPaoButtonReset();
				setClickButton(R.id.after_landing_bottom_paoPaobtn2);
			}
			break;
		case R.id.after_landing_bottom_paoPaobtn3:
			// The center button opens its popup on press only while BottomCenterButtonSelect is
			// false.
			if (event.getAction() == MotionEvent.ACTION_DOWN

			&& Vp.BottomCenterButtonSelect == false) {
				Vp.mPaoPaoBottom_btn3
						.setBottomBackgroundResource(Vp.Bottom_pic[2]);
				setClickButton(R.id.after_landing_bottom_paoPaobtn3);

			}
			if (event.getAction() == MotionEvent.ACTION_UP)
				Vp.mPaoPaoBottom_btn3
						.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);

			break;
		case R.id.after_landing_bottom_paoPaobtn4:
			if (event.getAction() == MotionEvent.ACTION_DOWN)

			{
				// The record button records index 3 but keeps its badge, unlike the other
				// sections.
				if (Vp.BottomButtonSelect != 3) {
					Vp.BottomButtonSelect = 3;
				}
				BottomPaoPaoButtonReset();
				setClickButton(R.id.after_landing_bottom_paoPaobtn4);
			}
			break;
		case R.id.after_landing_bottom_paoPaobtn1:
			if (event.getAction() == MotionEvent.ACTION_DOWN)

			{
				if (Vp.BottomButtonSelect != 0) {
					Vp.mPaoPaoBottom_btn1.setPaoPaoInVisible();
					Vp.BottomButtonSelect = 0;
				}
				BottomPaoPaoButtonReset();
				setClickButton(R.id.after_landing_bottom_paoPaobtn1);
			}
			break;
		default:
			break;
		}

		return true;
	}

	/**
	 * 底部自身并点击邻居后的变化
	 * 
	 * */
	public void BottonPaofive() {
		// 去掉顶部右侧的btn显示,用textview替换
		Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
		Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);

		// Rebuilds the home fragment from scratch and makes home the current section; the top
		// labels switch to the newest-moment and guanzhu texts.
		after_landing_top_text1.setVisibility(View.VISIBLE);
		after_landing_top_text2.setVisibility(View.VISIBLE);
		after_landing_top_text1.setText(getResources().getString(R.string.newest_momentxiaoxie));
		after_landing_top_text2.setText(getResources().getString(R.string.guanzhu));
		FragmentTransaction myTransaction = myManager.beginTransaction();
		after_landing_top_ImageView.setVisibility(View.INVISIBLE);
		after_landing_top_ImageView2.setVisibility(View.VISIBLE);

		// The shown page is hidden and the home page this call follows is removed, so the
		// cached pages can be shown again later.
		hideFragments(myTransaction);
		if (afterLandingMyHomePageAllFragment != null) {
			myTransaction.remove(afterLandingMyHomePageAllFragment);
		}
		afterLandingMyHomePageAllFragment = new AfterLandingMyHomePageFragment();
		myTransaction.add(R.id.after_landing_layout, afterLandingMyHomePageAllFragment);

		// commitAllowingStateLoss lets the switch run even after the state has been saved, at the
		// cost of the change not being kept in that saved state.
		myTransaction.commitAllowingStateLoss();
		// Marks home as the current section and paints the fifth button blue and the rest grey.
		Vp.BottomButtonSelect = 4;
		Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
		Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
		Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
		Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
		Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic[4]);
		Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.blue));
		Vp.BottomCenterButtonSelect = false;
	}

	/**
	 * 底部自身并点击结构后的变化
	 * 
	 * */
	public void BottonPaofour(String type_one, String tid, String Type_name) {
		// 去掉顶部右侧的btn显示,用textview替换
		Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
		Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
		// Rebuilds the club overview for a given kind, type id and label, dropping the previous
		// overview, and makes the club section current.
		after_landing_top_text1.setVisibility(View.VISIBLE);
		after_landing_top_text2.setVisibility(View.VISIBLE);
		after_landing_top_text1.setText(getResources().getString(R.string.ClubOverView));
		after_landing_top_text2.setText(getResources().getString(R.string.MyClub));
		FragmentTransaction myTransaction = myManager.beginTransaction();
		// The shown page is hidden and the overview this call follows is removed.
		hideFragments(myTransaction);
		if (fragmente0 != null) {
			myTransaction.remove(fragmente0);
		}
		zhuyetitlename.setVisibility(View.GONE);
		// 隐藏
		mtabhost.setVisibility(View.GONE);
		leibie.setVisibility(View.GONE);
		eventliebie.setVisibility(View.GONE);
		clubliebie.setVisibility(View.VISIBLE);
		recordliebie.setVisibility(View.GONE);

		after_landing_top_ImageView.setVisibility(View.VISIBLE);
		after_landing_top_ImageView2.setVisibility(View.INVISIBLE);

		// Stored in type so later club rebuilds and jiazai(2) reuse it; the tid parameter goes
		// only into this bundle and does not change the tid field.
		type = type_one;

		// Only "nearby" relabels the club sort view; other kinds keep its current text.
		if (type_one.equals("nearby")) {
			typeId.setText(getResources().getString(R.string.Nearby1));
		}
		TextView interestidclub = (TextView) this.findViewById(R.id.interestidclub);
		interestidclub.setText(Type_name);

		fragmente0 = new ClubOverview0Fragmenteshouye();

		Bundle bun = new Bundle();
		bun.putString("type", type);
		bun.putString("uid", Utils.getUid(this));
		bun.putString("typename", typename);
		bun.putString("TYPE_id", tid);
		if (name != null)
			bun.putString("searchName", name);
		Vp.BottomButtonSelect = 0;

		fragmente0.setArguments(bun);

		myTransaction.add(R.id.after_landing_layout, fragmente0);

		myTransaction.commit();// 提交更改过的事务
		Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic[0]);
		Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
		Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
		Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
		Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
		Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.blue));
		Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.BottomCenterButtonSelect = false;

	}

	/**
	 * 底部自身并点击活动后的变化
	 * 
	 * */
	public void BottonPaothree(int type_one, String tid, String Type_name) {

		// 隐藏
		zhuyetitlename.setVisibility(View.GONE);
		// Rebuilds the activity overview for a given sort, type id and label, dropping the
		// previous overview, and makes the event section current.
		mtabhost.setVisibility(View.GONE);
		eventliebie.setVisibility(View.VISIBLE);
		leibie.setVisibility(View.GONE);
		clubliebie.setVisibility(View.GONE);
		recordliebie.setVisibility(View.GONE);
		Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
		Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
		after_landing_top_text1.setVisibility(View.VISIBLE);
		after_landing_top_text2.setVisibility(View.VISIBLE);
		after_landing_top_text1.setText(getResources().getString(R.string.ActivityOverview));
		after_landing_top_text2.setText(getResources().getString(R.string.MyActivity));
		after_landing_top_ImageView.setVisibility(View.VISIBLE);
		after_landing_top_ImageView2.setVisibility(View.INVISIBLE);

		// Stored in Type so later event rebuilds reuse it; code 3 is the nearby sort, matching the
		// third row of the event sort popup.
		Type = type_one;

		if (type_one == 3) {
			eventtypeId.setText(getResources().getString(R.string.Nearby1));
		}

		TextView interestidevent = (TextView) this.findViewById(R.id.interestidevent);
		interestidevent.setText(Type_name);

		// Marks the event section as current before the page change.
		Vp.BottomButtonSelect = 1;
		FragmentTransaction myTransaction = myManager.beginTransaction();
		hideFragments(myTransaction);
		if (fragment0 != null) {
			myTransaction.remove(fragment0);
		}

		fragment0 = new ActivityOverViewFragmentshouye();

		Bundle bun = new Bundle();
		bun.putInt("type", Type);
		bun.putString("typename", typename);
		bun.putString("uid", Utils.getUid(this));
		bun.putString("TYPE_id", tid);

		if (name != null)
			bun.putString("searchName", name);

		fragment0.setArguments(bun);

		myTransaction.add(R.id.after_landing_layout, fragment0);

		myTransaction.commit(); // 提交更改过的事务

		Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
		Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic[1]);
		Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
		Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
		Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
		Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.blue));
		Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.BottomCenterButtonSelect = false;

	}

	/**
	 * 底部Button复位
	 * */
	public void BottomPaoPaoButtonReset() {

		// Repaints the bar from BottomButtonSelect: the chosen button gets its Bottom_pic image
		// and blue text, the others Bottom_pic_select and grey. Any other value, such as 2, leaves
		// the bar as it is.
		switch (Vp.BottomButtonSelect) {
		case 0:
			Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic[0]);
			Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
			Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
			Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
			Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
			Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.blue));
			Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.BottomCenterButtonSelect = false;
			break;
		case 1:
			Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
			Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic[1]);
			Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
			Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
			Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
			Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.blue));
			Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.BottomCenterButtonSelect = false;
			break;
		case 3:
			Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
			Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
			Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
			Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic[3]);
			Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
			Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.blue));
			Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.BottomCenterButtonSelect = false;
			break;
		case 4:
			Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
			Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
			Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
			Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
			Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic[4]);
			Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
			Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
			Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.blue));
			Vp.BottomCenterButtonSelect = false;
			break;
		default:
			break;
		}
	}

	/**
	 * 设置右侧拉出的菜单
	 * */
	public void settingRightslidingMenu() {

		// Replaces the slide menu contents with a new menu fragment without arguments.
		after_landing_left_layout = (LinearLayout) findViewById(R.id.after_landing_left_layout);

		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		afterLandingRightSlidingFragment = new AfterLandingRightSlidingFragment();
		transaction.replace(R.id.after_landing_left_layout, afterLandingRightSlidingFragment);

		transaction.commit();
	}

	/**
	 * 设置右侧拉出的菜单
	 * */
	public void settingRightslidingMenuOne() {

		after_landing_left_layout = (LinearLayout) findViewById(R.id.after_landing_left_layout);

		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		// 当初始化fragment时，如果这个fragment里面有intent信息要传递进去，就要书写这个东西

		afterLandingRightSlidingFragment = new AfterLandingRightSlidingFragment();
		// Built each time the avatar opens the slide menu, carrying uid for the menu fragment.
		Bundle bundle = new Bundle();
		bundle.putString("uid", uid);
		// The name is handed on once the home page has loaded.
		if (personalCenterHomePageModel != null) {
			bundle.putString("name", personalCenterHomePageModel.getNickName());
		}
		afterLandingRightSlidingFragment.setArguments(bundle);

		transaction.replace(R.id.after_landing_left_layout, afterLandingRightSlidingFragment);

		transaction.commit();
	}

	public void setOnChangeToSettingFragment() {
		// Swaps the slide menu to the settings fragment, tagged so it can be found by name.
		BaseActivity.ViewFragmentHolder viewHolder = new BaseActivity.ViewFragmentHolder();
		viewHolder.manager = getSupportFragmentManager();
		viewHolder.transaction = viewHolder.manager.beginTransaction();
		viewHolder.transaction.replace(R.id.after_landing_left_layout, afterLandingRightSlidingSettingFragment,
				"afterLandingRightSlidingSettingFragment");
		viewHolder.transaction.commit();
	}

	// 根据被点击的按钮id加载对应的页面
	private void setClickButton(int i) {

		// Resets the top-label marker, then maps each button id to a page: top 1 and 2 to
		// invitations and notices, bottom 1 club, 2 event, 4 record, 5 home, and the center button
		// to its popup.
		add_one_two = 1;

		switch (i) {
		case R.id.after_landing_top_paoPaobtn1:
			jiazai(0);
			break;
		case R.id.after_landing_top_paoPaobtn2:
			jiazai(1);
			break;
		case R.id.after_landing_bottom_paoPaobtn5:
			jiazai(6);
			break;
		case R.id.after_landing_bottom_paoPaobtn2:
			jiazai(3);
			break;
		case R.id.after_landing_bottom_paoPaobtn3:
			settingPopWindows();
			break;
		case R.id.after_landing_bottom_paoPaobtn4:
			jiazai(5);
			break;
		case R.id.after_landing_bottom_paoPaobtn1:
			jiazai(2);
			break;
		default:
			break;
		}
	}

	// Switches the content area to the page selected by num
	public void jiazai(int num) {
		// Any exception in any case is caught and discarded. The method then returns with the
		// views changed up to the failing line, and the transaction is not committed.
		try {
			 myTransaction = myManager.beginTransaction();
			 pageTransaction = myTransaction;
			System.out.println("aa" + pageTransaction + "myTransaction" + myTransaction);
			switch (num) {
			// Record list. Cached fragments are shown again and keep the arguments they were
			// created with, here the type at first creation.
			case 5:
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.m_notesxiaoxie));
				after_landing_top_text2.setText(getResources().getString(R.string.MyRecord));
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.VISIBLE);
				eventliebie.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
			
				if (mList0Fragment!= null) {
				    myTransaction.show(mList0Fragment);
				}else{
					mList0Fragment = new MyRecordList0Fragment();
				    Bundle bun	=	new Bundle();
					bun.putString("type", type);
					mList0Fragment.setArguments(bun);
					 myTransaction.add(R.id.after_landing_layout,mList0Fragment);				
				}
				 myTransaction.commit();
				break;

			case 2:
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.ClubOverView));
				after_landing_top_text2.setText(getResources().getString(R.string.MyClub));
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.VISIBLE);
				recordliebie.setVisibility(View.GONE);
				
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
				// The club overview is reused when it exists, so a later change of type or tid is
				// not applied here; the club popups rebuild it instead.
				if(fragmente0 != null){
					 myTransaction.show(fragmente0);
				}else{
					fragmente0 = new ClubOverview0Fragmenteshouye();
				    Bundle bun	=	new Bundle();
					bun.putString("type", type);
					bun.putString("uid", Utils.getUid(AfterLandingActivity.this));
					bun.putString("typename", typename);
					bun.putString("TYPE_id", tid);
					if(name!=null){
						bun.putString("searchName", name);
					}
					fragmente0.setArguments(bun);
					 myTransaction.add(R.id.after_landing_layout,fragmente0);				
					}
				 myTransaction.commit(); 		
				break;
			case 0://邀请
				hideFragments(myTransaction);
				// Invitations open only after the home page has loaded, with the club application
				// count as messageNum. The transaction is left uncommitted, so the current page
				// stays as it is.
				if (personalCenterHomePageModel!=null) {
					intent = new Intent(this, InvitationsActivity.class);
					intent.putExtra("uid", uid);
					intent.putExtra("messageNum", personalCenterHomePageModel.getClubapply());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
				}
				break;
			case 1: //通知
				hideFragments(myTransaction);
				if (personalCenterHomePageModel!=null) {
					intent = new Intent(this, NoticeActivity.class);
					intent.putExtra("uid", uid);
					intent.putExtra("messageNum", personalCenterHomePageModel.getMessage());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
				}
				break;
			// Does nothing; no views or pages change.
			case 4:
				break;
			// My clubs: hides every filter bar and reuses the cached fragment, created once with
			// uid and type "0".
			case 14:// 社团中间的，我的俱乐部
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.ClubOverView));
				after_landing_top_text2.setText(getResources().getString(R.string.MyClub));
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				if(myClubFragment0 != null){
					 myTransaction.show(myClubFragment0);
				}else{
					myClubFragment0 = new MyClubFragment0();
				    Bundle buna	=	new Bundle();
					buna.putString("uid", uid);
					buna.putString("type", "0");
					myClubFragment0.setArguments(buna);
					 myTransaction.add(R.id.after_landing_layout,myClubFragment0);				
				}			
				 myTransaction.commit(); 
				break;

			case 3:
				hideFragments(myTransaction);
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				eventliebie.setVisibility(View.VISIBLE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.ActivityOverview));
				after_landing_top_text2.setText(getResources().getString(R.string.MyActivity));
				
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
				
				if(fragment0 != null){
					 myTransaction.show(fragment0);
				}else{
					fragment0 = new ActivityOverViewFragmentshouye();
				    Bundle bun	=	new Bundle();
					// A first-time event overview always starts with sort 1, whatever Type holds.
					bun.putInt("type", 1);
					bun.putString("typename", typename);
					bun.putString("uid", Utils.getUid(AfterLandingActivity.this));
					bun.putString("TYPE_id", tid);
					if(name!=null){
						bun.putString("searchName", name);
					}
					fragment0.setArguments(bun);
					 myTransaction.add(R.id.after_landing_layout,fragment0);				
					}
				 myTransaction.commit(); 
				break;
			case 16:// 记录里的我的记录
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.m_notesxiaoxie));
				after_landing_top_text2.setText(getResources().getString(R.string.MyRecord));
				zhuyetitlename.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				recordliebie.setVisibility(View.VISIBLE);
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				
				// My records reuse the cached fragment, so a showType chosen later does not reach
				// it; OpenOrClosePopWindowsrecord rebuilds instead.
				if (recordFragment0!= null) {
				    myTransaction.show(recordFragment0);
				}else{
					recordFragment0 = new RecordFragment0();
				    Bundle bunq	=	new Bundle();
					bunq.putString("uid", uid);
					bunq.putString("fid", fid);
					bunq.putString("showType", showType);
					recordFragment0.setArguments(bunq);
					 myTransaction.add(R.id.after_landing_layout,recordFragment0);				
				}
				 myTransaction.commit();
				break;
			case 12:
				break;
			case 17:
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.newest_momentxiaoxie));
				after_landing_top_text2.setText(getResources().getString(R.string.guanzhu));
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				// Home fragment: shown again when cached, otherwise created without arguments.
				if (afterLandingMyHomePageAllFragment!= null ) {
					myTransaction.show(afterLandingMyHomePageAllFragment);
				}else{
					afterLandingMyHomePageAllFragment = new AfterLandingMyHomePageFragment();
					myTransaction.add(R.id.after_landing_layout,afterLandingMyHomePageAllFragment);
				}
				myTransaction.commit();
				
				break;
			case 15:
				hideFragments(myTransaction);
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				eventliebie.setVisibility(View.VISIBLE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.ActivityOverview));
				after_landing_top_text2.setText(getResources().getString(R.string.MyActivity));
				// My activities: after hiding the event bar it shows the leibie bar, resets the
				// three labels and Type to 0, and reuses the cached fragment.
				leibie.setVisibility(View.VISIBLE);
				clubliebie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				findViewById(R.id.interestlayout).setVisibility(View.VISIBLE);
				findViewById(R.id.typelayout).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.interestid)).setText(getResources().getString(R.string.Nearby));
				((TextView) findViewById(R.id.typeId)).setText(getResources().getString(R.string.Newest));
				((TextView) findViewById(R.id.ListtypeId)).setText(getResources().getString(R.string.ListMode));
				tabhost.setVisibility(View.GONE);
				Type = 0;
				if(ceshi != null){
					 myTransaction.show(ceshi);
				}else{
					ceshi = new ActivityMyActivityFragmentCeShi();
				    Bundle bunf	=	new Bundle();
				    bunf.putString("uid",uid);
				    bunf.putInt("type", Type);
				    ceshi.setArguments(bunf);
					 myTransaction.add(R.id.after_landing_layout,ceshi);				
					}			
				 myTransaction.commit(); 
				break;

			case 9:// 我的
				hideFragments(myTransaction);
				zhuyetitlename.setVisibility(View.VISIBLE);
				mtabhost.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				// The empty-string concatenation turns a null nickname into the text "null"
				// instead of throwing. Before the home page has loaded the title is left as it is.
				if (personalCenterHomePageModel != null) {
					zhuyetitlename.setText("" + personalCenterHomePageModel.getNickName());
				}
				// The instance comes from getInstance() and its arguments are set again on every
				// call. This is unlike the cached fragments above, which get arguments only once.
				// The page it follows is removed, and the cached pages stay, hidden above.
				if (afterLandingMyHomePageMyFragment != null) {
					myTransaction.remove(afterLandingMyHomePageMyFragment);
				}
				afterLandingMyHomePageMyFragment = AfterLandingMyHomePageMyFragment.getInstance();
				Bundle bund = new Bundle();
				bund.putBoolean("enterCollect", enterCollect);
				afterLandingMyHomePageMyFragment.setArguments(bund);
				myTransaction.add(R.id.after_landing_layout, afterLandingMyHomePageMyFragment);
				myTransaction.commitAllowingStateLoss();
				// Marks the My page as current for onClick.
				add_in = 9;
				enterCollect = false;
				break;

			case 8:
				hideFragments(myTransaction);
				// The club manager page shows the club action bar and hides the bottom tabs;
				// club_options starts loading the model its buttons check.
				findViewById(R.id.club_ftfd).setVisibility(View.VISIBLE);
				findViewById(R.id.bottom_tabhost).setVisibility(View.GONE);
				// Built fresh on every call with the current cid, c_uid and is_join, in place of
				// the one before; the cached pages stay, hidden above.
				if (afterLandingMyHomePageClubManangerFragment != null) {
					myTransaction.remove(afterLandingMyHomePageClubManangerFragment);
				}
				afterLandingMyHomePageClubManangerFragment = new AfterLandingMyHomePageClubManangerFragment();
			    club_options();
				Bundle bun = new Bundle();
				bun.putString("cid", cid);
				bun.putString("c_uid", c_uid);
				bun.putString("is_join", is_join);
				afterLandingMyHomePageClubManangerFragment.setArguments(bun);
				myTransaction.add(R.id.after_landing_layout, afterLandingMyHomePageClubManangerFragment);
				myTransaction.commit();
				break;

			case 7:// 正在那个里面的其中那个评论，我的社团
				// Makes the next Back press go to the superclass once instead of asking for a
				// double press.
				AfterLandingActivity.isStartTwoClose = false;
				myTransaction.addToBackStack("afterLandingMyHomePagePingLunFragment");
				break;
				
			case 13:// 从社团进去打开单个社团里面的评论
			    isStartTwoClose = false;
				
				myTransaction.addToBackStack("afterLandingMyHomePagePingLunClubFragment");
				
				break;

			case 10:
				hideFragments(myTransaction);
				waterFallFragment = new WaterFallFragment_1();
				myTransaction.add(R.id.after_landing_layout, waterFallFragment);
				myTransaction.commit();
				add_in = 10;
				break;

			case 11:// 点击其它用户头像后，转到他人界面来
				hideFragments(myTransaction);
				if (afterLandingMyHomePageOtherPeopleFragment != null) {
					myTransaction.remove(afterLandingMyHomePageOtherPeopleFragment);
				}
				afterLandingMyHomePageOtherPeopleFragment = new AfterLandingMyHomePageOtherPeopleFragment();
				Bundle bundle = new Bundle();
				bundle.putString("fid", uid);		
				afterLandingMyHomePageOtherPeopleFragment.setArguments(bundle);
				myTransaction.add(R.id.after_landing_layout, afterLandingMyHomePageOtherPeopleFragment,
						"afterLandingMyHomePageOtherPeopleFragment");
				myTransaction.commit();
				break;
				
			// Any unlisted number, such as 6, restores the bottom tabs and hides the club action
			// bar.
			default:
				findViewById(R.id.club_ftfd).setVisibility(View.GONE);
				findViewById(R.id.bottom_tabhost).setVisibility(View.VISIBLE);
				break;
			}
		} catch (Exception e) {
			
		}
		
	}
	/**
	 * Hides every cached page that exists; the show or add calls after it decide which single page
	 * is visible.
	 */
	public void hideFragments(FragmentTransaction ft) {
		if (fragmente0 != null) {
					ft.hide(fragmente0);
				}
				 if (myClubFragment0 != null
								) {
							ft.hide(myClubFragment0);
						}
				 if (fragment0 != null
								) {
							ft.hide(fragment0);
						}
				 if (ceshi != null
								) {
							ft.hide(ceshi);
						}
				 if (mList0Fragment != null) {
								ft.hide(mList0Fragment);
							}
				 if (mList0Fragment1 != null) {
						ft.hide(mList0Fragment1);
					}
				 if (mList0Fragment2 != null) {
						ft.hide(mList0Fragment2);
					}

				 if (recordFragment0 != null) {
					ft.hide(recordFragment0);
				}
				 if (recordFragment1 != null) {
					ft.hide(recordFragment1);
				}
				 if (recordFragment2 != null) {
					ft.hide(recordFragment2);
				}
				 if (waterFallFragment != null
							) {
						ft.hide(waterFallFragment);
					}
				 if (afterLandingMyHomePageAllFragment != null
							) {
						ft.hide(afterLandingMyHomePageAllFragment);
					}
				 if (afterLandingMyHomePageClubManangerFragment != null
							) {
					 ft.hide(afterLandingMyHomePageClubManangerFragment);
					}
				 if (afterLandingMyHomePageMyFragment != null
							) {
					 ft.hide(afterLandingMyHomePageMyFragment);

					}
				 if (afterLandingMyHomePageOtherPeopleFragment != null
							) {
					 ft.hide(afterLandingMyHomePageOtherPeopleFragment);

				}
	}// 记录当前的俱乐部哪一个页面

	private void ShowIndexButton() {
		indexbutton.setBackgroundResource((R.drawable.selector_index_and_setting));
	}

	public void ShowRubbishButton() {
			indexbutton.setBackgroundResource((R.drawable.btn_rubbish));
	}

	/*
	 * 显示泡泡上按钮上的小红点
	 */
	public void setPaoPaoButtonMessage(int num, String MessageNum) {
		// Routes a count to a button: 0 and 1 are the top buttons, 2, 3, 5 and 6 the bottom club,
		// event, record and home buttons; 4 and a null count are ignored.
		if (MessageNum != null) {
			if (num == 0) {
				Vp.mPapapTop_btn1.setMessage(MessageNum);
			} else if (num == 1) {
				Vp.mPapapTop_btn2.setMessage(MessageNum);
			} else if (num == 2) {
				Vp.mPaoPaoBottom_btn1.setMessage(MessageNum);
			} else if (num == 3) {
				Vp.mPaoPaoBottom_btn2.setMessage(MessageNum);
			} else if (num == 5) {
				Vp.mPaoPaoBottom_btn4.setMessage(MessageNum);
			} else if (num == 6) {
				Vp.mPaoPaoBottom_btn5.setMessage(MessageNum);
			}
		}
	}

	@Override
	public void onClick(final View v) {
		// Signed-in users get the index and slide menu actions; guests get the back and index
		// actions.
		if(!Utils.getUid(this).equals("")){
		switch (v.getId()) {
		case R.id.after_landing_index:
			// On page 5, or when the index button is not selected, it opens IndexActivity; when
			// selected it offers GroupManagementActivity or AddFriendsActivity.
			if (add_in == 5) {
				intent = new Intent(this, IndexActivity.class);
			} else {
				if (!indexbutton.isSelected()) {
					intent = new Intent(this, IndexActivity.class);
				} else if (indexbutton.isSelected()) {
					String[] items = new String[] { getResources().getString(R.string.TheEditor), getResources().getString(R.string.Add) };
					MyDiaglogInterface d = new MyDiaglogInterface(this);
					d.singleChoice(items);
					d.setOnMyDiaglogInterClickListener(new MyDiaglogInterface.OnMyDiaglogInterClickListener() {

						@Override
						public void ok(int itemNum) {
							if (itemNum == 0) {
								intent = new Intent(AfterLandingActivity.this, GroupManagementActivity.class);
							} else if (itemNum == 1) {
								intent = new Intent(AfterLandingActivity.this, AddFriendsActivity.class);
							}
							if (intent != null) {
								startActivity(intent);
								intent = null;
							}
						}

						@Override
						public void cancle(int itemNum) {
						}

					});

				}
			}
			break;
		case R.id.after_landing_closedraw_button:
			// Opening the slide menu also rebuilds its menu fragment with uid and nickname.
			if (slideMenu.isMainScreenShowing()) {
				slideMenu.openMenu();
				settingRightslidingMenuOne();
			} else {
				slideMenu.closeMenu();
			}

			break;

		default:
			break;
		}
		// The shared intent field is started once and cleared, so a later click does not start it
		// again.
		if (intent != null) {
			startActivity(intent);
			intent = null;
		}} else {
			switch (v.getId()) {
			case R.id.before_fanhui:
				Utils.showMessage(this,getResources().getString(R.string.l_xb10));
				this.finish();
				break;
			case R.id.after_landing_index:
				// Guest on page 5: toggles the index selection and hands the zhanneixin fragment a
				// listener that reports the new state.
				if (add_in == 5) {
					if (indexbutton.isSelected()) {
						indexbutton.setSelected(false);
						afterLandingMyHomePageZhanleiXinFragment.setOnIndexClistener(new AfterLandingMyHomePageZhanleiXinFragment.IndexButtonState() {
							@Override
							public boolean indexButtonSelect(boolean isSelectIndexBtn) {
								return false;
							}
						});
					} else {
						indexbutton.setSelected(true);
						afterLandingMyHomePageZhanleiXinFragment.setOnIndexClistener(new AfterLandingMyHomePageZhanleiXinFragment.IndexButtonState() {
							@Override
							public boolean indexButtonSelect(boolean isSelectIndexBtn) {
								return true;
							}
						});
					}
				} else {
					if (!indexbutton.isSelected()) {
						intent = new Intent(this, IndexActivity.class);
					} else if (indexbutton.isSelected()) {
						String[] items = new String[] { getResources().getString(R.string.TheEditor), getResources().getString(R.string.Add) };
						MyDiaglogInterface d = new MyDiaglogInterface(this);
						d.singleChoice(items);
						d.setOnMyDiaglogInterClickListener(new MyDiaglogInterface.OnMyDiaglogInterClickListener() {

							@Override
							public void ok(int itemNum) {
								if (itemNum == 0) {
									intent = new Intent(AfterLandingActivity.this, GroupManagementActivity.class);
								} else if (itemNum == 1) {
									intent = new Intent(AfterLandingActivity.this, AddFriendsActivity.class);
								}
								if (intent != null) {
									startActivity(intent);
									intent = null;
								}
							}

							@Override
							public void cancle(int itemNum) {
							}

						});

					}
				}
				break;
			default:
				break;
			}
			if (intent != null) {
				startActivity(intent);
				intent = null;
			}
		}
	}

	public void OpenOrCloseSlidingMenu() {
		if (slideMenu.isMainScreenShowing()) {
			slideMenu.openMenu();
		} else {
			slideMenu.closeMenu();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/*
	 * 判断是否有权限发动态
	 */
	public void club_options() {
		/*
		 * 获得俱乐部的信息
		 */
		MyThreadTool.fixedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				// Asks the club fragment for its home-page model until a non-null one arrives,
				// then stores it in personalCenterHomePageModel2 and clears isRun.
				if (afterLandingMyHomePageClubManangerFragment != null) {
					while (isRun) {
						afterLandingMyHomePageClubManangerFragment.getPersonalCenterHomePageModel(new AfterLandingMyHomePageClubManangerFragment.Callback() {
							@Override
							public void getPersonalCenterHomePageModel2(PersonalCenterHomePageModel per) {
								if (per != null) {
									personalCenterHomePageModel2 = per;
									isRun = false;
								}
							}
						});
					}
				}

			}
		});

		try {
			clubfadongtai.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!Utils.getUid(AfterLandingActivity.this).equals("")){
					// Nothing happens until that model has arrived. A missing club fragment or
					// club type "3" gets the join dialog; any other type opens the post screen
					// with the club id and the model's head and name.
					if (personalCenterHomePageModel2 != null) {
						if (afterLandingMyHomePageClubManangerFragment != null&& !afterLandingMyHomePageClubManangerFragment.getClub_type().equals("3")) {
							// 如果允许就可以进入发动态的页面
							Intent intent = new Intent(AfterLandingActivity.this, Club_SendDynamicActivity.class);
							intent.putExtra("cid", cid);
							intent.putExtra("head",personalCenterHomePageModel2.getHead());
							intent.putExtra("name",personalCenterHomePageModel2.getNickName());
							startActivity(intent);
						} else {
							builder = new AlertDialog.Builder(AfterLandingActivity.this).setView(Back_Buju(0)).show();
						}
					}
					}else{
						Utils.showMessage(AfterLandingActivity.this,getResources().getString(R.string.l_xb10));
					}
				}
			});
		} catch (Exception e) {
		}
		try {
		club_activity.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!Utils.getUid(AfterLandingActivity.this).equals("")){
				if (personalCenterHomePageModel2 != null) {
					// Same rule for posting an activity: type "3" gets the join dialog, otherwise
					// PostActivity1Activity opens and Constants.is_shuaxin is set.
					if (afterLandingMyHomePageClubManangerFragment != null&& !afterLandingMyHomePageClubManangerFragment.getClub_type().equals("3")&&personalCenterHomePageModel2!=null) {
						// 是俱乐部管理员和军团团员的情况下
						Constants.is_shuaxin = true;
						Intent intent = new Intent(AfterLandingActivity.this,PostActivity1Activity.class);
						intent.putExtra("cid", cid);
						startActivity(intent);
					} else {
						// 如果点这个按钮，用户是没参加这个俱乐部的，
						builder = new AlertDialog.Builder(AfterLandingActivity.this).setView(Back_Buju(1)).show();
					}
				}
				}else{
					Utils.showMessage(AfterLandingActivity.this,getResources().getString(R.string.l_xb10));
				}
			}
		});
		} catch (Exception e) {
		}
	}

	private View Back_Buju(int c) {
		View view = LayoutInflater.from(this).inflate(R.layout.recordlistclub_is_add_club, null);
		Button record_linear_add_club = (Button) view.findViewById(R.id.record_linear_add_club);
		Button record_linear_quxiao = (Button) view.findViewById(R.id.record_linear_quxiao);
		TextView infos = (TextView) view.findViewById(R.id.infos);
		// 0 selects the wx2_3 text used by the post button; any other value selects l_xb2 for the
		// activity button.
		if(c==0){ 
			infos.setText(getResources().getString(R.string.wx2_3));
		}else{
			infos.setText(getResources().getString(R.string.l_xb2));
		}
		record_linear_add_club.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				// Gold and price are parsed as ints, and joining needs gold at least equal to
				// price. Example: gold 50 and price 30 join; gold 20 and price 30 show the
				// not-enough message. is_apply "0" joins at once, anything else opens the
				// application form.
				if (Integer.parseInt(personalCenterHomePageModel2.getGold()) >= Integer.parseInt(personalCenterHomePageModel2.getPrice())) {
					if (personalCenterHomePageModel2.getIs_apply().equals("0")) {
						Add_club("0", "");
					} else {
						Intent intent = new Intent(AfterLandingActivity.this, AddApplyFormActivity.class);
						intent.putExtra("pan", "set");
						intent.putExtra("cid", cid);
						startActivity(intent);
					}
				} else {
					Utils.showMessage(AfterLandingActivity.this,getResources().getString(R.string.wx_txt_111));
				}
				// The dialog closes after every join attempt, whatever the outcome.
				builder.dismiss();
			}
		});
		record_linear_quxiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				builder.dismiss();
			}
		});
		return view;
	}

	private void Add_club(final String is_apply, final String content) {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {

			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid", Utils.getUid(AfterLandingActivity.this));
				map.put("cid", cid);
				map.put("is_apply", is_apply);
				// contents is sent only with is_apply "1"; here the name still refers to the
				// parameter, since the local content below is declared after this line.
				if (is_apply.equals("1")) {
					map.put("contents", content);
				}
				String content = Utils.sendRequest(map,"http://www.clubsite.example/App/club/attendClub");
				if (content != null) {
					// A retmsg of "null" counts as failure (code 9); other results go to code 8,
					// which checks isRet itself.
					addClubResults = Utils.checkResult_NNN(getApplicationContext(),content);
					if (addClubResults != null
							&& !addClubResults.getRetmsg().equals("null")) {
						handler.sendEmptyMessage(8);
					} else {
						handler.sendEmptyMessage(9);
					}
				} else {
					handler.sendEmptyMessage(10);
				}
			}
		});
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back with isStartTwoClose false passes through once. Otherwise the first press shows a
		// toast and stores the time, and a second press within 2000 ms exits. Example: presses
		// 1500 ms apart exit; 2500 ms apart just show the toast again.
		if (!isStartTwoClose && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			isStartTwoClose = true;
			return super.onKeyDown(keyCode, event);

		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Toast.makeText(getApplicationContext(), getResources().getString(R.string.l_xb3), Toast.LENGTH_SHORT).show();
				exitTime = System.currentTimeMillis();
			} else {
				exit();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void resh9() {
		// Like jiazai(9), but replaces the whole container and paints every button in its
		// unselected look.
		zhuyetitlename.setVisibility(View.VISIBLE);
		if (personalCenterHomePageModel != null) {
			zhuyetitlename.setText(personalCenterHomePageModel.getNickName() + "");
		}
		after_landing_top_text1.setVisibility(View.INVISIBLE);
		after_landing_top_text2.setVisibility(View.INVISIBLE);
		after_landing_top_ImageView.setVisibility(View.INVISIBLE);
		after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
		Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
		Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
		Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
		Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
		Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
		Vp.mPaoPaoBottombg1.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg2.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg3.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg4.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottombg5.setBackgroundResource(Vp.Button_beijing[0]);
		Vp.mPaoPaoBottom_tv1.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv2.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv4.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		Vp.BottomCenterButtonSelect = false;
		// 隐藏掉的东西
		mtabhost.setVisibility(View.GONE);
		eventliebie.setVisibility(View.GONE);
		leibie.setVisibility(View.GONE);
		clubliebie.setVisibility(View.GONE);
		recordliebie.setVisibility(View.GONE);
		FragmentTransaction myTransaction = myManager.beginTransaction();
		afterLandingMyHomePageMyFragment = AfterLandingMyHomePageMyFragment.getInstance();
		Bundle bun = new Bundle();
		bun.putBoolean("enterCollect", enterCollect);
		afterLandingMyHomePageMyFragment.setArguments(bun);
		// replace removes every fragment added to the container before adding the My page.
		myTransaction.replace(R.id.after_landing_layout, afterLandingMyHomePageMyFragment);
		myTransaction.commit();
		add_in = 9;// 大于俱乐部的一些东西
		enterCollect = false;
	}
	
	protected void InitializeFragment(String type) {
		// Builds a new club overview every time with the given type and the current tid, after
		// hiding the cached pages.
		myTransaction = myManager.beginTransaction();
		hideFragments(myTransaction);
		fragmente0 = new ClubOverview0Fragmenteshouye();
		Bundle bun = new Bundle();
		bun.putString("type", type);
		bun.putString("uid", Utils.getUid(this));
		bun.putString("typename", typename);
		bun.putString("TYPE_id", tid);
		if (name != null) {
			bun.putString("searchName", name);
		}
		fragmente0.setArguments(bun);
		myTransaction.add(R.id.after_landing_layout, fragmente0);
		myTransaction.commit();
		add_in = 0;// 记录当前的俱乐部哪一个页面
	}

	/*
	 * 打开特划显示信心提示
	 */
	public void OpenOrClosePopWindowsclub(View v) {
		// Club interest drop-down filling the screen in both directions, with the first pointer
		// image shown.
		View root = LayoutInflater.from(this).inflate(R.layout.fragment_club_overview_popwindows_liangjiao, null);
		type_list = (ListView) root.findViewById(R.id.type_list);
		clubpopup = new PopupWindow(root, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		ImageView mImageViewout = (ImageView) root.findViewById(R.id.popwindows_display);
		mImageViewout.setVisibility(View.VISIBLE);
		mImageViewout = (ImageView) root.findViewById(R.id.popwindows_display_1);
		mImageViewout.setVisibility(View.GONE);
		clubpopup.setBackgroundDrawable(new BitmapDrawable());
		clubpopup.setFocusable(true);
		clubpopup.setTouchable(true);
		clubpopup.setOutsideTouchable(true);
		// Rows arrive later through code 16.
		Ahow_Type_Clue();
		clubpopup.showAsDropDown(v, 0, -20);
	}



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

		// Fixed height of 300 px for the three-row club sort menu.
		clubpopopwindow = new PopupWindow(view, LayoutParams.MATCH_PARENT, 300);
		clubpopopwindow.setBackgroundDrawable(new BitmapDrawable());
		// 设置 设置popupwindow的获得焦点属性
		clubpopopwindow.setFocusable(true);
		clubpopopwindow.setTouchable(true);
		// 设置外部可触部
		clubpopopwindow.setOutsideTouchable(true);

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

				typeId.setText(""+ TypeLiebie[position]);
 
				// Rows map to kinds: 0 "new", 1 "hot", 2 "nearby"; each rebuilds the club overview
				// and stores the kind in type.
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
	/**
	 * Fetches the club ("julebu") types on the shared pool and reports back through handler. 16
	 * means parsed, 3 means the result check failed, and 1 means there was no response. If parsing
	 * throws, 2 is sent.
	 */
	private void Ahow_Type_Clue() {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			
			@Override
			public void run() {
				// Shared with handler code 16, which reads it after this task posts.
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
							listsModel = JSONUtils.getEntityByJsonString(results.getRetmsg(),
									ListsModel.class);
							
							System.out.println("jule"+results.getRetmsg());
							handler.sendEmptyMessage(16);
						} catch (Exception e) {
							handler.sendEmptyMessage(2);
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

	protected void init(int t, String tid) {
		
		// Rebuilds the event overview with sort t and type tid, after hiding the cached pages.
		myTransaction = myManager.beginTransaction();
		hideFragments(myTransaction);
		fragment0 = new ActivityOverViewFragmentshouye();
		
		Bundle bun = new Bundle();
		bun.putInt("type", t);
		bun.putString("typename", typename);
		bun.putString("uid", Utils.getUid(AfterLandingActivity.this));
		bun.putString("TYPE_id", tid);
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
				 // Rows arrive later through code 17, after the popup is already shown.
				 Show_All_type_activity();
				popup.showAsDropDown(v, 0, -20);
				


	}
	
	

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

				// Rows map to sort codes one above their index: 0 to 1 through 4 to 5. Example:
				// the deadline row, index 3, sets Type to 4.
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
							listsModel = JSONUtils.getEntityByJsonString(results.getRetmsg(),
									ListsModel.class);
							
							System.out.println("type"+results.getRetmsg());
							handler.sendEmptyMessage(17);
						} catch (Exception e) {
							handler.sendEmptyMessage(2);
						}
					} else {
						handler.sendEmptyMessage(2);
					}
				} else {
					handler.sendEmptyMessage(2);
				}
				
			}
		});
	}
	
	private void LoadingFragment(String type) {

		myTransaction = myManager.beginTransaction();
		
				int typeid=0;
				// Any other value falls back to 0, the newest list. Example: "vote" gives 2 and
				// the third record list.
				if (type.equals("new")) {
					typeid = 0;
				} else if (type.equals("hot")) {
					typeid = 1;
				} else if (type.equals("vote")) {
					typeid = 2;
				}
		
				// Each sort keeps its own cached list, shown again when it exists and created with
				// its type otherwise.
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
	 * tabLabels and tabUnderlines must already exist, because composeLayout appends to them for
	 * each tab. The add order fixes tab indexes 0..2 and list indexes 0..2.
	 */
	public void initmtabhost() {
		mtabhost = (TabHost) findViewById(R.id.my_record_tabhost);
		mtabhost.setVisibility(View.GONE);
		// setup() must come before addTab for a TabHost found by id.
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
		// Tab 0 is selected before the listener is attached, so setup loads no list; the first tab
		// is painted selected by hand.
		mtabhost.setCurrentTab(0);
		tabLabels.get(0).setTextColor(getResources().getColor(R.color.blue));
		tabUnderlines.get(0).setBackgroundResource(R.drawable.show1);
		tabLabels.get(1).setTextColor(getResources().getColor(R.color.gray_9));
		tabLabels.get(2).setTextColor(getResources().getColor(R.color.gray_9));
		mtabhost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

			@Override
			public void onTabChanged(String tabId) {
				tabLabels.get(0).setTextColor(
						getResources().getColor(R.color.gray_9));
				tabLabels.get(1).setTextColor(
						getResources().getColor(R.color.gray_9));
				tabLabels.get(2).setTextColor(
						getResources().getColor(R.color.gray_9));
				tabUnderlines.get(0).setBackgroundResource(R.drawable.white_bg);
				tabUnderlines.get(1).setBackgroundResource(R.drawable.white_bg);
				tabUnderlines.get(2).setBackgroundResource(R.drawable.white_bg);
				if (tabId.equalsIgnoreCase("my_record one")) {
					tabLabels.get(0).setTextColor(
							getResources().getColor(R.color.blue));
					tabUnderlines.get(0).setBackgroundResource(R.drawable.show1);
				} else if (tabId.equalsIgnoreCase("my_record two")) {
					tabLabels.get(1).setTextColor(
							getResources().getColor(R.color.blue));
					tabUnderlines.get(1).setBackgroundResource(R.drawable.show1);
				} else if (tabId.equalsIgnoreCase("my_record three")) {
					tabLabels.get(2).setTextColor(
							getResources().getColor(R.color.blue));
					tabUnderlines.get(2).setBackgroundResource(R.drawable.show1);
				} 

				// After repainting, loads the list for the selected tab; an unknown tab falls back
				// to the newest list.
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
	/**
	 * Builds one tab indicator: a bold label 25 dp tall, with 6 dp above and 7 dp below, over a 3
	 * dp underline. Call order decides the index of the label in tabLabels and of the underline in
	 * tabUnderlines.
	 */
	public View composeLayout(String s) {
		// 主体布局
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		// 文字

		TextView label = new TextView(this);
		tabLabels.add(label);
		label.setText(s);

		label.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
		label.setTextSize(12);
		TextPaint tp = label.getPaint();
		tp.setFakeBoldText(true);
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT,
				DisplayUtil.dip2px(AfterLandingActivity.this, 25));
		lp.setMargins(0, DisplayUtil.dip2px(AfterLandingActivity.this, 6), 0,
				DisplayUtil.dip2px(AfterLandingActivity.this, 7));
		layout.addView(label, lp);
		// 下划线
		ImageView underline = new ImageView(this);
		/** 装载显示图片集合 */
		tabUnderlines.add(underline);
		underline.setBackgroundResource(R.drawable.white_bg);
		LinearLayout.LayoutParams back = new LinearLayout.LayoutParams(
				LayoutParams.FILL_PARENT, DisplayUtil.dip2px(
						AfterLandingActivity.this, 3));
		layout.addView(underline, back);
		return layout;
	}
	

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
				TextView  typeId=(TextView) findViewById(R.id.typeIdrecord);
  
				typeId.setText("" + TypeLiebie[position]);

				// Rows map directly to Typenum 0, 1 and 2, each reloading records for uid and fid
				// with the current showType.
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

	public boolean getIndexButtonSelect() {
		return indexbutton.isSelected();
	}

	public int getAdd_in() {
		return add_in;
	}

	public void setAdd_in(int add_in) {
		this.add_in = add_in;
	}

	public void OpenOrClosePopWindowsrecord(View v) {
		View convertView = LayoutInflater.from(this).inflate(R.layout.fragment_club_overview_popwindows_liangjiao, null);
		type_list = (ListView) convertView.findViewById(R.id.type_list);
		convertView.findViewById(R.id.popwindows_display).setVisibility(View.VISIBLE);
		convertView.findViewById(R.id.popwindows_display_1).setVisibility(View.GONE);
		popopwindow = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popopwindow.setBackgroundDrawable(new BitmapDrawable());
		popopwindow.setFocusable(true);
		popopwindow.setTouchable(true);
		popopwindow.setOutsideTouchable(true);
		popopwindow.showAsDropDown(v, 0, -20);
		final String[] TypeLiebie = new String[] {
				this.getResources().getString(R.string.MyRecord),
				this.getResources().getString(R.string.CollectionRecords)

		};
		popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie, this);
		type_list.setAdapter(popwindows_liebie);
		type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((TextView) findViewById(R.id.interestidrecord)).setText(TypeLiebie[position] + "");
				// Row 0 shows my records and row 1 collected ones, each reloaded with the sort
				// chosen last.
				if (position == 0) {
					showType = "myRecord";
					LoadingFragment(Typenum, uid, fid);
				}

				if (position == 1) {
					showType = "collectRecord";
					LoadingFragment(Typenum, uid, fid);
				}

				if (popopwindow != null) {
					popopwindow.dismiss();
				}

			}
		});
	}

	protected void LoadingFragment(int num, String uid, String fid) {
		// Each sort uses its getInstance() fragment with fresh uid, fid and showType arguments and
		// adds it after hiding the cached pages.
		myTransaction = myManager.beginTransaction();
		hideFragments(myTransaction);
		switch (num) {
		case 0:
			recordFragment0 = RecordFragment0.getInstance();
			Bundle bun = new Bundle();
			bun.putString("uid", uid);
			bun.putString("fid", fid);
			bun.putString("showType", showType);
			recordFragment0.setArguments(bun);
			myTransaction.add(R.id.after_landing_layout, recordFragment0);
			myTransaction.commit();
			break;
		case 1:
			recordFragment1 = RecordFragment1.getInstance();
			Bundle bun1 = new Bundle();
			bun1.putString("uid", uid);
			bun1.putString("fid", fid);
			bun1.putString("showType", showType);
			recordFragment1.setArguments(bun1);
			myTransaction.add(R.id.after_landing_layout, recordFragment1);
			myTransaction.commit();
			break;
		case 2:
			recordFragment2 = RecordFragment2.getInstance();
			Bundle bun2 = new Bundle();
			bun2.putString("uid", uid);
			bun2.putString("fid", fid);
			bun2.putString("showType", showType);
			recordFragment2.setArguments(bun2);
			myTransaction.add(R.id.after_landing_layout, recordFragment2);
			myTransaction.commit();
			break;
		}

	}

	public void shuaxin() {
	}

	// 每隔5秒轮询个人中心数据
	class messageTheadmsg implements Runnable {

		@Override
		public void run() {
			// The sleep comes first, so the first poll runs five seconds after start; the
			// immediate load is done by initMessage.
			while (message_isRun) {
				try {
					Thread.sleep(5000);
				} catch (Exception e) {
				}
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("languageType", Dialog.getSystemLanguageTypegrzx(AfterLandingActivity.this));
				map.put("uid", uid);
				map.put("page", 1);
				map.put("pageNum", 1);
				String json = Utils.sendRequest(map, "http://www.appserver.example/App/Index/personal_cente_home_page");
				if (json != null) {
					Results results = Utils.checkResult_NNN(getApplicationContext(), json);
					if (results != null) {

						// Code 6 follows only a successful parse, code 11 follows any retmsg, and
						// code 2 follows no response.
						if (results.getRetmsg() != null) {
							try {
								personalCenterHomePageModel = (PersonalCenterHomePageModel) JsonUtil.getEntityByJsonString(
										results.getRetmsg(), PersonalCenterHomePageModel.class);

								handler.sendEmptyMessage(6);

							} catch (Exception e) {
							}
							handler.sendEmptyMessage(11);
						}
					}
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		}
	}

	public class RefreshDataThread implements Runnable {
		@Override
		public void run() {
			// Loads the signed-in user's profile once; a response without a usable result posts
			// nothing.
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", Utils.getUid(AfterLandingActivity.this));
			map.put("languageType", Dialog.getSystemLanguageType(AfterLandingActivity.this));
			String json = Utils.sendRequest(map, "http://www.appserver.example/App/Index/userDataShow");
			if (json != null) {
				Results results = Utils.checkResult_NNN(AfterLandingActivity.this, json);
				if (results != null) {
					if (results.getRetmsg() != null) {
						try {

							userInfoModel = JSONUtils.getEntityByJsonString(results.getRetmsg(),
									UserInfoModel.class);
							// The uid is set from storage before code 13 reads the model.
							userInfoModel.setUid(Utils.getUid(AfterLandingActivity.this));
							handler.sendEmptyMessage(13);

						} catch (JSONException e) {
						} catch (Exception e) {
						}
					}
				}
			} else {
				Utils.ExitPrgress(AfterLandingActivity.this);
				handler.sendEmptyMessage(2);
			}
		}
	}

	/**
	 * Version checker: getApkInfo fetches the server package info, mHandler code 4 runs
	 * checkUpdate, which may show the update dialog, then the download thread writes the file and
	 * DOWNLOAD_FINISH installs it.
	 */
	public class UpdateManagerone {
		/* 下载中 */
		private static final int DOWNLOAD = 1;
		/* 下载结束 */
		private static final int DOWNLOAD_FINISH = 2;
		/* 下载保存路径 */
		private String mSavePath;
		/* 记录进度条数量 */
		private int progress;
		/**
		 * Set by the cancel button; the download loop checks it after each chunk.
		 */
		private boolean cancelUpdate = false;

		private Context mContext;
		private Results results;
		/* 更新进度条 */
		private ProgressBar mProgress;
		private android.app.Dialog mDownloadDialog;
		private ApkInfos apkInfos;
		/**
		 * When false, checkUpdate only records whether an update exists, without asking the user.
		 */
		private boolean isGengxin = true;

		HashMap<String, String> mHashMap;

		public UpdateManagerone(Context context) {
			this.mContext = context;
		}

		public void checkUpdate() {
			if (isGengxin == false) {
				isUpdate();
				return;
			}
			if (isUpdate()) {
				showNoticeDialog();
			}
		}

		public void setNolyCheckNoGengxin() {
			isGengxin = false;
			getApkInfo();
		}

		/**
		 * Compares the server version code with the installed one and stores "1" or "0" under
		 * "isCanGenXin". Example: server 12 and installed 10 give true; missing info gives false
		 * without touching the preference.
		 */
		private boolean isUpdate() {
			boolean isCangx = false;
			int versionCode = getVersionCode(mContext);
			if (apkInfos == null || apkInfos.getVersionCode() == null)
				return false;
			int serviceCode = Integer.valueOf(apkInfos.getVersionCode());
			if (serviceCode > versionCode) {
				isCangx = true;
				new MySharePreferences(mContext, "isCanGenXin").put("isCanGenXin", "1");
			} else {
				isCangx = false;
				new MySharePreferences(mContext, "isCanGenXin").put("isCanGenXin", "0");
			}

			return isCangx;
		}

		public void getApkInfo() {
			// Codes on mHandler: 4 after the info parses, 5 for a failed check or parse, 3 for no
			// response.
			MyThreadTool.fixedThreadPool.execute(new Runnable() {

				@Override
				public void run() {

					apkInfos = new ApkInfos();
					Map<String, Object> map = new HashMap<String, Object>();
					String json = Utils.sendRequest(map, "http://www.appserver.example/App/web/getApkInfo");
					if (json != null) {
						results = Utils.checkResult_NNN(mContext, json);
						if (results != null && !results.getRetmsg().equals("null") && results.isRet()) {
							try {
								apkInfos = JSONUtils.getEntityByJsonString(results.getRetmsg(), ApkInfos.class);
								mHandler.sendEmptyMessage(4);// 检查版本更新;
							} catch (Exception e) {
								mHandler.sendEmptyMessage(5);// 没有值
							}
						} else {
							mHandler.sendEmptyMessage(5);// 没有值
						}
					} else {
						mHandler.sendEmptyMessage(3);// 网络异常
					}
				}
			});

		}

		/**
		 * 获取当前客户端版本信息
		 */
		private int getVersionCode(Context context) {
			// 0 when the fixed package name is not installed, so any server code above 0 counts as
			// newer.
			int versionCode = 0;
			try {
				// 获取软件版本号，对应AndroidManifest.xml下android :versionCode
				versionCode = context.getPackageManager().getPackageInfo("com.norlemex.uniclubber", 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
			return versionCode;
		}

		/**
		 * 显示软件更新对话框
		 */
		private void showNoticeDialog() {
			// 构造对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.soft_update_title);
			builder.setMessage(R.string.soft_update_info);
			// 更新
			builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 显示下载对话框
					showDownloadDialog();
				}
			});
			// 稍后更新
			builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// Later: clears the shared update flag and opens ShowEventActivity.
					Constants.version_gengxin = false;
					Intent intent = new Intent(mContext, ShowEventActivity.class);
					mContext.startActivity(intent);

				}
			});
			android.app.Dialog noticeDialog = builder.create();
			noticeDialog.show();
			noticeDialog.setCanceledOnTouchOutside(false);
		}

		/**
		 * 显示软件下载对话框
		 */
		private void showDownloadDialog() {
			// 构造软件下载对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.soft_updating);
			// 给下载对话框增加进度条
			final LayoutInflater inflater = LayoutInflater.from(mContext);
			View v = inflater.inflate(R.layout.softupdate_progress, null);
			mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
			builder.setView(v);
			// 取消更新
			builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 设置取消状态
					cancelUpdate = true;
					Constants.version_gengxin = false;
					Intent intent = new Intent(mContext, ShowEventActivity.class);
					mContext.startActivity(intent);
				}
			});
			mDownloadDialog = builder.create();
			mDownloadDialog.show();
			mDownloadDialog.setCanceledOnTouchOutside(false);
			// 下载文件
			downloadApk();
		}

		/**
		 * 下载apk文件
		 */
		private void downloadApk() {
			// 启动新线程下载软件
			new downloadApkThread().start();
		}

		/**
		 * 下载文件线程
		 */
		private class downloadApkThread extends Thread {
			@Override
			public void run() {
				try {
					// 判断SD卡是否存在，并且是否具有读写权限
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// 获得存储卡的路径
						String sdpath = Environment.getExternalStorageDirectory() + "/";
						// Saves under a download folder on external storage, and only when that
						// storage is mounted.
						mSavePath = sdpath + "download";
						URL url = new URL(Utils.serverUrl("http://www.appserver.example/Public/App/apk/client.apk"));
						// 创建连接
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.connect();
						// 获取文件大小
						int length = conn.getContentLength();
						// 创建输入流
						InputStream is = conn.getInputStream();

						File file = new File(mSavePath);
						// 判断文件目录是否存在
						if (!file.exists()) {
							// mkdir creates only the download folder itself, not missing parents.
							file.mkdir();
						}
						File apkFile = getApkFile();
						FileOutputStream fos = new FileOutputStream(apkFile);
						int count = 0;
						// 缓存
						byte buf[] = new byte[1024];
						// 写入到文件中
						do {
							// Reads 1 KB per round and reports progress as a percent of the
							// content length. Example: 512000 of 1024000 bytes gives 50.
							int numread = is.read(buf);
							count += numread;
							// 计算进度条位置
							progress = (int) (((float) count / length) * 100);
							// 更新进度
							mHandler.sendEmptyMessage(DOWNLOAD);
							// A read of zero or fewer bytes ends the download and posts
							// DOWNLOAD_FINISH to install.
							if (numread <= 0) {
								// 下载完成
								mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
								break;
							}
							// 写入文件
							fos.write(buf, 0, numread);
						} while (!cancelUpdate);// 点击取消就停止下载.
						fos.close();
						is.close();
					}
				} catch (MalformedURLException e) {
				} catch (IOException e) {
					mHandler.sendEmptyMessage(3);// 网络异常
				}
				// 取消下载对话框显示
				mDownloadDialog.dismiss();
			}
		};

		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// DOWNLOAD moves the bar, DOWNLOAD_FINISH installs, 3 shows the network error, 4
				// runs checkUpdate, 5 shows the no-data text.
				case DOWNLOAD:
					// 设置进度条位置
					mProgress.setProgress(progress);
					break;
				case DOWNLOAD_FINISH:
					// 安装文件
					installApk();
					break;
				case 3:
					Utils.showMessage(mContext, mContext.getResources().getString(R.string.l_net_error));
					break;
				case 4:// 检查版本更新;
					checkUpdate();
					break;
				case 5:// 没有值
					Utils.showMessage(mContext, mContext.getResources().getString(R.string.l_xa10));
					break;

				default:
					break;
				}
			};
		};

		/**
		 * 安装APK文件
		 */
		private void installApk() {
			// Returns without installing when the file name is rejected or the file is missing.
			File apkfile;
			try {
				apkfile = getApkFile();
			} catch (IOException e) {
				return;
			}
			if (!apkfile.exists()) {
				return;
			}
			// 通过Intent安装APK文件
			Intent i = new Intent(Intent.ACTION_VIEW);
			// Opens the file with the package-archive MIME type so the system installer handles
			// it.
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
			mContext.startActivity(i);
		}

		/**
		 * 获取保存路径下的APK文件
		 */
		private File getApkFile() throws IOException {
			File base = new File(mSavePath);
			File apkFile = new File(base, apkInfos.getApkFileName());
			String basePath = base.getCanonicalPath() + File.separator;
			// The name from the server must resolve inside the save folder. Example: "../x.apk"
			// resolves outside it and throws IOException, so installApk returns without
			// installing.
			if (!apkFile.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid apk file name");
			}
			return apkFile;
		}
	}

	/**
	 * Holds the PaoPao views and images. BottomButtonSelect is the current section: 0 club (button
	 * 1), 1 event (button 2), 3 record (button 4), 4 home (button 5); the center button has no
	 * index.
	 */
	public class ViewPaopaobtn {
		// --------------------------------
		// 气泡按钮设置
		// -------------------------------
		PaoPao_Button mPapapTop_btn1;
		PaoPao_Button mPapapTop_btn2;

		PaoPao_Button mPaoPaoBottom_btn1;
		PaoPao_Button mPaoPaoBottom_btn2;
		PaoPao_Button mPaoPaoBottom_btn3;
		PaoPao_Button mPaoPaoBottom_btn4;
		PaoPao_Button mPaoPaoBottom_btn5;

		// bgImage
		LinearLayout mPaoPaoBottombg1;
		LinearLayout mPaoPaoBottombg2;
		LinearLayout mPaoPaoBottombg3;
		LinearLayout mPaoPaoBottombg4;
		LinearLayout mPaoPaoBottombg5;

		// text
		TextView mPaoPaoBottom_tv1;
		TextView mPaoPaoBottom_tv2;
		TextView mPaoPaoBottom_tv4;
		TextView mPaoPaoBottom_tv5;

		// Image resource
		int[] Top_pic = { R.drawable.after_landing_title1, R.drawable.after_landing_title2 };

		int[] Top_pic_select = { R.drawable.after_landing_title1_select, R.drawable.after_landing_title2_select };

		/**
		 * Bottom_pic is the look of the current section and Bottom_pic_select the look of the
		 * others, indexed 0..4 like the bottom buttons.
		 */
		int[] Bottom_pic = { R.drawable.after_lading_img4_blue, R.drawable.after_lading_img5_blue,
				R.drawable.menu1_select, R.drawable.jilu_select, R.drawable.home, };

		int[] Bottom_pic_select = { R.drawable.after_lading_img4_grey, R.drawable.after_lading_img5_grey,
				R.drawable.menu1, R.drawable.jilu, R.drawable.home_select };

		// button bgImage
		int[] Button_beijing = { R.drawable.white_f, R.drawable.blue_00a2d0 };

		// button select init
		int BottomButtonSelect = 4;
		// 交换按钮
		boolean BottomCenterButtonSelect = false;
	}
}
