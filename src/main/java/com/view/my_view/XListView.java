/*
 * Adds a text header and footer, hidden until setPullRefreshEnable or setPullLoadEnable turns them
 * on. The refreshing and loading flags block repeat callbacks until the owner calls stopRefresh or
 * stopLoadMore, which restore the time text and the load prompt.
 */
package com.view.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.azhmkuke.xitdmxwohw.R;

/**
 * 可下拉刷新、点击底部(或滑到底部)加载更多的ListView.
 * 头部显示刷新时间或"正在刷新", 底部显示"加载更多".
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {
	private TextView header, footer;
	private IXListViewListener listener;
	private boolean enableRefresh, enableLoad, refreshing, loading;
	/**
	 * -1 means no gesture is tracked; raw screen Y stays steady while the list scrolls under the
	 * finger.
	 */
	private float downY = -1;
	private String time = "";

	public XListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		header = new TextView(context);
		header.setGravity(Gravity.CENTER);
		header.setPadding(pad, pad, pad, pad);
		header.setVisibility(View.GONE);
		// The header and footer take adapter positions 0 and getCount()-1 even while GONE.
		addHeaderView(header, null, false);
		footer = new TextView(context);
		footer.setGravity(Gravity.CENTER);
		footer.setPadding(pad, pad, pad, pad);
		footer.setText(R.string.xlv_load_more);
		footer.setVisibility(View.GONE);
		footer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				loadMore();
			}
		});
		addFooterView(footer, null, false);
		setOnScrollListener(this);
	}

	public interface IXListViewListener {
		public void onRefresh();

		public void onLoadMore();
	}

	public void setXListViewListener(IXListViewListener l) {
		listener = l;
	}

	public void setPullRefreshEnable(boolean enable) {
		enableRefresh = enable;
		header.setVisibility(enable ? View.VISIBLE : View.GONE);
		showTime();
	}

	public void setPullLoadEnable(boolean enable) {
		enableLoad = enable;
		footer.setVisibility(enable ? View.VISIBLE : View.GONE);
	}

	public void stopRefresh() {
		refreshing = false;
		showTime();
	}

	public void stopLoadMore() {
		loading = false;
		footer.setText(R.string.xlv_load_more);
	}

	public void setRefreshTime(String time) {
		this.time = time;
		// While refreshing, the header keeps its refreshing text; the new time shows on
		// stopRefresh.
		if (!refreshing)
			showTime();
	}

	private void showTime() {
		header.setText(getResources().getString(R.string.xlv_last_time, time));
	}

	private void loadMore() {
		if (enableLoad && !loading && listener != null) {
			loading = true;
			footer.setText(R.string.xlv_loading);
			listener.onLoadMore();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Without a recorded DOWN, the first MOVE becomes the start point.
			if (downY == -1)
				downY = ev.getRawY();
			break;
		case MotionEvent.ACTION_UP:
			// 在顶部往下拉超过60dp即刷新
			if (downY != -1 && enableRefresh && !refreshing && listener != null && getFirstVisiblePosition() == 0
					&& ev.getRawY() - downY > 60 * getResources().getDisplayMetrics().density) {
				// Reached when released over 120px below the start at density 2.
				refreshing = true;
				header.setText(R.string.xlv_refreshing);
				listener.onRefresh();
			}
			downY = -1;
			break;
		default:
			// getAction carries the pointer index, so CANCEL and second-finger events land here
			// and drop the gesture.
			downY = -1;
			break;
		}
		// Every event still goes to ListView, so the list scrolls normally during a pull.
		return super.onTouchEvent(ev);
	}

	/**
	 * Needs position 0, the header, scrolled off and the footer's position last visible, so a list
	 * that fits the screen never loads this way and relies on the footer tap.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// 滑到底部时加载更多 (列表比屏幕长时)
		if (scrollState == SCROLL_STATE_IDLE && !refreshing && getFirstVisiblePosition() > 0
				&& getLastVisiblePosition() == getCount() - 1)
			loadMore();
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
