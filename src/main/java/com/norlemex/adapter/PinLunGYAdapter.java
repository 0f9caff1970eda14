/*
 * Flattens a list of discussion posts and their nested replies into one scrolling list, drawing
 * either a post row or a reply row at each position. It also lets the signed-in user reply to,
 * report or delete an entry, and post new top-level messages. The constructor builds the panduan
 * index, which maps each list position to a post index and a reply offset; getView and
 * setPopWindow read mlist through that index. A row's reply action stores the target ids and
 * changes the input hint, and the send button later checks that hint to choose between
 * replyDiscuss and sendMessage. Network calls run on a shared thread pool and report back through
 * handler codes, which show a message and fire the registered refresh callbacks.
 */
package com.norlemex.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.activity.InformActivity;
import com.norlemex.infos.CommentModel;
import com.norlemex.infos.Discuss;
import com.norlemex.infos.Results;
import com.norlemex.infos.ShowDisscussModel;
import com.norlemex.mytools.CalendarTools;
import com.norlemex.mytools.DisplayUtil;
import com.norlemex.mytools.EditTextTools;
import com.norlemex.mytools.HtmlUtils;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.SinaExpressionTools;
import com.norlemex.mytools.Utils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PinLunGYAdapter extends BaseAdapter {
	private static final String TAG = "PinLunGYAdapter";
	private Context context;
	/**
	 * Publisher id, received as fabuzheId. sendMessage sends it as buid, and besides an entry's
	 * author it is the only user id allowed to delete entries.
	 */
	private String faqizheId;

	private DisplayImageOptions options;
	private List<ShowDisscussModel> mlist;
	/**
	 * One PanduanItem per visible row, in display order. It is filled only in the constructor, so
	 * getCount follows the discussion list as it was at construction.
	 */
	List<PanduanItem> panduan;
	
	
	
	/**
	 * actId and table are sent as cid/table when replying and as conId/type when posting.
	 */
	String actId;
	String table;
	private Button send;
	
	
	private EditText send_content;
	
	/**
	 * re_uid, rid and first_discussId are written by the popup's reply action and read by the send
	 * button. They keep the values from the most recent reply tap.
	 */
	private String re_uid;    //要回复人ID
	private String rid;
	//第一条留言的ID，
	private String first_discussId;
	
	/**
	 * pinLunInterface fires after a successful delete, reply or post; pinLunRefreshMsg fires only
	 * after a reply or post; pinLunRefreshMsg_1 fires only after a delete.
	 */
	private PinLunInterface pinLunInterface;//刷新评论顺序
	PinLunRefreshMsg pinLunRefreshMsg;//刷新消息数量
	PinLunRefreshMsg pinLunRefreshMsg_1;//刷新消息数量
	
	public static final int BIAO_QING = 33;
	
	
	
	/**
	 * disscuss must be non-null because getDiscu is called on it. send_content and send may be
	 * null, and in that case no send listener is wired.
	 */
	public PinLunGYAdapter(Context context, Discuss disscuss, String actId, String table, String fabuzheId, EditText send_content, Button send) {
		this.actId = actId;
		this.table = table;
		this.faqizheId = fabuzheId;
		this.send_content = send_content;
		this.send = send;
		options = new DisplayImageOptions.Builder()
		.showStubImage(R.drawable.ic_stub) // 设置图片下载期间显示的图片
		.showImageForEmptyUri(R.drawable.ic_stub) // 设置图片Uri为空或是错误的时候显示的图片
		.showImageOnFail(R.drawable.ic_stub) // 设置图片加载或解码过程中发生错误显示的图片
		.cacheInMemory() // 设置下载的图片是否缓存在内存中
		.cacheOnDisc() // 设置下载的图片是否缓存在SD卡中
		.displayer(new RoundedBitmapDisplayer(5)) // 设置成圆角图片
		.build(); // 构建完成
		this.context = context;
		
		if (this.send != null) {
			
			this.send.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// An empty uid means nobody is signed in, so a prompt is shown instead of
					// sending.
					if (!Utils.getUid(context).equals("")) {
						// Input that is empty or only whitespace is ignored without any message.
						if (send_content != null && !send_content.getText().toString().trim().equals("")) {
							// The hint doubles as the mode flag. The reply action sets it to the
							// R.string.l_xb161 prefix plus a nickname, so a hint containing that
							// prefix routes to replyDiscuss. The hint is then reset at once, not
							// on success, so the next send posts a new message.
							if (send_content.getHint().toString().indexOf(context.getResources().getString(R.string.l_xb161)) != -1) {//回复
								replyDiscuss(re_uid,rid,first_discussId);
								send_content.setHint(context.getResources().getString(R.string.l_xb162));
							}else {
								//评论
								sendMessage();// 消息回复->发表评论;
							}
						}
					}else {
						Utils.showMessage(context, context.getResources().getString(R.string.l_xb10));
					}
				}
			});
		}

		// mlist is the list held by disscuss itself; no copy is made here.
		mlist = disscuss.getDiscu();
		
		
		// Example: post A with two replies and post B with none give [(0,0),(0,1),(0,2),(1,0)].
		// Position 2 is then A's second reply and position 3 is B.
		panduan = new ArrayList<PanduanItem>();
		if (mlist != null) {
			
			for (int i = 0; i < mlist.size(); i++) {
				PanduanItem m = new PanduanItem();
				m.discussIndex = i;
				m.commentIndex = 0;
				panduan.add(m);
				
				// A post whose comment list is null gets only its own row.
				if (mlist.get(i).getComment() != null) {
					
					for (int j = 0; j < mlist.get(i).getComment().size(); j++) {
						PanduanItem m1 = new PanduanItem();
						m1.discussIndex = i;
						m1.commentIndex = j + 1;
						panduan.add(m1);
					}
				}
			}
		}

	}
	/**
	 * 判断软键盘是否弹出
	 */
	InputMethodManager imm;
	LinearLayout activityRootView;
	boolean KeyBoardIsOpen;
	/**
	 * Registers a layout listener that sets KeyBoardIsOpen when the root view is more than 200 px
	 * taller than activityRootView. Example: 1920 − 1100 = 820 counts as open. preHeight skips
	 * repeat work while the gap is unchanged. Each call adds another listener, and the method does
	 * nothing while activityRootView is null.
	 */
	public void openOr_Close() {
		if (activityRootView != null) {
			activityRootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			    private int preHeight = 0;
			    @Override
			    public void onGlobalLayout() {
			        int heightDiff = activityRootView.getRootView().getHeight() - activityRootView.getHeight();
			        if (preHeight == heightDiff) {
			            return;
			        }
			        preHeight = heightDiff;
			        if (heightDiff > 200) {
			            KeyBoardIsOpen = true;
			        } else {
			            KeyBoardIsOpen = false;
			        }
			    }
			});
		}
	}
	
	@Override
	public int getItemViewType(int position) {
		// commentIndex 0 marks a post row (type 0); any other value marks a reply row (type 1).
		if (panduan.get(position).commentIndex == 0) {
			return 0;// 说的话
		}else {
			return (panduan.get(position).commentIndex == 0)?0:1;// 1->评论
		}
	}
	
	@Override
	public int getViewTypeCount() {
		// Android requires every value returned by getItemViewType to be below this count; the
		// types used are 0 and 1.
		return 3;
	}

	@Override
	public int getCount() {
		return panduan.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = LayoutInflater.from(context);
		final int type = getItemViewType(position);
		// A fresh holder is replaced by the stored tag when a view is recycled. Recycled views
		// arrive per view type, so the tag's fields match the layout.
		PinLunAdapter.ViewHolder holder = new PinLunAdapter.ViewHolder();
		if (convertView == null) {
			
			if (type == 0) {//说的话
				convertView = inflater.inflate(R.layout.pinglun_0, null);
				holder.head = (ImageView) convertView.findViewById(R.id.head);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.nickName = (TextView) convertView.findViewById(R.id.nickName);
				holder.post_time = (TextView) convertView.findViewById(R.id.post_time);
				holder.set = (ImageView) convertView.findViewById(R.id.set);
				
			}else if (type == 1) {// 自己说时的评论
				convertView = inflater.inflate(R.layout.pinglun_1, null);
				holder.head = (ImageView) convertView.findViewById(R.id.head);
				holder.message = (TextView) convertView.findViewById(R.id.message);
				holder.nickName = (TextView) convertView.findViewById(R.id.nickName);
				holder.post_time = (TextView) convertView.findViewById(R.id.post_time);
				holder.set = (ImageView) convertView.findViewById(R.id.set);
				holder.to_nickName = (TextView) convertView.findViewById(R.id.to_nickName);
				
			}
			convertView.setTag(holder);
		}else {
			holder = (PinLunAdapter.ViewHolder) convertView.getTag();
		}
		
		if (type == 0) {// 说的时留言
			// For a post row commentIndex is 0, so j is -1. It is passed on, but setPopWindow
			// reads j only when isPinlun is false.
			final int i = panduan.get(position).discussIndex;
			final int j = panduan.get(position).commentIndex - 1;
			new HtmlUtils(context, holder.message, mlist.get(i).getMessage()+"").showTextView();
			holder.nickName.setText(mlist.get(i).getNickName() + "");
			
			// post_time is in seconds; appending "000" turns the text into milliseconds before
			// parsing, e.g. "1234" becomes 1234000.
			String posttime = CalendarTools.getFormatTime(Double.parseDouble(mlist.get(i).getPost_time() + "000"),"yyyy.MM.dd HH:mm");
			holder.post_time.setText( posttime  );
			
			try {
				// The avatar address is built from the head value plus a fixed suffix. Any
				// exception from the loader is swallowed so the rest of the row still renders.
				ImageLoader.getInstance().displayImage("http://photo.clubapp.example/" + mlist.get(i).getHead() + "!appPhoto4img", holder.head, options);	
			} catch (Exception e) {}
			
			//局部创建
			setPopWindow(holder.set, mlist.get(i).getId(), true, i, j, mlist.get(i));
		}
		if (type == 1) {// 自己说出时的评论
			final int i = panduan.get(position).discussIndex;
			final int j = panduan.get(position).commentIndex - 1;
			
			// j is the reply's index within its post's comment list, one less than commentIndex.
			new HtmlUtils(context, holder.message, mlist.get(i).getComment().get(j).getMessage()+"").showTextView();
			holder.nickName.setText("" + mlist.get(i).getComment().get(j).getUser().getNickName());
			
			String posttime = CalendarTools.getFormatTime(Double.parseDouble(mlist.get(i).getComment().get(j).getPost_time() + "000"),"yyyy.MM.dd HH:mm");
			holder.post_time.setText( "" + posttime  );
			
			// to_nickName shows the user this reply answers.
			holder.to_nickName.setText("" + mlist.get(i).getComment().get(j).getTo_user().getNickName());
			
			try {
				ImageLoader.getInstance().displayImage("http://photo.clubapp.example/" + mlist.get(i).getComment().get(j).getUser().getHead() + "!appPhoto4img", holder.head, options);
			} catch (Exception e) {}
			
			//局部创建
			setPopWindow(holder.set, mlist.get(i).getComment().get(j).getId(), false, i, j, mlist.get(i));
		}
		
		return convertView;
	}

	
	/**
	 * @param view  控件对象
	 * @param id   说的话或者评论的话对象的ID
	 * @param isPinlun 是否为留言（而非评论）
	 * @param i  说说话对象
	 * @param j  评论的下标
	 */
	private void setPopWindow(View view,final String id,final boolean isPinlun,final int i,final int j, final ShowDisscussModel disscuss) {
		
		View root = LayoutInflater.from(context).inflate(R.layout.popwindow0, null);
		// The popup is 50 by 100 dp, converted to pixels for this display.
		final PopupWindow popup = new PopupWindow(root, DisplayUtil.dip2px(context, 50), DisplayUtil.dip2px(context, 100));
		
		// 回复
		root.findViewById(R.id.huifu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!Utils.getUid(context).equals("")) {
							// For a post, rid is the post's own id and re_uid its author. For a
							// reply, both point at the reply and its author. first_discussId is
							// always the parent post's id in both cases.
							if (isPinlun) {
								re_uid = mlist.get(i).getUid();	
								rid = mlist.get(i).getId();
								first_discussId = mlist.get(i).getId();
								// This hint is what the send button checks to enter reply mode;
								// clearing the text and focusing it prepares the field for typing.
								send_content.setHint(context.getResources().getString(R.string.l_xb161) + mlist.get(i).getNickName() + ":");
								send_content.setText("");
								EditTextTools.getFocusable(send_content);
								EditTextTools.OpenOrCloseSoftKeyboard(send_content);
								if (popup != null) {
									popup.dismiss();
								}
							}else {
								re_uid = mlist.get(i).getComment().get(j).getUid();
								rid = mlist.get(i).getComment().get(j).getId();
								
								first_discussId = mlist.get(i).getId();
								
								send_content.setHint(context.getResources().getString(R.string.l_xb161) + mlist.get(i).getComment().get(j).getUser().getNickName() + ":");
								send_content.setText("");
								EditTextTools.getFocusable(send_content);
								EditTextTools.OpenOrCloseSoftKeyboard(send_content);
								if (popup != null) {
									popup.dismiss();
								}
							}	
						}else {
							Utils.showMessage(context, context.getResources().getString(R.string.l_xb10));
						}
					}
				});
		
		// 举报
		root.findViewById(R.id.jubao).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (!Utils.getUid(context).equals("")) {
							if (isPinlun) {
								// The report screen gets the post author's uid, the table
								// "discuss", cid "0" and the content id. The cast to Activity
								// requires the adapter's context to be an Activity.
								Intent intent_jubao = new Intent(context, InformActivity.class);
								intent_jubao.putExtra("bei_person_id", mlist.get(i).getUid());////被举报人的ID
								intent_jubao.putExtra("table", "discuss");
								intent_jubao.putExtra("bei_cid", "0");
								intent_jubao.putExtra("bei_neirong_id", mlist.get(i).getId());
								context.startActivity(intent_jubao);
								((Activity)context).overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
							}else {
								Intent intent_jubao = new Intent(context, InformActivity.class);
								// For a reply, the reported person comes from getUser().getId(),
								// not from the comment's getUid().
								intent_jubao.putExtra("bei_person_id", mlist.get(i).getComment().get(j).getUser().getId());////被举报人的ID
								intent_jubao.putExtra("table", "discuss");
								intent_jubao.putExtra("bei_cid", "0");
								intent_jubao.putExtra("bei_neirong_id", mlist.get(i).getComment().get(j).getId());
								context.startActivity(intent_jubao);
								((Activity)context).overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
							}
						}else {
							Utils.showMessage(context, context.getResources().getString(R.string.l_xb10));
						}	
					}
				});
		
		// 删除
		root.findViewById(R.id.shanchu).setOnClickListener(
				new View.OnClickListener() {
					@Override
					public void onClick(View v) {

						// Computed before the sign-in check: the post's uid for a post row, the
						// reply's uid for a reply row.
						String author = isPinlun ? mlist.get(i).getUid() : mlist.get(i).getComment().get(j).getUid();
						if (!Utils.getUid(context).equals("")) {
							if (isPinlun) {//活动的评论
								// A post can be deleted only when the publisher id is known and
								// the current user is either the publisher or the author. If
								// faqizheId is null, even the author is refused.
								if (faqizheId != null) {
									if (faqizheId.equals(Utils.getUid(context) + "") || author.equals(Utils.getUid(context) + "")) {
										deleteDiscuss(id);
									}else {
										Utils.showMessage(context, context.getResources().getString(R.string.l_xb121));
									}
								}else {
									Utils.showMessage(context, context.getResources().getString(R.string.l_xb121));
								}
								
								
							}else {
								// A reply can be deleted by its author regardless of faqizheId, or
								// by the publisher when that id is known.
								if ((faqizheId != null && faqizheId.equals(Utils.getUid(context) + "")) || author.equals(Utils.getUid(context) + "")) {
									deleteDiscuss(id);
								}else {
									Utils.showMessage(context, context.getResources().getString(R.string.l_xb121));
								}
							}
							
							// The popup closes after any delete attempt by a signed-in user,
							// whether it was allowed or not.
							if (popup != null) {
								popup.dismiss();
							}
							
						}else {
							Utils.showMessage(context, context.getResources().getString(R.string.l_xb10));
						}
					}
				});//end 删除
		
		
		// A non-null background together with focusable and outside-touchable lets a tap outside
		// the popup or the back key dismiss it.
		popup.setBackgroundDrawable(new BitmapDrawable());
		popup.setFocusable(true);
		popup.setTouchable(true);
		popup.setOutsideTouchable(true);
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The popup opens anchored just below the row's set icon.
				popup.showAsDropDown(v);
			}
		});

	}
	//消息 删除
	public void deleteDiscuss(final String id) {
		// Runs off the main thread. No response gives code 1. A result whose retmsg is not the
		// literal text "null" gives 2 on success or 4 when refused. Anything else gives 3.
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid",	Utils.getUid(context));
				map.put("id",	id);
				
				String content = Utils.sendRequest(map, "http://www.clubapp.example/App/commonality/deleteDiscuss");
				if (content != null) {
					Results results = Utils.checkResult_NNN(context, content);
					if (results != null && !results.getRetmsg().equals("null")) {
						try {
							if (results.isRet()) {//可以删除请求
								handler.sendEmptyMessage(2);
							}else {
								handler.sendEmptyMessage(4);
							}
						} catch (Exception e) {}
					}else {
						handler.sendEmptyMessage(3);
					}
				}else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	//回复留言或评论
	public void replyDiscuss(final String re_uid,final String rid,final String first_discussId) {
		// The text is read on the calling thread before the hand-off because views must be touched
		// on the UI thread. Expression markup in it is converted by SinaExpressionTools.
		final String message = send_content.getText().toString().trim();
		final String msg = SinaExpressionTools.replaceAllReplaceToPath(message);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid",	Utils.getUid(context));
				map.put("re_uid",  re_uid);	
				map.put("table",	table);
				map.put("cid",		actId);
				map.put("rid",		rid);
				map.put("first_discussId",	first_discussId);
				map.put("message",	msg);
				
				// Result codes: 5 success, 6 refused, 3 unusable result, 1 no response.
				String content = Utils.sendRequest(map, "http://www.clubapp.example/App/commonality/replyDiscuss");
				if (content != null) {
					Results results = Utils.checkResult_NNN(context, content);
					if (results != null && !results.getRetmsg().equals("null")) {
						try {
							if (results.isRet()) {//回复成功
								handler.sendEmptyMessage(5);
							}else {
								handler.sendEmptyMessage(6);
							}
						} catch (Exception e) {}
					}else {
						handler.sendEmptyMessage(3);
					}
				}else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}
	//介面 ,刷新评论顺序
	public interface PinLunInterface {
		public void DeletePingLunRefresh();
	};
	public void setOnRefreshPingLunInterface(PinLunInterface refresh){
		this.pinLunInterface = refresh;
	}
	public interface PinLunRefreshMsg {
		public void RefreshMsgNum();
	};
	public void setOnRefreshMsgNum(PinLunRefreshMsg refresh){
		this.pinLunRefreshMsg = refresh;
	}
	public void setOnRefreshMsgNum_1(PinLunRefreshMsg refresh){
		this.pinLunRefreshMsg_1 = refresh;
	}
	
	
	//页内发布留言，
	public void sendMessage() {
		// Gathers the current uid, publisher id, actId, table and trimmed input, then delegates to
		// the worker overload.
		String uid		= Utils.getUid(context);	
		String buid		= faqizheId;
		String conId	= actId;
		String type		= table;
		String content	= send_content.getText().toString().trim();
		
		sendMessage(uid, buid, conId, type, content);
	}
	//页内发布留言，
	public void sendMessage(final String uid, final String buid, final String conId, final String type, final String contents) {

		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			@Override
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid",		uid);
				map.put("buid",		buid);
				map.put("conId", 	conId);
				map.put("type",		type);
				// Expression markup is converted here, on the worker thread.
				map.put("content",	SinaExpressionTools.replaceAllReplaceToPath(contents));
				
				// Result codes: 7 success, 8 refused, 3 unusable result, 1 no response.
				String content = Utils.sendRequest(map, "http://www.clubapp.example/App/Index/user_discuss");
				if (content != null) {
					Results results = Utils.checkResult_NNN(context, content);
					if (results != null && !results.getRetmsg().equals("null")) {
						try {
							if (results.isRet()) {//可以留言请求
								handler.sendEmptyMessage(7);
							}else {
								handler.sendEmptyMessage(8);
							}
						} catch (Exception e) {}
					}else {
						handler.sendEmptyMessage(3);
					}
				}else {
					handler.sendEmptyMessage(1);
				}
			}
		});
	}	
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1://网络异常
		        try {
		        	Utils.ExitPrgress(context);
		        	Utils.showMessage(context, context.getResources().getString(R.string.l_net_error));
		        } catch (Exception e) {}
				break;
			case 2://删除成功
		        try {
		        	Utils.ExitPrgress(context);
		        	Utils.showMessage(context, context.getResources().getString(R.string.l_xb55));
		        	if (pinLunRefreshMsg_1 != null) {
		        		pinLunRefreshMsg_1.RefreshMsgNum();//刷新消息数量
		        	}
					if (pinLunInterface != null) {//接口
						pinLunInterface.DeletePingLunRefresh();
					}
		        } catch (Exception e) {}
				break;
			case 3://系统错误
		        try {
		        	Utils.ExitPrgress(context);
		        	Utils.showMessage(context, context.getResources().getString(R.string.SystemError));
		        } catch (Exception e) {}
				break;
			case 4://不能删除
		        try {
		        	Utils.ExitPrgress(context);
		        	Utils.showMessage(context, context.getResources().getString(R.string.l_xb121));
		        } catch (Exception e) {}
				break;
			case 5://回复成功
		        try {
		        	Utils.ExitPrgress(context);
		        	Utils.showMessage(context, context.getResources().getString(R.string.l_xb55));
		        	// Clears the input only after the server confirms the reply; the hint was
		        	// already reset when sending.
		        	send_content.setText("");
		        	
		        		if (pinLunRefreshMsg != null) {
		        			pinLunRefreshMsg.RefreshMsgNum();//刷新消息数量
		        		}//end if
					
					
					
					if (pinLunInterface != null) {//接口
						pinLunInterface.DeletePingLunRefresh();
					}
		        } catch (Exception e) {}
				break;
			case 6://回复报错
				try {
					Utils.ExitPrgress(context);
					Utils.showMessage(context, context.getResources().getString(R.string.l_xb113));
				} catch (Exception e) {}
				break;
			case 7://留言成功
				try {
					Utils.ExitPrgress(context);
					Utils.showMessage(context, context.getResources().getString(R.string.l_xb55));
					send_content.setText("");
					
					if (pinLunRefreshMsg != null) {
						pinLunRefreshMsg.RefreshMsgNum();//刷新消息数量
					}//end if
					
					if (pinLunInterface != null) {//接口
						pinLunInterface.DeletePingLunRefresh();
					}
				} catch (Exception e) {}
				break;
			case 8://留言失败
				try {
					Utils.ExitPrgress(context);
					Utils.showMessage(context, context.getResources().getString(R.string.l_xb113));
				} catch (Exception e) {}
				break;
				
			}
		};
	}; // end Handler

	/**
	 * commentIndex 0 means the post itself; a value n of 1 or more means the post's reply at
	 * comment index n − 1.
	 */
	class PanduanItem {
		public int discussIndex;
		public int commentIndex;// 0->说的时候的,1->自己说的时候评论

		@Override
		public String toString() {
			return "ij [i=" + discussIndex + ", j=" + commentIndex + "]";
		}
	}
}
