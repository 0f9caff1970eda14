/*
 * Opens the member picker for club 1, waits for its two rows, and checks that the member tapped
 * last is the only one checked and is returned with result code 1 when Finish is pressed. Pressing
 * Finish with no choice shows l_xb123 and leaves the screen open.
 */
package com.norlemex.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.AppTestBase;
import com.norlemex.abcpinying.SortModel;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PinyinChoiceTest extends AppTestBase {
	private PinyinChoiceTheTransferObjectActivity activity;
	private ListView members;

	/** Club 1 (Hill Walkers) has Alice and Bob. */
	private void open() {
		Intent intent = new Intent(context(), PinyinChoiceTheTransferObjectActivity.class).putExtra("cid", "1");
		activity = Robolectric.buildActivity(PinyinChoiceTheTransferObjectActivity.class, intent).setup().get();
		members = (ListView) activity.findViewById(com.velverel.R.id.country_lvcountry);
		until(() -> members.getChildCount() == 2);
	}

	private CheckedTextView row(int position) {
		return (CheckedTextView) members.getChildAt(position);
	}

	@Test
	public void tappedMemberIsTheOneHandedOver() {
		open();
		assertEquals("Alice", row(0).getText().toString());
		assertEquals("Bob", row(1).getText().toString());
		// Tapping one row then the other shows single choice: the second tap clears the first.
		members.performItemClick(row(1), 1, 1);
		members.performItemClick(row(0), 0, 0);
		settle(100);
		assertTrue(row(0).isChecked());
		assertFalse(row(1).isChecked());
		activity.findViewById(R.id.Finish_btn).performClick();
		assertEquals(1, shadowOf(activity).getResultCode());
		// The chosen member comes back as a SortModel under the key "result", carrying its id and
		// name.
		SortModel chosen = (SortModel) shadowOf(activity).getResultIntent().getSerializableExtra("result");
		assertEquals("1", chosen.getId());
		assertEquals("Alice", chosen.getName());
		assertTrue(activity.isFinishing());
	}

	@Test
	public void finishWithNobodyChosenAsksForOne() {
		open();
		activity.findViewById(R.id.Finish_btn).performClick();
		assertEquals(activity.getString(R.string.l_xb123), lastToast());
		assertFalse(activity.isFinishing());
	}
}
