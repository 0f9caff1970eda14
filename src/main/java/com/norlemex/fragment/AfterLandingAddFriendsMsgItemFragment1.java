package com.norlemex.fragment;

import android.app.Fragment;

/** Placeholder tab page: its action-bar tab only creates and shows it; its own content is not written yet. */
public class AfterLandingAddFriendsMsgItemFragment1 extends Fragment {
}
