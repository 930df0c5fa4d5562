/*
 * Edits the user's job intention: work status, expected city, position, salary and job type.
 * onCreate loads the three option arrays and builds a half-screen PopupWindow holding two linked
 * lists. It then starts two asynchronous requests: getJobPosition fills the category list, and
 * getData fills the form from the saved profile. Single-choice dialogs and the inherited city
 * dialog update the text views and the matching 1-based indexes, and a tap in the popup's second
 * list sets position_id. saveJobIntention sends both the texts and those indexes; on success it
 * calls getData again so the form shows what the server stored.
 */
package com.cn.galvino.ui.resume;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.adapter.PopuWindowSelectorAdapter;
import com.cn.galvino.adapter.PopuWindowSelectorSecondAdapter;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.InfoItem;
import com.cn.galvino.domain.InfoJson;
import com.cn.galvino.domain.JobCategory;
import com.cn.galvino.domain.JobPositionChild;
import com.cn.galvino.domain.JobPositionJson;
import com.cn.galvino.domain.JobPositionParent;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class JobIntentionActivity extends BaseActivity{

	@ViewInject(R.id.iv_back) 		private ImageView iv_back;
	@ViewInject(R.id.iv_right) 		private ImageView iv_save;
	@ViewInject(R.id.tv_title) 		private TextView tv_title;
	@ViewInject(R.id.text_jobintention_ExpOfTrade) 	private TextView tv_position;
	@ViewInject(R.id.linear_jobintention_ExpOfTrade) private LinearLayout layout_position;
	@ViewInject(R.id.text_jobintention_WorkStatus)  private TextView tv_state;
	@ViewInject(R.id.text_jobintention_ExpOfAddress)private TextView tv_address;
	@ViewInject(R.id.text_jobintention_ExpOfSalary) private TextView tv_salary;
	@ViewInject(R.id.text_jobintention_ExpOfJobNatureName) private TextView tv_work_type;
	
	private PopuWindowSelectorAdapter 	mSelectorAdapter;
	private PopuWindowSelectorSecondAdapter mSecondAdapter;
	private ListView lv_job_positon1,lv_job_position2;
	/**
	 * Top-level categories rebuilt from the position-type reply; row positions in the first list
	 * index into this list and into the parallel parentItem list.
	 */
	private List<JobCategory> 	data;
	/**
	 * Names of the child positions now shown, in the same order as the childList last passed to
	 * getJobPosition2.
	 */
	private List<String> 		jobPosition2;
	private PopupWindow jobWindow;
	private String pname;
	private String pname2;
	/**
	 * Child id of the chosen position, set from the saved profile in getData or by a tap in the
	 * second list, and sent as expect_position_type.
	 */
	private String position_id;
	
	private String[] statusArray, salaryArray, jobTypeArray;
	private InfoItem mInfoItem;
	/**
	 * Selection indexes are 1-based so that 0 means nothing chosen; they are sent as the *_id
	 * fields and restored through index().
	 */
	private int statusIndex = 0, salaryIndex=0,jobTypeIndex=0;
	/**
	 * Remembered rows in the two popup lists; tapping a new category resets jobIndex2 to 0.
	 */
	private int jobIndex1 = 0,jobIndex2=0;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_job_intention);
		ViewUtils.inject(this);
		tv_title.setText("求职意向");
		iv_save.setImageResource(R.drawable.denglu_wancheng);
		// Placeholder first-list name until the category reply replaces it with the first
		// category's name.
		pname = "不限";
		Resources mResources = getResources();
		statusArray = mResources.getStringArray(R.array.array_state);
		salaryArray = mResources.getStringArray(R.array.array_salary);
		jobTypeArray = mResources.getStringArray(R.array.array_position_type);
		
		View view = mInflater.inflate(R.layout.pw_job, null);
		// Full screen width and half its height; focusable plus outside-touchable with a
		// background drawable lets taps outside or the back key dismiss it.
		jobWindow = new PopupWindow(view,EmApplication.getWidthPixels(),EmApplication.getHeightPixels()/2);
		jobWindow.setFocusable(true);
		jobWindow.setOutsideTouchable(true);
		jobWindow.setBackgroundDrawable(new BitmapDrawable());
		lv_job_positon1 = (ListView)view.findViewById(R.id.popuwin_selecttwo_list1);
		lv_job_position2= (ListView)view.findViewById(R.id.popuwin_selecttwo_list2);
		getJobPosition();
		getData();
	}
	
	@OnClick({R.id.iv_back,R.id.iv_right,R.id.text_jobintention_WorkStatus,R.id.text_jobintention_ExpOfAddress,R.id.text_jobintention_ExpOfTrade,R.id.text_jobintention_ExpOfSalary,R.id.text_jobintention_ExpOfJobNatureName})
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.iv_right:
			saveJobIntention();
			break;
		case R.id.text_jobintention_WorkStatus:
			Dialog statusDialog = BaseUtil.createSingleChoice(mContext, statusArray, new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					tv_state.setText(statusArray[which]);
					// Stored as which+1, so the first option is saved as state_id 1 and 0 stays
					// free for nothing chosen.
					statusIndex = which+1;
				}
			});
			statusDialog.show();
			break;
		case R.id.text_jobintention_ExpOfAddress:
			// Listeners are reassigned on every tap; setOnClickListener replaces the previous one,
			// so handlers do not pile up.
			bt_ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					tv_address.setText(mCityPicker.getCity_string());
					cityDialog.dismiss();
				}
			});
			bt_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					cityDialog.dismiss();
				}
			});
			cityDialog.show();
			break;
		case R.id.text_jobintention_ExpOfTrade:
			// Anchored under the position row; until getJobPosition's reply arrives the lists
			// inside have no adapter.
			jobWindow.showAsDropDown(layout_position);
			break;
		case R.id.text_jobintention_ExpOfSalary:
			Dialog salaryDialog = BaseUtil.createSingleChoice(mContext, salaryArray, new DialogInterface.OnClickListener() {	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					tv_salary.setText(salaryArray[which]);
					salaryIndex = which+1;
				}
			});
			salaryDialog.show();
			break;
		case R.id.text_jobintention_ExpOfJobNatureName:
			Dialog propertyDialog = BaseUtil.createSingleChoice(mContext, jobTypeArray, new DialogInterface.OnClickListener() {	
				@Override
				public void onClick(DialogInterface dialog, int which) {
					tv_work_type.setText(jobTypeArray[which]);
					jobTypeIndex=which+1;
				}
			});
			propertyDialog.show();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Reads the saved profile and copies its texts into the views and its ids into the selection
	 * indexes, so saving without changes sends the same values back.
	 */
	private void getData(){
		// 每次请求只发送自己的字段
		params = new RequestParams();
		params.addBodyParameter("sign", BaseUtil.getSign());
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_BASE_INFO, params, new RequestCallBack<String>() {

            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                System.out.println("intention-->>" + responseInfo.result);
                CheckUtil<InfoItem> check = new CheckUtil<InfoItem>(mContext);
                // checkJsonData reports failure by returning true; on success only the first
                // parsed item is used.
                boolean isFail = check.checkJsonData(responseInfo.result, InfoJson.class);
                if (!isFail) {
                    mInfoItem = check.getList().get(0);
                    tv_state.setText(mInfoItem.state);
                    tv_address.setText(mInfoItem.expect_city);
                    tv_position.setText(mInfoItem.expect_position);
                    tv_salary.setText(mInfoItem.expect_salary);
                    tv_work_type.setText(mInfoItem.position_property);
                    // Restoring the 1-based indexes from the saved ids keeps each text and its id
                    // consistent when the form is saved again.
                    statusIndex = index(mInfoItem.state_id);
                    salaryIndex = index(mInfoItem.expect_salary_id);
                    jobTypeIndex = index(mInfoItem.position_property_id);
                    position_id = mInfoItem.expect_position_type;
                }
            }
            @Override
            public void onFailure(HttpException e, String s) {
            	BaseUtil.shortToast(mContext,getString(R.string.error_request_fail));
            }
        });
	}
	
	/** 已保存的选项序号，未选为0 */
	private static int index(String id){
		// Null and empty both give 0; other text is parsed as a decimal int, so "3" gives 3 and
		// non-numeric text throws NumberFormatException.
		return TextUtils.isEmpty(id) ? 0 : Integer.parseInt(id);
	}
	
	/**
	 * Each text goes with its index; for example, picking the second salary option sends its label
	 * as expect_salary and "2" as expect_salary_id.
	 */
	private void saveJobIntention(){
		params = new RequestParams();
		params.addBodyParameter("sign", BaseUtil.getSign());
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		params.addBodyParameter("state", tv_state.getText().toString());
		params.addBodyParameter("state_id", statusIndex+"");
		params.addBodyParameter("expect_city", tv_address.getText().toString());
		params.addBodyParameter("expect_position", tv_position.getText().toString());
		params.addBodyParameter("expect_position_type", position_id);
		params.addBodyParameter("expect_salary", tv_salary.getText().toString());
		params.addBodyParameter("expect_salary_id", salaryIndex+"");
		params.addBodyParameter("position_property", tv_work_type.getText().toString());
		params.addBodyParameter("position_property_id", jobTypeIndex+"");
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.ADD_JOB_INTENTION, params, new RequestCallBack<String>() {
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				System.out.println(arg0.result);
				try {
					JSONObject object = new JSONObject(arg0.result);
					if(object.getString("code").equals("200")){
						BaseUtil.shortToast(mContext, "保存成功");
						// Reloading after a save refreshes the views and indexes from the server's
						// copy.
						getData();
					}else{
						BaseUtil.shortToast(mContext, "保存失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					BaseUtil.shortToast(mContext, "保存失败");
				}
			}
		});
	}
	
	/**
	 * Shows the loading dialog until either callback runs. On success it turns each parent into a
	 * JobCategory (id and name) for the first list, highlights row jobIndex1, and shows that
	 * parent's children in the second list. Taps on the first list swap the second list to the
	 * tapped parent's children.
	 */
	private void getJobPosition(){
		List<String> list = new ArrayList<String>();
		data = new ArrayList<JobCategory>();
		loadialog.show();
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_POSITION_TYPE, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException arg0, String arg1) {
				loadialog.dismiss();
			}
			
			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				loadialog.dismiss();
				System.out.println(arg0.result);
				CheckUtil<JobPositionParent> check = new CheckUtil<JobPositionParent>(mContext);
				check.isPopupDataNull = true;
				boolean isfail = check.checkJsonData(arg0.result, JobPositionJson.class);
				if(!isfail){
					// Final so the first list's item listener can still reach each parent's child
					// list after this callback returns.
					final ArrayList<JobPositionParent> parentItem = check.getList();
					data.clear();
					for(int i=0;i<parentItem.size();i++){
						JobCategory jobCategory = new JobCategory();
						jobCategory.setId(parentItem.get(i).parent_id);
						jobCategory.setName(parentItem.get(i).parent_name);
						data.add(jobCategory);
					}
					// pname becomes the first category's name and is passed to the adapter, while
					// the highlighted row follows jobIndex1.
					pname = data.get(0).getName();
					mSelectorAdapter = new PopuWindowSelectorAdapter(mContext, data, pname,true,jobIndex1);
					
					lv_job_positon1.setAdapter(mSelectorAdapter);
					mSelectorAdapter.setSelectedPosition(jobIndex1);
					/** 一级列表点击，二级列表来变化 */
					lv_job_positon1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
						@Override
						public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
							jobIndex1 = position;
							jobIndex2 = 0;
							pname =data.get(position).getName();
							final ArrayList<JobPositionChild> childList = parentItem.get(position).child;	
							mSelectorAdapter.setSelectedPosition(jobIndex1);
							getJobPosition2(pname,childList);
						}
					});
					// Fills the second list for the remembered category row jobIndex1, which is 0
					// on first load.
					ArrayList<JobPositionChild> item = parentItem.get(jobIndex1).child;
					getJobPosition2(pname,item);
				}
			}
		});
	}
	/** 最终职位列表 */
	private void getJobPosition2(final String name, final ArrayList<JobPositionChild> childList){
		// Builds a fresh adapter each time, with jobIndex2 as the highlighted row (0 after a
		// category change) and pname2 as the last chosen name, which is null until a child is
		// tapped.
		jobPosition2 = new ArrayList<String>();
		for(int i=0;i<childList.size();i++){
			jobPosition2.add(childList.get(i).child_name);
		}
		mSecondAdapter = new PopuWindowSelectorSecondAdapter(mContext, jobPosition2, pname2, jobIndex2,true);
		lv_job_position2.setAdapter(mSecondAdapter);
		// childList is captured so a tapped row maps to its child_id; jobPosition2 and childList
		// share the same order, so one position indexes both.
		lv_job_position2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
				jobIndex2 = position;
				pname2 = jobPosition2.get(position);
				position_id = childList.get(position).child_id;
				tv_position.setText(pname2);
				jobWindow.dismiss();
			}
		});
	}
	
}
