/*
 * Builds its two children in code: an image filling the frame and a white-on-red oval label pinned
 * top right, hidden until setMessage gets a count. The label shows the text as given, so a long
 * count widens the oval.
 */
package com.view.my_view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 气泡按钮: 一张图片, 右上角一个显示消息数的小红点.
 */
public class PaoPao_Button extends FrameLayout {
	private ImageView image;
	private TextView paopao;

	public PaoPao_Button(Context context, AttributeSet attrs) {
		super(context, attrs);
		image = new ImageView(context);
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		GradientDrawable red = new GradientDrawable();
		red.setShape(GradientDrawable.OVAL);
		red.setColor(Color.RED);
		paopao = new TextView(context);
		paopao.setBackgroundDrawable(red);
		paopao.setTextColor(Color.WHITE);
		paopao.setTextSize(10);
		paopao.setGravity(Gravity.CENTER);
		// At least 16dp wide, 32px at density 2, so a one-digit count still sits in a round dot.
		paopao.setMinWidth((int) (16 * getResources().getDisplayMetrics().density));
		paopao.setVisibility(View.GONE);
		addView(paopao, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
				Gravity.TOP | Gravity.RIGHT));
	}

	public void setBottomBackgroundResource(int resId) {
		image.setImageResource(resId);
	}

	/** 显示消息数, "0"或空时隐藏 */
	public void setMessage(String num) {
		// Only null, empty or the exact text "0" hide it; "00" would show.
		if (num == null || num.length() == 0 || num.equals("0")) {
			setPaoPaoInVisible();
		} else {
			paopao.setText(num);
			paopao.setVisibility(View.VISIBLE);
		}
	}

	public void setPaoPaoInVisible() {
		paopao.setVisibility(View.GONE);
	}
}
