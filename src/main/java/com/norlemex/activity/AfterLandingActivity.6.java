package com.norlemex.activity;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.ActivityOverViewFragmentshouye;
import com.norlemex.fragment.AfterLandingMyHomePageFragment;
import com.norlemex.fragment.AfterLandingRightSlidingFragment;
import com.norlemex.fragment.AfterLandingRightSlidingSettingFragment;
import com.norlemex.fragment.ClubOverview0Fragmenteshouye;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.mytools.Utils;

/**
 * 跑跑主界面
 * 
 */

public class AfterLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	private AfterLandingMyHomePageFragment afterLandingMyHomePageAllFragment;
	private AfterLandingRightSlidingFragment afterLandingRightSlidingFragment;
	private AfterLandingRightSlidingSettingFragment afterLandingRightSlidingSettingFragment;
	/** 底部button的控件 */
	protected ViewPaopaobtn Vp;
	private LinearLayout after_landing_left_layout;
	/**
	 * The manager is fetched once when the activity object is built and is reused for every tab
	 * switch.
	 */
	private FragmentManager myManager = this.getSupportFragmentManager();
	private ImageView after_landing_top_ImageView;
	private ImageView after_landing_top_ImageView2;
	private ActivityOverViewFragmentshouye fragment0;
	private ClubOverview0Fragmenteshouye fragmente0;
	private String typename;
	private String type;// 当前活动的类型
	private String uid;
	private int Type;
	private PersonalCenterHomePageModel personalCenterHomePageModel;

	private int add_one_two = 1;

	public TabHost mtabhost;
	LinearLayout leibie;
	public TextView zhuyetitlename;
	TextView typeId;
	TextView eventtypeId;
	LinearLayout eventliebie;
	LinearLayout clubliebie;
	LinearLayout recordliebie;
	private TextView after_landing_top_text1;
	private TextView after_landing_top_text2;
	String name;

	/**
	 * 底部自身并点击邻居后的变化
	 * 
	 * */
	public void BottonPaofive() {
		// 去掉顶部右侧的btn显示,用textview替换
		Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
		Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);

		after_landing_top_text1.setVisibility(View.VISIBLE);
		after_landing_top_text2.setVisibility(View.VISIBLE);
		after_landing_top_text1.setText(getResources().getString(R.string.newest_momentxiaoxie));
		after_landing_top_text2.setText(getResources().getString(R.string.guanzhu));
		FragmentTransaction myTransaction = myManager.beginTransaction();
		after_landing_top_ImageView.setVisibility(View.INVISIBLE);
		after_landing_top_ImageView2.setVisibility(View.VISIBLE);

		afterLandingMyHomePageAllFragment = new AfterLandingMyHomePageFragment();
		// replace() removes every fragment currently in after_landing_layout, including those
		// stacked by BottonPaofour and BottonPaothree, before the home page is shown.
		myTransaction.replace(R.id.after_landing_layout, afterLandingMyHomePageAllFragment);

		// Unlike commit(), this does not throw when the activity state has already been saved, but
		// the change may then be lost when the activity is restored.
		myTransaction.commitAllowingStateLoss();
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
		Vp.mPaoPaoBottom_tv5.setTextColor(getResources().getColor(R.color.gray_b6b6b6));
		// The center bottom button is marked unselected on every tab change.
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
		after_landing_top_text1.setVisibility(View.VISIBLE);
		after_landing_top_text2.setVisibility(View.VISIBLE);
		after_landing_top_text1.setText(getResources().getString(R.string.ClubOverView));
		after_landing_top_text2.setText(getResources().getString(R.string.MyClub));
		FragmentTransaction myTransaction = myManager.beginTransaction();
		zhuyetitlename.setVisibility(View.GONE);
		// 隐藏
		mtabhost.setVisibility(View.GONE);
		leibie.setVisibility(View.GONE);
		eventliebie.setVisibility(View.GONE);
		clubliebie.setVisibility(View.VISIBLE);
		recordliebie.setVisibility(View.GONE);

		after_landing_top_ImageView.setVisibility(View.VISIBLE);
		after_landing_top_ImageView2.setVisibility(View.INVISIBLE);

		type = type_one;

		// type_one must not be null, or equals() throws. Any value other than "nearby" leaves
		// typeId showing its earlier text.
		if (type_one.equals("nearby")) {
			typeId.setText(getResources().getString(R.string.Nearby1));
		}
		TextView interestidclub = (TextView) this.findViewById(R.id.interestidclub);
		interestidclub.setText(Type_name);

		fragmente0 = new ClubOverview0Fragmenteshouye();

		Bundle bun = new Bundle();
		bun.putString("type", type);
		bun.putString("uid", Utils.getUid(this));
		// The bundle carries the typename field, not the Type_name argument, which only labels
		// interestidclub.
		bun.putString("typename", typename);
		bun.putString("TYPE_id", tid);
		// searchName is added only when name is set, so otherwise the fragment finds no such key
		// rather than a null value.
		if (name != null)
			bun.putString("searchName", name);
		Vp.BottomButtonSelect = 0;

		fragmente0.setArguments(bun);

		// add() places this fragment on top of whatever already sits in after_landing_layout
		// instead of removing it, so each call stacks one more fragment in the container.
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

		Type = type_one;

		// Only 3 switches eventtypeId to the Nearby1 label. Other values leave its earlier text.
		if (type_one == 3) {
			eventtypeId.setText(getResources().getString(R.string.Nearby1));
		}

		TextView interestidevent = (TextView) this.findViewById(R.id.interestidevent);
		interestidevent.setText(Type_name);

		Vp.BottomButtonSelect = 1;
		FragmentTransaction myTransaction = myManager.beginTransaction();

		fragment0 = new ActivityOverViewFragmentshouye();

		Bundle bun = new Bundle();
		// The "type" value is an int here but a String in BottonPaofour, so each fragment must
		// read it with the matching getter.
		bun.putInt("type", Type);
		bun.putString("typename", typename);
		// uid is read from Utils.getUid on every call, not from the uid field that
		// settingRightslidingMenuOne passes on.
		bun.putString("uid", Utils.getUid(this));
		bun.putString("TYPE_id", tid);

		if (name != null)
			bun.putString("searchName", name);

		fragment0.setArguments(bun);

		// As on the club page, add() keeps earlier fragments in after_landing_layout and stacks
		// this one above them.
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

		// This reads the value left by the last tab method: BottonPaofour stores 0 and
		// BottonPaothree stores 1. A value with no case, 2 included, leaves the bottom bar as it
		// is.
		switch (Vp.BottomButtonSelect) {
		case 0:
			// In each case exactly one button takes its image from Bottom_pic and gets a blue
			// label, while all the others take Bottom_pic_select and gray. Label 3 is never
			// recolored.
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

		after_landing_left_layout = (LinearLayout) findViewById(R.id.after_landing_left_layout);

		FragmentManager manager = this.getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		afterLandingRightSlidingFragment = new AfterLandingRightSlidingFragment();
		// replace() drops any menu fragment already in after_landing_left_layout, so repeated
		// calls still leave a single menu.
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
		Bundle bundle = new Bundle();
		bundle.putString("uid", uid);
		// personalCenterHomePageModel must be assigned before this runs, or getNickName() throws a
		// NullPointerException.
		bundle.putString("name", personalCenterHomePageModel.getNickName());
		afterLandingRightSlidingFragment.setArguments(bundle);

		transaction.replace(R.id.after_landing_left_layout, afterLandingRightSlidingFragment);

		transaction.commit();
	}

	public void setOnChangeToSettingFragment() {
		BaseActivity.ViewFragmentHolder viewHolder = new BaseActivity.ViewFragmentHolder();
		viewHolder.manager = getSupportFragmentManager();
		viewHolder.transaction = viewHolder.manager.beginTransaction();
		// This method does not create afterLandingRightSlidingSettingFragment, so it must be
		// assigned before the call. The tag lets the fragment be found again with
		// findFragmentByTag.
		viewHolder.transaction.replace(R.id.after_landing_left_layout, afterLandingRightSlidingSettingFragment,
				"afterLandingRightSlidingSettingFragment");
		viewHolder.transaction.commit();
	}

	// 根据被点击的按钮id加载对应的页面
	private void setClickButton(int i) {

		// add_one_two goes back to 1 on every click, whichever button was pressed.
		add_one_two = 1;

		switch (i) {
		// Top buttons 1 and 2 load pages 0 and 1, and bottom buttons 1, 2, 4 and 5 load pages 2,
		// 3, 5 and 6. Page 4 is never requested from here.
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
		// The middle bottom button opens a popup window instead of loading a page.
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
}
