/*
 * Shows the stored user's resume on a read-only screen. onCreate inflates the layout and binds the
 * annotated views through xUtils. init attaches three empty adapters, and seeResume then posts the
 * user id. On success, the header fields are filled and the education, work and training lists go
 * to their adapters. The adapters start with null data and report zero rows until the response
 * arrives, so the lists first render empty. The phone number is read from shared preferences, not
 * from the response.
 */
package com.cn.galvino.ui.resume;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.adapter.TrainAdapter;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.EduItem;
import com.cn.galvino.domain.InfoItem;
import com.cn.galvino.domain.ResumeDetailItem;
import com.cn.galvino.domain.ResumeDetailJson;
import com.cn.galvino.domain.WorkItem;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.view.MyListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;

public class SeeResumeActivity extends BaseActivity {
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.tv_name)
	private TextView tv_username;

	@ViewInject(R.id.text_resumeInfo_name)
	private TextView tv_info_name;

	@ViewInject(R.id.tv_sex)
	private TextView tv_sex;
	@ViewInject(R.id.text_resume_phone_num)
	private TextView tv_phone;
	@ViewInject(R.id.text_resume_qq)
	private TextView tv_resume_qq;
	@ViewInject(R.id.text_resume_status)
	private TextView tv_resume_status;

	@ViewInject(R.id.text_resume_gongzuo_didian)
	private TextView tv_work_place;
	@ViewInject(R.id.text_resume_shengri)
	private TextView tv_birthday;
	@ViewInject(R.id.text_resume_chushengdi)
	private TextView tv_born_city;
	@ViewInject(R.id.text_resume_huanyin_zhuangtai)
	private TextView tv_hunyin;
	@ViewInject(R.id.text_resume_xianjudi)
	private TextView tv_now_city;
	@ViewInject(R.id.text_resume_qiwang_xinzi)
	private TextView tv_salary;
	@ViewInject(R.id.text_resume_congshi_hangye)
	private TextView tv_hangye;
	@ViewInject(R.id.text_resume_luyong_leixing)
	private TextView tv_luyong;
	@ViewInject(R.id.text_resume_congshi_zhiye)
	private TextView tv_zhiye;
	@ViewInject(R.id.text_resume_gongzhuo_nianxian)
	private TextView tv_work_year;
	@ViewInject(R.id.scrolview_myresume_peixunjinli)
	private MyListView lv_train;
	@ViewInject(R.id.scrolview_myresume_jiaoyuebeiji)
	private MyListView lv_education;
	@ViewInject(R.id.scrolview_myresume_gongzuo_jinli)
	private MyListView lv_work;

	/**
	 * These hold the lists from the last successful response; only the first entry of baseInfo is
	 * ever displayed.
	 */
	private ArrayList<InfoItem> baseInfo;
	private ArrayList<EduItem> eduList;
	private ArrayList<WorkItem> workList;

	private EduAdapter eduAdapter;
	private WorkAdapter workAdapter;
	private TrainAdapter trainAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_self_resume);
		// Every @ViewInject field stays null until this call, so setting the title or phone text
		// before it would throw.
		ViewUtils.inject(this);
		tv_title.setText("我的简历");
		tv_phone.setText(mApplication.getShareString("mobile"));
		// The adapters must exist before the response callback calls setData on them, so init runs
		// before the request is sent.
		init();
		seeResume();
	}

	@OnClick(R.id.iv_back)
	public void onClick(View view) {
		finish();
	}

	private void init() {
		eduAdapter = new EduAdapter();
		workAdapter = new WorkAdapter();
		trainAdapter = new TrainAdapter(mContext);

		lv_education.setAdapter(eduAdapter);
		lv_work.setAdapter(workAdapter);
		lv_train.setAdapter(trainAdapter);
	}

	/**
	 * 查看简历
	 */
	private void seeResume() {
		// The user id read from shared storage is the only thing identifying whose resume the
		// server returns.
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.SEE_RESUME,
				params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				// On a network failure the user sees only a toast, and the lists keep their
				// zero-row state.
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				System.out.println("resume detail---" + arg0.result);
				CheckUtil<ResumeDetailItem> check = new CheckUtil<ResumeDetailItem>(mContext);
				// checkJsonData returns true when the code is null or empty, or when data is null
				// or empty. In the bad-code case it has already shown its own toast, so the
				// failure branch needs no handling here.
				boolean isFail = check.checkJsonData(arg0.result, ResumeDetailJson.class);
				if (!isFail) {
					// The data array is known to be non-empty at this point, and only its first
					// element is used.
					ResumeDetailItem resumeItem = check.getList().get(0);
					baseInfo = resumeItem.BaseInfo;
					eduList = resumeItem.education_info;
					workList = resumeItem.work_info;

					setBaseInfo(baseInfo);
					// Each setData replaces the adapter's list reference and calls
					// notifyDataSetChanged, so the matching list view redraws with the new rows.
					eduAdapter.setData(eduList);
					workAdapter.setData(workList);
					trainAdapter.setData(resumeItem.train_info);
				}
			}
		});
	}

	/**
	 * Copies the first InfoItem into the header views, with the same name written to two views. An
	 * empty list leaves every field at its layout default.
	 */
	private void setBaseInfo(ArrayList<InfoItem> list) {
		if (list.size() > 0) {
			InfoItem item = list.get(0);
			tv_info_name.setText(item.name);
			tv_username.setText(item.name);
			tv_sex.setText(item.sex);
			tv_birthday.setText(item.birth);
			tv_born_city.setText(item.born_city);
			tv_hunyin.setText(item.marriaged);
			tv_luyong.setText(item.position_property);
			tv_now_city.setText(item.live_city);
			tv_resume_status.setText(item.state);
			tv_salary.setText(item.expect_salary);
			tv_resume_qq.setText(item.wechat);
			tv_work_year.setText(item.work_experience_name);
			tv_zhiye.setText(item.expect_position);
		}
	}

	/**
	 * Education rows use the view-holder pattern. A row is inflated only when no recycled view is
	 * offered, its four TextViews are cached in the tag, and recycled rows just rebind text.
	 * getCount treats a null list as zero rows.
	 */
	class EduAdapter extends BaseAdapter {
		private ArrayList<EduItem> eduList;

		public void setData(ArrayList<EduItem> list) {
			eduList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return eduList == null ? 0 : eduList.size();
		}

		@Override
		public Object getItem(int position) {
			return eduList.get(position);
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
				convertView = mInflater.inflate(R.layout.lv_item_resume_education, null);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_edu_time);
				holder.tv_school = (TextView) convertView.findViewById(R.id.tv_edu_school);
				holder.tv_edu_type = (TextView) convertView.findViewById(R.id.tv_edu_type);
				holder.tv_profess = (TextView) convertView.findViewById(R.id.tv_edu_profess);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			EduItem item = eduList.get(position);

			// The two dates are joined by a double dash. For example, a start_date of "2010" and
			// an end_date of "2014" display as "2010——2014".
			holder.tv_time.setText(item.getStart_date() + "——" + item.getEnd_date());
			holder.tv_school.setText(item.getSchool_name());
			holder.tv_edu_type.setText(item.getEducation_type());
			holder.tv_profess.setText(item.getProfession());
			return convertView;
		}

		class ViewHolder {
			private TextView tv_time;
			private TextView tv_school;
			private TextView tv_edu_type;
			private TextView tv_profess;
		}
	}

	/**
	 * Work rows follow the same holder pattern as education rows and look up the same view ids.
	 * Company goes in the school slot, content in the profession slot and position in the type
	 * slot.
	 */
	class WorkAdapter extends BaseAdapter {
		private ArrayList<WorkItem> workList;

		public void setData(ArrayList<WorkItem> list) {
			workList = list;
			notifyDataSetChanged();
		}

		@Override
		public int getCount() {
			return workList == null ? 0 : workList.size();
		}

		@Override
		public Object getItem(int position) {
			return workList.get(position);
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
				convertView = mInflater.inflate(R.layout.lv_item_resume_work, null);
				holder.tv_time = (TextView) convertView.findViewById(R.id.tv_edu_time);
				holder.tv_comp_name = (TextView) convertView.findViewById(R.id.tv_edu_school);
				holder.tv_work_content = (TextView) convertView.findViewById(R.id.tv_edu_profess);
				holder.tv_position = (TextView) convertView.findViewById(R.id.tv_edu_type);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			WorkItem item = workList.get(position);

			holder.tv_time.setText(item.start_time + "——" + item.end_time);
			holder.tv_comp_name.setText(item.company_name);
			holder.tv_work_content.setText(item.content);
			holder.tv_position.setText(item.position_name);
			return convertView;
		}

		class ViewHolder {
			private TextView tv_time;
			private TextView tv_comp_name;
			private TextView tv_work_content;
			private TextView tv_position;
		}
	}
}
