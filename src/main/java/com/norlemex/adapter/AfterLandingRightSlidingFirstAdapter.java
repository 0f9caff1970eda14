/*
 * Builds the rows of the signed-in side menu: row 0 is a profile header, rows 4 and 9 are grey
 * section titles, and each other row is an icon, a bold label and, for some positions, a count
 * badge. Labels come from string resources and icons from a parallel array, both indexed by list
 * position. The header's avatar, setting, news and three image buttons send clicks to this
 * adapter's onClick, which puts a target activity in the shared intent field, starts it, then
 * clears the field. Badges for rows 5 to 8 read static Constants fields; those for rows 11 to 14
 * and 16 read the UserInfoModel given to the constructor.
 */
package com.norlemex.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norlemex.activity.AfterLandingActivity;
import com.norlemex.activity.MyPoly1Activity;
import com.norlemex.activity.RecordMyRecordListActivity;
import com.norlemex.activity.SeeOwnSpaceActivity;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.Utils;
import com.norlemex.uniclubber.ShowErWeiMaActivity;
import com.velverel.R;
import com.velverel.util.StringUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.view.my_view.CircleBitmapDisplayer;

/**
 * 登录后右侧之侧滑项
 * 
 * 
 */
public class AfterLandingRightSlidingFirstAdapter extends BaseAdapter implements
		 View.OnClickListener {
	/**
	 * Row labels are indexed by list position, and icons are indexed the same way. Both arrays must
	 * keep the same length (19) because getCount uses item.length. Entry 0 is the profile header
	 * and entries 4 and 9 are section titles, so the ic_launcher icons at those positions are
	 * never shown.
	 */
	private String[] item = null;
	private int[] icons = { R.drawable.ic_launcher, com.azhmkuke.xitdmxwohw.R.drawable.orange_weibiao,
			com.azhmkuke.xitdmxwohw.R.drawable.jishiben, com.azhmkuke.xitdmxwohw.R.drawable.club_near, R.drawable.ic_launcher,
			com.azhmkuke.xitdmxwohw.R.drawable.haoyou, com.azhmkuke.xitdmxwohw.R.drawable.yaoqing, com.azhmkuke.xitdmxwohw.R.drawable.zhanneixin,
			com.azhmkuke.xitdmxwohw.R.drawable.liaotian, R.drawable.ic_launcher,
			com.azhmkuke.xitdmxwohw.R.drawable.entermydata, com.azhmkuke.xitdmxwohw.R.drawable.afriend, com.azhmkuke.xitdmxwohw.R.drawable.b4,
			com.azhmkuke.xitdmxwohw.R.drawable.b11, com.azhmkuke.xitdmxwohw.R.drawable.said2, com.azhmkuke.xitdmxwohw.R.drawable.mail,
			com.azhmkuke.xitdmxwohw.R.drawable.money2, com.azhmkuke.xitdmxwohw.R.drawable.bshou, com.azhmkuke.xitdmxwohw.R.drawable.b51 };
	
	//数量为空时显示的默认值
	int[] defaultCounts = new int[6];
	
	/**
	 * Shared by the onClick cases: each case fills it, and the code after the switch starts it and
	 * resets it.
	 */
	Intent intent = null;
	Context context;
	UserInfoModel userInfoModel;
	String messagenum;
	String message;
	int zhanneixinnum;
	int chatnum;
	/**
	 * Shared image options: a stub image while loading, for an empty URI and on failure, cached in
	 * memory and on disk, and drawn through CircleBitmapDisplayer.
	 */
	private DisplayImageOptions options;

	protected static final int ErWeiMaZD = 9000;

	public AfterLandingRightSlidingFirstAdapter(Context ct,
			UserInfoModel userInfoModel, String messagenum, String message,
			int zhanneixinnum, int chatnum) {
		context = ct;
		this.userInfoModel = userInfoModel;
		this.messagenum = messagenum;
		this.message = message;
		this.zhanneixinnum = zhanneixinnum;
		this.chatnum = chatnum;
		
		options = new DisplayImageOptions.Builder()
				.showStubImage(com.azhmkuke.xitdmxwohw.R.drawable.ic_stub)
				.showImageForEmptyUri(com.azhmkuke.xitdmxwohw.R.drawable.ic_stub)
				.showImageOnFail(com.azhmkuke.xitdmxwohw.R.drawable.ic_stub).cacheInMemory()
				.cacheOnDisc().displayer(new CircleBitmapDisplayer())
				.build();
		
		// Entry 0 is blank because the header row draws its own content; entries 4 and 9 are the
		// text of the two section titles.
		item = new String[] { "",

		context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.NearTheUser),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.TheActivitiesOfTheNearby),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.TheClubOfTheNearby),

				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.clubs),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.m_invitationdaxie),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.m_informationdaxie),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.mail_daxie),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.chat),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.AboutMe),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.mydate),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.afrienddaxie),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.ApplicationFormdaxie),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.ManageClub),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.cankaoConsultFees),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.The_Previous_Evaluation),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.BalanceOfGoldCOINS),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.Collect),
				context.getResources().getString(com.azhmkuke.xitdmxwohw.R.string.Logout)};
	}

	public int getCount() {
		return item.length;
	}

	public Object getItem(int position) {
		return item[position];
	}

	public long getItemId(int position) {
		return position;
	}

	 /**
	  * Both view-type methods defer to BaseAdapter, which reports a single type, so header, title
	  * and item rows count as one type; getView never reuses convertView, so each call builds a
	  * new row.
	  */
	 @Override
	public int getItemViewType(int position) {
		 return super.getItemViewType(position);
	}

	@Override
	public int getViewTypeCount() {
		return super.getViewTypeCount();
	}

	public View getView(int position, View convertView, ViewGroup parent) {

		LinearLayout ll;
 
		// Example: position 0 takes the header case, 4 or 9 the title case, and 13 the default
		// case, which draws icons[13] with item[13] and then the club-count badge from the inner
		// switch.
		switch (position) {
		case 0: {
			View vv = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_import_layout3,
					null);

			// Name, avatar, expert mark and news indicator are filled in only when a model with a
			// non-empty nickname exists; the setting, QR and three image buttons below are wired
			// either way.
			if (userInfoModel != null
					&& !StringUtil.isNullOrEmpty(userInfoModel.getNickName())) {
				TextView tv = (TextView) vv
						.findViewById(com.azhmkuke.xitdmxwohw.R.id.nickName);
				tv.setText("" + userInfoModel.getNickName());
				ImageView iv_head = (ImageView) vv
						.findViewById(com.azhmkuke.xitdmxwohw.R.id.head);
				ImageView iv_touxiang_daren_youhua = (ImageView) vv
						.findViewById(com.azhmkuke.xitdmxwohw.R.id.iv_touxiang_daren_youhua);
				ImageView beijingbutton = (ImageView) vv
						.findViewById(com.azhmkuke.xitdmxwohw.R.id.beijingbutton);
				iv_head.setOnClickListener(this);
				// Any exception from the expert check or the two image loads is caught and
				// ignored, so the header is still returned with whatever was already set.
				try {
					// The expert mark shows only for the exact string "1"; null or any other value
					// hides it with GONE, which also frees its space.
					if (userInfoModel.getIs_expert() != null
							&& userInfoModel.getIs_expert().equals("1")) {
						iv_touxiang_daren_youhua.setVisibility(View.VISIBLE);
					} else {
						iv_touxiang_daren_youhua.setVisibility(View.GONE);
					}
					ImageLoader.getInstance().displayImage(
							"http://photo.appsite.example/"
									+ userInfoModel.getHead() + "!appPhoto4img",
							iv_head, options);
					ImageLoader
							.getInstance()
							.displayImage(
									"http://photo.appsite.example/Public/Uploads/cube_grey.png",
									beijingbutton, options);
				} catch (Exception e) {
				}

				// When Utils.isGenXin is true the news view is shown and wired to onClick, which
				// switches to the settings fragment as the setting button does.
				if (Utils.isGenXin(context)) {
					vv.findViewById(com.azhmkuke.xitdmxwohw.R.id.news).setVisibility(View.VISIBLE);
					vv.findViewById(com.azhmkuke.xitdmxwohw.R.id.news).setOnClickListener(this);
				}
			}

			ImageButton btn_setting=(ImageButton) vv
					.findViewById(com.azhmkuke.xitdmxwohw.R.id.after_landing_btn_setting);
			btn_setting.setOnClickListener(this);
			
			
			// The QR button uses its own listener instead of onClick and passes
			// Utils.getGeRenErWeiMa for the current uid under the "erweima" extra.
			vv.findViewById(com.azhmkuke.xitdmxwohw.R.id.after_landing_btn_erweima)
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(context,
									ShowErWeiMaActivity.class);
							intent.putExtra("erweima", Utils
									.getGeRenErWeiMa(Utils.getUid(context)));
							context.startActivity(intent);
						}
					});
			// The holder only gathers the three image views so they can be wired within this call;
			// it is not set as a tag on the row.
			ViewHolder holder = new ViewHolder();
			holder.dongtai = (ImageView) vv.findViewById(com.azhmkuke.xitdmxwohw.R.id.dongtai);
			holder.dongtai.setOnClickListener(this);
			holder.tupian = (ImageView) vv.findViewById(com.azhmkuke.xitdmxwohw.R.id.tupian);
			holder.tupian.setOnClickListener(this);
			holder.jilu = (ImageView) vv.findViewById(com.azhmkuke.xitdmxwohw.R.id.jilu);
			holder.jilu.setOnClickListener(this);
			// Wraps the header so that every branch returns a LinearLayout; it gets AbsListView
			// params that fill the parent.
			ll = new LinearLayout(context);
			ll.setLayoutParams(new AbsListView.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			ll.addView(vv);

		}
			break;
		case 4:
	case 9:
				// Section title: grey 14sp text padded 20px from the left on a light grey
				// background.
				ll=new LinearLayout(context);
				ll.setGravity(Gravity.CENTER);
				TextView title=new TextView(context);
				title.setText(item[position]);
				title.setTextSize(14);
				title.setPadding(20, 0, 0, 0);
				title.setTextColor(context.getResources().getColor(com.azhmkuke.xitdmxwohw.R.color.gray_9));
				ll.setBackgroundResource(com.azhmkuke.xitdmxwohw.R.color.gray_e6e6e6);
				ll.addView(title);
			break;	

		default: {
			ll = new LinearLayout(context);
			ImageView iv = new ImageView(context);
			TextView tv = new TextView(context);

			tv.getPaint().setFakeBoldText(true);
			iv.setImageResource(icons[position]);
			iv.setPadding(20, 10, 10, 10);
			tv.setText(item[position]);
			tv.setPadding(10, 10, 10, 10);
			tv.setTextSize(12);
			tv.setTextColor(context.getResources().getColor(com.azhmkuke.xitdmxwohw.R.color.gray_9));
			ll.addView(iv);
			ll.addView(tv);
			// A weighted empty spacer (weight 0.1) takes the free width, which pushes any badge
			// added after it to the right end of the row.
			LinearLayout ll2 = new LinearLayout(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 0.1f);
			ll2.setLayoutParams(params);
			ll.addView(ll2);
			Button btn = new Button(context);
			btn.setFocusable(false);
			btn.setClickable(false);
			
			// One badge per position; inside these cases the local name item is the badge TextView
			// and hides the label array field. Rows with no case here (1, 2, 3, 10, 15, 17, 18)
			// show only their icon and label.
			switch (position) {
			case 5: {
				View v = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item_red, null);
				TextView item = (TextView) v.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				System.out.println("Constants.messagenum"+Constants.messagenum);
				// The badge is hidden when the count string is exactly "0"; the value is read from
				// Constants when the row is drawn, so it changes only when getView runs again.
				if (!Constants.messagenum.equals("0")) {
					item.setText(""+Constants.messagenum);
				}else{
				    item.setVisibility(View.GONE);
				}
				
				ll.addView(v);
				break;
			}
			case 6: {
				View v = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item_red, null);
				TextView item = (TextView) v.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				if (!Constants.message.equals("0")) {
				
					item.setText(""+Constants.message);
				}else{
					item.setVisibility(View.GONE);
				}
				ll.addView(v);
				break;
			}
			case 7: {
				View v = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item_red, null);
				TextView item = (TextView) v.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				// Integer counts hide at zero; for example, zhanneixinnum 3 shows "3".
				if (Constants.zhanneixinnum != 0) {
					item.setText(""+Constants.zhanneixinnum);
				}else{
					item.setVisibility(View.GONE);
				}
				ll.addView(v);
				break;
			}
			case 8: {
				View v = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item_red, null);
				TextView item = (TextView) v.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				if (Constants.chatnum !=0) {
					item.setText(""+Constants.chatnum);
				}else{
					item.setVisibility(View.GONE);
				}
				ll.addView(v);
				break;
			}

			// The friend count uses the yellow badge layout; rows 12 to 14 and 16 use the plain
			// after_landing_btn_item layout.
			case 11: {
				View v = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item_yellow,
						null);
				TextView item = (TextView) v.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				// Without a user model the badge keeps the text from the layout. A null count
				// shows defaultCounts[0], which is always 0 because the array is never written.
				if (userInfoModel != null) {
					if (userInfoModel.getFriend_count() != null){
						item.setText("" + userInfoModel.getFriend_count());
					}else {
						item.setText( ""+ defaultCounts[0]);
					}
				}
				
				ll.addView(v);
				break;
			}
			// Case 12 declares v and item without braces, in the scope shared by the later cases,
			// so 13, 14 and 16 use suffixed names to avoid declaring them twice.
			case 12:
				View v = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item,
						null);
				TextView item = (TextView) v.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				if (userInfoModel != null) {
					if (userInfoModel.getApplyCount() != null){
						item.setText("" + userInfoModel.getApplyCount());
					}else {
						item.setText( ""+ defaultCounts[0]);
					}
				}
				ll.addView(v);
				break;
			case 13:
				View v13 = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item,
						null);
				TextView item13 = (TextView) v13.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				if (userInfoModel != null) {
					if (userInfoModel.getClub_count() != null){
						item13.setText("" + userInfoModel.getClub_count());
					}else {
						item13.setText( ""+ defaultCounts[0]);
					}
				}
				ll.addView(v13);
				break;
			case 14:
				View v14 = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item,
						null);
				TextView item14 = (TextView) v14.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
				if (userInfoModel != null) {
					if (userInfoModel.getAdvisory_fees() != null) {
						// A present fee gets the currency appended with no space, for example "50"
						// becomes "50RMB", while a null fee shows "0 RMB" with a space.
						item14.setText(userInfoModel.getAdvisory_fees()+ "RMB");
					}else {
						item14.setText( "" +defaultCounts[0] +" RMB");
					}
				}
				ll.addView(v14);
				break;
			case 16:
				View v16 = LayoutInflater.from(context).inflate(com.azhmkuke.xitdmxwohw.R.layout.after_landing_btn_item,
						null);
				TextView item16 = (TextView) v16.findViewById(com.azhmkuke.xitdmxwohw.R.id.item);
			
				if (userInfoModel != null) {
					if (userInfoModel.getGold() != null){
						item16.setText("" + userInfoModel.getGold());
					}else {
						item16.setText( ""+ defaultCounts[0]);
					}
				}
				ll.addView(v16);
				break;
			default:
				break;
			}
			// Centers icon, label and badge vertically; the header and title rows skip this.
			ll.setGravity(Gravity.CENTER_VERTICAL);
		}
			break;
		}
		// Every branch of the outer switch assigns ll, so the method returns the row built for
		// that position.
		return ll;
	}
	

	private class ViewHolder {
		ImageView zhuti, julebu;
		ImageView dongtai, tupian, jilu;;
	}

	/**
	 * Head and dongtai both open SeeOwnSpaceActivity for the current uid, jilu opens the record
	 * list with the uid, and tupian opens MyPoly1Activity with no extras.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		// 头像
		case com.azhmkuke.xitdmxwohw.R.id.head:
			intent = new Intent(context, SeeOwnSpaceActivity.class);
			intent.putExtra("uid", Utils.getUid(context));
			
			break;
		// The setting and news cases cast context to AfterLandingActivity, so the adapter must be
		// built with that activity as its context or these clicks throw ClassCastException; they
		// leave intent null, so nothing is started.
		case com.azhmkuke.xitdmxwohw.R.id.after_landing_btn_setting:
			((AfterLandingActivity) context).setOnChangeToSettingFragment();

			break;

		case com.azhmkuke.xitdmxwohw.R.id.news:
			((AfterLandingActivity) context).setOnChangeToSettingFragment();
			break;
		case com.azhmkuke.xitdmxwohw.R.id.dongtai:
			// 跳转到 我的动态页面
			intent = new Intent(context, SeeOwnSpaceActivity.class);
			intent.putExtra("uid", Utils.getUid(context));
			
			break;
		case com.azhmkuke.xitdmxwohw.R.id.tupian:
			// 跳转到 我的图片页面
			intent = new Intent(context, MyPoly1Activity.class);
			break;
		case com.azhmkuke.xitdmxwohw.R.id.jilu:
			// 跳转到 我的记录页面
			intent = new Intent(context, RecordMyRecordListActivity.class);
			intent.putExtra("uid", Utils.getUid(context));
			
			break;
		default:
			break;
		}
		// Clearing intent after starting it stops a later click on a view with no case from
		// starting the previous target again.
		if (intent != null) {
			context.startActivity(intent);
			intent = null;
		}
	}


}
