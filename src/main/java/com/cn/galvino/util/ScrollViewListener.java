/*
 * A ScrollView that reports its vertical offset to a listener, including while it keeps moving
 * after the finger lifts. Each touch event reports the current offset at once and posts a handler
 * message 5 ms later. The handler re-reads the offset and reposts itself while the value keeps
 * changing, so the listener ends with the resting position.
 */
package com.cn.galvino.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class ScrollViewListener extends ScrollView {

	private OnScrollListener onScrollListener;
	/**
	 * Last reported offset, shared by the touch path and the handler. Polling stops once a fresh
	 * read equals this value.
	 */
	private int lastScrollY;
	
	public ScrollViewListener(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public ScrollViewListener(Context context) {
		this(context, null);
	}

	public ScrollViewListener(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (onScrollListener != null){
			onScrollListener.onScroll(lastScrollY = this.getScrollY());
		}
		switch (ev.getAction()) {
		}
		// Every touch event starts another polling chain, so several chains can run during a drag.
		// Each one ends after two reads 5 ms apart agree.
		handler.sendMessageDelayed(handler.obtainMessage(), 5);
		return super.onTouchEvent(ev);
	}
	
	public void setOnScrollListener (OnScrollListener scroll){
		this.onScrollListener = scroll;
	}
	
	public interface OnScrollListener{
		public void onScroll (int scrollY);
	}
	
	// 持续轮询滚动位置，直到停止滚动
	private Handler handler = new Handler (){

		@Override
		public void handleMessage(Message msg) {
			int scrollY = ScrollViewListener.this.getScrollY();
			if (lastScrollY != scrollY){
				lastScrollY = scrollY;
				handler.sendMessageDelayed(handler.obtainMessage(), 5);
			}
			
			// The listener is called on every poll, including the last one where nothing changed,
			// so it can receive the same offset twice.
			if (onScrollListener != null){
				onScrollListener.onScroll(scrollY);
			}
		}
		
	};

}
