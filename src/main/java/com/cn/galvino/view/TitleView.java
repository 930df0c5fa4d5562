/*
 * Inflates a three-label title bar into itself and fills the side labels from the leftText and
 * rightText layout attributes, which are read with no namespace.
 */
package com.cn.galvino.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.galvino.R;

/**
 * 标题栏：左侧tv_left，中间标题tv_center，右侧tv_right。布局中的leftText、rightText属性给出两侧文字。
 */
public class TitleView extends LinearLayout {
	/**
	 * The left label is not kept in a field, so its text can only come from the layout attribute.
	 */
	private TextView tv_center, tv_right;

	public TitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.view_title, this);
		tv_center = (TextView) findViewById(R.id.tv_center);
		tv_right = (TextView) findViewById(R.id.tv_right);
		((TextView) findViewById(R.id.tv_left)).setText(text(context, attrs, "leftText"));
		tv_right.setText(text(context, attrs, "rightText"));
	}

	/**
	 * A value that refers to a resource is looked up as text. Otherwise the literal attribute
	 * string is used, which is null when the attribute is absent. attrs must be non-null.
	 */
	private static CharSequence text(Context context, AttributeSet attrs, String name) {
		int id = attrs.getAttributeResourceValue(null, name, 0);
		return id != 0 ? context.getText(id) : attrs.getAttributeValue(null, name);
	}

	public void setCenterText(String text) {
		tv_center.setText(text);
	}

	public void setRightText(String text) {
		tv_right.setText(text);
	}
}
