package com.norlemex.mytools;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.os.Handler;

/** State shared between the screens. */
public class Constants {
	public static String messagenum = "0";
	public static String message = "0";
	public static int zhanneixinnum;
	public static int chatnum;
	public static Handler Dengchu_handler;
	public static Handler New_Mes_handler;
	public static boolean shouyeshuaxin;
	public static boolean is_initiator;
	public static boolean version_gengxin;
	public static boolean is_shuaxin;
	/** The indexes of the activities of one day. */
	public static List<Integer> temp_num = new ArrayList<Integer>();
	/** "Y-M-D" day keys to their temp_num lists. */
	public static Map<String, Object> temp_map = new HashMap<String, Object>();
}
