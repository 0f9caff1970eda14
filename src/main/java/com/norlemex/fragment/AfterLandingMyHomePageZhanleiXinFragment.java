package com.norlemex.fragment;

/** Placeholder site-mail page: the main screen creates it and hands it the index button state. */
public class AfterLandingMyHomePageZhanleiXinFragment extends BaseFragment {
	private IndexButtonState indexButtonState;

	public interface IndexButtonState {
		boolean indexButtonSelect(boolean isSelectIndexBtn);
	}

	public void setOnIndexClistener(IndexButtonState state) {
		indexButtonState = state;
	}
}
