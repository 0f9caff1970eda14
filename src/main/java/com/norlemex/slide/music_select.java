/*
 * Lets the user pick an audio track through the system chooser, uploads that file by HTTP POST
 * with a simulated progress bar, and returns the server's reply to the caller. A click on the pick
 * button starts the chooser, and onActivityResult stores the track's path and title in static
 * fields and shows the upload image. Clicking that image checks the stored path and calls UpSound,
 * which starts a worker thread for the progress display and posts the file with FinalHttp. The
 * HTTP callbacks send messages to handler, which closes the progress display and either reports a
 * network error or finishes with the server's reply.
 */
package com.norlemex.slide;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.activity.BaseActivity;
import com.norlemex.infos.Results;
import com.norlemex.mytools.Utils;

import java.io.File;
import java.io.FileNotFoundException;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

/**
 * 上传音乐给幻灯片
 * */
public class music_select extends BaseActivity implements
		android.view.View.OnClickListener {

	/**
	 * Request code passed to startActivityForResult and checked again in onActivityResult.
	 */
	private static final int MUSIC_PICKED = 3;
	private TextView textview3;
	private Button Pick_music;
	private ImageView Upload;
	private ImageView Music_icon;
	/**
	 * These are static, so a picked track stays set for later instances of this screen until a new
	 * pick replaces or clears it.
	 */
	static String fileName = "";
	static String fileNamePath = "";
	private String actId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hideTitleBar();
		setContentView(R.layout.main2);
		// May be null when the launching intent carries no actId extra; UpSound then omits the aid
		// parameter.
		actId = getIntent().getStringExtra("actId");
		Music_icon = (ImageView) findViewById(R.id.imageView1);
		textview3 = (TextView) findViewById(R.id.textview3);
		Pick_music = (Button) findViewById(R.id.button2);
		Pick_music.setOnClickListener(this);

		Upload = (ImageView) findViewById(R.id.imageView2);
		Upload.setOnClickListener(this);

	}

	/** 点击按钮事件 */
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.button2:// 点选音乐
			Intent innerIntent = new Intent(Intent.ACTION_GET_CONTENT); // "android.intent.action.GET_CONTENT"
			innerIntent.setType("audio/*");
			Intent wrapperIntent = Intent.createChooser(innerIntent, null);
			startActivityForResult(wrapperIntent, MUSIC_PICKED);
			break;

		case R.id.imageView2:// 开始上传

			// Both name and path must be non-empty before an upload starts. If the path is set but
			// the file no longer exists, nothing happens and no message is shown.
			if (fileName != null && !fileName.equals("") && fileNamePath != null
					&& !fileNamePath.equals("")) {
				File file = new File(fileNamePath);
				if (file.exists()) {
					UpSound(file);
				}
			} else {
				Toast.makeText(getApplicationContext(), "請先選取音樂", Toast.LENGTH_SHORT).show();
			}
			break;
		}

	}

	public void UpSound(final File mfile) {
		Utils.showProgress_hen(this);
		// Reset before the worker thread starts, so a second upload's progress begins at zero.
		suijiall = 0;
		// 模拟上传进度
		new Thread() {

			@Override
			public void run() {
				// Nine steps of 500 ms each, so the simulated progress runs for about 4.5 seconds,
				// whatever the real upload is doing.
				for (int i = 1; i < 10; i++) {
					try {
						Thread.sleep(500);
						// Math.random() is in [0, 1), so each step adds 10 to 29; for example 0.5
						// gives 10 + 10 = 20.
						int suiji = (int) (10 + Math.random() * 20);
						suijiall += suiji;
						Utils.setProgress_hen(suijiall);

					} catch (InterruptedException e) {
						e.printStackTrace();
						break;
					}
				}
			}
		}.start();
		AjaxParams params = new AjaxParams();

		try {
			params.put("info", mfile);
			if (actId != null) {
				params.put("aid", actId);
			}
			params.put("chat", "0");
		} catch (FileNotFoundException e) {

		}
		FinalHttp http = new FinalHttp();
		http.post(url, params, new AjaxCallBack<Object>() {
			Message msg;
			Bundle data;

			@Override
			public void onLoading(long count, long current) {
				super.onLoading(count, current);
			}

			@Override
			public void onSuccess(Object t) {

				Results result = Utils.checkResult_NNN(music_select.this, (String) t);
				if (result != null) {
					System.out.println("传" + result.getRetmsg() + "上传不"
							+ result.isRet());
				}

				// The upload counts as a success only when a result exists, its ret flag is true
				// and its message is not the literal text "null". That message is then handed to
				// the handler as the "msg" extra.
				if (result != null && !result.getRetmsg().equals("null")
						&& result.isRet()) {
					System.out.println("aa" + result.getRetmsg());
					msg = new Message();
					data = new Bundle();
					msg.what = 5;
					data.putString("msg", result.getRetmsg());
					msg.setData(data);
					handler.sendMessage(msg);

				} else {

					// Any other reply is treated like a network failure.
					handler.sendEmptyMessage(1);
				}
			}

			@Override
			public void onFailure(Throwable t, int errorNo, String strMsg) {
				handler.sendEmptyMessage(1);
			}
		});

	}

	/**
	 * Written by both the UI thread in UpSound and the progress thread.
	 */
	int suijiall = 0;

	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// Runs on the thread that created the activity, so the HTTP callbacks reach the UI
			// only through these message codes.
			switch (msg.what) {
			case 1:// 网络异常
				try {
					Utils.ExitPrgress_Noclose(music_select.this);
					Utils.showMessage(
							music_select.this,
							music_select.this.getResources().getString(
									R.string.l_net_error));
				} catch (Exception e) {

				}
				break;
			case 5:// 音乐上传返回
				try {

					Utils.ExitProgress_hen(music_select.this);
					String msgadd = msg.getData().getString("msg");
					Toast.makeText(getApplicationContext(), "", Toast.LENGTH_SHORT).show();
					Intent it = new Intent();
					it.putExtra("slide_path", msgadd);
					it.putExtra("slide_name", fileName);
					// Result code 300 carries the server's message as slide_path and the picked
					// track's title as slide_name back to the caller.
					setResult(300, it);
					finish();
				} catch (Exception e) {
				}

				break;
			}
		}
	};

	/** 上传文件的地址 */
	private String url = "http://www.slideapp.example/App/Index/toUploadAmr";

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if (resultCode == RESULT_OK) {
			if (requestCode == MUSIC_PICKED) {
				Uri fileUri = data.getData();
				if (fileUri != null) {
					ContentResolver contentResolver = getContentResolver();
					Cursor cursor = contentResolver.query(fileUri, null, null,
							null, null);
					// With an empty cursor the getString calls below throw, so the catch clears
					// name and path.
					cursor.moveToFirst();

					try {
						// If either column is missing, name and path are cleared, so no earlier pick is
						// uploaded.
						fileNamePath = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));// 音乐的保存路径
						fileName = cursor.getString(cursor
								.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));// 音乐的名字
					} catch (Exception e) {
						fileNamePath = "";
						fileName = "";
					}

					textview3.setText(fileName);

					cursor.close();
				} else {
					textview3.setText("null:");
				}
			}
			// Runs for any successful pick result, even when the returned Uri was null.
			Upload.setVisibility(View.VISIBLE);
			Music_icon.setVisibility(View.GONE);
		}
	}

}
