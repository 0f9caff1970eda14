/*
 * Only uid and typeid can be set after parsing; every other field keeps what the server sent. It
 * is Serializable, so it can be written to a file with IOUtils or passed between screens.
 */
package com.norlemex.infos;

import java.io.Serializable;

/** The user's data as userDataShow sends it and userDataSet takes it. */
public class UserInfoModel implements Serializable {
	/**
	 * uid, typeid and language have no getters, so code outside this class cannot read them back.
	 */
	private String uid;
	private String nickName;
	private String head;
	private String gold;
	private String advisory_fees;
	private String needGold;
	private String alipay;
	private String alipayName;
	private String friend_count;
	private String club_count;
	private String applyCount;
	private String is_expert;
	private String typeid;
	private String language;

	public String getNickName() {
		return nickName;
	}

	public String getHead() {
		return head;
	}

	public String getGold() {
		return gold;
	}

	public String getAdvisory_fees() {
		return advisory_fees;
	}

	public String getNeedGold() {
		return needGold;
	}

	public String getAlipay() {
		return alipay;
	}

	public String getAlipayName() {
		return alipayName;
	}

	public String getFriend_count() {
		return friend_count;
	}

	public String getClub_count() {
		return club_count;
	}

	public String getApplyCount() {
		return applyCount;
	}

	public String getIs_expert() {
		return is_expert;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	public void setTypeid(String typeid) {
		this.typeid = typeid;
	}
}
