package com.cn.galvino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.galvino.R;

/**
 * 标题栏：左侧tv_left，中间标题tv_center，右侧tv_right
 */
public class TitleView extends LinearLayout {
	private TextView tv_center, tv_right;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_title, this);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_right = (TextView) findViewById(R.id.tv_right);
	}

	public void setCenterText(String text) {
		tv_center.setText(text);
	}

	public void setRightText(String text) {
		tv_right.setText(text);
	}
}
