/*
 * Holds the counts and profile values from one JSON answer, all as strings. It has getters only,
 * so parsing fills it and callers convert the counts to numbers themselves. A field the answer
 * leaves out stays null.
 */
package com.norlemex.infos;

/** The personal page counts and the club page info. */
public class PersonalCenterHomePageModel {
	private String clubapply;
	private String message;
	private String zhanneiNum;
	private String head;
	private String nickName;
	private String gold;
	private String price;
	private String is_apply;

	public String getClubapply() {
		return clubapply;
	}

	public String getMessage() {
		return message;
	}

	public String getZhanneiNum() {
		return zhanneiNum;
	}

	public String getHead() {
		return head;
	}

	public String getNickName() {
		return nickName;
	}

	public String getGold() {
		return gold;
	}

	public String getPrice() {
		return price;
	}

	public String getIs_apply() {
		return is_apply;
	}
}
