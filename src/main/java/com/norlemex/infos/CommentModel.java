/*
 * One reply parsed from JSON, with getters only. Besides its own strings it nests two User
 * objects, user and to_user; either is null when missing.
 */
package com.norlemex.infos;

/** One reply to a discussion. */
public class CommentModel {
	private String id;
	private String uid;
	private String message;
	private String post_time;
	private User user;
	private User to_user;

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getMessage() {
		return message;
	}

	public String getPost_time() {
		return post_time;
	}

	public User getUser() {
		return user;
	}

	public User getTo_user() {
		return to_user;
	}
}
