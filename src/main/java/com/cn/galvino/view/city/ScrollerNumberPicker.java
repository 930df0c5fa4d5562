/*
 * A NumberPicker that shows a list of strings and returns the selected one. Focus on its inner
 * edit field is blocked, so the text cannot be typed over.
 */
package com.cn.galvino.view.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

/**
 * 文字滚动选择器
 */
public class ScrollerNumberPicker extends NumberPicker {

	public ScrollerNumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
	}

	public void setData(List<String> data) {
		// The old array is cleared first, because NumberPicker rejects a new maximum that the
		// current displayed array is too short to cover.
		setDisplayedValues(null);
		setMinValue(0);
		setMaxValue(data.size() - 1);
		setValue(0);
		setDisplayedValues(data.toArray(new String[data.size()]));
	}

	public String getSelectedText() {
		// The value is the index into the displayed array, kept within range by setData.
		return getDisplayedValues()[getValue()];
	}
}
