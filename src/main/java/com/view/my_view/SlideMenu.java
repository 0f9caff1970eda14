/*
 * Measures the menu child to full width less 50dp and the main child to full width, both at full
 * height. openMenu and closeMenu flip menuOpen, set the menu's visibility and request a layout, in
 * which the main view starts at the menu's measured width when open; the move is immediate, with
 * no animation or touch handling.
 */
package com.view.my_view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 侧滑菜单: 第一个子View是菜单, 第二个是主界面. 打开时主界面右移, 左边露出菜单, 宽度为屏宽减50dp (与菜单列表一致).
 */
public class SlideMenu extends ViewGroup {
	private boolean menuOpen;
	private boolean after;

	public SlideMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);
		int h = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		// E.g. 720px at density 2 gives a 620px menu, leaving 100px of the main view showing when
		// open.
		int menuWidth = width - (int) (50 * getResources().getDisplayMetrics().density);
		getChildAt(0).measure(MeasureSpec.makeMeasureSpec(menuWidth, MeasureSpec.EXACTLY), h);
		getChildAt(1).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), h);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		View menu = getChildAt(0);
		View main = getChildAt(1);
		int offset = menuOpen ? menu.getMeasuredWidth() : 0;
		menu.layout(0, 0, menu.getMeasuredWidth(), b - t);
		main.layout(offset, 0, offset + r - l, b - t);
	}

	public void openMenu() {
		menuOpen = true;
		getChildAt(0).setVisibility(View.VISIBLE);
		requestLayout();
	}

	public void closeMenu() {
		menuOpen = false;
		getChildAt(0).setVisibility(View.INVISIBLE);
		requestLayout();
	}

	public boolean isMainScreenShowing() {
		return !menuOpen;
	}

	/** 登录后的主界面调用, 只记录标志 */
	public void setAfter(boolean after) {
		this.after = after;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Starts hidden to match menuOpen being false.
		getChildAt(0).setVisibility(View.INVISIBLE);
	}
}
