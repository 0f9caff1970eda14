package com.norlemex.activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.ActivityMyActivityFragmentCeShi;
import com.norlemex.fragment.ActivityOverViewFragmentshouye;
import com.norlemex.fragment.AfterLandingMyHomePageClubManangerFragment;
import com.norlemex.fragment.AfterLandingMyHomePageFragment;
import com.norlemex.fragment.AfterLandingMyHomePageMyFragment;
import com.norlemex.fragment.AfterLandingMyHomePageOtherPeopleFragment;
import com.norlemex.fragment.ClubOverview0Fragmenteshouye;
import com.norlemex.fragment.MyClubFragment0;
import com.norlemex.fragment.MyRecordList0Fragment;
import com.norlemex.fragment.MyRecordList1Fragment;
import com.norlemex.fragment.MyRecordList2Fragment;
import com.norlemex.fragment.RecordFragment0;
import com.norlemex.fragment.RecordFragment1;
import com.norlemex.fragment.RecordFragment2;
import com.norlemex.fragment.WaterFallFragment_1;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.mytools.Utils;

/**
 * Hosts the logged-in pages in one container, R.id.after_landing_layout, and swaps them through
 * jiazai. It implements View.OnClickListener and View.OnTouchListener.
 */
public class AfterLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener 
{
	private String showType;
	private int Type;
	private String tid;
	private String typename;
	private String fid;
	protected ViewPaopaobtn Vp;
	MyRecordList1Fragment mList0Fragment1;
	MyRecordList2Fragment mList0Fragment2;
	private ActivityOverViewFragmentshouye fragment0;
	private ActivityMyActivityFragmentCeShi ceshi;
	public MyRecordList0Fragment mList0Fragment;
	 public String cid, is_join, c_uid;
	private ClubOverview0Fragmenteshouye fragmente0;
	private AfterLandingMyHomePageFragment afterLandingMyHomePageAllFragment;
	private AfterLandingMyHomePageClubManangerFragment afterLandingMyHomePageClubManangerFragment;
	private AfterLandingMyHomePageMyFragment afterLandingMyHomePageMyFragment;
	private AfterLandingMyHomePageOtherPeopleFragment afterLandingMyHomePageOtherPeopleFragment;
	private WaterFallFragment_1 waterFallFragment;
	private MyClubFragment0 myClubFragment0;
	private Intent intent = null;
	private ImageView after_landing_top_ImageView;
	private ImageView after_landing_top_ImageView2;
	private TextView after_landing_top_text1;
	private TextView after_landing_top_text2;
	public TextView zhuyetitlename;
	private String type;
	public boolean enterCollect = false;
	private FragmentManager myManager = getSupportFragmentManager();
	FragmentTransaction myTransaction;
	LinearLayout leibie, eventliebie, clubliebie,recordliebie;
	FragmentTransaction aa;
	public RecordFragment0 recordFragment0;
	public RecordFragment1 recordFragment1;
	public RecordFragment2 recordFragment2;
	/**
	 * Starts at 2. Case 9 sets it to 9 and case 10 sets it to 10.
	 */
	private int add_in = 2;
	private TabHost tabhost;
	public TabHost mtabhost;
	private PersonalCenterHomePageModel personalCenterHomePageModel;
	private String uid;
	String name;
	/**
	 * Static, so every instance of this activity shares the value. Cases 7 and 13 of jiazai set it
	 * to false.
	 */
	public static boolean isStartTwoClose = true;

	// Switches the content area to the page selected by num
	public void jiazai(int num) {
		// Any exception in any case is caught and discarded. The method then returns with the
		// views changed up to the failing line, and the transaction is not committed. In case 9
		// this happens when personalCenterHomePageModel is still null.
		try {
			 myTransaction = myManager.beginTransaction();
			 aa = myTransaction;
			System.out.println("aa" + aa + "myTransaction" + myTransaction);
			// Cases 2, 3, 5, 14, 15, 16 and 17 create their fragment once, cache it in a field and
			// only show it on later calls. Arguments are built only at that first creation, so
			// later changes to type, typename, tid, name, uid, fid or showType do not reach a
			// cached fragment.
			switch (num) {
			case 5:
				// Hiding every cached fragment first is what leaves only the fragment shown below
				// visible in the shared container.
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.m_notesxiaoxie));
				after_landing_top_text2.setText(getResources().getString(R.string.MyRecord));
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.VISIBLE);
				eventliebie.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				
				// These repeat the two lines above with the same values. Cases 2, 3 and 5 end with
				// after_landing_top_ImageView visible. Cases 14, 15, 16 and 17 end with
				// after_landing_top_ImageView2 visible.
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
			
				if (mList0Fragment!= null) {
				    myTransaction.show(mList0Fragment);
				}else{
					mList0Fragment = new MyRecordList0Fragment();
				    Bundle bun	=	new Bundle();
					bun.putString("type", type);
					mList0Fragment.setArguments(bun);
					 myTransaction.add(R.id.after_landing_layout,mList0Fragment);				
				}
				 myTransaction.commit();
				break;

			case 2:
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.ClubOverView));
				after_landing_top_text2.setText(getResources().getString(R.string.MyClub));
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.VISIBLE);
				recordliebie.setVisibility(View.GONE);
				
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
				if(fragmente0 != null){
					 myTransaction.show(fragmente0);
				}else{
					fragmente0 = new ClubOverview0Fragmenteshouye();
				    Bundle bun	=	new Bundle();
					bun.putString("type", type);
					bun.putString("uid", Utils.getUid(AfterLandingActivity.this));
					bun.putString("typename", typename);
					bun.putString("TYPE_id", tid);
					// searchName is put only when name is non-null. Without it the fragment's
					// arguments have no searchName key at all.
					if(name!=null){
						bun.putString("searchName", name);
					}
					fragmente0.setArguments(bun);
					 myTransaction.add(R.id.after_landing_layout,fragmente0);				
					}
				 myTransaction.commit(); 		
				break;
			// Starts InvitationsActivity only once personalCenterHomePageModel is loaded.
			// Otherwise the call does nothing visible.
			case 0://邀请
				hideFragments(myTransaction);
				if (personalCenterHomePageModel!=null) {
					intent = new Intent(this, InvitationsActivity.class);
					intent.putExtra("uid", uid);
					intent.putExtra("messageNum", personalCenterHomePageModel.getClubapply());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
				}
				break;
			case 1: //通知
				hideFragments(myTransaction);
				if (personalCenterHomePageModel!=null) {
					intent = new Intent(this, NoticeActivity.class);
					intent.putExtra("uid", uid);
					intent.putExtra("messageNum", personalCenterHomePageModel.getMessage());
					startActivity(intent);
					overridePendingTransition(R.anim.slide_left,R.anim.slide_right);
				}
				break;
			// Cases 4 and 12 are no-ops. They do not fall through to default, so club_ftfd and
			// bottom_tabhost keep their current visibility.
			case 4:
				break;
			case 14:// 社团中间的，我的俱乐部
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.ClubOverView));
				after_landing_top_text2.setText(getResources().getString(R.string.MyClub));
				zhuyetitlename.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				if(myClubFragment0 != null){
					 myTransaction.show(myClubFragment0);
				}else{
					myClubFragment0 = new MyClubFragment0();
				    Bundle buna	=	new Bundle();
					buna.putString("uid", uid);
					// Passed as the string "0". Case 15 passes its type as an int instead.
					buna.putString("type", "0");
					myClubFragment0.setArguments(buna);
					 myTransaction.add(R.id.after_landing_layout,myClubFragment0);				
				}			
				 myTransaction.commit(); 
				break;

			case 3:
				hideFragments(myTransaction);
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
				
				if(fragment0 != null){
					 myTransaction.show(fragment0);
				}else{
					fragment0 = new ActivityOverViewFragmentshouye();
				    Bundle bun	=	new Bundle();
					bun.putInt("type", 1);
					bun.putString("typename", typename);
					bun.putString("uid", Utils.getUid(AfterLandingActivity.this));
					bun.putString("TYPE_id", tid);
					if(name!=null){
						bun.putString("searchName", name);
					}
					fragment0.setArguments(bun);
					 myTransaction.add(R.id.after_landing_layout,fragment0);				
					}
				 myTransaction.commit(); 
				break;
			case 16:// 记录里的我的记录
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_ImageView.setVisibility(View.VISIBLE);
				after_landing_top_ImageView2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.m_notesxiaoxie));
				after_landing_top_text2.setText(getResources().getString(R.string.MyRecord));
				zhuyetitlename.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				recordliebie.setVisibility(View.VISIBLE);
				// These override the two lines at the top of this case. The final state is
				// ImageView hidden and ImageView2 shown.
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				
				if (recordFragment0!= null) {
				    myTransaction.show(recordFragment0);
				}else{
					recordFragment0 = new RecordFragment0();
				    Bundle bunq	=	new Bundle();
					bunq.putString("uid", uid);
					bunq.putString("fid", fid);
					bunq.putString("showType", showType);
					recordFragment0.setArguments(bunq);
					 myTransaction.add(R.id.after_landing_layout,recordFragment0);				
				}
				 myTransaction.commit();
				break;
			case 12:
				break;
			case 17:
				hideFragments(myTransaction);
				Vp.mPapapTop_btn1.setVisibility(View.INVISIBLE);
				Vp.mPapapTop_btn2.setVisibility(View.INVISIBLE);
				after_landing_top_text1.setVisibility(View.VISIBLE);
				after_landing_top_text2.setVisibility(View.VISIBLE);
				after_landing_top_text1.setText(getResources().getString(R.string.newest_momentxiaoxie));
				after_landing_top_text2.setText(getResources().getString(R.string.guanzhu));
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				if (afterLandingMyHomePageAllFragment!= null ) {
					myTransaction.show(afterLandingMyHomePageAllFragment);
				}else{
					afterLandingMyHomePageAllFragment = new AfterLandingMyHomePageFragment();
					myTransaction.add(R.id.after_landing_layout,afterLandingMyHomePageAllFragment);
				}
				myTransaction.commit();
				
				break;
			case 15:
				hideFragments(myTransaction);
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
				// Later calls win over the ones a few lines above. The result is leibie visible
				// and eventliebie, clubliebie, mtabhost and recordliebie gone.
				leibie.setVisibility(View.VISIBLE);
				clubliebie.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				mtabhost.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				after_landing_top_ImageView.setVisibility(View.INVISIBLE);
				after_landing_top_ImageView2.setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.interestlayout)).setVisibility(View.VISIBLE);
				((LinearLayout) findViewById(R.id.typelayout)).setVisibility(View.VISIBLE);
				((TextView) findViewById(R.id.interestid)).setText(getResources().getString(R.string.Nearby));
				((TextView) findViewById(R.id.typeId)).setText(getResources().getString(R.string.Newest));
				((TextView) findViewById(R.id.ListtypeId)).setText(getResources().getString(R.string.ListMode));
				// This is the private tabhost, a separate field from mtabhost, which is hidden
				// above.
				tabhost.setVisibility(View.GONE);
				// Type is set to 0 before it goes into the bundle. The fragment receives 0
				// regardless of any earlier value.
				Type = 0;
				if(ceshi != null){
					 myTransaction.show(ceshi);
				}else{
					ceshi = new ActivityMyActivityFragmentCeShi();
				    Bundle bunf	=	new Bundle();
				    bunf.putString("uid",uid);
				    bunf.putInt("type", Type);
				    ceshi.setArguments(bunf);
					 myTransaction.add(R.id.after_landing_layout,ceshi);				
					}			
				 myTransaction.commit(); 
				break;

			case 9:// 我的
				hideFragments(myTransaction);
				zhuyetitlename.setVisibility(View.VISIBLE);
				mtabhost.setVisibility(View.GONE);
				eventliebie.setVisibility(View.GONE);
				leibie.setVisibility(View.GONE);
				clubliebie.setVisibility(View.GONE);
				recordliebie.setVisibility(View.GONE);
				// The empty-string concatenation turns a null nickname into the text "null"
				// instead of throwing. A null personalCenterHomePageModel still throws here, which
				// ends in the catch above.
				zhuyetitlename.setText("" + personalCenterHomePageModel.getNickName());
				// The instance comes from getInstance() and its arguments are set again on every
				// call. This is unlike the cached fragments above, which get arguments only once.
				afterLandingMyHomePageMyFragment = AfterLandingMyHomePageMyFragment.getInstance();
				Bundle bund = new Bundle();
				bund.putBoolean("enterCollect", enterCollect);
				afterLandingMyHomePageMyFragment.setArguments(bund);
				// replace removes every fragment currently added to after_landing_layout,
				// including the cached ones hidden above. Their fields still hold the removed
				// instances.
				myTransaction.replace(R.id.after_landing_layout, afterLandingMyHomePageMyFragment);
				// Unlike the other cases, this commit is allowed after the activity state has been
				// saved. The change may be lost if the activity is later restored.
				myTransaction.commitAllowingStateLoss();
				add_in = 9;
				// enterCollect is used once. It is reset after being passed, so only the next call
				// to case 9 sees true.
				enterCollect = false;
				break;

			case 8:
				hideFragments(myTransaction);
				// Shows the club bar and hides the bottom tab host. The default case reverses
				// both.
				findViewById(R.id.club_ftfd).setVisibility(View.VISIBLE);
				findViewById(R.id.bottom_tabhost).setVisibility(View.GONE);
			    club_options();
				// Built fresh on every call with the current cid, c_uid and is_join, then swapped
				// in with replace.
				afterLandingMyHomePageClubManangerFragment = new AfterLandingMyHomePageClubManangerFragment();
				Bundle bun = new Bundle();
				bun.putString("cid", cid);
				bun.putString("c_uid", c_uid);
				bun.putString("is_join", is_join);
				afterLandingMyHomePageClubManangerFragment.setArguments(bun);
				myTransaction.replace(R.id.after_landing_layout, afterLandingMyHomePageClubManangerFragment);
				myTransaction.commit();
				break;

			case 7:// 正在那个里面的其中那个评论，我的社团
				AfterLandingActivity.isStartTwoClose = false;
				myTransaction.addToBackStack("afterLandingMyHomePagePingLunFragment");
				break;
				
			case 13:// 从社团进去打开单个社团里面的评论
			    isStartTwoClose = false;
				
				myTransaction.addToBackStack("afterLandingMyHomePagePingLunClubFragment");
				
				break;

			case 10:
				hideFragments(myTransaction);
				// A new instance is added on every call. Earlier instances stay added and are only
				// hidden.
				waterFallFragment = new WaterFallFragment_1();
				myTransaction.add(R.id.after_landing_layout, waterFallFragment);
				myTransaction.commit();
				add_in = 10;
				break;

			case 11:// 点击其它用户头像后，转到他人界面来
				hideFragments(myTransaction);
				afterLandingMyHomePageOtherPeopleFragment = new AfterLandingMyHomePageOtherPeopleFragment();
				Bundle bundle = new Bundle();
				bundle.putString("fid", uid);		
				// The tag lets the fragment be looked up later by name through the fragment
				// manager.
				myTransaction.replace(R.id.after_landing_layout, afterLandingMyHomePageOtherPeopleFragment,
						"afterLandingMyHomePageOtherPeopleFragment");
				myTransaction.commit();
				break;
				
			// Any num not listed, including negative values, restores bottom_tabhost and hides
			// club_ftfd without touching the fragments.
			default:
				findViewById(R.id.club_ftfd).setVisibility(View.GONE);
				findViewById(R.id.bottom_tabhost).setVisibility(View.VISIBLE);
				break;
			}
		} catch (Exception e) {
			
		}
		
	}
	/**
	 * Queues a hide on the given transaction for every fragment field that is non-null. Nothing
	 * takes effect until the caller commits. A new fragment field needs a matching entry here, or
	 * it stays visible under the next page.
	 */
	public void hideFragments(FragmentTransaction ft) {
		if (fragmente0 != null) {
					ft.hide(fragmente0);
				}
				 if (myClubFragment0 != null
								) {
							ft.hide(myClubFragment0);
						}
				 if (fragment0 != null
								) {
							ft.hide(fragment0);
						}
				 if (ceshi != null
								) {
							ft.hide(ceshi);
						}
				 if (mList0Fragment != null) {
								ft.hide(mList0Fragment);
							}
				 if (mList0Fragment1 != null) {
						ft.hide(mList0Fragment1);
					}
				 if (mList0Fragment2 != null) {
						ft.hide(mList0Fragment2);
					}

				 if (recordFragment0 != null) {
					ft.hide(recordFragment0);
				}
				 if (recordFragment1 != null) {
					ft.hide(recordFragment1);
				}
				 if (recordFragment2 != null) {
					ft.hide(recordFragment2);
				}
				 if (waterFallFragment != null
							) {
						ft.hide(waterFallFragment);
					}
				 if (afterLandingMyHomePageAllFragment != null
							) {
						ft.hide(afterLandingMyHomePageAllFragment);
					}
				 if (afterLandingMyHomePageClubManangerFragment != null
							) {
					 ft.hide(afterLandingMyHomePageClubManangerFragment);
					}
				 if (afterLandingMyHomePageMyFragment != null
							) {
					 ft.hide(afterLandingMyHomePageMyFragment);

					}
				 if (afterLandingMyHomePageOtherPeopleFragment != null
							) {
					 ft.hide(afterLandingMyHomePageOtherPeopleFragment);

				}
	}
	
}
