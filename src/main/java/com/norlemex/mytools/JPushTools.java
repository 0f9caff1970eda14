package com.norlemex.mytools;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

public class JPushTools {

	/** Starts push and registers the uid as this device's alias. */
	public static void setJPushInterfaceTuisong(Context context, String uid) {
		JPushInterface.init(context);
		JPushInterface.setAlias(context, 0, uid);
	}
}
