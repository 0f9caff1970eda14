/*
 * Shows one online activity's detail page: organizer, time range, participant heads, praise counts
 * and names, the club, a web view of the introduction, and the comment list. Loading starts in
 * onResume, where ShowActivity fetches the activity on a shared pool thread and posts code 2 to
 * the handler. The handler's initView then fills the views and calls ShowDisscuss, which posts
 * code 4 so that initDissCussView attaches the comment adapter. Worker threads only store parsed
 * results in fields and post message codes, and the handler makes the view updates. Posting a
 * comment (code 5) and deleting one through the adapter callback both rerun ShowActivity, which
 * reloads the page and then its comments.
 */
package com.norlemex.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.amap.api.maps2d.model.Marker;
import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.activity.ActivityOverViewActivity;
import com.norlemex.activity.ClubHomepageActivity;
import com.norlemex.activity.MyDataActivity;
import com.norlemex.activity.PinyinSeeActivityTheOriginatorLookParticipantsActivity;
import com.norlemex.activity.SeeOtherPeopleSpaceActivity;
import com.norlemex.adapter.PinLunGYAdapter;
import com.norlemex.infos.ActivityReadingModel;
import com.norlemex.infos.Discuss;
import com.norlemex.infos.PraisedUserInfoModel;
import com.norlemex.infos.Results;
import com.norlemex.infos.User;
import com.norlemex.mytools.CalendarTools;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.EditTextTools;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.ShareSDKTools;
import com.norlemex.mytools.Utils;
import com.velverel.util.JsonUtil;
import com.velverel.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.view.my_view.MyWebView_ShowAll;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

/**
 * 线上活动阅读的Fragment
 */
public class ActivityReadingOnLineFragment extends BaseFragment implements
		OnClickListener {
	protected static final String TAG = "ActivityReadingOnLineFragment";
	/**
	 * Returned by getInstance when non-null; otherwise getInstance builds a new fragment.
	 */
	static ActivityReadingOnLineFragment fragment;
	private String names = null;
	/**
	 * Activity id from the "actId" argument; sent in the detail request and passed as "aid" to the
	 * participant screen.
	 */
	private String actId;
	/**
	 * Organizer user id from the "fq_uid" argument, forwarded unchanged to the participant screen.
	 */
	private String activity_faqi_uid;
	/**
	 * Written by the ShowActivity worker thread and read by initView after code 2; null until the
	 * first load succeeds.
	 */
	private ActivityReadingModel activityReadingModel;
	/**
	 * Created in onCreateView, so handler cases that touch it rely on the view having been built.
	 */
	private ViewHolder holder;
	/**
	 * Built in onCreate and shared by every image load here: a stub for loading, an empty URI and
	 * a failure, memory and disc caching, and corners rounded by 5 pixels.
	 */
	private DisplayImageOptions options;

	PinLunGYAdapter gyAdapter;
	/**
	 * Comment input and send button, either given to the constructor or looked up in the host
	 * activity by onCreateView; both are handed to the comment adapter.
	 */
	EditText send_content;
	Button send;
	/**
	 * Comment list parsed by the ShowDisscuss worker, then read by initDissCussView after code 4.
	 */
	private Discuss discuss;
	EditTextTools et_tools;
	/**
	 * Club id from the "cid" argument, or "0" when absent; sent along with every share.
	 */
	private String cid;
	

	/**
	 * Created with the no-argument constructor, so it is bound to the looper of the thread that
	 * builds the fragment, and the view work in handleMessage runs there. Each case first
	 * dismisses the progress dialog. The catches swallow failures such as getResources on a
	 * fragment that is no longer attached.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Code 1: a loader got no response, or a praise result could not be read.
			case 1:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.l_net_error));
				} catch (Exception e) {
				}

				break;
			// Code 2: the activity model has been stored; build the page from it.
			case 2:
				try {
					Utils.ExitPrgress(getActivity());
					initView();
				} catch (Exception e) {
				}

				break;
			// Code 3: a response came back, but its result was null, had retmsg "null", or failed
			// to parse.
			case 3:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(),getResources().getString(R.string.l_xb12));
				} catch (Exception e) {
				}

				break;
			// Code 4: the comment list has been stored; attach the adapter.
			case 4:
				try {
					Utils.ExitPrgress(getActivity());
					initDissCussView();
				} catch (Exception e) {
				}
				break;
			// Code 5: the comment was accepted; reload the activity so the counts and comments
			// refresh.
			case 5:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_pinglun_success));
					ShowActivity();
				} catch (Exception e) {
				}
				break;
			// Code 6: the server refused the comment.
			case 6:
				Utils.ExitPrgress(getActivity());
				try {
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_pinglun_false));
				} catch (Exception e) {
				}
				
				break;
			// Code 7: the praise was accepted; mark the icon and bump the shown count locally
			// instead of reloading.
			case 7:
				Utils.ExitPrgress(getActivity());
				try {
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_zan_success));
					holder.iv_zan.setSelected(true);
					// Example: the text "12" becomes 13. If the text is not an integer, parseInt
					// throws and the catch leaves the old count, after the toast and the selected
					// state have already been applied.
					final int jieshou = Integer.parseInt(holder.admire.getText().toString());
					final int zengliang = 1;
					final int jieguo = jieshou + zengliang;
					System.out.println("" + jieguo);
					holder.admire.setText(jieguo + "");
				} catch (Exception e) {
				}
				
				break;
			// Code 8: the server refused the praise.
			case 8:
				Utils.ExitPrgress(getActivity());
				try {
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_txt_50));
				} catch (Exception e) {
				}
				
				break;

			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_stub)
				.showImageForEmptyUri(R.drawable.ic_stub)
				.showImageOnFail(R.drawable.ic_stub).cacheInMemory()
				.cacheOnDisc()
				.displayer(new RoundedBitmapDisplayer(5)).build();
		// The try swallows any failure reading these two arguments, leaving them null.
		try {
			actId = getArguments().getString("actId");
			activity_faqi_uid = getArguments().getString("fq_uid");
		} catch (Exception e) {
		}
		// Bundle.getString with a default returns "0" when the key is missing or maps to null.
		cid = getArguments().getString("cid", "0");
	}

	/**
	 * Lets the host pass in its comment input and send button, so onCreateView skips looking them
	 * up.
	 */
	public ActivityReadingOnLineFragment(EditText send_content, Button send) {
		this.send_content = send_content;
		this.send = send;
	}

	/**
	 * For the system's re-creation: onCreateView takes the comment box from the host.
	 */
	public ActivityReadingOnLineFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflating with a null parent means the root's XML layout params are not resolved against
		// the container.
		View view = inflater.inflate(R.layout.fragment_online_activity_reading,
				null);
		LinearLayout layout = (LinearLayout) view
				.findViewById(R.id.activity_model);
		// send is null only after the no-argument constructor. The host activity must then contain
		// views with the ids send_content and send, or both stay null for the adapter.
		if (send == null) {
			send_content = (EditText) getActivity().findViewById(R.id.send_content);
			send = (Button) getActivity().findViewById(R.id.send);
		}

		initViewID(view);
		return view;
	}

	/**
	 * Finds each view once per view creation, so initView can rerun on every reload without
	 * searching again.
	 */
	private void initViewID(View view) {
		holder = new ViewHolder();
		holder.activity_canjiazhe = (LinearLayout) view
				.findViewById(R.id.activity_canjiazhe);
		holder.head = (ImageView) view.findViewById(R.id.head);
		holder.nickName = (TextView) view.findViewById(R.id.nickName);
		holder.startTimeAddEndTime = (TextView) view
				.findViewById(R.id.startTimeAddEndTime);
		holder.introduce = (MyWebView_ShowAll) view
				.findViewById(R.id.introduce);
		holder.iv_zan = (ImageView) view.findViewById(R.id.zan);
		holder.admire = (TextView) view.findViewById(R.id.admire);
		holder.discuss = (TextView) view.findViewById(R.id.discuss);
		holder.share = (TextView) view.findViewById(R.id.share);
		holder.zanPeople = (TextView) view.findViewById(R.id.zanPeople);
		holder.listview_pinlun = (ListView) view
				.findViewById(R.id.listview_pinlun);

		holder.all_zan_people = (LinearLayout) view
				.findViewById(R.id.all_zan_people);

		holder.ll_share = (LinearLayout) view.findViewById(R.id.ll_share);

		holder.tuxian1 = (ImageView) view.findViewById(R.id.tuxian1);

		holder.typeName = (TextView) view.findViewById(R.id.typeName);
		holder.clubName = (TextView) view.findViewById(R.id.clubName);

		holder.h_activity_canjiazhe = (LinearLayout) view
				.findViewById(R.id.h_activity_canjiazhe);
		holder.tiaozhuantype = (LinearLayout) view
				.findViewById(R.id.tiaozhuantype);
		holder.limitperson = (TextView) view.findViewById(R.id.limitperson);
	}

	/**
	 * Runs on every code 2, so it reattaches the listeners and rebuilds the participant row on
	 * each reload, and it ends by starting the comment load.
	 */
	private void initView() {
		if (activityReadingModel.getTypeName() != null) {
			holder.typeName.setText("" + activityReadingModel.getTypeName().getName());
		}

		holder.ll_share.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Logged in means the stored uid is non-empty. The same check guards the share,
				// praise, participant and organizer taps, and otherwise shows the l_xb10 message.
				if (!Utils.getUid(getActivity()).equals("")) {
					// When the introduction is empty, a tap does nothing.
					if (!StringUtil.isNullOrEmpty(activityReadingModel
							.getIntroduce())) {
						// Example: a 200-character introduction is shared as its first 120
						// characters plus "...". A text of exactly 120 characters also gets the
						// suffix, because the test is >= 120.
						if (activityReadingModel.getIntroduce().length() >= 120) {
							String content = activityReadingModel
									.getIntroduce().substring(0, 120)
									+ "...";
							// With an image name, the share gets the photo host prefix plus that
							// name; without one, the image argument is empty.
							if (!StringUtil.isNullOrEmpty(activityReadingModel
									.getImage())) {
								ShareSDKTools
										.ShowOneKeyShare(
												getActivity(),
												"分享",
												content,
												"",
												"http://photo.sample-app.example/"
														+ activityReadingModel
																.getImage(),
												"activity",
												activityReadingModel.getId(),
												activityReadingModel.getUid(),
												cid, "activity");
							} else {
								ShareSDKTools.ShowOneKeyShare(getActivity(),
										"分享", content, "", "", "activity",
										activityReadingModel.getId(),
										activityReadingModel.getUid(), cid,
										"activity");
							}
						} else {
							String content = activityReadingModel
									.getIntroduce();
							if (!StringUtil.isNullOrEmpty(activityReadingModel
									.getImage())) {
								ShareSDKTools
										.ShowOneKeyShare(
												getActivity(),
												"分享",
												content,
												"",
												"http://photo.sample-app.example/"
														+ activityReadingModel
																.getImage(),
												"activity",
												activityReadingModel.getId(),
												activityReadingModel.getUid(),
												cid, "activity");
							} else {
								ShareSDKTools.ShowOneKeyShare(getActivity(),
										"分享", content, "", "", "activity",
										activityReadingModel.getId(),
										activityReadingModel.getUid(), cid,
										"activity");
							}
						}

					}

				} else {
					Utils.showMessage(getActivity(),
							getResources().getString(R.string.l_xb10));
				}
			}
		});

		// Only the exact string "1" counts as already praised. A praised icon gets no click
		// listener, so the same user cannot praise again from this view.
		if (activityReadingModel.getIs_praised().equals("1")) {
			holder.iv_zan.setSelected(true);
		} else {
			holder.iv_zan.setSelected(false);
			// 赞
			holder.iv_zan.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (!Utils.getUid(getActivity()).equals("")) {
						// Passes 7 and 8 as the success and refusal codes the handler reacts to.
						dianzan(getActivity(), Utils.getUid(getActivity()),
								activityReadingModel.getId(),
								activityReadingModel.getUid(), "activity", 7, 8);
					} else {
						Utils.showMessage(getActivity(), getResources()
								.getString(R.string.l_xb10));
					}
				}

			});
		}

		if (activityReadingModel.getUser() != null) {
			// Cleared first because initView reruns on each reload; without this, the heads would
			// pile up.
			holder.activity_canjiazhe.removeAllViews();
			// Adds one 40dp head per user in the model's list, in list order.
			for (int i = 0; i < activityReadingModel.getUser().size(); i++) {
				if (activityReadingModel.getUser() != null) {
					holder.activity_canjiazhe.addView(addHead(activityReadingModel
							.getUser().get(i).getHead()));
				}
			}
		}

		// The heading row and the head row open the same participant screen with the same two
		// extras.
		holder.h_activity_canjiazhe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!Utils.getUid(getActivity()).equals("")) {
					Intent intent = new Intent(getActivity(),
							PinyinSeeActivityTheOriginatorLookParticipantsActivity.class);
					intent.putExtra("aid", actId);
					intent.putExtra("fq_uid", activity_faqi_uid); // 发起人
					startActivity(intent);
				} else {
					Utils.showMessage(getActivity(), getResources()
							.getString(R.string.l_xb10));
				}
			}
		});

		holder.activity_canjiazhe.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!Utils.getUid(getActivity()).equals("")) {
					Intent intent = new Intent(getActivity(),
							PinyinSeeActivityTheOriginatorLookParticipantsActivity.class);
					intent.putExtra("aid", actId);
					intent.putExtra("fq_uid", activity_faqi_uid); // 发起人
					startActivity(intent);
				} else {
					Utils.showMessage(getActivity(), getResources()
							.getString(R.string.l_xb10));
				}
			}
		});
		names = activityReadingModel.getNames();

		// The first user in the list is treated as the organizer shown in the header. On an empty
		// list, get(0) throws, and this try skips the head image and its listener.
		if (activityReadingModel.getUser() != null) {
			try {
				ImageLoader.getInstance().displayImage(
						"http://photo.sample-app.example/" + activityReadingModel.getUser().get(0).getHead(),
						holder.head, options);
				holder.head.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!Utils.getUid(getActivity()).equals("")) {
							// The uid string is compared with the user's id. Your own id opens
							// your profile, and any other id opens that person's space with
							// "friend_id".
							if (activityReadingModel.getUser().get(0).getId()
									.equals(""
											+ Utils.getUid(getActivity()))) {
								Intent intent = new Intent(getActivity(),
										MyDataActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(),
										SeeOtherPeopleSpaceActivity.class);
								intent.putExtra("friend_id",
										activityReadingModel.getUser().get(0)
												.getId());
								startActivity(intent);
							}
						} else {
							Utils.showMessage(getActivity(), getResources()
									.getString(R.string.l_xb10));
						}
					}
				});
			} catch (Exception e) {
			}
			// A separate try, so the nickname is still set when the image block above fails.
			try {
				holder.nickName.setText(""
						+ activityReadingModel.getUser().get(0).getNickName());
				holder.nickName.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (!Utils.getUid(getActivity()).equals("")) {
							if (activityReadingModel.getUser().get(0).getId()
									.equals(""
											+ Utils.getUid(getActivity()))) {
								Intent intent = new Intent(getActivity(),
										MyDataActivity.class);
								startActivity(intent);
							} else {
								Intent intent = new Intent(getActivity(),
										SeeOtherPeopleSpaceActivity.class);
								intent.putExtra("friend_id",
										activityReadingModel.getUser().get(0)
												.getId());
								startActivity(intent);
							}
						} else {
							Utils.showMessage(getActivity(), getResources()
									.getString(R.string.l_xb10));
						}
					}
				});
			} catch (Exception e) {
			}

		}

		// Opens the overview screen with no extras and no login check.
		try {
			holder.tiaozhuantype.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							ActivityOverViewActivity.class);
					startActivity(intent);
				}
			});
		} catch (Exception e) {
		}

		// The server times are in seconds; appending "000" makes milliseconds before formatting.
		// Example: "1500000000" becomes 1500000000000.
		String start = CalendarTools.getFormatTime(
				Double.parseDouble(activityReadingModel.getStart_time()
						+ "000"), "yyyy.MM.dd HH:mm");
		String end = CalendarTools.getFormatTime(Double
				.parseDouble(activityReadingModel.getEnd_time() + "000"),
				"yyyy.MM.dd HH:mm");
		holder.startTimeAddEndTime.setText(start + "  -  " + end); // 活动的时间信息
		// The web view is configured and loaded only when the introduction text is non-empty, but
		// what it loads is the model's url, not that text.
		if (!StringUtil.isNullOrEmpty(activityReadingModel.getIntroduce())) {

			String con = activityReadingModel.getIntroduce();
			con = Utils.getContent(con);
			holder.introduce.getSettings().setJavaScriptEnabled(true);
			holder.introduce.getSettings().setDomStorageEnabled(true);
			holder.introduce.getSettings().setUseWideViewPort(true);
			holder.introduce.getSettings().setLoadWithOverviewMode(true);
			holder.introduce.getSettings().setPluginState(WebSettings.PluginState.ON);
			holder.introduce.getSettings().setBuiltInZoomControls(false);
			holder.introduce.getSettings().setDomStorageEnabled(true);

			holder.introduce.loadUrl(activityReadingModel.getUrl());
			// With any WebViewClient set, the default shouldOverrideUrlLoading lets followed links
			// load inside this view instead of an external browser.
			holder.introduce.setWebViewClient(new myWebViewClient());

		}

		holder.admire.setText(activityReadingModel.getAdmire() + "");
		holder.discuss.setText(activityReadingModel.getDiscuss() + "");
		holder.share.setText(activityReadingModel.getShare() + "");
		// Shows the applied count followed by the wx_person unit string.
		holder.limitperson.setText(activityReadingModel.getApplied() + getResources().getString(R.string.wx_person));

		// Lists up to 12 praiser names joined by "、". A longer list ends with l_xb84, the total
		// count and l_xb85; otherwise it ends with l_xb86. Only the names are colored.
		if (activityReadingModel.getPraisedUserInfo() != null
				&& activityReadingModel.getPraisedUserInfo().size() > 0) {
			int zishu = 0;
			// Every name is prefixed with "、", and substring(1) later drops the first one.
			// Example: for A and B, buff is "、A、B" (length 4) and zishu is 3. After trimming, the
			// span 0..3 covers exactly "A、B".
			StringBuffer buff = new StringBuffer("");
			for (int i = 0; i < activityReadingModel.getPraisedUserInfo()
					.size(); i++) {
				buff.append("、" + activityReadingModel.getPraisedUserInfo().get(i)
						.getNickName());
				// The cap triggers at index 11, after the twelfth name has been appended.
				if (i > 10) {
					zishu = buff.length() - 1;
					buff.append(getResources().getString(R.string.l_xb84) + activityReadingModel.getPraisedUserInfo().size() + getResources().getString(R.string.l_xb85));
					break;
				} else {
					// The last name of a short list records the names' end and appends the closing
					// string.
					if (i == activityReadingModel.getPraisedUserInfo().size() - 1) {
						zishu = buff.length() - 1;
						buff.append(getResources().getString(R.string.l_xb86));
					}
				}
			}
			String zanpeople = buff.substring(1, buff.length());
			SpannableStringBuilder style = new SpannableStringBuilder(zanpeople);
			style.setSpan(
					new ForegroundColorSpan(getResources().getColor(
							R.color.gray_445879)), 0, zishu,
					Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			holder.zanPeople.setText(style);

		} else {
			// With no praisers, the whole praise row is hidden.
			holder.all_zan_people.setVisibility(View.GONE);
		}

		try {
			holder.clubName.setText(activityReadingModel.getC_name());
			holder.clubName.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getActivity(),
							ClubHomepageActivity.class);
					intent.putExtra("cid", activityReadingModel.getCid());
					intent.putExtra("c_uid", activityReadingModel.getC_uid());
					// Any non-null join value is sent as "1", whatever its content.
					if (activityReadingModel.getIsJoinClub() != null) {
						intent.putExtra("is_join", "1");
					} else {
						intent.putExtra("is_join", "0");
					}
					intent.putExtra("logo", activityReadingModel.getLogo());
					startActivity(intent);
				}
			});
		} catch (Exception e) {
		}

		holder.tuxian1.setSelected(true);

		// Requests the comments with "99999" as disNum.
		String l = Dialog.getSystemLanguageTypegy(getActivity());
		ShowDisscuss(activityReadingModel.getId(), "activity", "99999", l);
	}


	/**
	 * 去掉缩放控件
	 * 
	 * @param view
	 */
	public void setZoomControlGone(View view) {
		// Uses reflection to swap WebView's private mZoomButtonsController for one whose zoom
		// controls are hidden. If the field does not exist on the running platform,
		// NoSuchFieldException is caught and nothing changes.
		Field field;

		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");

			field.setAccessible(true);

			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(
					view);

			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);

			try {

				field.set(view, mZoomButtonsController);

			} catch (IllegalArgumentException e) {
			} catch (IllegalAccessException e) {
			}

		} catch (SecurityException e) {
		} catch (NoSuchFieldException e) {
		}

	}

	/**
	 * 获取格式后的富文本
	 * 
	 * @param d
	 *            内容
	 */
	private String Is_Tu(String d) {
		String str = "";
		if (d == null) {
			return str;
		}
		// Example: in ...src="/img/a.png" alt..., the piece after src=" is split on "\" alt",
		// giving "/img/a.png". That value is relative, so every occurrence of it in d is replaced
		// with the root plus the path.
		String dd1[] = d.split("src=\"");
		if (dd1 != null && dd1.length > 1) {
			for (int i = 1; i < dd1.length; i++) {
				String dd2[] = dd1[i].split("\" alt");
				if (dd2 != null && dd2.length > 0) {
					if (Is_Biaoqing(dd2[0])) {
						String img = "http://www.sample-app.example" + dd2[0];
						d = d.replace(dd2[0], img);
					}
				}
			}
			return d;
		} else {
			return d;
		}
	}

	private boolean Is_Biaoqing(String d) {
		String text = d;
		String sub = "http://";
		int index = text.indexOf(sub);
		if (index < 0) {
			return true;
		}
		return false;
	}

	/**
	 * 发表评论
	 * 
	 * @param uid
	 * @param buid
	 * @param conId
	 * @param type
	 * @param contents
	 */
	public void sendMessage(final String uid, final String buid,
			final String conId, final String type, final String contents) {
		// Runs on the shared pool. Code 5 means accepted, 6 means refused, 3 means an unusable
		// result and 1 means no response.
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid", uid);
				map.put("buid", buid);
				map.put("conId", conId);
				map.put("type", type);
				map.put("content", contents);
				String content = Utils.sendRequest(map, "http://www.sample-app.example/App/Index/user_discuss");
				if (content != null) {
					Results result = Utils.checkResult_NNN(getActivity(),
							content);
					if (result != null && !result.getRetmsg().equals("null")) {
						try {
								if (result.isRet()) {
									handler.sendEmptyMessage(5);
								} else {
									handler.sendEmptyMessage(6);
								}
						} catch (Exception e) {
						}

					} else {
						handler.sendEmptyMessage(3);
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}

		});
	}

	private View addHead(String path) {
		View view2 = LayoutInflater.from(getActivity()).inflate(
				R.layout.net_img1_img, null);

		ImageView iv = (ImageView) view2.findViewById(R.id.img);
		iv.setLayoutParams(new LinearLayout.LayoutParams(DisplayUtil.dip2px(
				getActivity(), 40), DisplayUtil.dip2px(getActivity(), 40)));
		iv.setPadding(DisplayUtil.dip2px(getActivity(), 1), 0,
				DisplayUtil.dip2px(getActivity(), 1), 0);
		try {
			ImageLoader.getInstance().displayImage("http://photo.sample-app.example/" + path, iv,
					options);
		} catch (Exception e) {
		}

		return view2;
	}

	private void init(View view) {
	}

	/**
	 * Reloads on every resume, so returning from the profile, club or participant screens
	 * refreshes the counts and comments.
	 */
	@Override
	public void onResume() {
		ShowActivity();
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Detaches and destroys the web view so that it releases its resources with the fragment.
		if (holder.introduce != null) {
			try {
				holder.activity_canjiazhe.removeView(holder.introduce);
				holder.introduce.removeAllViews();
				holder.introduce.destroy();
			} catch (Exception e) {
			}

		}
		// Clears the image loader's global disc and memory caches, which affects every screen that
		// uses that singleton, not just this one.
		ImageLoader.getInstance().clearDiscCache();
		ImageLoader.getInstance().clearMemoryCache();
	}

	/**
	 * Code 4 stores the comments and 3 marks an unusable or unparseable result; 1 means no
	 * response.
	 */
	private void ShowDisscuss(final String id, final String type,
			final String disNum, final String l) {
		// The progress dialog is shown on the calling thread and dismissed by whichever handler
		// case the worker posts.
		Utils.showPrgress(getActivity());
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				// The language sent in the query is read again here, in place of the parameter of
				// the same name.
				String l = Dialog.getSystemLanguageTypegy(getActivity());
				String content = Utils.getRequest("http://www.sample-app.example/App/commonality/showDisscuss?"
						+ "id=" + id + "&type=" + type + "&disNum=" + disNum + "&l=" + l );
				if (content != null) {
					Results result = Utils.checkResult_NNN(getActivity(),
							content);
					if (result != null && !result.getRetmsg().equals("null")) {
						try {
							discuss = (Discuss) JsonUtil.getEntityByJsonString(
									result.getRetmsg(), Discuss.class);
							handler.sendEmptyMessage(4);
						} catch (Exception e) {
							handler.sendEmptyMessage(3);
						}

					} else {
						handler.sendEmptyMessage(3);
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}

		});
	}

	/**
	 * Fetches the activity for the current uid, which is sent even when it is empty, and stores
	 * the parsed model before posting code 2.
	 */
	private void ShowActivity() {
		Utils.showPrgress(getActivity());
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				String l = Dialog.getSystemLanguageTypegy(getActivity());
				
				String uid = Utils.getUid(getActivity());
				String content = Utils.getRequest("http://www.sample-app.example/App/activity/showActivity?"
						+ "actId=" + actId + "&uid=" + uid + "&l=" + l);

				if (content != null) {
					Results result = Utils.checkResult_NNN(getActivity(),
							content);
					if (result != null && !result.getRetmsg().equals("null")) {

						try {
							activityReadingModel = (ActivityReadingModel) JsonUtil
									.getEntityByJsonString(
											result.getRetmsg(),
											ActivityReadingModel.class);
							// Waits half a second on the worker before handing off to initView.
							Thread.sleep(500);
							handler.sendEmptyMessage(2);
						} catch (Exception e) {
							handler.sendEmptyMessage(3);
						}

					} else {
						handler.sendEmptyMessage(3);
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}

		});
	}

	/**
	 * Builds the comment adapter from the stored comments with the activity owner's uid. It runs
	 * only after initView, so the model is already loaded.
	 */
	private void initDissCussView() {
		gyAdapter = new PinLunGYAdapter(getActivity(), discuss, actId,"activity", activityReadingModel.getUid(),send_content, send);
		gyAdapter.setOnRefreshPingLunInterface(new PinLunGYAdapter.PinLunInterface() {

			@Override
			public void DeletePingLunRefresh() {
				// A deleted comment reloads the whole activity, which then reloads the comments
				// through initView.
				ShowActivity();
			}
		});
		holder.listview_pinlun.setAdapter(gyAdapter);
	}

	/**
	 * Fields are filled by initViewID and read by initView and the handler.
	 */
	class ViewHolder {
		public ImageView head;
		public TextView nickName;
		public TextView startTimeAddEndTime;
		public MyWebView_ShowAll introduce;
		public TextView admire; // 赞的数量
		public TextView discuss; // 评论的数量
		public TextView share; // 分享
		public LinearLayout all_zan_people;
		public TextView zanPeople; // 点赞的人
		public ListView listview_pinlun;
		public ImageView iv_zan;
		public LinearLayout activity_canjiazhe;
		public LinearLayout ll_share;
		public ImageView tuxian1;
		public TextView typeName;
		public TextView clubName;
		public LinearLayout h_activity_canjiazhe;
		public LinearLayout tiaozhuantype;
		public TextView limitperson;
		public GridView picture_gridView;
		public ImageView lshare;
	}

	/**
	 * A new instance uses the no-argument constructor, so onCreateView takes the comment box from
	 * the host activity.
	 */
	public static ActivityReadingOnLineFragment getInstance() {
		return fragment == null ? new ActivityReadingOnLineFragment() : fragment;
	}

	/**
	 * 目的在于 使activity和fragment交接数据...
	 * 
	 * @param set
	 */
	public void getData(setActivityView set) {
		// Passes the model as it is at the time of the call, which is null before the first
		// successful load.
		set.getData(activityReadingModel);
	}

	public interface setActivityView {
		public void getData(ActivityReadingModel activityReadingModel);
	}

	@Override
	public void onClick(View v) {
	}

	/**
	 * Defers to the default handling; having any client set is what keeps navigation inside the
	 * view.
	 */
	private class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}

	/**
	 * The caller chooses the success and refusal codes, and initView passes 7 and 8. A missing
	 * response or an unusable result both post 1.
	 */
	public void dianzan(final Context context, final String uid,
			final String nid, final String nuid, final String type, final int Success, final int defalt) {
		// Runs on a new thread rather than the shared pool.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String content = Utils.getRequest("http://www.sample-app.example/App/Index/praise_operate?" + "uid="
								+ uid + "&nid=" + nid + "&nuid=" + nuid
								+ "&type=" + type);
				if (content != null) {
					Results result = Utils.checkResult_NNN(context, content);
					if (result != null && !result.getRetmsg().equals("null")) {
						try {
								if (result.isRet()) {
									handler.sendEmptyMessage(Success);
								} else {
									handler.sendEmptyMessage(defalt);
								}
						} catch (Exception e) {
						}
					} else {
						handler.sendEmptyMessage(1);
					}
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();
	}

	/**
	 * Fills a map marker's view with the activity's image, address and organization introduction.
	 */
	private void render(Marker marker, View view) {
		// 加载图片
		ImageView img = ((ImageView) view.findViewById(R.id.img));
		// Parses the marker title as an integer; a non-numeric title throws NumberFormatException
		// outside any try.
		int markeridnum = Integer.parseInt(marker.getTitle().toString());
		try {
			ImageLoader.getInstance().displayImage("http://photo.sample-app.example/" + activityReadingModel.getImage(),
					img, options);
		} catch (Exception e) {
		}

		TextView address = ((TextView) view.findViewById(R.id.address));
		address.setText("" + activityReadingModel.getAddress());

		TextView info = ((TextView) view.findViewById(R.id.info));
		info.setText("" + activityReadingModel
				.getOrganization_introduce());
	}
}
