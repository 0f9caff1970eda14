/*
 * Holds one activity entry from a JSON list. It has getters only; every field is a string and is
 * null when its key is missing.
 */
package com.norlemex.infos;

/** One activity in a list; start_time is "yyyy-MM-dd". */
public class Activity_Overview_Model {
	private String a_uid;
	private String uid;
	private String start_time;
	private String title;
	private String address;

	public String getA_uid() {
		return a_uid;
	}

	public String getUid() {
		return uid;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getTitle() {
		return title;
	}

	public String getAddress() {
		return address;
	}
}
