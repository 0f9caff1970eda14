/*
 * One entry of an activity's praisedUserInfo list; it holds just a nickname.
 */
package com.norlemex.infos;

public class PraisedUserInfoModel {
	private String nickName;

	public String getNickName() {
		return nickName;
	}
}
