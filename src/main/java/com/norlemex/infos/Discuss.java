package com.norlemex.infos;

import java.util.List;

/** The discussions on one content. */
public class Discuss {
	private List<ShowDisscussModel> discu;

	public List<ShowDisscussModel> getDiscu() {
		return discu;
	}
}
