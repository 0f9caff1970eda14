/*
 * Holds the newest-client record. versionCode is a string, so parse it before comparing.
 */
package com.norlemex.infos;

/** The newest client (getApkInfo). */
public class ApkInfos {
	private String versionCode;
	private String apkFileName;

	public String getVersionCode() {
		return versionCode;
	}

	public String getApkFileName() {
		return apkFileName;
	}
}
