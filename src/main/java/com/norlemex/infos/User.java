/*
 * A user nested inside other models, with id, nickName and head strings and getters only.
 */
package com.norlemex.infos;

public class User {
	private String id;
	private String nickName;
	private String head;

	public String getId() {
		return id;
	}

	public String getNickName() {
		return nickName;
	}

	public String getHead() {
		return head;
	}
}
