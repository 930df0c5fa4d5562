/*
 * Serves a fixed list of prebuilt views as ViewPager pages, adding a page's view when the pager
 * needs it and removing it when the pager discards that position.
 */
package com.cn.galvino.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public class MyViewPagerAdapter extends PagerAdapter {

	private List<View> list;

	public MyViewPagerAdapter(List<View> list) {
		this.list = list;
	}

	@Override
	public int getCount() {

		return list.size();
	}

	@Override
	public boolean isViewFromObject(View arg0, Object arg1) {

		// instantiateItem returns the view itself as the page key, so an identity comparison
		// matches each page to its view.
		return (arg0 == arg1);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(list.get(position));
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(list.get(position), 0);
		return list.get(position);
	}

}
