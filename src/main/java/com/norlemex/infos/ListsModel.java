/*
 * Wraps the InterestModel list found under the key "lists"; it is null when the key is missing.
 */
package com.norlemex.infos;

import java.util.List;

import com.norlemex.mytools.InterestModel;

/** A type list (listType). */
public class ListsModel {
	private List<InterestModel> lists;

	public List<InterestModel> getLists() {
		return lists;
	}
}
