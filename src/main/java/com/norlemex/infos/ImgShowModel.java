/*
 * One photo as parsed from JSON; every field is a string. It is Serializable, so it can travel in
 * an Intent extra or through an object stream such as IOUtils.
 */
package com.norlemex.infos;

import java.io.Serializable;

/** One photo. */
public class ImgShowModel implements Serializable {
	private String id;
	private String uid;
	private String path;
	private String title;
	private String admire;
	private String discuss;
	private String share;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getPath() {
		return path;
	}

	public String getTitle() {
		return title;
	}

	public String getAdmire() {
		return admire;
	}

	public String getDiscuss() {
		return discuss;
	}

	/**
	 * The lower-case "s" here differs from every other getter, so callers must use exactly this
	 * name.
	 */
	public String getshare() {
		return share;
	}
}
