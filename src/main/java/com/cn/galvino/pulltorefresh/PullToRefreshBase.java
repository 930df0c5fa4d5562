/*
 * Wraps one scrollable child view and turns a long enough vertical drag, begun while the child
 * sits at its top or bottom, into a refresh callback. Subclasses create the child and report
 * whether it is at either edge. dispatchTouchEvent samples those checks on press and measures the
 * drag on release. The mode decides which edges may start a pull. While a refresh runs, further
 * pulls are ignored until onRefreshComplete is called.
 */
package com.cn.galvino.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

/**
 * 下拉刷新、上拉加载：在内容顶部向下拖动或在末尾向上拖动并松手时，按mode通知监听器
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	public enum Mode {
		/** 只能下拉 */
		PULL_FROM_START,
		/** 只能上拉 */
		PULL_FROM_END,
		/** 上下都可以 */
		BOTH
	}

	public interface OnRefreshListener<V extends View> {
		void onRefresh(PullToRefreshBase<V> refreshView);
	}

	/**
	 * Splits the callback by direction; refresh passes fromStart to choose between the two
	 * methods.
	 */
	public interface OnRefreshListener2<V extends View> {
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	private final T mRefreshableView;
	private Mode mMode = Mode.PULL_FROM_START;
	private OnRefreshListener<T> mOnRefreshListener;
	private OnRefreshListener2<T> mOnRefreshListener2;
	/**
	 * Set when a listener is told to refresh, and cleared only by onRefreshComplete. If the caller
	 * never calls it, every later pull is ignored.
	 */
	private boolean mRefreshing;
	private float mDownY;
	private boolean mReadyForStart, mReadyForEnd;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		// createRefreshableView runs inside this constructor, before subclass field initialisers
		// have run, so implementations cannot rely on their own fields.
		mRefreshableView = createRefreshableView(context, attrs);
		addView(mRefreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** 内容是否在顶部 */
	protected abstract boolean isReadyForPullStart();

	/** 内容是否在末尾 */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final void setMode(Mode mode) {
		mMode = mode;
	}

	public final void setOnRefreshListener(OnRefreshListener<T> listener) {
		mOnRefreshListener = listener;
		mOnRefreshListener2 = null;
	}

	/**
	 * Setting either kind of listener clears the other, so only the latest one receives callbacks.
	 */
	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		mOnRefreshListener2 = listener;
		mOnRefreshListener = null;
	}

	/** 刷新或加载结束，可以再次拖动 */
	public final void onRefreshComplete() {
		mRefreshing = false;
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			mDownY = event.getY();
			// Edge state is captured at press time, so a list that only reaches its edge during
			// the drag does not start a pull.
			mReadyForStart = mMode != Mode.PULL_FROM_END && isReadyForPullStart();
			mReadyForEnd = mMode != Mode.PULL_FROM_START && isReadyForPullEnd();
			break;
		case MotionEvent.ACTION_UP:
			float distance = event.getY() - mDownY;
			// Example: at density 2 the threshold is 96 pixels, so a release 100 pixels below the
			// press counts as a pull from the start.
			float threshold = 48 * getResources().getDisplayMetrics().density;
			boolean fromStart = distance > threshold && mReadyForStart;
			if (!mRefreshing && (fromStart || -distance > threshold && mReadyForEnd)) {
				// The pull takes the gesture: the content sees it cancelled, not released.
				MotionEvent cancel = MotionEvent.obtain(event);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.dispatchTouchEvent(cancel);
				cancel.recycle();
				refresh(fromStart);
				return true;
			}
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * With no listener set, mRefreshing stays false, yet the gesture has still been consumed and
	 * the content has seen it cancelled.
	 */
	private void refresh(boolean fromStart) {
		if (mOnRefreshListener != null) {
			mRefreshing = true;
			mOnRefreshListener.onRefresh(this);
		} else if (mOnRefreshListener2 != null) {
			mRefreshing = true;
			if (fromStart) {
				mOnRefreshListener2.onPullDownToRefresh(this);
			} else {
				mOnRefreshListener2.onPullUpToRefresh(this);
			}
		}
	}
}
