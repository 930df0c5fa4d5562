/*
 * Loads a two-level list of job categories and their positions from the server and lets the user
 * pick one of each, then opens PushPositionActivity with the choice. onCreate injects the views
 * and calls getJobPosition, which posts to GET_POSITION_TYPE. A parsed reply fills the left list
 * with categories, selects the first one and fills the right list through getJobPosition2. Tapping
 * a category rebuilds the right list from that category's children, and tapping a position starts
 * the next screen. The list callbacks share the selection fields jobIndex1, jobIndex2, pname,
 * type_id and pname2.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.adapter.PopuWindowSelectorAdapter;
import com.cn.galvino.adapter.PopuWindowSelectorSecondAdapter;
import com.cn.galvino.domain.JobCategory;
import com.cn.galvino.domain.JobPositionChild;
import com.cn.galvino.domain.JobPositionJson;
import com.cn.galvino.domain.JobPositionParent;
import com.cn.galvino.util.CheckUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class ChooseJobActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	@ViewInject(R.id.popuwin_selecttwo_list1)
	private ListView lv_job_positon1;// 工作分类

	@ViewInject(R.id.popuwin_selecttwo_list2)
	private ListView lv_job_position2;// 工作职位

	/**
	 * Built from the server's parent items in the same order, so a tapped row index selects both
	 * the name and id here and the matching child list in parentItem.
	 */
	private List<JobCategory> data;
	private PopuWindowSelectorAdapter mSelectorAdapter;// 工作分类适配器
	private List<String> jobPosition2;// 工作职位集合
	private PopuWindowSelectorSecondAdapter mSecondAdapter;// 工作职位适配器

	/**
	 * Name of the last tapped position; it is null until the first tap and is handed to each new
	 * right-hand adapter.
	 */
	private String pname2;

	/**
	 * Selected rows of the left and right lists; jobIndex2 goes back to 0 whenever a different
	 * category is tapped.
	 */
	private int jobIndex1 = 0;
	private int jobIndex2 = 0;
	/**
	 * Holds "不限" only until data arrives, when the first category's name replaces it.
	 */
	private String pname = "不限";
	/**
	 * Id of the selected category, later sent as the "job_id" extra.
	 */
	String type_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_choose_job);
		ViewUtils.inject(this);
		tv_title.setText(R.string.choose_job_str);
		// Runs once per onCreate, and both lists stay empty until this request succeeds.
		getJobPosition();
	}

	@OnClick(R.id.iv_back)
	public void onClick(View v) {
		finish();
	}

	// 获取工作分类
	private void getJobPosition() {
		data = new ArrayList<JobCategory>();
		// Each callback dismisses the dialog, so it closes on both failure and success.
		loadialog.show();
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.GET_POSITION_TYPE, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException exception, String msg) {
						loadialog.dismiss();
					}

					@Override
					public void onSuccess(
							ResponseInfo<String> responseInfo) {
						loadialog.dismiss();
						System.out.println(responseInfo.result);
						final CheckUtil<JobPositionParent> check = new CheckUtil<JobPositionParent>(
								mContext);
						check.isPopupDataNull = true;
						boolean isFail = check.checkJsonData(responseInfo.result,
								JobPositionJson.class);
						// The lists are filled only when checkJsonData returns false; on true both
						// lists stay empty.
						if (!isFail) {
							final ArrayList<JobPositionParent> parentItem = check
									.getList();
							data.clear();
							for (int i = 0; i < parentItem.size(); i++) {
								JobCategory jobCategory = new JobCategory();
								jobCategory.setId(parentItem.get(i).parent_id);
								jobCategory.setName(parentItem.get(i).parent_name);
								data.add(jobCategory);
							}
							// The first category is the default; with three parents, data has
							// three entries and pname and type_id come from index 0.
							pname = data.get(0).getName();
							type_id = data.get(0).getId();
							mSelectorAdapter = new PopuWindowSelectorAdapter(
									mContext, data, pname,
									true, jobIndex1);
							lv_job_positon1.setAdapter(mSelectorAdapter);
							mSelectorAdapter.setSelectedPosition(jobIndex1);
							lv_job_positon1
									.setOnItemClickListener(new AdapterView.OnItemClickListener() {
										@Override
										public void onItemClick(
												AdapterView<?> parent,
												View view, int position,
												long id) {
											// Tapping row 2 sets jobIndex1 to 2 and jobIndex2 to
											// 0, takes the name and id from data[2], and rebuilds
											// the right list from parentItem[2].child.
											jobIndex1 = position;
											jobIndex2 = 0;
											pname = data
													.get(position).getName();
											type_id = data.get(position).getId();
											ArrayList<JobPositionChild> gAreaThird = parentItem
													.get(position).child;
											mSelectorAdapter
													.setSelectedPosition(jobIndex1);
											getJobPosition2(
													pname,type_id,
													gAreaThird);
										}
									});
							// getJobPosition is called only from onCreate, so jobIndex1 is still 0
							// here and this child list matches pname and type_id.
							ArrayList<JobPositionChild> gAreaThird = (parentItem
									.get(jobIndex1)).child;
							getJobPosition2(pname,type_id,
									gAreaThird);
						}

					}
				});
	}

	// 获取工作职位
	private void getJobPosition2(final String name,final String type_id, final ArrayList<JobPositionChild> gAreaThird) {
		// A new name list and adapter are built on every call, so the right list shows only the
		// children of the category passed in.
		jobPosition2 = new ArrayList<String>();
		for (int i = 0; i < gAreaThird.size(); i++) {
			jobPosition2.add(gAreaThird.get(i).child_name);

		}
		mSecondAdapter = new PopuWindowSelectorSecondAdapter(mContext,
				jobPosition2, pname2, jobIndex2, true);
		lv_job_position2.setAdapter(mSecondAdapter);
		lv_job_position2
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// jobPosition2 and gAreaThird share indexes, so the same position gives
						// both the position name and its child_id; this screen stays open after
						// the new one starts.
						jobIndex2 = position;
						pname2 = jobPosition2.get(position);
						Intent intent = new Intent();
						intent.setClass(mContext, PushPositionActivity.class);
						intent.putExtra("job", name);
						intent.putExtra("job_id", type_id);
						intent.putExtra("position", pname2);
						intent.putExtra("position_id", gAreaThird.get(position).child_id);
						startActivity(intent);
					}
				});
	}
}
