/*
 * Adds nothing to MyListView beyond the two-argument constructor that layout inflation needs, so
 * layouts can use it under this name.
 */
package com.cn.galvino.util;

import android.content.Context;
import android.util.AttributeSet;

import com.cn.galvino.view.MyListView;

/**
 * 在ScrollView中显示全部行的ListView
 */
public class ScrollViewWithListView extends MyListView {

	public ScrollViewWithListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
