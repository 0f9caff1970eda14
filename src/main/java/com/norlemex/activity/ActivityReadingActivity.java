/*
 * Builds one detail page into reading_container, hands it this screen's comment box and send
 * button, and passes the intent's actId, fq_uid and cid on as the page's arguments.
 */
package com.norlemex.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.widget.Button;
import android.widget.EditText;

import com.azhmkuke.xitdmxwohw.R;
import com.norlemex.fragment.ActivityReadingOffLineFragment;
import com.norlemex.fragment.ActivityReadingOnLineFragment;

//活动详情：线下或线上（"online"）活动的 fragment，下面是评论框
public class ActivityReadingActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reading_host);
		// Adding a page again here would stack a second one in reading_container.
		if (savedInstanceState != null) {
			return; // the system has rebuilt the page fragment from its arguments
		}
		EditText send_content = (EditText) findViewById(R.id.send_content);
		Button send = (Button) findViewById(R.id.send);
		// A missing "online" extra gives the off-line page.
		Fragment fragment = getIntent().getBooleanExtra("online", false)
				? new ActivityReadingOnLineFragment(send_content, send)
				: new ActivityReadingOffLineFragment(send_content, send);
		// Extras that are absent are stored as null.
		Bundle bundle = new Bundle();
		bundle.putString("actId", getIntent().getStringExtra("actId"));
		bundle.putString("fq_uid", getIntent().getStringExtra("fq_uid"));
		bundle.putString("cid", getIntent().getStringExtra("cid"));
		fragment.setArguments(bundle);
		getSupportFragmentManager().beginTransaction().add(R.id.reading_container, fragment).commit();
	}
}
