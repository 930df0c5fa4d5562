/*
 * Shows the three welcome images as ViewPager pages, with one indicator dot per image beneath
 * them. initData builds a full-size ImageView for each image and attaches the adapter and this
 * page listener. setPoint then fills ll_point with empty dots and marks the current one. Reaching
 * the third page opens StartActivity and finishes. StartActivity has already set its "first" flag
 * before opening this screen, so that second launch routes on to login or the main screen.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cn.galvino.R;
import com.cn.galvino.adapter.MyViewPagerAdapter;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class WelcomeActivity extends BaseActivity implements ViewPager.OnPageChangeListener {
	private int[] images = { R.drawable.welcome_01, R.drawable.welcome_02, R.drawable.welcome_03 };
	@ViewInject(R.id.viewpager_welcome)
	private ViewPager viewPager;
	private MyViewPagerAdapter pagerAdapter;
	private ImageView[] points;
	private ArrayList<View> views;
	private int currentIndex = 0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_welcome);
		ViewUtils.inject(this);

		// Sized from images so there is exactly one dot per page; setPoint fills this array and
		// needs it allocated first.
		points = new ImageView[images.length];
		views = new ArrayList<View>();
		initData();
		setPoint();
	}

	private void initData() {
		LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		for (int i = 0; i < images.length; i++) {
			ImageView iv = new ImageView(mContext);
			iv.setLayoutParams(mParams);
			iv.setImageResource(images[i]);
			views.add(iv);
		}
		pagerAdapter = new MyViewPagerAdapter(views);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(this);
	}

	/**
	 * 初始化小圆点
	 */
	private void setPoint() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_point);
		for (int i = 0; i < points.length; i++) {
			ImageView imageView = new ImageView(mContext);
			imageView.setImageResource(R.drawable.point_empty);
			linearLayout.addView(imageView);
			points[i] = imageView;
		}
		// currentIndex starts at 0, so the first dot starts filled.
		points[currentIndex].setImageResource(R.drawable.point_real);
	}

	public void start() {
		new Thread() {
			@Override
			public void run() {
				try {
					Thread.sleep(2000);
				} catch (InterruptedException e) {
				}
			}
		}.start();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		setCurDot(position);
		// Index 2 is the last of the three images, so arriving there leaves the welcome pages at
		// once.
		if (position == 2) {
			Intent it = new Intent(mContext, StartActivity.class);
			startActivity(it);
			finish();
		}
	}

	/**
	 * 设置当前点选中的状态
	 * 
	 * @param position
	 *            选中的点
	 */
	private void setCurDot(int position) {
		// Ignores positions outside the dots and a repeat of the current one. Otherwise it fills
		// the new dot, empties the old one and records the new index; moving from 0 to 1 fills dot
		// 1 and clears dot 0.
		if (position < 0 || position > points.length - 1 || currentIndex == position) {
			return;
		}
		points[position].setImageResource(R.drawable.point_real);
		points[currentIndex].setImageResource(R.drawable.point_empty);
		currentIndex = position;
	}

}
