// Stand-in for the push SDK's JPushInterface, which is not rebuilt here (its Android client is
// not available as a plain jar). It only records what the app asks of it.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
	public static boolean inited;
	public static String alias;

	public static void init(Context context) {
		inited = true;
	}

	public static void setAlias(Context context, int sequence, String alias) {
		JPushInterface.alias = alias;
	}
}
