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

/**
 * Because it is both the click and the touch listener, this class must supply onClick and onTouch
 * itself, and it can be passed directly to views as either listener.
 */
public class AfterLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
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
	 * Static, so this is shared by every instance of this activity and outlives any one of them.
	 * It refers to whichever instance assigned it last. The same holds for instans below.
	 */
	public static AfterLandingActivity landingActivity;
	protected ViewPaopaobtn Vp;// 泡泡布局
	private LinearLayout after_landing_left_layout;
	public boolean isStartSocket = false;
	public boolean enterCollect = false;

	UserInfoModel userInfoModel;// 用户信息模型
	private PersonalCenterHomePageModel personalCenterHomePageModel;// 用户信息模型
	PersonalCenterHomePageModel personalCenterHomePageModel2; // 个人信息Model

	private AfterLandingRightSlidingSettingFragment afterLandingRightSlidingSettingFragment;

	public static AfterLandingActivity instans;
	private DisplayImageOptions options;

	protected String logo;

	/** 退出时间 */
	private long exitTime = 0;
	/**
	 * Static and starts true. It is not reset when a new instance is created, so its value carries
	 * over from earlier instances in the same process.
	 */
	public static boolean isStartTwoClose = true;

	// Fragment manager for the tab-layout:
	private FragmentManager manager;

	/**
	 * Field initializers run after the superclass constructor returns, so this manager is fetched
	 * once, at construction and before onCreate. It is a separate field from manager above, which
	 * has no value here.
	 */
	private FragmentManager myManager = getSupportFragmentManager();

	/**
	 * A FragmentTransaction can be committed only once, and a second commit throws. Each later set
	 * of changes needs a newly begun transaction rather than one of these fields reused.
	 */
	FragmentTransaction aa;
	FragmentTransaction myTransaction;
	private CalendarFragment calendarFragment;

	/**
	 * Starts true, while message_isRun below starts false. They are independent flags.
	 */
	public boolean isRun = true;

	static final int NOTIFICATION_ID = 18;

	private PopupWindow popwindow;

	UpdateManagerone update;

	/**
	 * All six date parts start at 0 until assigned. No default date is set here.
	 */
	private int EndDD;
	private int EndMM;
	private int EndYY;
	private int StartDD;
	private int StartMM;
	private int StartYY;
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
	private List<Activity_Overview_Model> models;
	private List<Activity_Overview_Model> models_1;
	public TabHost mtabhost;
	private MyClubFragment0 myClubFragment0;
	private LinearLayout my_record_tabhost_linear;
	NotificationManager nm;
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
	private Results results1;
	Results resultsdd;
	private View root;
	private String showType;
	private LinearLayout spinnerListtypeId;
	private ImageView spinnerimage;
	private ImageView spinnerlisttypeimage;
	LinearLayout spinnertypeId;
	private ImageView spinnertypeimage;
	private TabHost tabhost;
	private String tid;
	TextView typeId;
	private ListView type_list;
	private String typename;
	private WaterFallFragment_1 waterFallFragment;
	private int zhanneixinnum;
	/**
	 * The explicit null matches the default for object fields. No Intent exists until one is
	 * assigned.
	 */
	private Intent intent = null;
	private boolean is_recommend_event = false;
	private boolean version_gengxin = false;
	private int add_in = 2;
	private int add_one_two = 1;
	/**
	 * Blank final with no initializer: Java requires every constructor to assign it exactly once,
	 * and it cannot change after that.
	 */
	private final int INTENT_RESULT;
	private String uid;
	private String fid;
	boolean message_isRun;
	private PopupWindow popupw;
	private PopupWindow popopwindow;
	private int languageType;
	private String language_type;
	private int num1;
	String name;
	private PopupWindow clubpopup;
	private PopupWindow clubpopopwindow;
	private String type;
	private PopupWindow eventpopup;
	private PopupWindow eventpopopwindow;
	/**
	 * Public and not initialized here, so both lists stay null until something assigns them.
	 * Readers must handle null.
	 */
	public List<TextView> imageList;
	public List<ImageView> imageListone;
	private int Typenum;
	Handler handler;
}
