package com.norlemex.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.adapter.Popwindows_Liebie_Adapter;
import com.norlemex.fragment.RecordFragment0;
import com.norlemex.fragment.RecordFragment1;
import com.norlemex.fragment.RecordFragment2;
import com.norlemex.infos.ApkInfos;
import com.norlemex.infos.PersonalCenterHomePageModel;
import com.norlemex.infos.Results;
import com.norlemex.infos.UserInfoModel;
import com.norlemex.mytools.Constants;
import com.norlemex.mytools.Dialog;
import com.norlemex.mytools.JSONUtils;
import com.norlemex.mytools.MySharePreferences;
import com.norlemex.mytools.MyThreadTool;
import com.norlemex.mytools.Utils;
import com.norlemex.uniclubber.ShowEventActivity;
import com.velverel.util.JsonUtil;
import com.view.my_view.PaoPao_Button;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class AfterLandingActivity extends BaseActivity implements View.OnClickListener, View.OnTouchListener {
	public RecordFragment2 recordFragment2;
	FragmentTransaction myTransaction;
	UserInfoModel userInfoModel;
	private AlertDialog builder;

	private int add_in = 2;

	public boolean getIndexButtonSelect() {
		return indexbutton.isSelected();
	}

	public int getAdd_in() {
		return add_in;
	}

	public void setAdd_in(int add_in) {
		this.add_in = add_in;
	}

	private FragmentManager myManager = getSupportFragmentManager();

	/****************************************************************************
	 * 记录弹框
	 ****************************************************************************/
	private Results results;

	private PopupWindow popopwindow;

	public void OpenOrClosePopWindowsrecord(View v) {
		LayoutInflater inflater = (LayoutInflater) LayoutInflater.from(this);
		View convertView = inflater.inflate(R.layout.fragment_club_overview_popwindows_liangjiao, null);
		type_list = (ListView) convertView.findViewById(R.id.type_list);
		((ImageView) convertView.findViewById(R.id.popwindows_display)).setVisibility(View.VISIBLE);
		((ImageView) convertView.findViewById(R.id.popwindows_display_1)).setVisibility(View.GONE);
		popopwindow = new PopupWindow(convertView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		popopwindow.setBackgroundDrawable(new BitmapDrawable());
		popopwindow.setFocusable(true);
		popopwindow.setTouchable(true);
		popopwindow.setOutsideTouchable(true);
		popopwindow.showAsDropDown(v, 0, -20);
		final String[] TypeLiebie = new String[] {
				this.getResources().getString(R.string.MyRecord),
				this.getResources().getString(R.string.CollectionRecords)

		};
		popwindows_liebie = new Popwindows_Liebie_Adapter(TypeLiebie, this);
		type_list.setAdapter(popwindows_liebie);
		type_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				((TextView) findViewById(R.id.interestidrecord)).setText(TypeLiebie[position] + "");
				if (position == 0) {
					showType = "myRecord";
					LoadingFragment(Typenum, uid, fid);
				}

				if (position == 1) {
					showType = "collectRecord";
					LoadingFragment(Typenum, uid, fid);
				}

				if (popopwindow != null) {
					popopwindow.dismiss();
				}

			}
		});
	}

	private Popwindows_Liebie_Adapter popwindows_liebie;

	protected void LoadingFragment(int num, String uid, String fid) {
		myTransaction = myManager.beginTransaction();
		hideFragments(myTransaction);
		switch (num) {
		case 0:
			recordFragment0 = RecordFragment0.getInstance();
			Bundle bun = new Bundle();
			bun.putString("uid", uid);
			bun.putString("fid", fid);
			bun.putString("showType", showType);
			recordFragment0.setArguments(bun);
			myTransaction.add(R.id.after_landing_layout, recordFragment0);
			myTransaction.commit();
			break;
		case 1:
			recordFragment1 = RecordFragment1.getInstance();
			Bundle bun1 = new Bundle();
			bun1.putString("uid", uid);
			bun1.putString("fid", fid);
			bun1.putString("showType", showType);
			recordFragment1.setArguments(bun1);
			myTransaction.add(R.id.after_landing_layout, recordFragment1);
			myTransaction.commit();
			break;
		case 2:
			recordFragment2 = RecordFragment2.getInstance();
			Bundle bun2 = new Bundle();
			bun2.putString("uid", uid);
			bun2.putString("fid", fid);
			bun2.putString("showType", showType);
			recordFragment2.setArguments(bun2);
			myTransaction.add(R.id.after_landing_layout, recordFragment2);
			myTransaction.commit();
			break;
		}

	}

	// 记录
	public RecordFragment0 recordFragment0;
	public RecordFragment1 recordFragment1;

	private Intent intent = null;

	private int Typenum;

	private ListView type_list;

	private String uid;
	private String fid;

	private Button indexbutton;
	private String showType;

	public void shuaxin() {
	}

	boolean message_isRun;

	// 每隔5秒轮询个人中心数据
	class messageTheadmsg implements Runnable {

		@Override
		public void run() {
			while (message_isRun) {
				try {
					Thread.sleep(5000);
				} catch (Exception e) {
				}
				Map<String, Object> map = new HashMap<String, Object>();
				String t = Dialog.getSystemLanguageTypegrzx(AfterLandingActivity.this);
				map.put("languageType", t);
				map.put("uid", uid);
				map.put("page", 1);
				map.put("pageNum", 1);
				String json = Utils.sendRequest(map, "http://www.appserver.example/App/Index/personal_cente_home_page");
				if (json != null) {
					Results results = Utils.checkResult_NNN(getApplicationContext(), json);
					if (results != null) {

						if (results.getRetmsg() != null) {
							try {
								personalCenterHomePageModel = (PersonalCenterHomePageModel) JsonUtil.getEntityByJsonString(
										results.getRetmsg(), PersonalCenterHomePageModel.class);

								handler.sendEmptyMessage(6);

							} catch (Exception e) {
							}
							handler.sendEmptyMessage(11);
						}
					}
				} else {
					handler.sendEmptyMessage(2);
				}
			}
		}
	}

	Handler handler;
	private PersonalCenterHomePageModel personalCenterHomePageModel;

	public class RefreshDataThread implements Runnable {
		@Override
		public void run() {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("id", Utils.getUid(AfterLandingActivity.this));
			String t = Dialog.getSystemLanguageType(AfterLandingActivity.this);
			map.put("languageType", t);
			String json = Utils.sendRequest(map, "http://www.appserver.example/App/Index/userDataShow");
			if (json != null) {
				Results results = Utils.checkResult_NNN(AfterLandingActivity.this, json);
				if (results != null) {
					if (results.getRetmsg() != null) {
						try {

							userInfoModel = (UserInfoModel) JSONUtils.getEntityByJsonString(results.getRetmsg(),
									UserInfoModel.class);
							userInfoModel.setUid(Utils.getUid(AfterLandingActivity.this));
							handler.sendEmptyMessage(13);

						} catch (JSONException e) {
						} catch (Exception e) {
						}
					}
				}
			} else {
				Utils.ExitPrgress(AfterLandingActivity.this);
				handler.sendEmptyMessage(2);
			}
		}
	}

	public class UpdateManagerone {
		/* 下载中 */
		private static final int DOWNLOAD = 1;
		/* 下载结束 */
		private static final int DOWNLOAD_FINISH = 2;
		/* 下载保存路径 */
		private String mSavePath;
		/* 记录进度条数量 */
		private int progress;
		private boolean cancelUpdate = false;

		private Context mContext;
		private Results results;
		/* 更新进度条 */
		private ProgressBar mProgress;
		private android.app.Dialog mDownloadDialog;
		private ApkInfos apkInfos;
		private boolean isGengxin = true;

		HashMap<String, String> mHashMap;

		public UpdateManagerone(Context context) {
			this.mContext = context;
		}

		public void checkUpdate() {
			if (isGengxin == false) {
				isUpdate();
				return;
			}
			if (isUpdate()) {
				showNoticeDialog();
			}
		}

		public void setNolyCheckNoGengxin() {
			isGengxin = false;
			getApkInfo();
		}

		private boolean isUpdate() {
			boolean isCangx = false;
			int versionCode = getVersionCode(mContext);
			if (apkInfos == null || apkInfos.getVersionCode() == null)
				return false;
			int serviceCode = Integer.valueOf(apkInfos.getVersionCode());
			if (serviceCode > versionCode) {
				isCangx = true;
				new MySharePreferences(mContext, "isCanGenXin").put("isCanGenXin", "1");
			} else {
				isCangx = false;
				new MySharePreferences(mContext, "isCanGenXin").put("isCanGenXin", "0");
			}

			return isCangx;
		}

		public void getApkInfo() {
			MyThreadTool.fixedThreadPool.execute(new Runnable() {

				@Override
				public void run() {

					apkInfos = new ApkInfos();
					Map<String, Object> map = new HashMap<String, Object>();
					String json = Utils.sendRequest(map, "http://www.appserver.example/App/web/getApkInfo");
					if (json != null) {
						results = Utils.checkResult_NNN(mContext, json);
						if (results != null && !results.getRetmsg().equals("null") && results.isRet()) {
							try {
								apkInfos = (ApkInfos) JSONUtils.getEntityByJsonString(results.getRetmsg(), ApkInfos.class);
								mHandler.sendEmptyMessage(4);// 检查版本更新;
							} catch (Exception e) {
							}
						} else {
							mHandler.sendEmptyMessage(5);// 没有值
						}
					} else {
						mHandler.sendEmptyMessage(3);// 网络异常
					}
				}
			});

		}

		/**
		 * 获取当前客户端版本信息
		 */
		private int getVersionCode(Context context) {
			int versionCode = 0;
			try {
				// 获取软件版本号，对应AndroidManifest.xml下android :versionCode
				versionCode = context.getPackageManager().getPackageInfo("com.norlemex.uniclubber", 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {
			}
			return versionCode;
		}

		/**
		 * 显示软件更新对话框
		 */
		private void showNoticeDialog() {
			// 构造对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.soft_update_title);
			builder.setMessage(R.string.soft_update_info);
			// 更新
			builder.setPositiveButton(R.string.soft_update_updatebtn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 显示下载对话框
					showDownloadDialog();
				}
			});
			// 稍后更新
			builder.setNegativeButton(R.string.soft_update_later, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					Constants.version_gengxin = false;
					Intent intent = new Intent(mContext, ShowEventActivity.class);
					mContext.startActivity(intent);

				}
			});
			android.app.Dialog noticeDialog = builder.create();
			noticeDialog.show();
			noticeDialog.setCanceledOnTouchOutside(false);
		}

		/**
		 * 显示软件下载对话框
		 */
		private void showDownloadDialog() {
			// 构造软件下载对话框
			AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
			builder.setIcon(R.drawable.icon);
			builder.setTitle(R.string.soft_updating);
			// 给下载对话框增加进度条
			final LayoutInflater inflater = LayoutInflater.from(mContext);
			View v = inflater.inflate(R.layout.softupdate_progress, null);
			mProgress = (ProgressBar) v.findViewById(R.id.update_progress);
			builder.setView(v);
			// 取消更新
			builder.setNegativeButton(R.string.soft_update_cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					// 设置取消状态
					cancelUpdate = true;
					Constants.version_gengxin = false;
					Intent intent = new Intent(mContext, ShowEventActivity.class);
					mContext.startActivity(intent);
				}
			});
			mDownloadDialog = builder.create();
			mDownloadDialog.show();
			mDownloadDialog.setCanceledOnTouchOutside(false);
			// 下载文件
			downloadApk();
		}

		/**
		 * 下载apk文件
		 */
		private void downloadApk() {
			// 启动新线程下载软件
			new downloadApkThread().start();
		}

		/**
		 * 下载文件线程
		 */
		private class downloadApkThread extends Thread {
			@Override
			public void run() {
				try {
					// 判断SD卡是否存在，并且是否具有读写权限
					if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
						// 获得存储卡的路径
						String sdpath = Environment.getExternalStorageDirectory() + "/";
						mSavePath = sdpath + "download";
						URL url = new URL("http://www.appserver.example/Public/App/apk/client.apk");
						// 创建连接
						HttpURLConnection conn = (HttpURLConnection) url.openConnection();
						conn.connect();
						// 获取文件大小
						int length = conn.getContentLength();
						// 创建输入流
						InputStream is = conn.getInputStream();

						File file = new File(mSavePath);
						// 判断文件目录是否存在
						if (!file.exists()) {
							file.mkdir();
						}
						File apkFile = getApkFile();
						FileOutputStream fos = new FileOutputStream(apkFile);
						int count = 0;
						// 缓存
						byte buf[] = new byte[1024];
						// 写入到文件中
						do {
							int numread = is.read(buf);
							count += numread;
							// 计算进度条位置
							progress = (int) (((float) count / length) * 100);
							// 更新进度
							mHandler.sendEmptyMessage(DOWNLOAD);
							if (numread <= 0) {
								// 下载完成
								mHandler.sendEmptyMessage(DOWNLOAD_FINISH);
								break;
							}
							// 写入文件
							fos.write(buf, 0, numread);
						} while (!cancelUpdate);// 点击取消就停止下载.
						fos.close();
						is.close();
					}
				} catch (MalformedURLException e) {
				} catch (IOException e) {
				}
				// 取消下载对话框显示
				mDownloadDialog.dismiss();
			}
		};

		private Handler mHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				case DOWNLOAD:
					// 设置进度条位置
					mProgress.setProgress(progress);
					break;
				case DOWNLOAD_FINISH:
					// 安装文件
					installApk();
					break;
				case 3:
					Utils.showMessage(mContext, mContext.getResources().getString(R.string.l_net_error));
					break;
				case 4:// 检查版本更新;
					checkUpdate();
					break;
				case 5:// 没有值
					Utils.showMessage(mContext, mContext.getResources().getString(R.string.l_xa10));
					break;

				default:
					break;
				}
			};
		};

		/**
		 * 安装APK文件
		 */
		private void installApk() {
			File apkfile;
			try {
				apkfile = getApkFile();
			} catch (IOException e) {
				return;
			}
			if (!apkfile.exists()) {
				return;
			}
			// 通过Intent安装APK文件
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setDataAndType(Uri.parse("file://" + apkfile.toString()), "application/vnd.android.package-archive");
			mContext.startActivity(i);
		}

		/**
		 * 获取保存路径下的APK文件
		 */
		private File getApkFile() throws IOException {
			File base = new File(mSavePath);
			File apkFile = new File(base, apkInfos.getApkFileName());
			String basePath = base.getCanonicalPath() + File.separator;
			if (!apkFile.getCanonicalPath().startsWith(basePath)) {
				throw new IOException("Invalid apk file name");
			}
			return apkFile;
		}
	}

	public class ViewPaopaobtn {
		// --------------------------------
		// 气泡按钮设置
		// -------------------------------
		PaoPao_Button mPapapTop_btn1;
		PaoPao_Button mPapapTop_btn2;

		PaoPao_Button mPaoPaoBottom_btn1;
		PaoPao_Button mPaoPaoBottom_btn2;
		PaoPao_Button mPaoPaoBottom_btn3;
		PaoPao_Button mPaoPaoBottom_btn4;
		PaoPao_Button mPaoPaoBottom_btn5;

		// bgImage
		LinearLayout mPaoPaoBottombg1;
		LinearLayout mPaoPaoBottombg2;
		LinearLayout mPaoPaoBottombg3;
		LinearLayout mPaoPaoBottombg4;
		LinearLayout mPaoPaoBottombg5;

		// text
		TextView mPaoPaoBottom_tv1;
		TextView mPaoPaoBottom_tv2;
		TextView mPaoPaoBottom_tv4;
		TextView mPaoPaoBottom_tv5;

		// Image resource
		int[] Top_pic = { R.drawable.after_landing_title1, R.drawable.after_landing_title2 };

		int[] Top_pic_select = { R.drawable.after_landing_title1_select, R.drawable.after_landing_title2_select };

		int[] Bottom_pic = { R.drawable.after_lading_img4_blue, R.drawable.after_lading_img5_blue,
				R.drawable.menu1_select, R.drawable.jilu_select, R.drawable.home, };

		int[] Bottom_pic_select = { R.drawable.after_lading_img4_grey, R.drawable.after_lading_img5_grey,
				R.drawable.menu1, R.drawable.jilu, R.drawable.home_select };

		// button bgImage
		int[] Button_beijing = { R.drawable.white_f, R.drawable.blue_00a2d0 };

		// button select init
		int BottomButtonSelect = 4;
		// 交换按钮
		boolean BottomCenterButtonSelect = false;
	}
}
