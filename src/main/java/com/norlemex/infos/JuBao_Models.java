package com.norlemex.infos;

import java.util.List;

/** The report types (listType jubao). */
public class JuBao_Models {
	private List<ClueTypeModel> lists;

	public List<ClueTypeModel> getLists() {
		return lists;
	}
}
