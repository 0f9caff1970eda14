package com.norlemex.fragment;

/** Placeholder record list page (arguments uid, fid, showType); its own content is not written yet. */
public class RecordFragment1 extends BaseFragment {

	public static RecordFragment1 getInstance() {
		return new RecordFragment1();
	}
}
