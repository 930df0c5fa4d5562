/*
 * Adapts company review summaries into rows showing the organisation name, review count, overall
 * rating, latest review time and latest review text. getView binds one CommentConpamy per row. It
 * shortens long names and long review text with a "···" suffix and hides the count badge when
 * there are no reviews. Tapping a row starts CommentActivity for that organisation, passing its id
 * and name and a WitchCome value of 1.
 */
package com.cn.galvino.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.domain.CommentConpamy;
import com.cn.galvino.ui.job.CommentActivity;
import com.cn.galvino.util.DateUtil;

import java.util.ArrayList;

public class CompanyEvaluateAdapter extends BaseAdapter {

	private ArrayList<CommentConpamy> list;
	private Context context;

	private LayoutInflater inflater;
	private ViewHolder holder = null;
	private OnclickCall onClick;

	public CompanyEvaluateAdapter(Context context,
			ArrayList<CommentConpamy> list, OnclickCall onClick) {
		this.onClick = onClick;
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list passed to the constructor makes this throw NullPointerException.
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
		inflater = LayoutInflater.from(context);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater
					.inflate(R.layout.company_evaluate_item, null);
			holder.tv_jobname = (TextView) convertView
					.findViewById(R.id.companypj_text_jobname);
			holder.iv_evalute = (ImageView) convertView
					.findViewById(R.id.companypj_image_pingjia);
			holder.tv_evalute_num = (TextView) convertView
					.findViewById(R.id.companypj_text_pingjia_num);
			holder.rb_salary = (RatingBar) convertView
					.findViewById(R.id.companypj_rb_xz);
			holder.ll_evalute_item = (LinearLayout) convertView.findViewById(R.id.eva_itme_ll);
			holder.tv_time = (TextView) convertView
					.findViewById(R.id.companypj_text_time);
			holder.tv_last_evalute = (TextView) convertView
					.findViewById(R.id.companypj_text_pingjia);
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// The item is final so the row click listener below can capture this row's item.
		final CommentConpamy commentItem = list.get(position);
		//企业名称
		String jobname = commentItem.getOrgName();
		System.out.println("企业名称··" + jobname);
		if (null != jobname) {
			// Names of up to 14 characters show whole. A 20-character name shows its first 13
			// characters plus "···".
			if (jobname.length() <= 14) {
				holder.tv_jobname.setText(jobname);
			} else {
				holder.tv_jobname.setText(jobname.substring(0, 13) + "···");
			}
		} else {
			holder.tv_jobname.setText("");
		}

		System.out.println("评价数====" + commentItem.getCommontCount());

		// The icon and number appear only for a non-zero count, so 7 shows "7". Both views are
		// reset on every bind because recycled rows keep their previous visibility.
		if (commentItem.getCommontCount() != 0) {

			holder.iv_evalute.setVisibility(View.VISIBLE);
			holder.tv_evalute_num.setVisibility(View.VISIBLE);
			holder.tv_evalute_num
					.setText(commentItem.getCommontCount() + "");
		} else {
			holder.iv_evalute.setVisibility(View.GONE);
			holder.tv_evalute_num.setVisibility(View.GONE);
		}

		
		// 星标
		holder.rb_salary.setRating(commentItem.getComprehensiveEvaluate());
		// 最新评论时间
		holder.tv_time.setText(
				DateUtil.changeDate(commentItem.getCommentTime()));
		// 最新评论
		String lastevalute = commentItem.getLastComment();
		// Null text shows blank and text of up to 16 characters shows whole. A 17-character review
		// becomes its first 13 characters plus "···", 16 characters in all.
		if (null == lastevalute) {
			holder.tv_last_evalute.setText("");
		} else {
			if (lastevalute.length() <= 16) {
				holder.tv_last_evalute.setText(lastevalute);
			} else {
				holder.tv_last_evalute.setText(lastevalute.substring(0, 13)
						+ "···");

			}
		}
		// The empty listener makes the count view clickable, so taps on it are consumed there and
		// do not reach the row's listener.
		holder.tv_evalute_num.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
			}
		});
		// The row listener is replaced on each bind, so it always opens the item currently shown
		// in this row.
		convertView.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent intent=new Intent(context,CommentActivity.class);
				// The extra named JobId carries the value of getLibOrgID().
				intent.putExtra("JobId", commentItem.getLibOrgID());
				intent.putExtra("JobName", commentItem.getOrgName());
				intent.putExtra("WitchCome", 1);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public final class ViewHolder {

		private TextView tv_jobname;
		private ImageView iv_evalute;
		private TextView tv_evalute_num;
		private RatingBar rb_salary;
		private TextView tv_time;
		private LinearLayout ll_evalute_item;
		private TextView tv_last_evalute;

	}

	// 回调方法
	public interface OnclickCall {
		public void getPingjiaNumClick(boolean isclick, View view, int compantid);

	}

}
