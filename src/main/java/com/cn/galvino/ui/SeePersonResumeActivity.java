/*
 * Shows one applicant's resume and lets the company pass or reject it. The InfoItem that
 * ReceiveResumeActivity puts in the "bean" extra fills the personal and job-expectation fields
 * straight away. seeResume then fetches the education, work and training history by user_id and
 * feeds three adapters. The pass and refuse buttons post a new status through editResumeStatus,
 * and the panel holding them is shown only while the resume still has status "0". init must run
 * before seeResume and before any click, because both read resumeInfo.
 */
package com.cn.galvino.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.adapter.TrainAdapter;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.EduItem;
import com.cn.galvino.domain.InfoItem;
import com.cn.galvino.domain.ResumeDetailItem;
import com.cn.galvino.domain.ResumeDetailJson;
import com.cn.galvino.domain.WorkItem;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查看个人简历
 */
public class SeePersonResumeActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.tv_name)
	private TextView tv_name;
	@ViewInject(R.id.tv_sex)
	private TextView tv_sex;
	@ViewInject(R.id.text_resumeInfo_name)
	private TextView tv_info_name;
	@ViewInject(R.id.text_resume_shengri)
	private TextView tv_birthday;
	@ViewInject(R.id.text_resume_xianjudi)
	private TextView tv_now_city;
	@ViewInject(R.id.text_resume_chushengdi)
	private TextView tv_born_city;
	@ViewInject(R.id.text_resume_phone_num)
	private TextView tv_phone;
	@ViewInject(R.id.text_resume_qq)
	private TextView tv_resume_qq;
	@ViewInject(R.id.text_resume_gongzhuo_nianxian)
	private TextView tv_work_year;
	@ViewInject(R.id.text_resume_huanyin_zhuangtai)
	private TextView tv_marriage;
	@ViewInject(R.id.text_resume_gongzuo_didian)
	private TextView tv_expect_place;
	@ViewInject(R.id.text_resume_congshi_zhiye)
	private TextView tv_expect_work;
	@ViewInject(R.id.text_resume_qiwang_xinzi)
	private TextView tv_expect_salary;
	@ViewInject(R.id.text_resume_luyong_leixing)
	private TextView tv_expect_work_type;

	@ViewInject(R.id.scrolview_myresume_jiaoyuebeiji)
	private MyListView lv_education;
	@ViewInject(R.id.scrolview_myresume_gongzuo_jinli)
	private MyListView lv_work;
	@ViewInject(R.id.scrolview_myresume_peixunjinli)
	private MyListView lv_train;

	@ViewInject(R.id.bt_pass)
	private Button bt_pass;
	@ViewInject(R.id.bt_refuse)
	private Button bt_refuse;

	@ViewInject(R.id.text_resume_status)
	private TextView tv_resume_status;

	@ViewInject(R.id.ll_resume_state)
	private LinearLayout ll_state;

	/**
	 * Set once in init from the intent extra; every request reads its ids from it.
	 */
	private InfoItem resumeInfo;

	/**
	 * Hold the lists from the last successful detail response; the adapters receive these same
	 * references.
	 */
	private ArrayList<EduItem> eduList;
	private ArrayList<WorkItem> workList;

	private EduAdapter eduAdapter;
	private WorkAdapter workAdapter;
	/**
	 * TrainAdapter is built with mContext and receives train_info through setData.
	 */
	private TrainAdapter trainAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_see_person_resume);
		ViewUtils.inject(this);
		init();
		seeResume();
	}

	private void init() {
		// The cast needs the extra to be an InfoItem; ReceiveResumeActivity puts the tapped row's
		// item under this key.
		resumeInfo = (InfoItem) getIntent().getSerializableExtra("bean");
		System.out.println(resumeInfo.comp_id + "=" + resumeInfo.position_id
				+ "=" + resumeInfo.resume_id);
		// Only status "0" (submitted, not yet decided) offers the pass and refuse buttons; every
		// other value hides them.
		if (resumeInfo.status.equals("0")) {
			ll_state.setVisibility(View.VISIBLE);
		} else {
			ll_state.setVisibility(View.GONE);
		}
		tv_title.setText(resumeInfo.name + "的简历");
		tv_name.setText(resumeInfo.name);
		tv_sex.setText(resumeInfo.sex);
		tv_phone.setText(resumeInfo.mobile);
		tv_born_city.setText(resumeInfo.born_city);
		tv_now_city.setText(resumeInfo.live_city);
		tv_birthday.setText(resumeInfo.birth);
		tv_resume_qq.setText(resumeInfo.wechat);
		tv_work_year.setText(resumeInfo.work_experience_name);
		tv_marriage.setText(resumeInfo.marriaged);
		tv_expect_place.setText(resumeInfo.expect_city);
		tv_expect_work.setText(resumeInfo.expect_position);
		tv_expect_salary.setText(resumeInfo.expect_salary);
		tv_expect_work_type.setText(resumeInfo.position_property);

		// The adapters start with no list and report zero rows until seeResume succeeds.
		eduAdapter = new EduAdapter();
		workAdapter = new WorkAdapter();
		trainAdapter = new TrainAdapter(mContext);
		lv_education.setAdapter(eduAdapter);
		lv_work.setAdapter(workAdapter);
		lv_train.setAdapter(trainAdapter);
	}

	@OnClick({ R.id.iv_back, R.id.bt_pass, R.id.bt_refuse })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.bt_pass:
			// "1" and "2" are the codes ReceiveResumeActivity labels as passed and rejected.
			editResumeStatus("1");
			break;
		case R.id.bt_refuse:
			editResumeStatus("2");
			break;
		}
	}

	private void seeResume() {
		// The detail request is keyed only by the applicant's user_id, not by the resume or
		// position.
		params.addBodyParameter("user_id", resumeInfo.user_id);
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.SEE_RESUME, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String message) {
						// The three history sections stay empty here because the adapters never
						// receive a list.
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
						System.out.println("fail--->>" + message);
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						System.out.println("resume detail---"+ responseInfo.result);
						CheckUtil<ResumeDetailItem> check = new CheckUtil<>(mContext);
						boolean isFail = check.checkJsonData(responseInfo.result,
								ResumeDetailJson.class);
						if(!isFail) {
							// Only the first item of the parsed list is used; its three nested
							// lists drive the three sections.
							ResumeDetailItem resumeItem = check.getList().get(0);
							eduList = resumeItem.education_info;
							workList = resumeItem.work_info;
							eduAdapter.setData(eduList);
							workAdapter.setData(workList);
							trainAdapter.setData(resumeItem.train_info);
						}
					}
				});
	}

	/**
	 * 通过或驳回简历
	 * @param status
	 */
	private void editResumeStatus(String status) {
		params.addBodyParameter("comp_id", resumeInfo.comp_id);
		params.addBodyParameter("resume_id", resumeInfo.resume_id);
		params.addBodyParameter("position_id", resumeInfo.position_id);
		params.addBodyParameter("status", status);
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.EDIT_RESUME_STATUS,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error,
							String message) {
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
						System.out.println("fail--->>" + message);

					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						System.out.println(responseInfo.result);
						try {
							// The raw JSON is read directly rather than through CheckUtil, and
							// only its "code" field is checked.
							JSONObject json = new JSONObject(responseInfo.result);
							// Code "200" means the change was accepted, so the buttons are hidden
							// to prevent a second decision; any other code leaves them visible for
							// another try. resumeInfo.status itself is not updated here.
							if(json.getString("code").equals("200")) {
								BaseUtil.shortToast(mContext, "修改成功");
								ll_state.setVisibility(View.GONE);
							} else {
								BaseUtil.shortToast(mContext, "修改失败");
								ll_state.setVisibility(View.VISIBLE);
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}
				});
	}

	/**
	 * Binds education entries to rows, each showing the period, school, education type and
	 * profession.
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

			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(
						R.layout.lv_item_resume_education, null);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_edu_time);
				holder.tv_school = (TextView) convertView
						.findViewById(R.id.tv_edu_school);
				holder.tv_edu_type = (TextView) convertView
						.findViewById(R.id.tv_edu_type);
				holder.tv_profess = (TextView) convertView
						.findViewById(R.id.tv_edu_profess);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			EduItem item = eduList.get(position);
			// The period joins start and end with a long dash, so start "2010" and end "2014" give
			// "2010——2014".
			holder.tv_time.setText(item.getStart_date() + "——"
					+ item.getEnd_date());
			holder.tv_school.setText(item.getSchool_name());
			holder.tv_edu_type.setText(item.getEducation_type());
			holder.tv_profess.setText(item.getProfession());

			return convertView;
		}

		/**
		 * Education rows cache their four text views in the tag through this holder.
		 */
		class ViewHolder {
			private TextView tv_time;
			private TextView tv_school;
			private TextView tv_edu_type;
			private TextView tv_profess;
		}
	}

	/**
	 * Binds work entries using view ids named after the education row: tv_edu_school shows the
	 * company, tv_edu_type the position and tv_edu_profess the work content.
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
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.lv_item_resume_work,
						null);
				holder.tv_time = (TextView) convertView
						.findViewById(R.id.tv_edu_time);
				holder.tv_comp_name = (TextView) convertView
						.findViewById(R.id.tv_edu_school);
				holder.tv_work_content = (TextView) convertView
						.findViewById(R.id.tv_edu_profess);
				holder.tv_position = (TextView) convertView
						.findViewById(R.id.tv_edu_type);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			WorkItem item = workList.get(position);
			// Same period format as the education rows, joining start_time and end_time.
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
