/*
 * Builds and drives the slide-out menu shown after login: a list whose rows open other screens,
 * open a consulting-fee dialog, show favourites or log out. The requests for user data, message
 * counts, logout and the fee run off the main thread and report back only by sending numbered
 * codes to mHandler, which then shows messages, rebuilds the list adapter or moves to the login
 * page. The user profile is cached in a file: init() draws the menu from that cache at once and
 * refetches in every case, and code 4 writes the fresh copy back. The count fields filled by
 * messageTheadmsg go into each new adapter, so that thread ends by sending code 11, which makes
 * the handler rerun init().
 */
package com.norlemex.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.activity.AboutConsultingFeesActivity;
import com.norlemex.activity.AfterLandingActivity;
import com.norlemex.activity.AfterLandingChatXinActivity;
import com.norlemex.activity.AfterLandingFreindXinActivity;
import com.norlemex.activity.AfterLandingZhanNeiXinActivity;
import com.norlemex.activity.BeforeLandingPageActivity;
import com.norlemex.activity.ClubApplicationFormActivity;
import com.norlemex.activity.ConsultingEvaluationActivity;
import com.norlemex.activity.InvitationsActivity;
import com.norlemex.activity.ManageClubActivity;
import com.norlemex.activity.MyDataActivity;
import com.norlemex.activity.NoticeActivity;
import com.norlemex.activity.PeopleNearByActivity;
import com.norlemex.activity.RechargeActivity;
import com.norlemex.activity.SeeActivityListActivity;
import com.norlemex.activity.SeeClubListActivity;
import com.norlemex.adapter.AfterLandingRightSlidingFirstAdapter;
import com.norlemex.infos.MyDataInfos;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.infos.Results;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.IOUtils;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MySharePreferences;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.UserDataSet;
import com.norlemex.mytools.Utils;
import com.norlemex.mytools.WidgetUtils;
import com.norlemex.socket.Send_Geshi_Tool;
import com.velverel.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

/**
 * 登录后的侧滑菜单页面
 */
public class AfterLandingRightSlidingFragment extends BaseFragment {
	/**
	 * Static, so every instance shares them; only getScreenSize writes them, on each call.
	 */
	private static float ScreenH;
	private static float ScreenW;
	static AfterLandingRightSlidingFragment afterLandingRightSlidingFragment;
	/**
	 * Passed as the last argument when the fee figure in the dialog hint is coloured; the entered
	 * fee is checked against 20, not against this value.
	 */
	private int minMoneyNumber = 10;
	// 屏幕宽
	public final int SCREENW = 0;
	// 屏幕高
	public final int SCREENH = 1;
	/**
	 * Stays null until the cache file or the server supplies a profile; RefreshDataThread assigns
	 * it on a worker thread, and the handler and click code read it on the main thread.
	 */
	private UserInfoModel userInfoModel = null;
	private ListView mAfter_left_ListView;
	private AfterLandingRightSlidingFirstAdapter afterLandingAdapter;
	private String uid;
	/**
	 * The profile's getNeedGold value, parsed in LoadingPopWindows and shown in the dialog hint
	 * and its warnings.
	 */
	private int money_main;
	private Bundle bun;
	private MyDataInfos myDataInfos = new MyDataInfos();
	/**
	 * Shared by all clicks: a case that sets it gets the common launch after the switch, which
	 * clears it again.
	 */
	private Intent intent = null;
	private UserDataSet userDataSet;
	private String head;
	private UserInfoModel XiuGaiUserInfoModel;
	private boolean isFirstLogin = false;
	private String Money="";
	private String nickName;
	 PopupWindow mpWindow;
	 String lang;
	 
	 private PersonalCenterHomePageModel personalCenterHomePageModel;
	 
	 /**
	  * Counts given to each new adapter: messagenum and message come straight from the server,
	  * zhanneixinnum is parsed from text, and chatnum is copied from a static socket counter.
	  */
	 String messagenum;
	 
	 int chatnum;
	 
	 String message;
	 
	 int zhanneixinnum;

	 boolean message_isRun = true;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both values must be set before the next call, because the message thread puts them in
		// its request.
		uid = Utils.getUid(getActivity());
		lang= Dialog.getSystemLanguageType(getActivity());
		// Starts before any view exists, so its code 11 may come before or after onCreateView.
		onlyReshMessage();
		Bundle b = getArguments();
		if (b != null) {
			// Becomes the "name" extra of the in-site message screen (row 7).
			nickName = getArguments().getString("name");
		}
	}

	/**
	 * Refetches the profile once; the result comes back as code 4.
	 */
	public void Resh() {
		new Thread(new RefreshDataThread()).start();
	}
	
	public void onlyReshMessage(){
		// Each call starts a new thread and keeps only the latest one in messageThread.
		messageThread = new Thread(new messageTheadmsg());
		messageThread.start();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return init();
	}

	@Override
	public void onStart() {
		super.onStart();
		// Lets a loop started by resh keep running; onPause clears it.
		isRun = true;
	}

	boolean isRun=true;
	/**
	 * Sends code 10 about every 10 seconds until isRun goes false.
	 */
	public void resh() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (isRun) {
					try {
						Thread.sleep(10 * 1000);
						// isRun is checked only after each sleep ends, so one more code 10 can
						// follow a pause.
						mHandler.sendEmptyMessage(10);
					} catch (InterruptedException e) {
					}
				}
			}
		}).start();
	}

	private View init() {
		// getView() stays null until onCreateView has returned, so the first call inflates a fresh
		// layout, while later calls from the handler reuse the one already shown.
		View view = getView() != null ? getView() : LayoutInflater.from(getActivity()).inflate(
				R.layout.fragment_afterlanding_layout, null);
		
		userDataSet = new UserDataSet(getActivity());
		mAfter_left_ListView = (ListView) view
				.findViewById(R.id.after_landing_left_listView);
		// The same file that code 4 writes, so an earlier session's profile fills the menu before
		// the network answers.
		userInfoModel = (UserInfoModel) IOUtils
				.readSerializedObjectsToSDcard(IOUtils
						.getObjectYouHuaCaiDanPath(getActivity()));

		// With no cache, the list has no adapter until code 4 arrives.
		if (userInfoModel == null) {
			isFirstLogin = true;
			new Thread(new RefreshDataThread()).start();
		} else {
			afterLandingAdapter = new AfterLandingRightSlidingFirstAdapter(
					getActivity(), userInfoModel,messagenum,message,zhanneixinnum,chatnum);
			mAfter_left_ListView.setAdapter(afterLandingAdapter);
			isFirstLogin = false;
			new Thread(new RefreshDataThread()).start();
		}
		// The list is 50 dp narrower than the screen; for example, if dip2px turns 50 dp into 150
		// px, a 1080-px screen gives a 930-px list.
		mAfter_left_ListView.setLayoutParams(new LinearLayout.LayoutParams(
				(int) (getScreenW() - DisplayUtil.dip2px(getActivity(), 50)),
				LinearLayout.LayoutParams.MATCH_PARENT));
		mAfter_left_ListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int position,
					long arg3) {
				bun = new Bundle();
				// Rows 0, 4 and 9 have no case, so a tap on them leaves intent null and nothing
				// opens.
				switch (position) {
				case 1:// 附近的人
					intent = new Intent(getActivity(), PeopleNearByActivity.class);
					break;
				case 2:// 活动列表
					intent = new Intent(getActivity(), SeeActivityListActivity.class);
					intent.putExtra("type", 3);
					intent.putExtra("name", getResources().getString(
							R.string.Category));
					break;
				case 3:// 附近的俱乐部
					intent = new Intent(getActivity(), SeeClubListActivity.class);
					intent.putExtra("type", "nearby");
					intent.putExtra("name", getResources().getString(
							R.string.Category));
					break;
				case 5:// 邀请
					intent = new Intent(getActivity(),
							InvitationsActivity.class);
					intent.putExtra("uid", uid);
					// Sends the static Constants.messagenum, not this fragment's messagenum field.
					intent.putExtra("messageNum", Constants.messagenum);
					break;
				case 6:// 通知
					intent = new Intent(getActivity(),
							NoticeActivity.class);
					intent.putExtra("uid", uid);
					intent.putExtra("messageNum", Constants.message);
					break;
				case 7:// 站内信
					intent = new Intent(getActivity(),
							AfterLandingZhanNeiXinActivity.class);
					intent.putExtra("name", nickName);
					break;
				case 8:// 聊天记录
					intent = new Intent(getActivity(),
							AfterLandingChatXinActivity.class);
					break;
				case 10:// 个人數據
					intent = new Intent(getActivity(),MyDataActivity.class);
					intent.putExtra("uid", Utils.getUid(getActivity()));
					break;
				case 11:// 好友请求
					// Uses its own local intent and starts it at once without the slide animation,
					// while the field stays null; any exception is swallowed.
					try {
						Intent intent = new Intent(getActivity(),
								AfterLandingFreindXinActivity.class);
						startActivity(intent);
					} catch (Exception e) {
					}
					break;
				case 12:// 创建社团
					intent = new Intent(getActivity(), ClubApplicationFormActivity.class);
					bun.putString("showType", "user");
					break;
				case 13:// 管理社团
					intent = new Intent(getActivity(), ManageClubActivity.class);
					break;
				case 14:// 咨询费设置
				    // Until a profile is loaded, a tap on this row does nothing.
				    if (userInfoModel != null) {
						LoadingPopWindows();
					} 
					break;
				case 15:// 咨询评价
					intent = new Intent(getActivity(), ConsultingEvaluationActivity.class);
					intent.putExtra("uid", Utils.getUid(getActivity()));
					break;
				case 16:// 充值
					intent = new Intent(getActivity(), RechargeActivity.class);
					break;
				// Opens no screen: it calls the host's OpenOrCloseSlidingMenu, sets enterCollect
				// and calls resh9. The casts require the host to be AfterLandingActivity.
				case 17:// 收藏
					((AfterLandingActivity) getActivity()).OpenOrCloseSlidingMenu();
					((AfterLandingActivity) getActivity()).enterCollect = true;
					((AfterLandingActivity) getActivity()).resh9();
					break;	
				case 18:// 注销
					LoginOut();
					break;
				}
				// Clearing the field stops a later tap on a row that sets no intent from
				// relaunching this screen.
				if (intent != null) {
					getActivity().startActivity(intent);
					getActivity().overridePendingTransition(
							R.anim.slide_left, R.anim.slide_right);
					intent = null;
				}
			}
		});

		return view;
	}
	
	/**
	 * Builds and shows the fee dialog, whose OK button checks and sends the new fee.
	 */
	private void LoadingPopWindows() {
		final Dialog dialog = new Dialog();
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.modify_consulting_fees_popwindow, null);
		if (userInfoModel != null) {
			// The value is turned into text and parsed, so anything that isn't whole-number text,
			// such as "12.5", throws NumberFormatException here, outside any catch.
			money_main = Integer.valueOf(""+userInfoModel.getNeedGold());
		}
		view.findViewById(R.id.Modify_Ok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (userInfoModel!=null) {
					// Both payout fields must be present and non-empty. They are null-checked
					// first, so the ""+ concatenation never sees null.
					if (userInfoModel.getAlipay()!=null&&!(""+userInfoModel.getAlipay()).equals("")&&userInfoModel.getAlipayName()!=null&&!(""+userInfoModel.getAlipayName()).equals("")) {
						EditText et_edit = (EditText)view.findViewById(R.id.et_Advisory_fees);
						// Only fully empty text gets this message; spaces alone pass on, trim to
						// "", fail to parse and get the fee warning.
						if (et_edit.getText().toString().equals("")) {
							Utils.showMessage(getActivity(), getResources().getString(R.string.wx_txt_61));
						} else {
							Money = et_edit.getText().toString();
							// A fee below 20 is rejected unless it is exactly 0. For example, 15
							// is refused, while 0 and 20 are accepted. The check trims the input,
							// but the untrimmed text is what gets sent. Text that is no number, such as
							// a lone ".", gets the same warning.
							try {
								if (Float.parseFloat(et_edit.getText().toString().trim()) < 20 && Float.parseFloat(et_edit.getText().toString().trim()) != 0) {
									Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb7) + money_main + getResources().getString(R.string.l_xb8));
								} else {
									// The dialog closes as soon as the request is queued; the
									// outcome arrives later as code 8, 9, 5 or 1.
									ModifyTheZhiXunFei(et_edit.getText().toString());
									dialog.DialogDissMiss();
								}
							} catch (NumberFormatException e) {
								Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb7) + money_main + getResources().getString(R.string.l_xb8));
							}
						}
					}else {
						Utils.showMessage(getActivity(), ""+getResources().getString(R.string.wx_txt_122));
					}
				}else {
					Utils.showMessage(getActivity(), ""+getResources().getString(R.string.l_net_error));
				}
			}
		});
		
		view.findViewById(R.id.Modify_Cancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.DialogDissMiss();	
			}
		});
		
		// Opens the explanation screen and closes the dialog, so the user must reopen it
		// afterwards.
		view.findViewById(R.id.AboutConsultingFees).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(getActivity(),AboutConsultingFeesActivity.class);
				startActivity(intent);
				dialog.DialogDissMiss();	
			}
		});
		String Text = "";
		int indexDetail = 0;
		if (userInfoModel != null) {
			// indexOf finds the first place the number's text appears in the hint, for example
			// "30" when money_main is 30, and gives -1 if it is not there.
			Text = String.format(getActivity().getResources().getString(R.string.zwckybddy10yyyczlxwdw), money_main);
			indexDetail = Text.indexOf(""+money_main);
			WidgetUtils.setTextTheSpecifiedLocationColor(getActivity(), Text, (TextView)view.findViewById(R.id.tishi), getResources().getColor(R.color.blue), indexDetail, minMoneyNumber);
		}else {
			// Fallback text for a profile that is null by now, using a fee of 20.
			Text = String.format(getActivity().getResources().getString(R.string.zwckybddy10yyyczlxwdw), 20);
			indexDetail = Text.indexOf("20");
			WidgetUtils.setTextTheSpecifiedLocationColor(getActivity(), Text, (TextView)view.findViewById(R.id.tishi), getResources().getColor(R.color.blue), indexDetail, minMoneyNumber);
		}
		// The dialog is shown only after all three buttons have listeners.
		dialog.CreateDialog(getActivity(), view);
	}

	/**
	 * Fetches the profile for uid in the device language and sends code 4 on success or code 1
	 * when no response arrives.
	 */
	public class RefreshDataThread implements Runnable {
		public void run() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", uid);
			map.put("languageType", lang);
			String content = Utils.sendRequest(map,
					"https://www.api-service.example/App/Index/userDataShow");// 发送请求
			if (content != null) {
				Results results = Utils.checkResult_NNN(getActivity(),
						content);
				if (results != null && results.getRetmsg() != null) {
					try {
						userInfoModel = JSONUtils
								.getEntityByJsonString(results.getRetmsg(),
										UserInfoModel.class);
						// Stamped with the uid used in the request before the handler caches it.
						userInfoModel.setUid(uid);
						// A parse failure is swallowed before this line, so no code is sent and
						// the menu keeps whatever it showed.
						mHandler.sendEmptyMessage(4);
					} catch (JSONException e) {
					} catch (Exception e) {
					}
				}
			} else {
				mHandler.sendEmptyMessage(1);
			}
		}
	}

	/**
	 * Logs out on a new thread: code 2 on success, code 3 when the server refuses or the response
	 * can't be read, code 1 when no response comes.
	 */
	protected void LoginOut() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> map = new HashMap<>();
				map.put("uid", uid);
				String content = Utils.sendRequest(map,
						"https://www.api-service.example/App/Index/logout");// 发送请求
				if (content != null) {
					Results results = Utils.checkResult_NNN(getActivity(),
							content);
					// Success needs a readable result, a non-null retmsg and isRet() true.
					if (results != null && results.getRetmsg() != null && results.isRet()) {
						mHandler.sendEmptyMessage(2);
					} else {
						mHandler.sendEmptyMessage(3);
					}
				} else {
					mHandler.sendEmptyMessage(1);
				}
			}
		}).start();
	}
	
	/**
	 * Sends the fee text on the shared fixed pool: code 8 if accepted, 9 if refused, 5 if the
	 * result can't be read, 1 if no response.
	 */
	public  void ModifyTheZhiXunFei(String zhixunfei) {
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> paraMap = new HashMap<String, Object>();
				paraMap.put("uid", uid);
				paraMap.put("advisory_fees", zhixunfei);
				String content = Utils.sendRequest(paraMap,
						"https://www.api-service.example/App/user/set_advisory_fees");// 发送请求
				if (content != null) {
					Results results = Utils.checkResult_NNN(getActivity(),
							content);
					if (results != null && results.getRetmsg() != null) {
						try {
							if (results.isRet()) {
								mHandler.sendEmptyMessage(8);
							} else {
								mHandler.sendEmptyMessage(9);
							}
						} catch (Exception e) {
						}
					} else {
						mHandler.sendEmptyMessage(5);
					}
				} else {
					mHandler.sendEmptyMessage(1);
				}
			}
		});
	}
	
	/**
	 * Runs every network result on the thread that made the fragment, so views and toasts are
	 * touched only there.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			// Any exception in any case is swallowed by this outer catch.
			try {
				switch (msg.what) {
				case 1:
					Utils.ExitPrgress(getActivity());
					try {
						Utils.showMessage(
								getActivity(),
								getResources().getString(R.string.l_net_error));
					} catch (Exception e) {
					}
					break;
				case 2:
					try {
						Utils.showMessage(
								getActivity(),
								getResources().getString(
										R.string.wx_dengchu_success));
						Utils.ExitPrgress(getActivity());
						Intent intent = new Intent(getActivity(),
								BeforeLandingPageActivity.class);
						// The "user" preferences are cleared before the login page starts; then
						// Dengchu_handler gets code 3.
						new MySharePreferences(getActivity(), "user").Clear();
						startActivity(intent);
						Constants.Dengchu_handler.sendEmptyMessage(3);
					} catch (Exception e) {
					}
					break;
				case 3:
					Utils.ExitPrgress(getActivity());
					try {
						Utils.showMessage(
								getActivity(),
								getResources().getString(
										R.string.wx_dengchu_false));
					} catch (Exception e) {
					}
					break;
				case 4:// 刷新个人数据
					try {
						// Rebuilds the list with the fresh profile and the current counts, then
						// saves the profile to the cache file.
						isFirstLogin = true;
						afterLandingAdapter = new AfterLandingRightSlidingFirstAdapter(
								getActivity(), userInfoModel,messagenum,message,zhanneixinnum,chatnum);
						mAfter_left_ListView.setAdapter(afterLandingAdapter);
						IOUtils.WriteSerializedObjectsToSDcard(IOUtils
								.getObjectYouHuaCaiDanPath(getActivity()),
								userInfoModel);
					} catch (Exception e) {
					}
					break;
				case 5:
					Utils.ExitPrgress(getActivity());
					try {
						Utils.showMessage(getActivity(), getResources()
								.getString(R.string.l_xb12));
					} catch (Exception e) {
					}
					break;
				case 6:
					Utils.ExitPrgress(getActivity());
					try {
						Utils.showMessage(getActivity(), getResources()
								.getString(R.string.l_xb53));
						init();
					} catch (Exception e) {
					}
					break;
				case 7:
					Utils.ExitPrgress(getActivity());
					try {
						Utils.showMessage(
								getActivity(),
								getResources().getString(
										R.string.wx_xiugai_false));
					} catch (Exception e) {
					}
					break;
				case 8:
					// Shows that the fee was saved, then asks the host to rebuild its sliding
					// menu.
					Utils.ExitPrgress(getActivity());
					try {
						Utils.showMessage(getActivity(), getResources()
								.getString(R.string.l_xb53));
							((AfterLandingActivity)getActivity()).settingRightslidingMenu();
					} catch (Exception e) {
					}
					break;
				case 9:
					Utils.ExitPrgress(getActivity());
					try {
						Utils.showMessage(
								getActivity(),
								getResources().getString(
										R.string.wx_xiugai_false));
					} catch (Exception e) {
					}
					break;
				// The periodic tick from resh: hides any progress display and asks the host to
				// rebuild its sliding menu.
				case 10:
					try {
						Utils.ExitPrgress(getActivity());
						((AfterLandingActivity)getActivity()).settingRightslidingMenu();
					} catch (Exception e) {
					}
					break;
				case 11:
					// Sent after new counts arrive. init() rebuilds the adapter from the cache
					// with those counts and starts another RefreshDataThread, so a code 4 follows.
					init();
					break;
				}

			} catch (Exception e) {
			}
		}
	};

	/**
	 * 获取屏幕参数
	 * 
	 * @param RETURN_SCREEN
	 *            返回参数，宽或高
	 * @return 宽或高
	 */
	public float getScreenSize(int RETURN_SCREEN) {
		// Besides returning the value, stores both dimensions in the static fields.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		ScreenW = metrics.widthPixels;
		ScreenH = metrics.heightPixels;
		if (RETURN_SCREEN == SCREENW) {
			return ScreenW;
		} else if (RETURN_SCREEN == SCREENH) {
			return ScreenH;
		}
		// Any code other than SCREENW or SCREENH gets -1.
		return -1;
	}


	/**
	 * 获取屏幕宽
	 * 
	 * @return 宽
	 */
	private float getScreenW() {
		// Same measurement as getScreenSize, but leaves the static fields alone.
		DisplayMetrics metrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
		return metrics.widthPixels;
	}
	 Thread messageThread;
	
	@Override
	public void onPause() {
		super.onPause();
		// Stops the resh loop after its current sleep; onStart re-enables it.
		isRun = false;
	}
	
	@Override
	public void onResume() {
		// The shared flag is cleared before the base class resumes.
		Constants.shouyeshuaxin = false;
		super.onResume();
	}
	
	/**
	 * Fetches the first page, one item long, of the personal home data to read the message counts,
	 * then sends code 11; with no response it sends code 1.
	 */
	class messageTheadmsg implements Runnable{

		@Override
		public void run() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("languageType", lang);
			map.put("uid",uid);
			map.put("page",1);
			map.put("pageNum", 1);
			String content = Utils.sendRequest(
					map, "https://www.api-service.example/App/Index/personal_cente_home_page");// 发送请求
			if (content != null) {
				Results results = Utils.checkResult_NNN(getActivity(), content);
				if (results != null && results.getRetmsg() != null) {
					try {
						personalCenterHomePageModel = (PersonalCenterHomePageModel) JsonUtil
								.getEntityByJsonString(results.getRetmsg(),
										PersonalCenterHomePageModel.class);
						// The counts go to the menu's adapter, as the main screen takes them.
						messagenum = personalCenterHomePageModel.getClubapply();
						message = personalCenterHomePageModel.getMessage();
						// Null or non-number text throws here; the catch drops it, so no code 11
						// is sent, even though messagenum and message are already updated.
						zhanneixinnum = Integer.valueOf(personalCenterHomePageModel.getZhanneiNum());
						// Reads whatever the socket counter holds at this moment; later changes
						// reach the menu only on the next fetch.
						chatnum = Send_Geshi_Tool.new_message_num;
						mHandler.sendEmptyMessage(11);

					} catch (Exception e) {
					}
				}
			} else {
				mHandler.sendEmptyMessage(1);
			}
		}
	
	}

	public interface CallBack{
		public void getMessage(String ms);
	}
}
