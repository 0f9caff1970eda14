/*
 * One discussion as parsed from JSON. The poster's nickname and head sit directly on it, while
 * each reply is a CommentModel carrying full User objects. The comment list is null when its key
 * is absent.
 */
package com.norlemex.infos;

import java.util.List;

/** One discussion and its replies. */
public class ShowDisscussModel {
	private String id;
	private String uid;
	private String message;
	private String nickName;
	private String head;
	private String post_time;
	private List<CommentModel> comment;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getMessage() {
		return message;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHead() {
		return head;
	}

	public String getPost_time() {
		return post_time;
	}

	public List<CommentModel> getComment() {
		return comment;
	}
}
