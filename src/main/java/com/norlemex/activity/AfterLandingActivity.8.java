package com.norlemex.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.AfterLandingMyHomePageClubManangerFragment;
import com.norlemex.fragment.AfterLandingMyHomePageMyFragment;
import com.norlemex.fragment.AfterLandingMyHomePageZhanleiXinFragment;
import com.norlemex.fragment.ClubOverview0Fragmenteshouye;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.infos.Results;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.MyDiaglogInterface;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.Utils;
import com.view.my_view.SlideMenu;
import java.util.HashMap;
import java.util.Map;

public class AfterLandingActivity extends BaseActivity implements
		OnClickListener, OnTouchListener {
	protected ViewPaopaobtn Vp;
	private Button before_fanhui;
	Results resultsdd;
	FragmentTransaction myTransaction;
	public TabHost mtabhost;
	private FragmentManager myManager = getSupportFragmentManager();
	/*
	 * 个人中心,战雷信,我管理的俱乐部
	 */
	private AfterLandingMyHomePageMyFragment afterLandingMyHomePageMyFragment;
	private AfterLandingMyHomePageZhanleiXinFragment afterLandingMyHomePageZhanleiXinFragment;
	private AfterLandingMyHomePageClubManangerFragment afterLandingMyHomePageClubManangerFragment;
	private PersonalCenterHomePageModel personalCenterHomePageModel;
	PersonalCenterHomePageModel personalCenterHomePageModel2;
	private ClubOverview0Fragmenteshouye fragmente0;
	private Intent intent = null;
	private Button indexbutton;
	private SlideMenu slideMenu;
	String name;
	private String tid;
	private String typename;
	// 头部文字
	private TextView after_landing_top_text1;
	private ImageView after_landing_top_ImageView;
	private TextView after_landing_top_text2;
	private ImageView after_landing_top_ImageView2;
	// 异常提示框
	private AlertDialog builder;
	private PopupWindow clubpopup;
	private ListView type_list;
	Button clubfadongtai, club_activity;
	LinearLayout clubliebie;
	LinearLayout eventliebie;
	LinearLayout leibie;
	LinearLayout recordliebie;
	Handler handler;

	public boolean isRun = true;
	public String cid;
	/**
	 * This holds the current page: 2 at start, 0 after InitializeFragment, and 9 after resh9. Page
	 * 5 changes how the index button acts.
	 */
	private int add_in = 2;// 记录当前的俱乐部哪一个页面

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
		// A null count leaves the badge unchanged. Index 4 and unknown indexes have no badge.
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
		// An empty uid means no user is logged in. That branch handles the back button and toggles
		// the index button.
		if(!Utils.getUid(this).equals("")){
		switch (v.getId()) {
		case R.id.after_landing_index:
			// On page 5 the index button always goes to IndexActivity, whatever its selected
			// state.
			if (add_in == 5) {
				intent = new Intent(this, IndexActivity.class);
			} else {
				if (!indexbutton.isSelected()) {
					intent = new Intent(this, IndexActivity.class);
				} else if (indexbutton.isSelected()) {
					String[] items = new String[] { getResources().getString(R.string.TheEditor), getResources().getString(R.string.Add) };
					MyDiaglogInterface d = new MyDiaglogInterface(this);
					d.singleChoice(items);
					// The dialog answers after the launch check below has already run, so the
					// callback starts its own intent.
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
		// intent is a field shared with the dialog callbacks. Clearing it after launch stops a
		// later click from reopening the same screen.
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
				if (add_in == 5) {
					// On page 5 this only flips the selected state and gives the fragment a
					// listener that reports the new state.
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
				if (afterLandingMyHomePageClubManangerFragment != null) {
					// This keeps asking the fragment until a callback delivers a non-null model,
					// which clears isRun. The loop is skipped entirely if the fragment is still
					// null when the task runs.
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

		// If clubfadongtai is not bound yet, the exception is swallowed and no listener is
		// attached.
		try {
			clubfadongtai.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(!Utils.getUid(AfterLandingActivity.this).equals("")){
					// Clicks do nothing until the polling task above has stored
					// personalCenterHomePageModel2.
					if (personalCenterHomePageModel2 != null) {
						// Club type "3" routes to the join prompt instead of the post screen.
						if (afterLandingMyHomePageClubManangerFragment != null&& !afterLandingMyHomePageClubManangerFragment.getClub_type().equals("3")) {
							// 如果允许就可以进入发动态的页面
							Intent intent = new Intent(AfterLandingActivity.this, Club_SendDynamicActivity.class);
							intent.putExtra("cid", cid);
							intent.putExtra("head",personalCenterHomePageModel.getHead());
							intent.putExtra("name",personalCenterHomePageModel.getNickName());
							startActivity(intent);
						} else {
							// Argument 0 picks the posting message for the prompt; any other value
							// picks the activity message.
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
		if(c==0){ 
			infos.setText(getResources().getString(R.string.wx2_3));
		}else{
			infos.setText(getResources().getString(R.string.l_xb2));
		}
		record_linear_add_club.setOnClickListener(new OnClickListener() {

			@SuppressWarnings("deprecation")
			@Override
			public void onClick(View arg0) {
				// Both strings must be decimal integers, or parseInt throws. For example, gold
				// "120" and price "100" pass, since 120 >= 100.
				if (Integer.parseInt(personalCenterHomePageModel2.getGold()) >= Integer.parseInt(personalCenterHomePageModel2.getPrice())) {
					// "0" joins directly. Any other value opens the application form in "set" mode
					// instead.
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
				// Every branch closes the prompt. builder is assigned by show() in the caller
				// before this can be clicked.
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
				// contents is sent only for an application request ("1").
				if (is_apply.equals("1")) {
					map.put("contents", content);
				}
				// This local shadows the content parameter. The line above still read the
				// parameter, and from here on content is the server response.
				String content = Utils.sendRequest(map,"http://www.clubsite.example/App/club/attendClub");
				// Handler codes: 8 means a result with a real retmsg, 9 means no result or the
				// literal retmsg "null", and 10 means no response at all.
				if (content != null) {
					resultsdd = Utils.checkResult_NNN(getApplicationContext(),content);
					if (resultsdd != null
							&& !resultsdd.getRetmsg().equals("null")) {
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

	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The first back press after isStartTwoClose is cleared goes to the default handling and
		// re-arms the flag. The flag is static, so every instance shares it.
		if (!isStartTwoClose && keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			isStartTwoClose = true;
			return super.onKeyDown(keyCode, event);

		} else if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back presses closer than 2000 ms apart exit. For example, a press at 10000 ms shows
			// the toast and records it, and a press at 11500 ms (1500 ms later) calls exit().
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

	public static boolean isStartTwoClose = true;

	public TextView zhuyetitlename;
	public boolean enterCollect = false;

	public void resh9() {
		zhuyetitlename.setVisibility(View.VISIBLE);
		zhuyetitlename.setText(personalCenterHomePageModel.getNickName() + "");
		after_landing_top_text1.setVisibility(View.INVISIBLE);
		after_landing_top_text2.setVisibility(View.INVISIBLE);
		after_landing_top_ImageView.setVisibility(View.INVISIBLE);
		after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
		// This resets every bottom button to its unselected look before the personal page is
		// shown.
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
		afterLandingMyHomePageMyFragment = new AfterLandingMyHomePageMyFragment();
		afterLandingMyHomePageMyFragment = afterLandingMyHomePageMyFragment
				.getInstance();
		Bundle bun = new Bundle();
		bun.putBoolean("enterCollect", enterCollect);
		afterLandingMyHomePageMyFragment.setArguments(bun);
		// replace drops whatever fragment is in the container, unlike InitializeFragment, which
		// hides and adds.
		myTransaction.replace(R.id.after_landing_layout, afterLandingMyHomePageMyFragment);
		myTransaction.commit();
		add_in = 9;// 大于俱乐部的一些东西
		// The collect flag applies only to the fragment just created. It is cleared so the next
		// open starts normally.
		enterCollect = false;
	}
	
	protected void InitializeFragment(String type) {
		myTransaction = myManager.beginTransaction();
		// Existing fragments are hidden, not removed, before the overview is added on top.
		hideFragments(myTransaction);
		fragmente0 = new ClubOverview0Fragmenteshouye();
		Bundle bun = new Bundle();
		bun.putString("type", type);
		bun.putString("uid", Utils.getUid(this));
		bun.putString("typename", typename);
		bun.putString("TYPE_id", tid);
		// The search name is passed only when one is set. Otherwise the fragment sees no
		// searchName key.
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
		View root = LayoutInflater.from(this).inflate(R.layout.fragment_club_overview_popwindows_liangjiao, null);
		type_list = (ListView) root.findViewById(R.id.type_list);
		clubpopup = new PopupWindow(root, LayoutParams.FILL_PARENT,LayoutParams.FILL_PARENT);
		ImageView mImageViewout = (ImageView) root.findViewById(R.id.popwindows_display);
		mImageViewout.setVisibility(View.VISIBLE);
		mImageViewout = (ImageView) root.findViewById(R.id.popwindows_display_1);
		mImageViewout.setVisibility(View.GONE);
		// Without a background drawable the popup would not close on outside touches or the back
		// key on older platforms.
		clubpopup.setBackgroundDrawable(new BitmapDrawable());
		clubpopup.setFocusable(true);
		clubpopup.setTouchable(true);
		clubpopup.setOutsideTouchable(true);
		Ahow_Type_Clue();
		// The -20 offset raises the popup 20 pixels so it overlaps the bottom of the anchor view.
		clubpopup.showAsDropDown(v, 0, -20);
	}
}
