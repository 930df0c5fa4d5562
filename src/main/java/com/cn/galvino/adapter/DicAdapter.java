/*
 * Lists plain strings, colouring the row at selectedPosition with R.color.ff9900 and every other
 * row with R.color.t333333. The selected index comes from the constructor and can be changed later
 * through setSelectedPosition.
 */
package com.cn.galvino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.galvino.R;

import java.util.List;

public class DicAdapter extends BaseAdapter {

	private Context context;
	private List<String> list;
	private LayoutInflater inflater;

	private int selectedPosition = 0;

	public DicAdapter(Context context, List<String> list, int position) {
		this.context = context;
		this.list = list;
		this.selectedPosition = position;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {

		return list.get(position);
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh holder is created first; when a row is recycled it is replaced by the one stored
		// in the tag.
		ViewHolder holder = new ViewHolder();
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.jrd_lv_item, null);
			holder.tv_name = (TextView) convertView.findViewById(R.id.search_rl_tiem);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The text takes the pressed and selected state of its parent row, so the colour state
		// lists can react when the row is pressed.
		holder.tv_name.setDuplicateParentStateEnabled(true);

		holder.tv_name.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				
				// Returning false leaves the touch unhandled, so it continues into normal click
				// processing.
				return false;
			}
		});
		holder.tv_name.setText(list.get(position));
		// Colour is set on both branches because a recycled row keeps the colour of the item it
		// showed before.
		if (selectedPosition != position) {
			holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.t333333));
		} else {
			// selectedPosition 被选中的位置
			holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.ff9900));
		}

		return convertView;
	}

	public final class ViewHolder {
		private TextView tv_name;
	}

	/**
	 * Only records the index; rows change colour the next time getView runs, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectedPosition(int position) {
		this.selectedPosition = position;

	}

}
