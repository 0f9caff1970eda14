package com.norlemex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.Popwindows_Adapter;
import com.norlemex.adapter.Popwindows_Adapter_1;
import com.norlemex.fragment.ActivityMyActivityFragmentCeShi;
import com.norlemex.fragment.CalendarFragment;
import com.norlemex.fragment.CalendarFragment.CalendarListener;
import com.norlemex.infos.Activity_Overview_Model;
import com.norlemex.infos.ClueTypeModel;
import com.norlemex.infos.ListsModel;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.infos.Results;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.MySharePreferences;
import com.norlemex.mytools.Utils;
import com.norlemex.socket.Send_Geshi_Tool;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.List;

/**
 * Post-login screen. It swaps the fragment inside after_landing_layout according to the category,
 * club and event filters, and reacts to results posted to the handler from worker threads.
 */
public class AfterLandingActivity extends BaseActivity implements
		View.OnClickListener, View.OnTouchListener {
	
	protected ImageView beijingbutton;
	protected ImageView closedraw_button;
	UserInfoModel userInfoModel;
	private MySharePreferences preferences;
	private DisplayImageOptions options;
	protected ImageView iv_touxiang_xiaoxi;
	private List<Activity_Overview_Model> models;
	private List<Activity_Overview_Model> models_1;
	private Results results1;
	private ListsModel listsModel;

	/**
	 * Date parts of the chosen range. The calendar listener reads them to place the start and end
	 * buttons.
	 */
	private int StartYY, StartMM, StartDD;
	private int EndYY, EndMM, EndDD;
	private int Type;
	private List<Activity_Overview_Model> overview_Models_starttt;
	private List<ClueTypeModel> clueTypeModels;
	private CalendarFragment calendarFragment;
	
	private String tid;
	
	private ActivityMyActivityFragmentCeShi ceshi;
	
	public  boolean isStartSocket = false;
	
	private Intent intent = null; 
	private FragmentManager manager;
	private final int INTENT_RESULT = 1;
	/**
	 * These defaults stand until real ids are assigned. The calendar fragment receives uid and fid
	 * as arguments, and uid also decides which overview entries count as this user's.
	 */
	private String uid="1",fid="-1";
	
	private int chatnum;
	private int zhanneixinnum;
	
	private FragmentManager myManager = getSupportFragmentManager();
	FragmentTransaction myTransaction;
	
	Results resultsdd;
	boolean message_isRun = true;
	private PopupWindow popupw = null;
	private PopupWindow popopwindow = null;
	private PopupWindow popwindow = null;
	private int languageType = 0;
	private String language_type = null;
	private ImageView spinnerimage;
	private Popwindows_Adapter popwindows_Adapter;
	private Popwindows_Adapter_1 popwindows_Adapter_one;
	private PopupWindow popup;
	private ListView type_list;
	private Popwindows_Adapter_1 clubpopwindows_Adapter_one;
	private Popwindows_Adapter clubpopwindows_Adapter;
	private int num1 = 0;
	String name = null;
	private PopupWindow clubpopup = null;
	private PopupWindow clubpopopwindow = null;
	private String type = "new";

	private PopupWindow eventpopup = null;
	private PopupWindow eventpopopwindow = null;
	public List<TextView> imageList = new ArrayList<TextView>();
	public List<ImageView> imageListone = new ArrayList<ImageView>();
	public String cid;
	private PersonalCenterHomePageModel personalCenterHomePageModel;
	private int Typenum = 0;
	
	// Dispatches UI updates by message code
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		// The no-argument Handler binds to the looper of the thread that builds this activity. All
		// cases below therefore touch views on that thread.
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// Success path after loading: close the progress dialog, refresh the message badge,
			// then build the menu and load the blacklist.
			case 1:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					RefreshMessage();
					settingHomePage1Menu();
					infoUser_Blacklist();
				} catch (Exception e) {
				}

				break;
			case 2:
				Utils.ExitPrgress(AfterLandingActivity.this);
				try {
					Utils.showMessage(AfterLandingActivity.this, getResources().getString(R.string.l_net_error));
				} catch (Exception e) {
				}

				break;
			case 3:
				try {
					finish();
				} catch (Exception e) {
				}

				break;
			case 5:
				// Sent only when a socket thread exists. Otherwise the message is dropped.
				if(Send_Geshi_Tool.socketThread != null){
				Send_Geshi_Tool.socketThread.Send(Send_Geshi_Tool
						.fengzhuang_Login(Utils
								.getUid(AfterLandingActivity.this),
								Utils.getPwd(AfterLandingActivity.this)));
				}
				break;
			case 6:

				
					// The counts are written both to the shared Constants fields and to this
					// activity's fields. Other screens read the Constants copies.
					Constants.chatnum = Send_Geshi_Tool.new_message_num;
					Constants.messagenum = personalCenterHomePageModel.getClubapply();
					Constants.message = personalCenterHomePageModel.getMessage();
					Constants.zhanneixinnum = Integer.valueOf(personalCenterHomePageModel.getZhanneiNum());
					
					chatnum = Send_Geshi_Tool.new_message_num;
					zhanneixinnum = Integer.valueOf(personalCenterHomePageModel.getZhanneiNum());

					// The badge shows when the four counts sum to non-zero. For example, club
					// applications "2", messages "0", in-site 1 and chat 0 give 3, so it shows.
					// The two string counts must be numeric because Integer.valueOf throws
					// otherwise, and this case has no try block, so that exception leaves
					// handleMessage.
					int xiaoxi = (Integer.valueOf(Constants.messagenum)
							+ Integer.valueOf(Constants.message)
							+ Constants.zhanneixinnum + Constants.chatnum);

					if (xiaoxi != 0) {

						iv_touxiang_xiaoxi.setVisibility(View.VISIBLE);
					} else {

						iv_touxiang_xiaoxi.setVisibility(View.GONE);
					}
				


				break;
			case 7:
				jiazai(9);
				break;
			case 8:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					Utils.showMessage(AfterLandingActivity.this,
							resultsdd.getRetmsg());

					// The server message is shown whether or not the call succeeded. Only on
					// success does the club homepage open for cid, and this screen then closes.
					if (resultsdd.isRet()) {
						Intent intent = new Intent(AfterLandingActivity.this,
								ClubHomepageActivity.class);
						intent.putExtra("cid", cid);
						startActivity(intent);
						finish();
					}
				} catch (Exception e) {
				}

				break;
			case 9:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					Utils.showMessage(AfterLandingActivity.this,
							getResources().getString(R.string.l_xa10));
				} catch (Exception e) {
				}

				break;
			case 10:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					Utils.showMessage(AfterLandingActivity.this,
							getResources().getString(R.string.l_net_error));
				} catch (Exception e) {
				}

				break;
			case 11:
				try {
					RefreshMessage();

				} catch (Exception e) {
				}

				break;
			case 12:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					MySharePreferences preferences = new MySharePreferences(
							AfterLandingActivity.this, "user");

					// The returned message text is saved as the blacklist id in the "user"
					// preferences before any socket work. The socket part runs only when
					// isStartSocket is set.
					preferences.put("black_list_id", results1.getRetmsg());

					// If a socket thread already exists, it logs in again immediately with the
					// stored uid and password.
					if(isStartSocket){
					if (Send_Geshi_Tool.socketThread != null) {
						Send_Geshi_Tool.socketThread.Send(Send_Geshi_Tool
								.fengzhuang_Login(Utils
										.getUid(AfterLandingActivity.this),
										Utils.getPwd(AfterLandingActivity.this)));

					} else {
						// The socket thread is created asynchronously, so the login frame is
						// posted as message 5 one second later rather than sent now. Case 5 checks
						// the thread again and sends nothing if it is still null; nothing retries
						// after that.
						Send_Geshi_Tool.startSocket(mhandler, mhandlerSend,
								error_handler, AfterLandingActivity.this);
						this.sendEmptyMessageDelayed(5, 1000);
					}
					}
				} catch (Exception e) {
				}

				break;
			case 13:
				try {
					// The avatar URL is the photo host, then the user's head path, then a fixed
					// size suffix. A null userInfoModel throws here, and the catch leaves both
					// images unchanged.
					ImageLoader.getInstance().displayImage(
							"http://photo.clubapp.example/"
									+ userInfoModel.getHead() + "!appPhoto4img",
							closedraw_button, options);
					ImageLoader
							.getInstance()
							.displayImage(
									"http://photo.clubapp.example/Public/Uploads/35x35-white.png",
									beijingbutton, options);
				} catch (Exception e) {
				}

				break;
		
			case 14:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					if (clueTypeModels != null) {
						// The list is cleared before refilling so that repeated loads do not stack
						// duplicate rows. If clueTypeModels is null, the add below throws and the
						// catch swallows the rest of this case.
						clueTypeModels.clear();
					}
					if (listsModel.getLists() != null
							&& !listsModel.getLists().isEmpty()) {
						for (int i = 0; i < listsModel.getLists().size(); i++) {
							ClueTypeModel clueTypeModel = new ClueTypeModel();
							clueTypeModel.setId(listsModel.getLists().get(i)
									.getId());
							clueTypeModel.setName(listsModel.getLists().get(i)
									.getName());
							clueTypeModel.setNum(listsModel.getLists().get(i)
									.getNum());
							clueTypeModels.add(clueTypeModel);
						}
					}
					if(uid.equals(Utils.getUid(AfterLandingActivity.this))){
						
						popwindows_Adapter_one = new Popwindows_Adapter_1(clueTypeModels, AfterLandingActivity.this);
						
						type_list.setAdapter(popwindows_Adapter_one);
					}else{
						
						
						
						popwindows_Adapter_one = new Popwindows_Adapter_1(clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(popwindows_Adapter_one);
					}
					type_list
							.setOnItemClickListener(new OnItemClickListener() {
								@Override
								public void onItemClick(AdapterView<?> arg0,
										View view, int position, long arg3) {
									// Row 0 replaces the fragment without a "tid" argument. Every
									// other row passes the chosen type id.
									if (position == 0) {
										((TextView) findViewById(R.id.interestid))
												.setText(getResources().getString(R.string.Category));
										FragmentTransaction myTransaction = myManager
												.beginTransaction();
										ceshi = new ActivityMyActivityFragmentCeShi();
										Bundle bun = new Bundle();
										bun.putString("uid", uid);
										bun.putInt("type", Type);
										ceshi.setArguments(bun);
										myTransaction.replace(R.id.after_landing_layout, ceshi);
										myTransaction.commit();
									} else {
										((TextView) findViewById(R.id.interestid))
												.setText(clueTypeModels.get(
														position - 1).getName() + "");
										tid = clueTypeModels.get(position - 1).getId();
										FragmentTransaction myTransaction = myManager
												.beginTransaction();
										ceshi = new ActivityMyActivityFragmentCeShi();
										Bundle bun = new Bundle();
										bun.putString("uid", uid);
										bun.putString("tid", tid);
										bun.putInt("type", Type);
										ceshi.setArguments(bun);
										myTransaction.replace(
												R.id.after_landing_layout,
												ceshi);
										myTransaction.commit();
									}
									if (popupw != null) {
										spinnerimage
												.setBackgroundResource(R.drawable.xiajiantou1);
										popupw.dismiss();
									}
								}
							});
				} catch (Exception e) {
				}
				break;
			case 15:
				try{
					Utils.ExitPrgress(AfterLandingActivity.this);
					Constants.is_initiator = false;
					// The calendar is obtained through CalendarFragment.getInstance(), and its
					// listener and arguments are set before the replace is committed.
					FragmentTransaction transaction = manager.beginTransaction();
				     calendarFragment = CalendarFragment.getInstance();
			
					
					// Every entry goes into models_1. Only entries owned by uid go into models.
					// Ownership is matched on a_uid when it is set, and otherwise on the plain
					// uid.
					if (!overview_Models_starttt.isEmpty()) {
						for (int i = 0; i < overview_Models_starttt.size(); i++) {
							
							if(overview_Models_starttt.get(i).getA_uid()!=null){
								if( uid.equals( overview_Models_starttt.get(i).getA_uid())){
									models.add(overview_Models_starttt.get(i));
								}
							   models_1.add(overview_Models_starttt.get(i));
							}else{
									if( uid.equals(overview_Models_starttt.get(i).getUid() )){
										models.add(overview_Models_starttt.get(i));
									}
								
									models_1.add(overview_Models_starttt.get(i));
							}

						}

					}
					calendarFragment.setOnCalendarOnClistener(new CalendarListener() {

						@Override
						public boolean AddStartButton(int Year, int Month,
								int Day) {
							return ShowStartButton(Year, Month, Day, StartYY,
									StartMM, StartDD);

						}

						@Override
						public boolean AddEndButton(int Year, int Month, int Day) {
							return ShowEndButton(Year, Month, Day, EndYY, EndMM,
									EndDD);
						}

						@Override
						public String AddActivity(int Year, int Month, int Day) {
							// Constants.is_initiator picks which list the calendar marks: only
							// this user's activities, or all of them. It is reset to false above,
							// so a freshly shown calendar starts with all.
							if (Constants.is_initiator) {
								return ShowActivity(Year, Month, Day, models);
							} else {
								return ShowActivity(Year, Month, Day, models_1);
							}
						}
					});
					Bundle bun = new Bundle();
					bun.putString("uid", uid);
					bun.putString("fid", fid);
					calendarFragment.setArguments(bun);
				     transaction.replace(R.id.after_landing_layout, calendarFragment);
					 transaction.commit();
				}catch (Exception e) {
				}
					break;
			case 16:
				Utils.ExitPrgress(AfterLandingActivity.this);
				try {
					if (clueTypeModels != null) {
						clueTypeModels.clear();
					}
					if (listsModel.getLists() != null
							&& !listsModel.getLists().isEmpty()) {
						// Same rebuild as the category list above. Rows are copied field by field,
						// so the popup holds its own ClueTypeModel objects.
						for (int i = 0; i < listsModel.getLists().size(); i++) {
							ClueTypeModel clueTypeModel = new ClueTypeModel();
							clueTypeModel.setId(listsModel.getLists().get(i)
									.getId());
							clueTypeModel.setName(listsModel.getLists().get(i)
									.getName());
							clueTypeModel.setNum(listsModel.getLists().get(i)
									.getNum());
							clueTypeModels.add(clueTypeModel);
						}
					}

					if (name == null) {
						clubpopwindows_Adapter = new Popwindows_Adapter(
								clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(clubpopwindows_Adapter);

						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View view, int position, long arg3) {

										// Choosing row 0 sets tid to "0", which stands for no type
										// filter. The club fragment is then rebuilt through
										// InitializeFragment with the current sort type.
										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidclub)).setText(
																	getResources().getString(R.string.Category));

										} else {
											tid = clueTypeModels.get(
													position - 1).getId();
											((TextView) findViewById(R.id.interestidclub)).setText(clueTypeModels.get(
															position - 1).getName() + "");
										}
										InitializeFragment(type);
										if (clubpopup != null) {
											clubpopup.dismiss();
										}
									}
								});
					}

					if(name.equals(null)&&name.equals("")){

					}else{
						clubpopwindows_Adapter_one = new Popwindows_Adapter_1(clueTypeModels,
								AfterLandingActivity.this);
						type_list.setAdapter(clubpopwindows_Adapter_one);
						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View view, int position, long arg3) {

										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidclub)).setText(
																	getResources().getString(R.string.Category));

										} else {
											tid = clueTypeModels.get(
													position - 1).getId();
											((TextView) findViewById(R.id.interestidclub)).setText(clueTypeModels.get(
															position - 1).getName()  + "");
										}
										InitializeFragment(type);
										if (clubpopup != null) {
											clubpopup.dismiss();
										}
									}
								});
					}
				} catch (Exception e) {
				}
				break;
			case 17:
				try {
					Utils.ExitPrgress(AfterLandingActivity.this);
					if (clueTypeModels != null) {
						clueTypeModels.clear();
					}
					if (listsModel.getLists() != null
							&& !listsModel.getLists().isEmpty()) {
						for (int i = 0; i < listsModel.getLists().size(); i++) {
							ClueTypeModel clueTypeModel = new ClueTypeModel();
							clueTypeModel.setId(listsModel.getLists().get(i)
									.getId());
							clueTypeModel.setName(listsModel.getLists().get(i)
									.getName());
							clueTypeModel.setNum(listsModel.getLists().get(i)
									.getNum());
							clueTypeModels.add(clueTypeModel);
						}
					}
					if(name==null){
						popwindows_Adapter = new Popwindows_Adapter(
								clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(popwindows_Adapter);
				
						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int position, long arg3) {

										// Row 0 resets tid to "0" before init reloads the event
										// list with the current Type.
										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidevent)).setText(
																	getResources().getString(R.string.Category));

										} else {
											if (position == 2) {
												tid = "0";
												((TextView) findViewById(R.id.interestidevent)).setText(clueTypeModels.get(
																		position - 1).getName() + "");
											} else {
												tid = clueTypeModels.get(
														position - 1).getId();
												((TextView) findViewById(R.id.interestidevent)).setText(clueTypeModels.get(
																		position - 1).getName() + "");
											}
										}
										init(Type, tid);
										if (popup != null) {
											popup.dismiss();
										}
									}
								});
					}

					if(name==null&&name.equals("")){
						
					}else{
						popwindows_Adapter_one = new Popwindows_Adapter_1(
								clueTypeModels, AfterLandingActivity.this);
						type_list.setAdapter(popwindows_Adapter_one);
						type_list
								.setOnItemClickListener(new OnItemClickListener() {
									@Override
									public void onItemClick(AdapterView<?> arg0,
											View arg1, int position, long arg3) {

										if (position == 0) {
											tid = "0";
											((TextView) findViewById(R.id.interestidevent)).setText(
																	getResources().getString(R.string.Category));

										} else {

											tid = clueTypeModels.get(
													position - 1).getId();
											((TextView) findViewById(R.id.interestidevent)).setText(clueTypeModels.get(
																	position - 1).getName() + "");
										}
										init(Type, tid);
										if (popup != null) {
											popup.dismiss();
										}
									}
								});

					}
				} catch (Exception e) {
				}
				break;
			default:
				break;
			}

		};

	};
}
