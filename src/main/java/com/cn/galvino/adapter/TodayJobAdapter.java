/*
 * Shows today's job postings as list rows with job name, company, job type, salary and city.
 * setData supplies the list, replacing the backing data and triggering a redraw; until then the
 * adapter reports no rows. getView recycles rows through the holder field, which setBiaoShi also
 * uses, so that helper acts on whichever row getView bound last. getlength measures the distance
 * between two coordinates with the Baidu map SDK.
 */
package com.cn.galvino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.cn.galvino.R;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.TodayJobsItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日职位
 */
public class TodayJobAdapter extends BaseAdapter {

	private ArrayList<TodayJobsItem> list;
	private Context context;

	private LayoutInflater inflater;
	private ViewHolder holder = null;
	private List<Integer> joblist = new ArrayList<>();
	private EmApplication mApplication;

	/**
	 * The list starts null, and getCount treats that as zero rows until setData is called.
	 */
	public TodayJobAdapter(Context context) {
		this.context = context;
		mApplication = EmApplication.getInstance();

	}

	public void setData(ArrayList<TodayJobsItem> list) {
		this.list = list;
		// Notifies observers so the attached list rebuilds its rows from the new data.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list == null ? 0 : list.size();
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
		inflater = LayoutInflater.from(context);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.todayjob_item, null);
			holder.tv_jobname = (TextView) convertView.findViewById(R.id.todayjobitem_text_jobname);
			holder.tv_salaryname = (TextView) convertView.findViewById(R.id.todayjobitem_text_salaryname);
			holder.tv_yuan = (TextView) convertView.findViewById(R.id.todayjobitem_text_yuan);
			holder.tv_area = (TextView) convertView.findViewById(R.id.todayjobitem_text_area);
			holder.tv_jobtype = (TextView) convertView.findViewById(R.id.todayjobitem_text_jobtype);
			holder.tv_company = (TextView) convertView.findViewById(R.id.todayjobitem_text_company);
			holder.tv_baoming_num = (TextView) convertView.findViewById(R.id.todayjonitem_text_baoming_num);
			holder.tv_pingjia_num = (TextView) convertView.findViewById(R.id.todayjonitem_text_pingjia_num);
			holder.tv_shoucang_num = (TextView) convertView.findViewById(R.id.todayjonitem_text_shoucang_num);
			holder.tv_baoming = (TextView) convertView.findViewById(R.id.todayjonitem_text_baoming);
			holder.tv_long = (TextView) convertView.findViewById(R.id.todayjobitem_text_long);
			holder.linear_baoming = (LinearLayout) convertView.findViewById(R.id.todayjobitem_linear_baoming);
			holder.linear_pingjia = (LinearLayout) convertView.findViewById(R.id.todayjobitem_linear_pingjia);
			holder.linear_shoucang = (LinearLayout) convertView.findViewById(R.id.todayjobitem_linear_shoucang);
			holder.job_image_pin = (ImageView) convertView.findViewById(R.id.todayjobitem_image_pin);
			holder.iv_baoming = (ImageView) convertView.findViewById(R.id.todayjonitem_image_baoming);
			holder.iv_pingjia = (ImageView) convertView.findViewById(R.id.todayjonitem_image_pingjia);
			holder.iv_shoucang = (ImageView) convertView.findViewById(R.id.todayjonitem_image_shoucang);
			// The tag carries the holder so recycled rows can skip the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TodayJobsItem jobItem = list.get(position);
		// 职位名称
		holder.tv_jobname.setText(jobItem.position_name);
		holder.tv_company.setText(jobItem.company_name);
		holder.tv_jobtype.setText(jobItem.property_name);
		holder.tv_salaryname.setText(jobItem.salary_name);
		// Salary text containing 面议 hides the unit label, and any other text shows it again on
		// recycled rows. A null salary_name throws NullPointerException here.
		if (jobItem.salary_name.contains("面议")) {
			holder.tv_yuan.setVisibility(View.GONE);
		} else {
			holder.tv_yuan.setVisibility(View.VISIBLE);
		}
		holder.tv_area.setText(jobItem.city_name);
		return convertView;
	}

	class ViewHolder {
		// 职位名称
		private TextView tv_jobname;
		// 薪水
		private TextView tv_salaryname;
		// 元/月
		private TextView tv_yuan;
		// 地区
		private TextView tv_area;
		// 职位性质
		private TextView tv_jobtype;
		// 时长
		private TextView tv_long;
		// 招聘单位
		private TextView tv_company;
		// 报名数
		private TextView tv_baoming_num;
		// 评价数
		private TextView tv_pingjia_num;
		// 收藏数
		private TextView tv_shoucang_num;
		// 报名，预约
		private TextView tv_baoming;
		// PIN
		private ImageView job_image_pin;
		// 报名图标
		private ImageView iv_baoming;
		// 收藏图标
		private ImageView iv_shoucang;
		// 评价图标
		private ImageView iv_pingjia;
		// 报名，预约linearLayout
		private LinearLayout linear_baoming;
		// 评价linearLayout
		private LinearLayout linear_pingjia;
		// 收藏linearLayout
		private LinearLayout linear_shoucang;

	}

	/**
	 * 设置PIN
	 */
	private void setBiaoShi(int state) {
		// This method works on the shared holder field, so it must run right after getView binds
		// the intended row. State 1 shows the pin with 报名, state 2 hides it with 预约, and state 3
		// hides it with 报名. Any other value leaves the row unchanged.
		switch (state) {
		case 1:
			holder.job_image_pin.setVisibility(View.VISIBLE);
			holder.tv_baoming.setText("报名");
			break;
		case 2:
			holder.job_image_pin.setVisibility(View.GONE);
			holder.tv_baoming.setText("预约");
			break;
		case 3:
			holder.job_image_pin.setVisibility(View.GONE);
			holder.tv_baoming.setText("报名");
			break;

		default:
			break;
		}

	}

	/**
	 * 计算两个点的距离
	 * 
	 * @param initialLong
	 *            给定的经度
	 * @param initialLat
	 *            给定的纬度
	 * @param finalLong
	 *            终点的经度
	 * @param finalLat
	 *            终点的纬度
	 * @return 返回的距离，单位米
	 */
	public double getlength(double initialLong, double initialLat, double finalLong, double finalLat) {
		// Parameters arrive longitude first, but LatLng takes latitude first, so each pair is
		// swapped when the points are built.
		double length = DistanceUtil.getDistance(new LatLng(initialLat, initialLong), new LatLng(finalLat, finalLong));
		return length;
	}

}
