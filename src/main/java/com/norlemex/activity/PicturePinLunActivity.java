/*
 * Shows one photo's like, comment and share counts, the names of the people who liked it and its
 * comment list. It also lets the user like the photo, share it and insert emoticons into a
 * comment. Network calls run off the main thread and report back only by posting integer codes to
 * the handler, which updates the views. The fields user and discuss are written by those
 * background tasks and read in the handler after the matching message arrives. onCreate must read
 * imgShowModel from the intent before init runs, because every request uses its id.
 */
package com.norlemex.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.PinLunGYAdapter;
import com.norlemex.infos.Discuss;
import com.norlemex.infos.ImgShowModel;
import com.norlemex.infos.Results;
import com.norlemex.infos.User;
import com.norlemex.mytools.CommonUtils;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.ShareSDKTools;
import com.norlemex.mytools.Utils;
import com.norlemex.uniclubber.SinaExpressionActivity;
import com.velverel.util.JsonUtil;
import com.velverel.util.StringUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicturePinLunActivity extends BaseActivity{
	protected static final String TAG = "PicturePinLunActivity";
	/**
	 * Likers parsed by praiseList; it is non-empty whenever code 17 is posted.
	 */
	List<User> user;
	TextView zanPeople;
	ListView listview_pinlun;
	EditText send_content;
	Button send;
	/**
	 * Comment data parsed by ShowDisscuss before code 4 is posted; if parsing fails, the previous
	 * value is kept.
	 */
	Discuss discuss;
	PinLunGYAdapter gyAdapter;
	ImgShowModel imgShowModel;
	LinearLayout all_zan_people;
	TextView admire;
	ImageView zan;
	/**
	 * Runs on code 14. It marks the like icon and adds one to the shown count by parsing the
	 * view's text, so that text must hold a plain integer, as init sets it from getAdmire.
	 */
	public void  dianzhanchenggong(){
		          zan.setSelected(true);
		          admire.setText(""+(Integer.parseInt(admire.getText().toString()) + 1));
	}
	/**
	 * Builds the liker line with each name preceded by a separator, then colors the names part and
	 * leaves the suffix text in its default color.
	 */
	public void initZandeRen(){
		StringBuffer buff = new StringBuffer("");
		int zishu = 0;
		for (int i = 0;i < user.size();i++) {
			buff.append("、" + user.get(i).getNickName());
			// Breaks at index 11, so at most 12 names are listed before the suffix that shows the
			// total count.
			if(i > 10){
				// length - 1 marks the end of the names once the leading separator is dropped. For
				// example, A, B, C build "、A、B、C" (6 chars), zishu is 5, and the span covers
				// "A、B、C".
				zishu = buff.length() - 1;
				buff.append(getResources().getString(R.string.l_xb114) + user.size() + 
							getResources().getString(R.string.l_xb115));
				break;
			}else
			if(i == user.size() - 1){
				zishu = buff.length() - 1;
				buff.append(getResources().getString(R.string.l_xb86));
			}
		}
				// Drops the leading separator. user is never empty here, because praiseList posts
				// 18 instead of 17 for an empty list.
				String zanpeople = buff.substring(1, buff.length());
				SpannableStringBuilder style = new SpannableStringBuilder(zanpeople);
				style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.gray_445879)), 0, zishu, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
				zanPeople.setText(style);
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_picture_pin_lun);
		imgShowModel = (ImgShowModel) getIntent().getSerializableExtra("imgShowModel");
		init();
	}

	/**
	 * Asks whether the user already liked the photo, binds the views, fills the counts from the
	 * model, then starts the comment and liker requests.
	 */
	private void init() {
			is_praise();
			ImageView tuxian1 = (ImageView) findViewById(R.id.tuxian1);
			zan = (ImageView) findViewById(R.id.zan);
			admire = (TextView) findViewById(R.id.admire);
			TextView discuss = (TextView) findViewById(R.id.discuss);
			TextView share = (TextView) findViewById(R.id.share);
			zanPeople =(TextView) findViewById(R.id.zanPeople);
			listview_pinlun = (ListView) findViewById(R.id.listview_pinlun);
			send_content = (EditText) findViewById(R.id.send_content);
			send = (Button) findViewById(R.id.send);
			all_zan_people = (LinearLayout) findViewById(R.id.all_zan_people);
			
			LinearLayout ll_share = (LinearLayout) findViewById(R.id.ll_share);
			ll_share.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// With an image path, the share carries the photo URL built from it; without
					// one, it shares the title alone.
					if (!StringUtil.isNullOrEmpty(imgShowModel.getPath())) {
						ShareSDKTools.ShowOneKeyShare(PicturePinLunActivity.this, "分享",
								imgShowModel.getTitle(), "", "http://photo.appserver.example/"+imgShowModel.getPath(), null, null, null, null,"photo_img");
					} else {
						ShareSDKTools.ShowOneKeyShare(PicturePinLunActivity.this, "分享",
								imgShowModel.getTitle(), "", "", null, null, null, null,"photo_img");
					}
					
				}
			});
		tuxian1.setSelected(true);
		
		/*
		 * 点赞人数
		 */
		admire.setText(""+imgShowModel.getAdmire());
		/*
		 * 评论条数
		 */
		discuss.setText(""+imgShowModel.getDiscuss());
		/*
		 * 分享
		 */
		share.setText(""+imgShowModel.getshare());
		/*
		 * 获取评论，并更新
		 */
		gengxinPinLun();
		/*
		 * 点赞人名字显示更新
		 */
		gengxinZandeRen();
	}
	private void gengxinZandeRen() {
		/*
		 * 获取所有点赞人的信息
		 */
		praiseList("photo_img",imgShowModel.getId());
		
	}
	/**
	 * Fetches the likers on the pool and posts 17 for a non-empty list. It posts 18 to hide the
	 * liker row on an empty list, a null or "null" result, a parse failure or no response.
	 */
	private void praiseList(final String type, final String contentId) {
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			
			@Override
			public void run() {
				 Map<String, Object> map = new HashMap<String, Object>();
				 map.put("type", type);
				 map.put("contentId", contentId);
				 String content = Utils.sendRequest(map,"http://www.appserver.example/App/commonality/praiseList");
				 if (content != null) {
					 Results results2 = Utils.checkResult_NNN(PicturePinLunActivity.this,content);
					 if (results2 != null &&!results2.getRetmsg().equals("null") ) {
						 try {
							user = JSONUtils.getListByJsonString(results2.getRetmsg(), User.class);
							Message msg = new Message();
							msg.what = user.isEmpty() ? 18 : 17;
							handler.sendMessage(msg);
						} catch (Exception e) {
							handler.sendEmptyMessage(18);
						}
					}else {
						handler.sendEmptyMessage(18);
					}
				}else {
					handler.sendEmptyMessage(18);
				}
			}
		});
	}
	/**
	 * Asks the server whether this user liked the photo. The handler and the four codes go to the
	 * helper; the handler's case 12 marks the icon liked and case 13 enables tapping to like.
	 */
	public void is_praise(){
		String uid = Utils.getUid(PicturePinLunActivity.this);
		String type = "photo_img";
		String contentId = imgShowModel.getId();
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("uid", uid);
		map.put("type", type);
		map.put("contentId", contentId);
		CommonUtils.CommomPostfunction(this, "http://www.appserver.example/App/commonality/is_praise", map, handler, 1, 3, 12, 13);
	}
	private void ShowPinLunList() {
		try {
			if (discuss.equals("null")) {
				discuss = null;
			}
		} catch (Exception e) {
		}
		//表情
		ImageView biaoqing = (ImageView) findViewById(R.id.biaoqing);
		biaoqing.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(PicturePinLunActivity.this,SinaExpressionActivity.class);
				startActivityForResult(intent, 33);
			}
		});
		
		// The adapter receives the input box and the send button so it can drive comment entry
		// itself.
		gyAdapter  = new PinLunGYAdapter(this, discuss, imgShowModel.getId(), "photo_img", imgShowModel.getUid(), send_content, send);
		// After a comment is deleted, the whole list is fetched again.
		gyAdapter.setOnRefreshPingLunInterface(new PinLunGYAdapter.PinLunInterface() {
			
			@Override
			public void DeletePingLunRefresh() {
				gengxinPinLun();
			}
		});
		listview_pinlun.setAdapter(gyAdapter);
	}
	public void gengxinPinLun(){
		// "99999999" is sent as the disNum request parameter.
		ShowDisscuss(imgShowModel.getId(), "photo_img", "99999999",Dialog.getSystemLanguageTypegy(this));
	}
	public void dianzan(){
		dianzan(PicturePinLunActivity.this,Utils.getUid(this),imgShowModel.getId(), imgShowModel.getUid(), "photo_img",14,15);
	}
	/**
	 * Sends the like as a GET request on a new thread. A true ret posts Success, otherwise defalt.
	 * A missing response or a "null" message posts 1, which shows the network error.
	 */
	public void dianzan(final Context context,final String uid,final String nid,final String nuid, final String type,final int Success,final int defalt) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				String url = "http://www.appserver.example/App/Index/praise_operate?uid=" + uid
				+ "&nid=" + nid + "&nuid="+ nuid + "&type=" + type;
				
				String content = Utils.getRequest(url);
				if (content != null) {

					Results results = Utils.checkResult_NNN(
							context, content);
					if (results != null && !results.getRetmsg().equals("null") ) {
						
					try {
						// An exception here is caught and no message is posted, so the progress
						// display is not dismissed by this call.
						if(results.isRet()){
							handler.sendEmptyMessage(Success);
						}else{
							handler.sendEmptyMessage(defalt);
						}
						
					} catch (Exception e) {
						
					}

				}else {
					handler.sendEmptyMessage(1);
				}
				} else {
					handler.sendEmptyMessage(1);
				}
			}
		}).start();

	}
	/**
	 * Shows the progress display, then fetches comments on the pool. Success posts 4; a "null"
	 * message or a parse failure posts 3, which shows an error and still builds the list; no
	 * response posts 1.
	 */
	private void ShowDisscuss(final String id,final String type,final String disNum,final String l) {
		Utils.showPrgress(this);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {

					@Override
					public void run() {
						String l = Dialog.getSystemLanguageTypegy(PicturePinLunActivity.this);
						String url = "http://www.appserver.example/App/commonality/showDisscuss?id="+id+"&type="+type+"&disNum="+disNum+"&l="+l;
						String content = Utils.getRequest(url);
						if (content != null) {
							Results results = Utils.checkResult_NNN(
									PicturePinLunActivity.this, content);
							if (results != null &&!results.getRetmsg().equals("null") ) {
								try {
									discuss = (Discuss) JsonUtil
											.getEntityByJsonString(results
													.getRetmsg(), Discuss.class);
									System.out.println("pinlun"+results.getRetmsg());
									handler.sendEmptyMessage(4);
								} catch (Exception e) {
									handler.sendEmptyMessage(3);
								}
							}else {
								handler.sendEmptyMessage(3);
							}
						}else {
							handler.sendEmptyMessage(1);
						}
					}
				});

	}
	/**
	 * Created with the activity on the main thread, so handleMessage runs there and may touch
	 * views. Every case first dismisses the progress display.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) { 
			case 1: {   
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					Utils.showMessage(PicturePinLunActivity.this, getResources().getString(R.string.l_net_error));
				} catch (Exception e) {
				}
				break;
			}
			case 2: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				break;
			}
			case 3: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					Utils.showMessage(PicturePinLunActivity.this, getResources().getString(R.string.SystemError));
				} catch (Exception e) {
				}
			}
			// falls through: the list is still shown after a system error
			case 4: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					ShowPinLunList();
				} catch (Exception e) {
				}
				break;
			}
			case 5: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					Utils.showMessage(PicturePinLunActivity.this, getResources().getString(R.string.SystemError));
				} catch (Exception e) {
				}
				break;
			}
			case 10: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					Utils.showMessage(PicturePinLunActivity.this, getResources().getString(R.string.l_xb112));
				} catch (Exception e) {
				}
				break;
			}
			case 11: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				break;
			}
			// Already liked: the icon is selected and no click listener is set, so the photo
			// cannot be liked again from this screen.
			case 12: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					zan.setSelected(true);
					
				} catch (Exception e) {
				}
				break;
			}
			// Not yet liked: tapping the icon sends the like request, whose result comes back as
			// 14 or 15.
			case 13: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					zan.setSelected(false);
					zan.setOnClickListener(new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							dianzan();
						}
					});
				} catch (Exception e) {
				}
				break;
			}
			case 14: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					Utils.showMessage(PicturePinLunActivity.this, getResources().getString(R.string.l_xb55));
					dianzhanchenggong();
					
				} catch (Exception e) {
				}           
				break;
			}
			case 15: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					Utils.showMessage(PicturePinLunActivity.this, getResources().getString(R.string.l_xb113));
					
				} catch (Exception e) {
				}
				break;
			}
			case 16: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
				Utils.showMessage(PicturePinLunActivity.this, getResources().getString(R.string.l_xb113));
				} catch (Exception e) {
				}
				break;
			}
			case 17: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					all_zan_people.setVisibility(View.VISIBLE); 
					initZandeRen();
				} catch (Exception e) {
				}
				break;
			}
			case 18: {
				Utils.ExitPrgress(PicturePinLunActivity.this);
				try {
					all_zan_people.setVisibility(View.GONE); 
				} catch (Exception e) {
				}
				break;
			}
			default:
				break;
			
			}  

	
		};

	};
	   @Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			//表情回显
			if (requestCode == 33 && resultCode ==8081) {
				if (data != null) {
					EditText send_content = (EditText) findViewById(R.id.send_content);
					String content = data.getStringExtra("result");
					// Inserts at the cursor, so the emoticon text goes where the user was typing,
					// not at the end.
					int index = send_content.getSelectionStart();
		            Editable edit = send_content.getEditableText();  
		            edit.insert(index, content);
				}
		        }
			super.onActivityResult(requestCode, resultCode, data);
		}
}
