package com.norlemex.fragment;

/** Placeholder page: the main screen only creates and shows it; its own content is not written yet. */
public class MyRecordList1Fragment extends BaseFragment {
}
