/*
 * Holds one member's id, name and head, and works out the member's index letter once, in the
 * constructor.
 */
package com.norlemex.abcpinying;

import java.io.Serializable;

//成员列表的一项，按名字首字母排序
public class SortModel implements Serializable {

	private String id;
	private String name;
	private String head;
	private String sortLetters;

	public SortModel(String id, String name, String head) {
		this.id = id;
		this.name = name;
		this.head = head;
		// An empty name gives "#"; "x9" gives "X", while "9x" fails the A-Z test below and gives
		// "#".
		String letter = name.length() > 0 ? name.substring(0, 1).toUpperCase() : "#";
		sortLetters = letter.matches("[A-Z]") ? letter : "#";
	}

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getHead() {
		return head;
	}

	public String getSortLetters() {
		return sortLetters;
	}
}
