package com.norlemex.fragment;

/** Placeholder record list page (arguments uid, fid, showType); its own content is not written yet. */
public class RecordFragment0 extends BaseFragment {

	public static RecordFragment0 getInstance() {
		return new RecordFragment0();
	}
}
