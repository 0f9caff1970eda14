package com.norlemex.mytools;

/** One entry of a type list: id, name and count. */
public class InterestModel {
	private String id;
	private String name;
	private String num;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getNum() {
		return num;
	}
}
