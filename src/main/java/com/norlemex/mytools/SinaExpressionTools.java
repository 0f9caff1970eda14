package com.norlemex.mytools;

public class SinaExpressionTools {

	/** Emoticon codes such as [smile] become <img src="smile"> for sending. */
	public static String replaceAllReplaceToPath(String text) {
		return text.replaceAll("\\[([^\\[\\]]+)\\]", "<img src=\"$1\">");
	}
}
