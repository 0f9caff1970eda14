package com.norlemex.activity;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.AfterLandingMyHomePageChatMessageFragment;
import com.norlemex.fragment.AfterLandingMyHomePageClubManangerFragment;
import com.norlemex.fragment.AfterLandingMyHomePageFriendsApplyForFragment;
import com.norlemex.fragment.AfterLandingMyHomePageInformationFragment;
import com.norlemex.fragment.AfterLandingMyHomePageMessageFragment;
import com.norlemex.fragment.AfterLandingMyHomePageMyFriendsFragment;
import com.norlemex.fragment.AfterLandingMyHomePageZhanleiXinFragment;
import com.norlemex.fragment.AfterLandingRightSlidingFragment;
import com.norlemex.fragment.AfterLandingRightSlidingSettingFragment;
import com.norlemex.fragment.CalendarFragment;
import com.norlemex.socket.Send_Geshi_Tool;
import com.view.my_view.PaoPao_Button;
import com.view.my_view.SlideMenu;

/**
 * Logged-in main screen: a SlideMenu with two top and five bottom PaoPao_Button bars, all driven
 * through onTouch. Either init or initone must run before any touch, because onTouch reads the Vp
 * fields those methods fill.
 */
public class AfterLandingActivity extends BaseActivity implements View.OnClickListener,View.OnTouchListener{

	private SlideMenu slideMenu;
	
	private LinearLayout ll_layout;
	/**
	 * Static handle written only by init and initone, so it refers to the last instance that ran
	 * either one. It keeps that activity reachable after it is destroyed, since nothing here
	 * clears it.
	 */
	public static AfterLandingActivity instans;
	
	//标题栏的中间
	private TextView after_landing_top_text1,after_landing_top_text2;
	public TextView zhuyetitlename;
	private ImageView after_landing_top_ImageView,after_landing_top_ImageView2;
	protected ImageView beijingbutton;
	protected ImageView closedraw_button;
	private Button indexbutton;
	
	protected ImageView iv_touxiang_xiaoxi;
	
	protected Button before_fanhui_one;
	private Button before_fanhui;
	
	/**
	 * 底部TabHost父布局
	 * */
	public LinearLayout bottom_tabhost;
	
	//顶栏与底栏的泡泡按钮
	protected ViewPaopaobtn Vp;
	
	Button clubfadongtai;
	Button club_activity;

	private AfterLandingRightSlidingSettingFragment afterLandingRightSlidingSettingFragment;
	private AfterLandingRightSlidingFragment afterLandingRightSlidingFragment;
	
	private AfterLandingMyHomePageMessageFragment afterLandingMyHomePageMessageFragment;
	private AfterLandingMyHomePageZhanleiXinFragment afterLandingMyHomePageZhanleiXinFragment;
	private AfterLandingMyHomePageInformationFragment afterLandingMyHomePageInformationFragment;
	private AfterLandingMyHomePageFriendsApplyForFragment afterLandingMyHomePageFriendsApplyForFragment;
	private AfterLandingMyHomePageMyFriendsFragment afterLandingMyHomePageMyFriendsFragment;
	private AfterLandingMyHomePageChatMessageFragment afterLandingMyHomePageChatMessageFragment;
	private AfterLandingMyHomePageClubManangerFragment afterLandingMyHomePageClubManangerFragment;
	private CalendarFragment calendarFragment;
	
	public boolean isStartSocket = false;
	
	/**
	 * 初始化登录后主界面的控件与Fragment
	 * */
	public void init(){
		// Builds the view with closedraw_button as the extra click target and both top texts made
		// visible. Each call creates new fragment objects and a new Vp, replacing the earlier
		// ones.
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
		// Only the message fragment gets arguments, the float from getScreenSize(0) under key
		// "SCREENW". setArguments has to happen before the fragment is added, since Android
		// rejects it once the fragment's state is saved.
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
		
		// Top buttons rest on Top_pic and show Top_pic_select only while pressed. Index 0 is
		// button 1 and index 1 is button 2.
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
		// Bottom buttons start on Bottom_pic_select, indexes 0 to 4 for buttons 1 to 5, so each
		// array needs at least five entries.
		Vp.mPaoPaoBottom_btn1.setBottomBackgroundResource(Vp.Bottom_pic_select[0]);
		Vp.mPaoPaoBottom_btn2.setBottomBackgroundResource(Vp.Bottom_pic_select[1]);
		Vp.mPaoPaoBottom_btn3.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);
		Vp.mPaoPaoBottom_btn4.setBottomBackgroundResource(Vp.Bottom_pic_select[3]);
		Vp.mPaoPaoBottom_btn5.setBottomBackgroundResource(Vp.Bottom_pic_select[4]);
		// Touch listeners rather than click listeners, because bottom buttons must react on
		// ACTION_DOWN while top buttons act on ACTION_UP.
		Vp.mPapapTop_btn1.setOnTouchListener(this);
		Vp.mPapapTop_btn2.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn1.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn2.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn3.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn4.setOnTouchListener(this);
		Vp.mPaoPaoBottom_btn5.setOnTouchListener(this);
	   
		indexbutton = (Button) findViewById(R.id.after_landing_index);
		indexbutton.setOnClickListener(this);
		closedraw_button = (ImageView) findViewById(R.id.after_landing_closedraw_button);
		closedraw_button.setOnClickListener(this);
	    
	}
	
	/**
	 * Same setup as init, except the top texts keep their layout visibility, closedraw_button is
	 * not wired and before_fanhui is wired instead. Use one or the other for a given layout.
	 */
	public void initone(){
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
		
		before_fanhui = (Button) findViewById(R.id.before_fanhui);
		before_fanhui.setOnClickListener(this);
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The socket is stopped only when isStartSocket is true. It starts false, so whoever
		// starts the socket must set it.
		if(isStartSocket){
		    Send_Geshi_Tool.stopSocket();
		}
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		// The view id picks the button. Ids not listed fall through and are still consumed by the
		// return at the end.
		switch (view.getId()) {
		case R.id.after_landing_top_paoPaobtn1:
			// Press shows the selected image and resets the bottom bar. Release restores the
			// normal image and only then fires the action, so a top action runs on release.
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
				// BottomButtonSelect holds the pressed bottom button's index: 0 for btn1, 1 for
				// btn2, 3 for btn4, 4 for btn5. The bubble is hidden only when the selection
				// changes, so pressing the current button again leaves it as is.
				// BottomPaoPaoButtonReset runs after the index is set.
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
			// The centre button takes no part in BottomButtonSelect. Its press is ignored while
			// BottomCenterButtonSelect is true.
			if (event.getAction() == MotionEvent.ACTION_DOWN

			&& Vp.BottomCenterButtonSelect == false) {
				Vp.mPaoPaoBottom_btn3
						.setBottomBackgroundResource(Vp.Bottom_pic[2]);
				setClickButton(R.id.after_landing_bottom_paoPaobtn3);

			}
			// Release restores Bottom_pic_select[2] whatever the flag, so the image returns even
			// when the press was ignored.
			if (event.getAction() == MotionEvent.ACTION_UP)
				Vp.mPaoPaoBottom_btn3
						.setBottomBackgroundResource(Vp.Bottom_pic_select[2]);

			break;
		case R.id.after_landing_bottom_paoPaobtn4:
			if (event.getAction() == MotionEvent.ACTION_DOWN)

			{
				// Unlike the other bottom buttons, btn4 only records its index and does not call
				// setPaoPaoInVisible.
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

		// Returning true consumes every event. This keeps ACTION_UP coming after ACTION_DOWN,
		// which the top and centre buttons rely on, and it means the views' own click handling
		// never sees these touches.
		return true;
	}

}
