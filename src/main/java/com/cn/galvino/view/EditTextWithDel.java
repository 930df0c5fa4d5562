/*
 * An EditText whose right compound drawable follows its text and acts as a clear button. A
 * TextWatcher shows or hides the icon after every change, and onTouchEvent checks where a finger
 * lifts against the icon's area.
 */
package com.cn.galvino.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.EditText;

import com.cn.galvino.R;

/**
 * 带删除按钮的输入框：有内容时在右侧显示删除图标，点击图标清空内容
 */
public class EditTextWithDel extends EditText {
	private Drawable mDelete;

	public EditTextWithDel(Context context) {
		super(context);
		init();
	}

	public EditTextWithDel(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mDelete = getResources().getDrawable(R.drawable.login_delete);
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				setDeleteShown(s.length() > 0);
			}
		});
		// Covers text present before the watcher was attached, such as text set in the layout.
		setDeleteShown(length() > 0);
	}

	private void setDeleteShown(boolean shown) {
		// Passes null for the left, top and bottom drawables too, so any set in the layout are
		// replaced.
		setCompoundDrawablesWithIntrinsicBounds(null, null, shown ? mDelete : null, null);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Index 2 is the right drawable. The hit area is the icon's width just left of the right
		// padding. After setText(""), the watcher hides the icon again.
		if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
				&& event.getX() >= getWidth() - getPaddingRight() - mDelete.getIntrinsicWidth()) {
			setText("");
			return true;
		}
		return super.onTouchEvent(event);
	}
}
