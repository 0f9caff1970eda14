package com.norlemex.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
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
import android.widget.Toast;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.Popwindows_Liebie_Adapter;
import com.norlemex.fragment.ActivityMyActivityFragmentCeShi;
import com.norlemex.fragment.CalendarFragment;
import com.norlemex.infos.ListsModel;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.infos.Results;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.TempTools;
import com.norlemex.mytools.Utils;
import com.norlemex.socket.Send_Geshi_Tool;
import com.velverel.util.JsonUtil;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AfterLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {

    private FragmentManager myManager = getSupportFragmentManager();
    private ActivityMyActivityFragmentCeShi ceshi;
    /**
     * 页面的根视图 只引入，供后面在xml加载
     */
    private View root;

    /**
     * 需要处理的任务
     */
    FragmentTransaction myTransaction;

    private ListView type_list;
    private PopupWindow popopwindow;
    private int Type;
    private Popwindows_Liebie_Adapter popwindows_liebie;
    private ImageView spinnertypeimage;
    private ImageView spinnerlisttypeimage;
    private Results results;
    private Results results1;
    private PersonalCenterHomePageModel personalCenterHomePageModel;
    private String uid;
    private String tid;
    private ListsModel listsModel;
    private String typename;
    private Calendar calendar;
    private TabHost tabhost;
    // activity_list的
    /**
     * 我的圈子
     */
    LinearLayout clubliebie;
    /**
     * 我的活动
     */
    LinearLayout eventliebie;
    /**
     * 我的类别
     */
    LinearLayout leibie;
    /**
     * 我的记录
     */
    LinearLayout recordliebie;
    public LinearLayout bottom_tabhost;
    /**
     * 显示活动的类型
     */
    TextView typeId;
    private int languageType;
    private String fid;
    protected ViewPaopaobtn Vp;
    Thread messageThread;
    public TabHost mtabhost;
    private Intent intent = null;
    boolean message_isRun;
    Handler handler;

    @Override
    protected void onStart() {
        super.onStart();
        // The same handler goes into three static slots on every start, so their messages reach
        // the instance now on screen. This includes the new instance created by onRestart.
        Constants.Dengchu_handler = handler;
        Constants.New_Mes_handler = handler;
        Send_Geshi_Tool.public_new_mes_num_handler = handler;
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
        // A true flag rebuilds the home page by starting a fresh instance and finishing this one.
        // A false flag skips exactly one rebuild and is set back to true, so the next restart
        // rebuilds again unless something clears it first.
        if (Constants.shouyeshuaxin) {
            // This local intent shadows the field of the same name.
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
        // Slot 0 shows club applications and slot 1 shows messages. Nothing changes until the home
        // page data has been parsed.
        if (personalCenterHomePageModel != null) {
            setPaoPaoButtonMessage(0, personalCenterHomePageModel.getClubapply());
            setPaoPaoButtonMessage(1, personalCenterHomePageModel.getMessage());
        }
    }

    /**
     * 加载消息相关
     */
    private void initMessage() {
        Utils.showPrgress(this);
        new Thread(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> map = new HashMap<String, Object>();
                String t = Dialog.getSystemLanguageTypegrzx(AfterLandingActivity.this);
                map.put("languageType", t);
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
                        // Code 1 is sent even when parsing throws. The model then keeps its
                        // earlier value, possibly null, which RefreshMessage checks. If the result
                        // or its retmsg is null, no message is sent.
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
        MyThreadTool.fixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {
                Map<String, Object> map1 = new HashMap<String, Object>();
                map1.put("uid", Utils.getUid(AfterLandingActivity.this));
                String content = Utils.sendRequest(map1, "http://www.sample-host.example/App/chat/blacklist");
                if (content != null) {
                    results1 = Utils.checkResult_NNN(getApplicationContext(), content);
                    // Code 12 needs a non-null retmsg and a true ret. Any other parsed reply sends
                    // 9, and no reply at all sends 2.
                    if (results1 != null && results1.getRetmsg() != null && results1.isRet()) {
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
        // Each call starts a new thread. The field keeps only the most recent one.
        messageTheadmsg m = new messageTheadmsg();
        messageThread = new Thread(m);
        messageThread.start();
    }

    // 加载popwindow
    public void OpenOrClosePopWindowsone(View v) {
        View root = LayoutInflater.from(this).inflate(R.layout.fragment_club_overview_popwindows_sanjiao, null);
        type_list = (ListView) root.findViewById(R.id.type_list);
        ((ImageView) root.findViewById(R.id.popwindows_display)).setVisibility(View.GONE);
        ((ImageView) root.findViewById(R.id.popwindows_display_1)).setVisibility(View.VISIBLE);
        ((ImageView) root.findViewById(R.id.popwindows_display_2)).setVisibility(View.GONE);
        popopwindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        // A non-null background lets outside taps and the back key dismiss the window on older
        // Android versions.
        popopwindow.setBackgroundDrawable(new BitmapDrawable());
        popopwindow.setFocusable(true);
        popopwindow.setTouchable(true);
        popopwindow.setOutsideTouchable(true);
        // The -20 pixel offset pulls the dropdown up over the bottom edge of its anchor.
        popopwindow.showAsDropDown(v, 0, -20);
        final String[] TypeLiebie = { getResources().getString(R.string.Newest), getResources().getString(R.string.Hottest),
                getResources().getString(R.string.Create), getResources().getString(R.string.Deaeline),
                getResources().getString(R.string.Start) };
        popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie, this);
        type_list.setAdapter(popwindows_liebie);
        type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long arg3) {
                ((TextView) findViewById(R.id.typeId)).setText(TypeLiebie[position] + "");
                // Positions 0 to 3 map to the same Type, but position 4 maps to 5, so Type is not
                // the list index. Any other position keeps the previous Type.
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
        ((ImageView) root.findViewById(R.id.popwindows_display)).setVisibility(View.GONE);
        ((ImageView) root.findViewById(R.id.popwindows_display_1)).setVisibility(View.GONE);
        ((ImageView) root.findViewById(R.id.popwindows_display_2)).setVisibility(View.VISIBLE);
        // The height is a fixed 360 pixels, not dp, so the visible space for the two entries
        // changes with screen density.
        popopwindow = new PopupWindow(root, LayoutParams.MATCH_PARENT, 360);
        popopwindow.setBackgroundDrawable(new BitmapDrawable());
        popopwindow.setFocusable(true);
        popopwindow.setTouchable(true);
        popopwindow.setOutsideTouchable(true);
        popopwindow.showAsDropDown(v, 0, -20);

        // This is checked right after showAsDropDown, so the arrow is reset only when the window
        // failed to appear.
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

                // The branch compares the chosen text with the localized string, not the position.
                // Both must come from the same resource for calendar mode to be picked.
                if (typename.equals(getResources().getString(R.string.TheCalendarPattern))) {
                    ((LinearLayout) findViewById(R.id.interestlayout)).setVisibility(View.GONE);
                    ((LinearLayout) findViewById(R.id.typelayout)).setVisibility(View.GONE);
                    tabhost.setVisibility(View.VISIBLE);
                    initCalendarFragment();
                } else {
                    ((LinearLayout) findViewById(R.id.interestlayout)).setVisibility(View.VISIBLE);
                    ((LinearLayout) findViewById(R.id.typelayout)).setVisibility(View.VISIBLE);
                    tabhost.setVisibility(View.GONE);
                    FragmentTransaction myTransaction = myManager.beginTransaction();
                    ceshi = new ActivityMyActivityFragmentCeShi();
                    Bundle bun = new Bundle();
                    bun.putString("uid", uid);
                    // The fragment reuses the Type last picked in the first menu. Only uid and
                    // type go into its arguments here.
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
        try {
            // Both bounds come from the date held in calendar: the first and last day of that
            // month. A ParseException is dropped, and the calendar view is then not filled.
            li_activity_show(Utils.getFirstday_Month(Get___Data(Utils.GetSystemCurrentTime1(calendar)), 0),
                    Utils.getLastday_Month(Get___Data(Utils.GetSystemCurrentTime1(calendar)), 0));
        } catch (ParseException e) {
        }
    }

    /**
     * 日历界面当前月份点击事件
     */
    protected void initOnCalendarItemClistener(AdapterView<?> p, View v, int pos, long id, CalendarFragment.CalendarGridViewAdapter calendaradapter) {
        Toast.makeText(this, calendaradapter.getYearMonthDay(pos) + "", Toast.LENGTH_SHORT).show();
        // The detail page opens only when the tapped day has at least one entry. backdd runs again
        // here, so Constants.temp_num holds that day's list when the page starts.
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
        Set<Map.Entry<String, Object>> set = map.entrySet();
        List<Integer> integers = new ArrayList<Integer>();
        for (Iterator<Map.Entry<String, Object>> it = set.iterator(); it.hasNext(); ) {
            Map.Entry<String, Object> entry = it.next();
            // Dates are compared as parsed instants rather than as text, so differently written
            // forms of the same day match. If several keys match, the last one iterated wins. With
            // no match the result is an empty list.
            if (Utils.getStringMillis(time) == Utils.getStringMillis(entry.getKey())) {
                integers = (List<Integer>) entry.getValue();
            }
        }
        // Side effect: every lookup, including the check before opening the detail page,
        // overwrites the shared Constants.temp_num.
        Constants.temp_num = integers;
        return integers;
    }

    /**
     * 字符串转成对应的时间格式
     *
     * @throws ParseException
     */
    private Date Get___Data(String timetime) throws ParseException {
        // The format is built per call, so no SimpleDateFormat instance is shared between threads.
        // Input must look like year-month-day with dashes, or parse throws.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
        Date date = df.parse(timetime);
        return date;
    }

    /**
     * 加载活动类型列表
     */
    private void Show_type_activity() {
        Utils.showPrgress(this);
        MyThreadTool.fixedThreadPool.execute(new Runnable() {

            @Override
            public void run() {

                // Reset before the request, so a failed load leaves an empty model rather than the
                // previous list.
                listsModel = new ListsModel();
                Map<String, Object> map = new HashMap<String, Object>();
                map.put("type", "huodong");
                map.put("languageType", TempTools.BackLanguage(languageType));
                String acticontent = Utils.sendRequest(map, "http://www.sample-host.example/App/type/listType");
                if (acticontent != null) {
                    Results results = Utils.checkResult_NNN(AfterLandingActivity.this, acticontent);
                    if (results != null && results.getRetmsg() != null) {
                        try {
                            listsModel = (ListsModel) JSONUtils.getEntityByJsonString(results.getRetmsg(), ListsModel.class);
                            // Code 14 is sent only after the list parses. A parse failure sends
                            // nothing, and a missing result sends 3.
                            handler.sendEmptyMessage(14);
                        } catch (Exception e) {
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
        // Cleared on every pause, so the flag is false whenever the activity is not in front.
        message_isRun = false;
    }

    private PopupWindow popup;

    private void settingPopWindows() {
        root = getLayoutInflater().inflate(R.layout.after_landing_popowindows_import_layout, null);
        root.findViewById(R.id.fadongtai).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AfterLandingActivity.this, SendDynamicActivity.class);
                intent.putExtra("uid", uid);
                // personalCenterHomePageModel must already be loaded by initMessage when this is
                // tapped. Otherwise getHead throws.
                intent.putExtra("head", personalCenterHomePageModel.getHead());
                intent.putExtra("name", personalCenterHomePageModel.getNickName());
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

        // The window spans the full screen width and is 80dp tall. It is drawn at the bottom,
        // lifted by the same 80dp so it sits above the bottom bar.
        float width = getScreenSize(0);
        int dp80_px = DisplayUtil.dip2px(AfterLandingActivity.this, 80);
        popup = new PopupWindow(root, (int) width, dp80_px);
        popup.setBackgroundDrawable(new BitmapDrawable());
        popup.setFocusable(true);
        popup.setTouchable(true);
        popup.setOutsideTouchable(true);
        popup.showAtLocation(findViewById(R.id.after_landing_bottom_bj3), Gravity.BOTTOM, 500,
                DisplayUtil.dip2px(AfterLandingActivity.this, 80));
    }

    /**
     * Shows the bottom bar and hides the tab host and all four list sections. It then highlights
     * the fifth bottom button, index 4 of Bottom_pic, before loading with 6.
     */
    public void settingHomePage1Menu() {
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
}
