/*
 * Lists the emoticon codes in a three-column grid; a tap returns that code to the caller with
 * result code 8081 and closes the screen.
 */
package com.norlemex.uniclubber;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import com.norlemex.activity.BaseActivity;

//表情选择：点一个表情，把它的文字（"result"）带回去
public class SinaExpressionActivity extends BaseActivity {

	private static final String[] EXPRESSIONS = { "[smile]", "[laugh]", "[wink]", "[sad]", "[heart]", "[ok]" };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, EXPRESSIONS));
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes EXPRESSIONS directly, which holds because the adapter is built
				// from that same array; Back returns RESULT_CANCELED with no extra.
				setResult(8081, new Intent().putExtra("result", EXPRESSIONS[position]));
				finish();
			}
		});
		setContentView(grid);
	}
}
