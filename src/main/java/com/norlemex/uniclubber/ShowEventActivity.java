/*
 * Adds nothing to TitleActivity; the screen behaves exactly as its parent.
 */
package com.norlemex.uniclubber;

import com.norlemex.activity.TitleActivity;

public class ShowEventActivity extends TitleActivity {
}
