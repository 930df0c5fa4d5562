/*
 * Adapts a list of top-level comments into rows showing nickname, star rating, content and date.
 * getView fills a recycled row through ViewHolder and hides the divider view on every row. Tapping
 * the reply area of any row starts LoginActivity with type "login".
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
import com.cn.galvino.domain.CommentDetailItem2;
import com.cn.galvino.ui.LoginActivity;
import com.cn.galvino.util.DateUtil;
import com.cn.galvino.util.ScrollViewWithListView;

import java.util.ArrayList;

public class CommentListAdapter extends BaseAdapter {

	private ArrayList<CommentDetailItem2> list;
	private Context context;
	private CommentItemListAdapter adapter;

	private LayoutInflater inflater;
	private ViewHolder holder = null;

	public CommentListAdapter(Context context, ArrayList<CommentDetailItem2> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		// A null list yields zero rows instead of a NullPointerException.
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
			convertView = inflater.inflate(R.layout.viewpager_comment_item, null);
			holder.tv_nickname = (TextView) convertView.findViewById(R.id.vpcommentitem_text_nicheng);
			holder.ratingbar_remark = (RatingBar) convertView.findViewById(R.id.vpcommentitem_ratingbar_pinglun);
			holder.tv_date = (TextView) convertView.findViewById(R.id.vpcommentitem_text_date);
			holder.tv_content = (TextView) convertView.findViewById(R.id.vpcommentitem_text_content);
			holder.ll_huifu = (LinearLayout) convertView.findViewById(R.id.vpcommentitem_linear_huifu);
			holder.view_fenge = convertView.findViewById(R.id.vpcommentitem_view_fenge);
			holder.lv_huifu = (ScrollViewWithListView) convertView.findViewById(R.id.vpcommentitem_list_huifu);
			// Storing the holder lets recycled rows skip the findViewById lookups.
			convertView.setTag(holder);

		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		CommentDetailItem2 item = list.get(position);
		holder.tv_nickname.setText(item.real_name);
		// avg_score is text parsed on every bind: "4.5" gives 4.5 stars. Float.parseFloat throws
		// NullPointerException on null and NumberFormatException on non-numeric text.
		holder.ratingbar_remark.setRating(Float.parseFloat(item.avg_score));

		holder.tv_content.setText(item.comment_msg);
		holder.tv_date.setText(DateUtil.getDateFromSeconds(item.create_time));

		// The divider is hidden for every row, whatever its position.
		holder.view_fenge.setVisibility(View.GONE);
		// 回复
		holder.ll_huifu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A fresh listener replaces the previous one on each bind; the intent carries type
				// "login".
				Intent loginActivity = new Intent(context, LoginActivity.class);
				loginActivity.putExtra("type", "login");
				context.startActivity(loginActivity);
			}
		});
		return convertView;
	}

	/**
	 * Caches the child views that are looked up once per inflated row.
	 */
	class ViewHolder {
		// 用户名称
		private TextView tv_nickname;
		// 用户发布的内容
		private TextView tv_content;
		// 评论时间
		private TextView tv_date;
		// 回复
		private LinearLayout ll_huifu;
		// 回复的listview
		private ScrollViewWithListView lv_huifu;
		// 评论选星
		private RatingBar ratingbar_remark;
		// 头像
		private ImageView iv_head;
		// 分割线
		private View view_fenge;
	}
}
