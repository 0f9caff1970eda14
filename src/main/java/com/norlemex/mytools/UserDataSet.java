package com.norlemex.mytools;

import java.util.HashMap;
import java.util.Map;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.azhmkuke.xitdmxwohw.R;
import com.google.gson.Gson;
import com.norlemex.infos.Results;
import com.norlemex.infos.UserInfoModel;

/** Saves the user's edited data on the server and in the side menu's cache. */
public class UserDataSet {
	private Context context;

	public UserDataSet(Context context) {
		this.context = context;
	}

	/**
	 * Posts uid and the model's JSON to userDataSet. On success the model is cached, tip (or
	 * l_xb53 when empty) is shown and, with finish, the screen closes.
	 */
	public void UserDataSet(final UserInfoModel model, int type, final String tip, final boolean finish) {
		Utils.showPrgress(context);
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {
				Map<String, Object> map = new HashMap<String, Object>();
				map.put("uid", Utils.getUid(context));
				map.put("data", new Gson().toJson(model));
				final String content = Utils.sendRequest(map, "http://www.appserver.example/App/Index/userDataSet");
				Results results = Utils.checkResult_NNN(context, content);
				final boolean ok = results != null && results.isRet();
				if (ok) {
					try {
						IOUtils.WriteSerializedObjectsToSDcard(IOUtils.getObjectYouHuaCaiDanPath(context), model);
					} catch (Exception e) {
					}
				}
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					public void run() {
						Utils.ExitPrgress(context);
						if (content == null) {
							Utils.showMessage(context, context.getString(R.string.l_net_error));
						} else if (!ok) {
							Utils.showMessage(context, context.getString(R.string.wx_xiugai_false));
						} else {
							Utils.showMessage(context, tip.equals("") ? context.getString(R.string.l_xb53) : tip);
							if (finish && context instanceof Activity) {
								((Activity) context).finish();
							}
						}
					}
				});
			}
		});
	}
}
