/*
 * Reuses the crew chooser screen to pick exactly one transfer target. It hides the select-all
 * controls, relabels the title and button, and stretches the list container to fill its frame
 * after the first layout. Each tap replaces the adapter's selection map with a single entry.
 * Finish returns that entry as "result" with result code 1, or shows a toast when nothing is
 * chosen.
 */
package com.norlemex.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norlemex.abcpinying.SortModel;
import com.velverel.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PinyinChoiceTheTransferObjectActivity extends ChoiceCrewActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		init();
	}

	ListView lv;

	private void init() {
		lv = (ListView) findViewById(R.id.country_lvcountry);
		findViewById(com.azhmkuke.xitdmxwohw.R.id.quanxuan_quanbuxuan).setVisibility(View.GONE);
		findViewById(com.azhmkuke.xitdmxwohw.R.id.line2).setVisibility(View.GONE);
		((TextView) findViewById(com.azhmkuke.xitdmxwohw.R.id.title)).setText(getResources()
				.getString(com.azhmkuke.xitdmxwohw.R.string.PleaseSelectATransferObject));
		final LinearLayout ll = (LinearLayout) findViewById(com.azhmkuke.xitdmxwohw.R.id.choice_crew_ll);
		FrameLayout fr_l = (FrameLayout) findViewById(com.azhmkuke.xitdmxwohw.R.id.fr_ll);
		fr_l.getViewTreeObserver().addOnGlobalLayoutListener(
				new ViewTreeObserver.OnGlobalLayoutListener() {

					@Override
					public void onGlobalLayout() {
						// Removes itself on the first call, so the layout params are set once,
						// after the frame has been laid out.
						fr_l.getViewTreeObserver().removeOnGlobalLayoutListener(this);
						ll.setGravity(Gravity.TOP);
						ll.setLayoutParams(new FrameLayout.LayoutParams(
								FrameLayout.LayoutParams.MATCH_PARENT,
								FrameLayout.LayoutParams.MATCH_PARENT));
					}
				});
		Button finishbtn = (Button) findViewById(com.azhmkuke.xitdmxwohw.R.id.Finish_btn);
		finishbtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The intent only carries the result back to the caller through setResult, so the
				// target class is never started.
				Intent intent = new Intent(PinyinChoiceTheTransferObjectActivity.this, AfterLandingActivity.class);
				Iterator<Map.Entry<Integer, Object>> iterator = getAdapter()
						.getMap().entrySet().iterator();
				SortModel sortmodel = null;
				// The map holds at most one entry, because every item click replaces it, so the
				// first entry is the selection.
				if (iterator.hasNext()) {
					Map.Entry<Integer, Object> entry = iterator.next();
					sortmodel = (SortModel) entry.getValue();
				}
				if(sortmodel !=null){
					intent.putExtra("result", sortmodel);
					setResult(1, intent);
					finish();
				}else {
					ShowToast(getApplicationContext(),getResources()
							.getString(com.azhmkuke.xitdmxwohw.R.string.l_xb123));
				}
				
			}
		});
		finishbtn.setText(com.azhmkuke.xitdmxwohw.R.string.OkEnglish); 
		finishbtn.setBackgroundResource(com.azhmkuke.xitdmxwohw.R.drawable.shape_btn_green_button);
	}

	/**
	 * Empty body, so no selection count is shown on the button.
	 */
	@Override
	protected void setButtonUpNumber() {
	}

	@Override
	protected void initsortListViewClistener() {
		getSortListView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> arg0, View view,
							int position, long id) {
						// A new single-entry map replaces the old one, turning the list into
						// single choice; notifyDataSetChanged redraws the list to show the new
						// mark.
						Map<Integer, Object> map = new HashMap<Integer, Object>();
						map.put(position, getAdapter().getItem(position));
						getAdapter().setMap(map);
						getAdapter().notifyDataSetChanged();
					}
				});
	}

	@Override
	protected void initData() {
		super.initData();
	}
}
