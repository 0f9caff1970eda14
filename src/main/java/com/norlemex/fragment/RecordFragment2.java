package com.norlemex.fragment;

/** Placeholder record list page (arguments uid, fid, showType); its own content is not written yet. */
public class RecordFragment2 extends BaseFragment {

	public static RecordFragment2 getInstance() {
		return new RecordFragment2();
	}
}
