package com.norlemex.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** Placeholder tab page: its action-bar tab only creates and shows it; its own content is not written yet. */
public class AfterLandingAddFriendsMsgItemFragment1 extends Fragment {
	/** An empty page: hiding and showing a tab's fragment needs a view. */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(getActivity());
	}
}
