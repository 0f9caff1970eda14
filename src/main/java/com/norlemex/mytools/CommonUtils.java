package com.norlemex.mytools;

import java.util.Map;

import android.content.Context;
import android.os.Handler;

import com.norlemex.infos.Results;

public class CommonUtils {

	/**
	 * Posts the map on the pool and tells the handler: netErr without an answer, sysErr for an
	 * unreadable one, else retTrue or retFalse by ret, with the Results as obj.
	 */
	public static void CommomPostfunction(final Context context, final String url,
			final Map<String, Object> map, final Handler handler, final int netErr,
			final int sysErr, final int retTrue, final int retFalse) {
		MyThreadTool.fixedThreadPool.execute(new Runnable() {
			public void run() {
				String content = Utils.sendRequest(map, url);
				Results results = Utils.checkResult_NNN(context, content);
				if (content == null) {
					handler.sendEmptyMessage(netErr);
				} else if (results == null) {
					handler.sendEmptyMessage(sysErr);
				} else {
					handler.sendMessage(handler.obtainMessage(results.isRet() ? retTrue : retFalse, results));
				}
			}
		});
	}
}
