/*
 * A screen that adds nothing to TitleActivity and runs its behaviour unchanged.
 */
package com.norlemex.uniclubber;

import com.norlemex.activity.TitleActivity;

public class ShowErWeiMaActivity extends TitleActivity {
}
