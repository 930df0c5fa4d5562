/*
 * Shows TrainItem entries as rows of organisation, certificate, start and end text, one inflated
 * row layout per visible item. setData swaps in a whole list and redraws. Until setData is called
 * the list is null, and the adapter reports zero rows.
 */
package com.cn.galvino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.domain.TrainItem;

import java.util.ArrayList;

/**
 * Lists trainings in the résumé previews.
 */
public class TrainAdapter extends BaseAdapter {
	private Context context;
	private ArrayList<TrainItem> trainList;

	/**
	 * The list starts as null. getCount treats that as empty, but getItem and getView expect
	 * setData to have supplied a list first.
	 */
	public TrainAdapter(Context context) {
		this.context = context;
	}

	/**
	 * Keeps the caller's list by reference, so later changes to it appear after the next redraw.
	 */
	public void setData(ArrayList<TrainItem> list) {
		trainList = list;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return trainList == null ? 0 : trainList.size();
	}

	@Override
	public Object getItem(int position) {
		return trainList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.train_edit_item, null);
			holder.tv_org = (TextView) convertView.findViewById(R.id.train_item_org);
			// The certificate text goes into the view with id edu_item_record in train_edit_item.
			holder.tv_certificate = (TextView) convertView.findViewById(R.id.edu_item_record);
			holder.tv_begintime = (TextView) convertView.findViewById(R.id.train_item_begintime);
			holder.tv_endtime = (TextView) convertView.findViewById(R.id.train_item_endtime);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// All four fields are rewritten on every call, so a recycled row never shows another
		// item's text.
		TrainItem item = trainList.get(position);

		holder.tv_org.setText(item.org);
		holder.tv_certificate.setText(item.certificate);
		holder.tv_begintime.setText(item.start_date);
		holder.tv_endtime.setText(item.end_date);
		return convertView;
	}

	class ViewHolder {
		private TextView tv_org;
		private TextView tv_certificate;
		private TextView tv_begintime;
		private TextView tv_endtime;
	}
}
