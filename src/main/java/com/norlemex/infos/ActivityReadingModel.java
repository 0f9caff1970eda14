/*
 * Holds one activity's detail as parsed from JSON. It has getters only, so its fields are filled
 * by reflection, such as the Gson parsing in JSONUtils, and cannot be changed afterwards. Every
 * scalar value, including flags, coordinates and times, is a string that callers convert
 * themselves, and any key missing from the JSON leaves its field null.
 */
package com.norlemex.infos;

import java.util.List;

/** One activity's detail (showActivity). */
public class ActivityReadingModel {
	/**
	 * This is a nested id/name/num object, not a plain string.
	 */
	private ClueTypeModel typeName;
	private String introduce;
	private String image;
	private String id;
	private String uid;
	private String names;
	private String url;
	/**
	 * map_x and map_y are text and must be parsed into doubles before
	 * AMapUtils.LatitudeAndLongItudeIsLegal can check them.
	 */
	private String map_x;
	private String map_y;
	private String organization;
	private String organization_introduce;
	/**
	 * is_praised, is_limit and is_gold are flags held as text, so compare them as strings rather
	 * than treating them as booleans.
	 */
	private String is_praised;
	private String is_limit;
	private String is_gold;
	/**
	 * Both lists are null when their key is absent, so check them before iterating.
	 */
	private List<User> user;
	private List<PraisedUserInfoModel> praisedUserInfo;
	private String c_name;
	private String cid;
	private String c_uid;
	private String logo;
	private String isJoinClub;
	/**
	 * Times are raw strings and are not parsed here.
	 */
	private String start_time;
	private String end_time;
	private String admire;
	private String discuss;
	private String share;
	private String applied;
	private String limit;
	private String gold;
	private String address;

	public ClueTypeModel getTypeName() {
		return typeName;
	}

	public String getIntroduce() {
		return introduce;
	}

	public String getImage() {
		return image;
	}

	public String getId() {
		return id;
	}

	public String getUid() {
		return uid;
	}

	public String getNames() {
		return names;
	}

	public String getUrl() {
		return url;
	}

	public String getMap_x() {
		return map_x;
	}

	public String getMap_y() {
		return map_y;
	}

	public String getOrganization() {
		return organization;
	}

	public String getOrganization_introduce() {
		return organization_introduce;
	}

	public String getIs_praised() {
		return is_praised;
	}

	public String getIs_limit() {
		return is_limit;
	}

	public String getIs_gold() {
		return is_gold;
	}

	public List<User> getUser() {
		return user;
	}

	public List<PraisedUserInfoModel> getPraisedUserInfo() {
		return praisedUserInfo;
	}

	public String getC_name() {
		return c_name;
	}

	public String getCid() {
		return cid;
	}

	public String getC_uid() {
		return c_uid;
	}

	public String getLogo() {
		return logo;
	}

	public String getIsJoinClub() {
		return isJoinClub;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getAdmire() {
		return admire;
	}

	public String getDiscuss() {
		return discuss;
	}

	public String getShare() {
		return share;
	}

	public String getApplied() {
		return applied;
	}

	public String getLimit() {
		return limit;
	}

	public String getGold() {
		return gold;
	}

	public String getAddress() {
		return address;
	}
}
