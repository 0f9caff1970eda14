package com.norlemex.fragment;

/** Placeholder "me" page (argument enterCollect); its own content is not written yet. */
public class AfterLandingMyHomePageMyFragment extends BaseFragment {

	public static AfterLandingMyHomePageMyFragment getInstance() {
		return new AfterLandingMyHomePageMyFragment();
	}
}
