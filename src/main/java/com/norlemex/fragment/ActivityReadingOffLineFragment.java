/*
 * Shows one activity's detail page with its info, a map marker, the participants, who praised it
 * and its comments. onResume starts ShowActivity, which fetches the activity on a pool thread and
 * posts code 2 to the handler; on the main thread, initView fills the views held in holder and
 * then calls ShowDisscuss. That fetch posts code 4, and initDissCussView builds the comment list.
 * Posting a comment (sendMessage) and praising (dianzan) also report back through handler message
 * codes. activityReadingModel, discuss and holder are shared between the worker threads and the
 * handler, so onCreateView must have built holder and aMap before any handler message arrives.
 */
package com.norlemex.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomButtonsController;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.activity.ClubHomepageActivity;
import com.norlemex.activity.MyDataActivity;
import com.norlemex.activity.PinyinSeeActivityTheOriginatorLookParticipantsActivity;
import com.norlemex.activity.SeeOtherPeopleSpaceActivity;
import com.norlemex.adapter.PinLunGYAdapter;
import com.norlemex.adapter.PinLunGYAdapter.PinLunInterface;
import com.norlemex.infos.ActivityReadingModel;
import com.norlemex.infos.Discuss;
import com.norlemex.infos.Results;
import com.norlemex.mytools.AMapUtils;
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
 * 活动详情Fragment
 */
public class ActivityReadingOffLineFragment extends BaseFragment implements OnClickListener,AMap.InfoWindowAdapter,AMap.OnInfoWindowClickListener,AMap.OnMarkerClickListener {
	protected static final String TAG = "ActivityReadingOffLineFragment";
	/**
	 * Only read by getInstance; nothing shown here assigns it, so getInstance builds a new
	 * fragment each time.
	 */
	static ActivityReadingOffLineFragment fragment;
	private MapView mapView;
	private AMap aMap;
	private ActivityReadingModel activityReadingModel;
	private ViewHolder holder;
	private Discuss discuss;
	EditText send_content;
	Button send;
	PinLunGYAdapter gyAdapter;
	EditTextTools et_tools;
	private DisplayImageOptions options;
	private String actId;
	/**
	 * User id of the activity's initiator, read from the "fq_uid" argument and passed on to the
	 * participants screen.
	 */
	private String activity_faqi_uid;
	/**
	 * Club id sent along with shares; it defaults to "0" when the arguments have no "cid".
	 */
	String cid;
	private String l;
	/**
	 * Lets the host pass in its comment input box and send button, which the comment adapter later
	 * uses for replies.
	 */
	public ActivityReadingOffLineFragment(EditText send_content,Button send){
		this.send_content=send_content;
		this.send=send;
	}
	/**
	 * For the system's re-creation: onCreateView takes the comment box from the host.
	 */
	public ActivityReadingOffLineFragment(){
	}
	
	/**
	 * Returns the stored instance if one exists, otherwise a new fragment built with the
	 * no-argument constructor, which has no comment box until onCreateView looks it up.
	 */
	public static ActivityReadingOffLineFragment getInstance() {
		if (fragment == null) {
			return new ActivityReadingOffLineFragment();
		}
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The image options are built once here and shared by every ImageLoader call in this
		// class: avatars, participant heads and the info-window cover.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.ic_stub) // 设置图片下载期间显示的图片
				.showImageForEmptyUri(R.drawable.ic_stub) // 设置图片Uri为空或是错误的时候显示的图片
				.showImageOnFail(R.drawable.ic_stub) // 设置图片加载或解码过程中发生错误显示的图片
				.cacheInMemory() // 设置下载的图片是否缓存在内存中
				.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
				.displayer(new RoundedBitmapDisplayer(5)) // 设置成圆角图片
				.build(); // 构建完成
		try {
			// Reading "actId" and "fq_uid" inside try/catch means missing arguments leave both
			// fields null instead of failing; the later requests then send the string "null" as
			// the id.
			actId = getArguments().getString("actId");
			activity_faqi_uid = getArguments().getString("fq_uid"); 
		} catch (Exception e) {
		}
		cid=getArguments().getString("cid", "0");
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_activity_reading, null);
		LinearLayout activity_model=(LinearLayout) view.findViewById(R.id.activity_model);
		// With the no-argument constructor send is still null, so the input box and button are
		// found by id in the host activity's layout.
		if (send == null) {
			send_content=(EditText) getActivity().findViewById(R.id.send_content);
			send=(Button) getActivity().findViewById(R.id.send);
		}
		// holder must exist before any handler message runs initView, and it is filled here from
		// the just-inflated layout.
		initViewID(view);
		// 获取地图控件引用
	    mapView = (MapView) view.findViewById(R.id.map);
	 	// 此方法必须重写
	    mapView.onCreate(savedInstanceState);
		// init comes after mapView is assigned because it calls mapView.getMap().
		init(view);
		return view;

	}
	/**
	 * 初始化控件
	 * @param view
	 */
	private void initViewID(View view) {
		// A fresh ViewHolder on each onCreateView, so a recreated view never reuses references to
		// views that are gone.
		holder = new ViewHolder();
		holder.activity_canjiazhe=(LinearLayout) view.findViewById(R.id.activity_canjiazhe);
		holder.scrollView1=(ScrollView) view.findViewById(R.id.scrollView1);
		holder.head = (ImageView) view.findViewById(R.id.head);
		holder.nickName = (TextView) view.findViewById(R.id.nickName);
		holder.startTimeAddEndTime = (TextView) view.findViewById(R.id.startTimeAddEndTime);
		holder.address = (TextView) view.findViewById(R.id.address);
		holder.limit = (TextView) view.findViewById(R.id.limit);
		holder.gold = (TextView) view.findViewById(R.id.gold);
		holder.organization = (TextView) view.findViewById(R.id.organization);
		holder.organization_introduce = (TextView) view.findViewById(R.id.organization_introduce);
		holder.introduce = (MyWebView_ShowAll) view.findViewById(R.id.introduce);
		holder.introduce.setBackgroundColor(Color.TRANSPARENT);
		holder.iv_zan=(ImageView) view.findViewById(R.id.zan);
		holder.admire = (TextView) view.findViewById(R.id.admire);
		holder.discuss = (TextView) view.findViewById(R.id.discuss);
		holder.share = (TextView) view.findViewById(R.id.share);
		holder.zanPeople=(TextView) view.findViewById(R.id.zanPeople);
		holder.listview_pinlun=(ListView) view.findViewById(R.id.listview_pinlun);
		holder.all_zan_people=(LinearLayout) view.findViewById(R.id.all_zan_people);
		holder.ll_share=(LinearLayout) view.findViewById(R.id.ll_share);
		holder.tuxian1=(ImageView)view.findViewById(R.id.tuxian1);
		holder.typeName=(TextView)view.findViewById(R.id.typeName);
		holder.clubName=(TextView)view.findViewById(R.id.clubName);
		holder.h_activity_canjiazhe=(LinearLayout)view.findViewById(R.id.h_activity_canjiazhe);
		holder.limitperson=(TextView) view.findViewById(R.id.limitperson);
	}
	/**
	 * 赋值显示视图内容的信息
	 */
	private void initView() {
		// Runs only after a successful load (handler code 2), so activityReadingModel is non-null
		// here; typeName is filled only when the server sent a type.
		if (activityReadingModel.getTypeName()!=null) {
			holder.typeName.setText(""+activityReadingModel.getTypeName().getName());
		}
		holder.ll_share.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// An empty uid means the user is not logged in; the share is then refused with a
				// message.
				if (!Utils.getUid(getActivity()).equals("")) {
					if (!StringUtil.isNullOrEmpty(activityReadingModel.getIntroduce())) {
						// Introductions of 120 characters or more are cut to their first 120
						// characters plus "..."; for example, 150 characters become a
						// 123-character share text. An empty introduction shares nothing.
						if (activityReadingModel.getIntroduce().length() >= 120) {
							String content = activityReadingModel.getIntroduce().substring(0, 120) + "...";
							// The cover image is sent as a full photo URL only when the model has
							// an image name; otherwise an empty image string is passed.
							if (!StringUtil.isNullOrEmpty(activityReadingModel.getImage())) {
								ShareSDKTools.ShowOneKeyShare(getActivity(), "分享", content, "", "http://photo.partyhub.example/" + activityReadingModel.getImage(), "activity", activityReadingModel.getId(), activityReadingModel.getUid(), cid, "activity");
							} else {
								ShareSDKTools.ShowOneKeyShare(getActivity(), "分享", content, "", "", "activity", activityReadingModel.getId(), activityReadingModel.getUid(), cid, "activity");
							}
						} else {
							String content = activityReadingModel.getIntroduce();
							if (!StringUtil.isNullOrEmpty(activityReadingModel.getImage())) {
								ShareSDKTools.ShowOneKeyShare(getActivity(), "分享", content, "", "http://photo.partyhub.example/" + activityReadingModel.getImage(), "activity", activityReadingModel.getId(), activityReadingModel.getUid(), cid, "activity");
							} else {
								ShareSDKTools.ShowOneKeyShare(getActivity(), "分享", content, "", "", "activity", activityReadingModel.getId(), activityReadingModel.getUid(), cid, "activity");
							}
						}
					}
				} else {
					Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb10));
				}				
			}
		});
		//点击赞
		if (activityReadingModel.getIs_praised().equals("1")) {
			holder.iv_zan.setSelected(true);
		}else{
			
			holder.iv_zan.setSelected(false);
			holder.iv_zan.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					if (!Utils.getUid(getActivity()).equals("")) {
						// Handler codes 7 and 8 are passed as the success and failure messages, so
						// the handler marks the icon selected and bumps the count on success.
						dianzan(getActivity(),Utils.getUid(getActivity()), activityReadingModel.getId(), activityReadingModel.getUid(), "activity", 7, 8);
					}else{
						Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb10));
					}
				}
			});
		}
		
		// Both coordinates must be present and pass AMapUtils' range check before a marker is
		// drawn; a non-numeric string would throw from parseDouble here.
		if (activityReadingModel.getMap_x()!=null && activityReadingModel.getMap_y()!=null && AMapUtils.LatitudeAndLongItudeIsLegal(Double.parseDouble(activityReadingModel.getMap_x()), Double.parseDouble(activityReadingModel.getMap_y()))) {
			LatLng latlng=new LatLng(Double.parseDouble(activityReadingModel.getMap_x()), Double.parseDouble(activityReadingModel.getMap_y()));
			// The marker title "0" is what render later parses as an integer.
			AMapUtils.drawMarker(aMap, "0", "",latlng);
			AMapUtils.CameraMoveTo(aMap, latlng);
		}
		if (activityReadingModel.getUser()!=null) {
			// Old heads are removed first, so reloading after a comment does not append the
			// participants twice.
			holder.activity_canjiazhe.removeAllViews();
			for (int i = 0; i < activityReadingModel.getUser().size(); i++){
				if (activityReadingModel.getUser()!=null) {
					holder.activity_canjiazhe.addView(addHead(activityReadingModel.getUser().get(i).getHead()));
				}				
			}
		}
		
		// The avatar row and its header row open the same participants screen with the activity id
		// and initiator id; both require a logged-in user.
		holder.activity_canjiazhe.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!Utils.getUid(getActivity()).equals("")) {
					Intent intent = new Intent(getActivity(), PinyinSeeActivityTheOriginatorLookParticipantsActivity.class);
					intent.putExtra("aid", actId);
					intent.putExtra("fq_uid", activity_faqi_uid);
					startActivity(intent);
				}else{
					Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb10));
				}
			}
		});
		holder.h_activity_canjiazhe.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if (!Utils.getUid(getActivity()).equals("")) {
					Intent intent = new Intent(getActivity(), PinyinSeeActivityTheOriginatorLookParticipantsActivity.class);
					intent.putExtra("aid", actId);
					intent.putExtra("fq_uid", activity_faqi_uid);
					startActivity(intent);
				}else{
					Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb10));
				}
			}
		});
		// Stores the model's names string in the field declared just above sendMessage.
		names=activityReadingModel.getNames();
		if (activityReadingModel.getUser()!=null) {
			try {
				// The first entry of the user list is shown as the header avatar; an empty list
				// throws here, and the catch leaves the header unset.
				ImageLoader.getInstance().displayImage("http://photo.partyhub.example/"+ activityReadingModel.getUser().get(0).getHead()+"!appPhoto4img", holder.head, options);
				// 头像点击
				holder.head.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!Utils.getUid(getActivity()).equals("")) {
							// Clicking your own avatar opens your own profile screen; anyone
							// else's opens their space with friend_id.
							if (activityReadingModel.getUser().get(0).getId().equals(""+Utils.getUid(getActivity()))) {
								Intent intent = new Intent(getActivity(), MyDataActivity.class);
								startActivity(intent);
							}else {
								Intent intent = new Intent(getActivity(), SeeOtherPeopleSpaceActivity.class);
								intent.putExtra("friend_id", activityReadingModel.getUser().get(0).getId());
								startActivity(intent);
							}
						}else{
							Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb10));
						}
						
					}
				});
			} catch (Exception e) {
			}
			try {
				holder.nickName.setText(""+ activityReadingModel.getUser().get(0).getNickName());
				
				// 昵称点击
				holder.nickName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						if (!Utils.getUid(getActivity()).equals("")) {
							if (activityReadingModel.getUser().get(0).getId().equals(""+Utils.getUid(getActivity()))) {
								Intent intent = new Intent(getActivity(), MyDataActivity.class);
								startActivity(intent);
							}else {
								Intent intent = new Intent(getActivity(), SeeOtherPeopleSpaceActivity.class);
								intent.putExtra("friend_id", activityReadingModel.getUser().get(0).getId());
								startActivity(intent);
							}
						}else{
							Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb10));
						}
						
					}
				});
				//组织名字
				holder.clubName.setText(activityReadingModel.getC_name());
				
				holder.clubName.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(), ClubHomepageActivity.class);
						intent.putExtra("cid", activityReadingModel.getCid());
						intent.putExtra("c_uid", activityReadingModel.getC_uid());
						// is_join is "1" whenever the server sent any value for isJoinClub, and
						// "0" only when that value is absent.
						if (activityReadingModel.getIsJoinClub()!=null) {
							intent.putExtra("is_join", "1");
						} else{
							intent.putExtra("is_join", "0");
						}
						intent.putExtra("logo", activityReadingModel.getLogo());
						startActivity(intent);
					}
				});
			} catch (Exception e) {
			}
		}
		// Start and end come as second timestamps; appending "000" turns them into milliseconds
		// before formatting, e.g. "1500000000" becomes 1500000000000.
		String start = CalendarTools.getFormatTime(Double.parseDouble(activityReadingModel.getStart_time() + "000"), "yyyy.MM.dd HH:mm");
		String end = CalendarTools.getFormatTime(Double.parseDouble(activityReadingModel.getEnd_time() + "000"), "yyyy.MM.dd HH:mm");
		holder.startTimeAddEndTime.setText(start + "  -  " + end);
		holder.address.setText("" + activityReadingModel.getAddress());
		// When is_limit is "1" the text is the prefix string, the limit and the "person" string;
		// any other value shows the no-limit text.
		if (activityReadingModel.getIs_limit().equals("1")) {
			holder.limit.setText(getResources().getString(R.string.wx_xian_e) + activityReadingModel.getLimit() + getResources().getString(R.string.wx_person));
		} else {
			holder.limit.setText(getResources().getString(R.string.wx_wuxianzhi));
		}
		// Gold follows the same pattern: "1" shows the gold amount between two resource strings,
		// anything else shows the no-gold text.
		if (activityReadingModel.getIs_gold().equals("1")) {
			holder.gold.setText(getResources().getString(R.string.wx_gold) + activityReadingModel.getGold() + getResources().getString(R.string.wx_mei));
		} else {
			holder.gold.setText(getResources().getString(R.string.wx_no_gold));
		}
		if (!StringUtil.isNullOrEmpty(activityReadingModel.getOrganization())) {
			holder.organization.setText("" + activityReadingModel.getOrganization());
		} else {
			holder.organization.setText(getResources().getString(R.string.wx_null));
		}
		if (!StringUtil.isNullOrEmpty(activityReadingModel.getOrganization_introduce())) {
			holder.organization_introduce.setText("" + activityReadingModel.getOrganization_introduce());
		} else {
			holder.organization_introduce.setText(getResources().getString(R.string.wx_null));
		}
		//显示参加人数
		holder.limitperson.setText(activityReadingModel.getApplied()+getResources().getString(R.string.wx_person));
		// The introduction web view loads the model's URL rather than the introduce text, and it
		// does so only when the introduction is non-empty.
		if (!StringUtil.isNullOrEmpty(activityReadingModel.getIntroduce())) {
			String con = activityReadingModel.getIntroduce();
			Utils.getContent(con);
			holder.introduce.getSettings().setJavaScriptEnabled(true);
			holder.introduce.getSettings().setDomStorageEnabled(true);
			holder.introduce.getSettings().setUseWideViewPort(true);
			holder.introduce.getSettings().setLoadWithOverviewMode(true);
			// 开启其排版功能为单列展示，这样图片就只能在屏幕宽度之内而不能够超出屏幕边界
			holder.introduce.getSettings().setBuiltInZoomControls(false);
			// A single-column layout keeps images inside the screen width, as the comment above it
			// notes.
			holder.introduce.getSettings().setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);
			holder.introduce.getSettings().setBlockNetworkImage(false);
			// 支持插件
			holder.introduce.getSettings().setPluginState(WebSettings.PluginState.ON);//此参数为插件可以正常访问
			holder.introduce.loadUrl(activityReadingModel.getUrl());
			holder.introduce.getSettings().getUserAgentString();
			// The client only calls the default behaviour, so links open inside this web view
			// instead of going to a browser.
			holder.introduce.setWebViewClient(new WebViewClient() {
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					return super.shouldOverrideUrlLoading(view, url);
				}

				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					System.out.println("qian");
					super.onPageStarted(view, url, favicon);
				}
				
				public void onPageFinished(WebView view, String url)
				{
					
					super.onPageFinished(view, url);
				}
			});
		}
		holder.admire.setText("" + activityReadingModel.getAdmire());
		holder.discuss.setText("" + activityReadingModel.getDiscuss());
		holder.share.setText("" + activityReadingModel.getShare());
		// Builds "name、name…" from the praising users, with the names shown in a colored span. Up
		// to 12 names are listed (the loop breaks once i reaches 11), followed by a count text;
		// shorter lists get a closing text instead.
		if (activityReadingModel.getPraisedUserInfo()!=null && activityReadingModel.getPraisedUserInfo().size()>0) {
			int zishu = 0;
			StringBuffer buff = new StringBuffer("");
			for (int i = 0; i < activityReadingModel.getPraisedUserInfo().size(); i++) {
				// Each name is prefixed with "、"; the leading one is removed by substring(1)
				// below.
				buff.append("、"+ activityReadingModel.getPraisedUserInfo().get(i).getNickName());	
				if (i>10) {
					// zishu is recorded before the suffix is appended, and since the leading
					// separator is dropped later, it equals the length of the names part. For
					// names A and B, buff is "、A、B" (length 4), zishu is 3, and the span covers
					// "A、B".
					zishu = buff.length()-1;
					buff.append(getResources().getString(R.string.l_xb84)+activityReadingModel.getPraisedUserInfo().size()+getResources().getString(R.string.l_xb85));
					break;
				}
				if (i == activityReadingModel.getPraisedUserInfo().size()-1) {
					zishu = buff.length()-1;
					buff.append(getResources().getString(R.string.l_xb86));
				}
			}
			String zanpeople=buff.substring(1,buff.length());
			SpannableStringBuilder style=new SpannableStringBuilder(zanpeople);
			style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_445879)), 0, zishu, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			 holder.zanPeople.setText(style);
		}else{
			 // With no praises the whole praise row is hidden.
			 holder.all_zan_people.setVisibility(View.GONE);
		}
		// The comment list is loaded only after the activity itself, with a request count of
		// "99999".
		holder.tuxian1.setSelected(true);
		//获取系统语言类型
		String l= Dialog.getSystemLanguageTypegy(getActivity());
		//显示评论
		ShowDisscuss(activityReadingModel.getId(),"activity","99999",l);
	}
	/**
	 * 对内容进行评论
	 * @param uid 当前用户id
	 * @param buid 被评论的用户id
	 * @param conId 要被评论帖子id或活动id
	 * @param type 评论类型
	 * @param contents 评论内容
	 */
	private String names=null;
	/**
	 * Posts a comment on a pool thread. Handler code 5 (success) reloads the whole activity, 6
	 * reports a rejection, 3 means the result message was the literal "null", and 1 means there
	 * was no response.
	 */
	public void sendMessage(final String uid,final String buid,final String conId,final String type,final String contents) {
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid", uid);
				map.put("buid", buid);
				map.put("conId", conId);
				map.put("type", type);
				map.put("content", contents);
				String content = Utils.sendRequest(map, "http://www.partyhub.example/App/Index/user_discuss");
				if (content != null) {
					Results results = Utils.checkResult_NNN(getActivity(), content);
					// Only a result whose message is not the literal "null" is checked for its
					// success flag.
					if (results != null && !results.getRetmsg().equals("null")) {
						try {
							if (results.isRet()) {
								handler.sendEmptyMessage(5);
							}else {
								handler.sendEmptyMessage(6);
							}
						} catch (Exception e) {
						}
					}else{
						handler.sendEmptyMessage(3);
					}
				}else{
					handler.sendEmptyMessage(1);
				}
			}
		});
		
	}
	/**
	 * Created on the thread that builds the fragment, normally the main thread, so every case can
	 * touch views. Each case first dismisses the progress dialog, and the try/catch covers the
	 * fragment having lost its activity by the time the message arrives.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.l_net_error));
				} catch (Exception e) { 
				};
				break;
			// Code 2 comes from ShowActivity after the model is stored; code 4 comes from
			// ShowDisscuss after discuss is stored.
			case 2:
				try {
					Utils.ExitPrgress(getActivity());
					initView();
				} catch (Exception e) { 
				};
				break;
			case 3:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.l_xb12));
				} catch (Exception e) { 
				};
				break;
			case 4:
				try {
					Utils.ExitPrgress(getActivity());
					initDissCussView();
				} catch (Exception e) { 
				};
				break;
			case 5:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_pinglun_success));
					// A successful comment refetches the activity, which rebuilds the page and
					// then the comment list.
					ShowActivity();
				} catch (Exception e) { 
				};
				break;
			case 6:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_pinglun_false));
				} catch (Exception e) { 
				};
				break;
			case 7:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_zan_success));
					holder.iv_zan.setSelected(true);
					// Adds one to the praise count shown on screen without refetching, e.g. "4"
					// becomes "5"; a non-numeric text is skipped by the catch, though the icon is
					// already selected.
					int jieshou=Integer.parseInt(holder.admire.getText().toString());
					int zengliang=1;
					int jieguo=jieshou+zengliang;
					System.out.println(""+jieguo);
					holder.admire.setText(""+jieguo);
				} catch (Exception e) { 
				};
				break;
			case 8:
				try {
					Utils.ExitPrgress(getActivity());
					Utils.showMessage(getActivity(), getResources().getString(R.string.wx_txt_50));
				} catch (Exception e) { 
				};
				break;
			default:
				break;
			}
		};
	};
	// 生成参加者头像视图
	private View addHead(String path) {
		// Each participant head is a 40dp square image with 1dp horizontal padding, loaded with a
		// size suffix added to the photo name.
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.net_img1_img, null);
		ImageView iv = (ImageView) view.findViewById(R.id.img);
		LayoutParams lp = new LayoutParams(DisplayUtil.dip2px(getActivity(), 40), DisplayUtil.dip2px(getActivity(), 40));
		iv.setLayoutParams(lp);
		iv.setPadding(DisplayUtil.dip2px(getActivity(), 1), 0,DisplayUtil.dip2px(getActivity(), 1), 0);
		//使用ImageLoader加载图片
		try {
			ImageLoader.getInstance().displayImage("http://photo.partyhub.example/"+ path + "!appPhoto4img", iv, options);
		} catch (Exception e) {
		}
		return view;
	}

	/**
	 * 初始化AMap对象
	 */
	private void init(View view) {
		// The map is set up only once per fragment instance; this fragment serves as both the
		// info-window adapter and the marker click listener.
		if (aMap == null) {
			aMap = mapView.getMap();
			aMap.setInfoWindowAdapter(this);
			aMap.setOnMarkerClickListener(this);
		}
		 
	}

	/**
	 * Required by the OnClickListener interface; every click is handled by the anonymous listeners
	 * instead.
	 */
	@Override
	public void onClick(View v) {
		
	}

	@Override
	public void onResume() {
		super.onResume();
		// MapView needs each lifecycle call passed on to it, so onResume, onPause,
		// onSaveInstanceState and onDestroy all forward to mapView.
		mapView.onResume();
		// The activity is refetched on every resume, so returning from a profile or participants
		// screen refreshes the counts and comments.
		ShowActivity();
	}

	 
	/**
	 * 方法必须重写
	 */
	@Override
	public void onPause() {
		super.onPause();
		mapView.onPause();
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	/**
	 * 方法必须重写
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
	private class myWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			return super.shouldOverrideUrlLoading(view, url);
		}
	}
	/**
	 * Uses reflection to put a new ZoomButtonsController with hidden controls into the given
	 * WebView's mZoomButtonsController field. If the field is missing or cannot be set, the
	 * exception is swallowed and the view is left unchanged.
	 */
	public void setZoomControlGone(View mWebView) {
		Field field;
		try {
			field = WebView.class.getDeclaredField("mZoomButtonsController");
			field.setAccessible(true);
			ZoomButtonsController mZoomButtonsController = new ZoomButtonsController(mWebView);
			mZoomButtonsController.getZoomControls().setVisibility(View.GONE);
			try {
				field.set(mWebView, mZoomButtonsController);
			} catch (IllegalArgumentException | IllegalAccessException e) {
			}
		} catch (SecurityException | NoSuchFieldException e) {
		}
	}
	/**
	 * 点赞
	 */
	public void dianzan(final Context context,final String uid, final String nid, final String nuid, final String type, final int Success, final int defalt) {
		// Sends the praise request on a new thread and reports through the handler: Success or
		// defalt by the result flag, and code 1 both for no response and for a literal "null"
		// message.
		new Thread(new Runnable() {

			@Override
			public void run() {
				String content = Utils.getRequest("http://www.partyhub.example/App/Index/praise_operate?uid=" + uid + "&nid=" + nid + "&nuid=" + nuid + "&type=" + type);
				System.out.println("dianzan" + content);
				if (content != null) {
					Results results = Utils.checkResult_NNN(context, content);
					if (results != null && !results.getRetmsg().equals("null")) {
						try {
							if (results.isRet()) {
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
	 * 为内容中不含http://的图片地址补全域名
	 * @param d
	 * @return
	 */
	private String Is_Tu(String d) {
		String[] dd1;
		String[] dd2;
		if (d != null) {
			dd1 = d.split("src=\"");
			if (dd1 != null && dd1.length > 1) {
				for (int i = 1; i < dd1.length; i++) {
					dd2 = dd1[i].split("\" alt");
					if ((dd2 != null && dd2.length > 0) && (Is_Biaoqing(dd2[0]))) {
						d = d.replace(dd2[0], "http://www.partyhub.example" + dd2[0]);
					}
				}
			}
		} else {
			d = "";
		}
		return d;
	}
	/**
	 * 判断表情的方法
	 * @param d
	 * @return
	 */
	private boolean Is_Biaoqing(String d) {
		String string = d;
		String sub = "http://";
		int a = string.indexOf(sub);
		if (a < 0) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 显示评论
	 */
	private void ShowDisscuss(final String id,final String type,final String disNum,final String l) {
		// Shows progress before starting; handler code 4 fills the list, 3 covers a "null" or
		// unparseable result, and 1 covers no response.
		Utils.showPrgress(getActivity());
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {
				// The language code sent is read again inside the worker from the host activity.
				String l= Dialog.getSystemLanguageTypegy(getActivity());
				String content = Utils.getRequest("http://www.partyhub.example/App/commonality/showDisscuss?id="+ id+"&type="+type+"&disNum="+disNum+"&l="+l);
				System.out.println("content"+content);
				if (content != null) {
					Results results = Utils.checkResult_NNN(getActivity(), content);
					if (results != null && !results.getRetmsg().equals("null")) {
						try {
							discuss = (Discuss) JsonUtil.getEntityByJsonString(results.getRetmsg(), Discuss.class);
							System.out.println("offlinepinlun"+results.getRetmsg());
							handler.sendEmptyMessage(4);
						} catch (Exception e) {
							handler.sendEmptyMessage(3);
						}
					}else{
						handler.sendEmptyMessage(3);
					}
				}else{
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
/**
 * 根据评论数据初始化列表
 */
	private void initDissCussView() {
		// The adapter gets the comment box and send button so replies go through the same input;
		// when a comment is deleted the callback refetches the whole activity, which reloads the
		// comments as well.
		this.gyAdapter=new PinLunGYAdapter(getActivity(),discuss,actId,"activity",activityReadingModel.getUid(),send_content,send);
		gyAdapter.setOnRefreshPingLunInterface(new PinLunInterface() {
			@Override
			public void DeletePingLunRefresh() {
				ShowActivity();
			}
		});
		holder.listview_pinlun.setAdapter(gyAdapter);
	}
	/**
	 * 显示活动
	 */
	private void ShowActivity() {
		// The progress dialog opened here is closed by whichever handler case the worker posts.
		Utils.showPrgress(getActivity());
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {
				String l= Dialog.getSystemLanguageTypegy(getActivity());
				String uid = Utils.getUid(getActivity());
				String content = Utils.getRequest("http://www.partyhub.example/App/activity/showActivity?actId="+ actId+"&uid="+uid+"&l="+l);
				if (content != null) {
					Results results = Utils.checkResult_NNN(getActivity(), content);
					if (results != null && !results.getRetmsg().equals("null")) {
						try {
							activityReadingModel = (ActivityReadingModel) JsonUtil.getEntityByJsonString(results.getRetmsg(), ActivityReadingModel.class);
							System.out.println("activityReadingModel"+results.getRetmsg());
							// The worker waits half a second after storing the model before
							// posting code 2 for initView.
							Thread.sleep(500);
							handler.sendEmptyMessage(2);
						} catch (Exception e) {
							// A JSON parse failure is reported as code 3, the same as a "null"
							// result.
							handler.sendEmptyMessage(3);
						}
					}else{
						handler.sendEmptyMessage(3);
					}
				}else{
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	 /**
	  * Holds the view references from initViewID for initView and the handler.
	  */
	 class ViewHolder {
		 	public ImageView lshare;    
			private ScrollView scrollView1;
			public TextView typeName;
			public GridView picture_gridView;
			public ImageView head;
			public TextView nickName;
			public TextView startTimeAddEndTime;
			public TextView address;
			public TextView limit;
			public TextView gold;
			public TextView organization;
			public TextView limitperson;
			public TextView organization_introduce;
			public MyWebView_ShowAll introduce;
			public TextView admire;
			public TextView discuss;
			public TextView share;
			public TextView clubName;//组织名字
			public TextView zanPeople;//赞的所有人
			public LinearLayout activity_canjiazhe;//参加者
			public LinearLayout h_activity_canjiazhe;
			public ListView listview_pinlun;//评论
			public LinearLayout all_zan_people;//所有赞的人
			public LinearLayout ll_share;
			public ImageView iv_zan;//小点赞按钮
			public ImageView tuxian1;
	}
		/**
		 *所有要刷新的数据
		 */
	public interface setActivityView {
		void getData(ActivityReadingModel activityReadingModel);
	}
	/**
	 * Passes the current model straight to the callback; it is null until the first ShowActivity
	 * load has finished.
	 */
	public void getData(setActivityView set){
		set.getData(activityReadingModel);
	}
	/**
	 * 自定义信息窗口
	 */
	@Override
	public View getInfoWindow(Marker marker) {
		// 加载自定义的窗口视图
		View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.custom_info_window, null);
		
		// 渲染窗口内容
		render(marker, infoWindow);
		
		return infoWindow;
	}
	/**
	 * Fills the info window with the activity's cover image, address and organization
	 * introduction.
	 */
	private void render(Marker marker, View view) {
		ImageView img = ((ImageView) view.findViewById(R.id.img));
		Integer.parseInt(marker.getTitle()
				.toString());
		try {
			ImageLoader.getInstance().displayImage("http://photo.partyhub.example/" + activityReadingModel.getImage()+"!Appactivitycover", img, options);
		} catch (Exception e) {
		}
		TextView address = ((TextView) view.findViewById(R.id.address));
		address.setText(""+activityReadingModel.getAddress());
		final TextView info = ((TextView) view.findViewById(R.id.info));
		info.setText(""+activityReadingModel.getOrganization_introduce());
	}
	@Override
	public View getInfoContents(Marker arg0) {
		return null;
	}
	@Override
	public void onInfoWindowClick(Marker arg0) {
		
	}
	@Override
	public boolean onMarkerClick(Marker arg0) {
		return false;
	}
	
}
