/*
 * Shows a paged list of job postings and lets the user narrow it by district, salary, position
 * type and four extra options picked in three popup windows. Every filter choice is kept in
 * fields, then initJobData resets to page 1, empties jobList and calls getJobData, which posts all
 * current filters and appends the returned page. Pulling up raises pageIndex and fetches the next
 * page into the same list. onCreate must inject the views and build mJobAdapter in initJobList
 * before any request callback or filter handler touches them; the district and position-type lists
 * fill in from their own requests, so popups opened before those replies show no rows.
 */
package com.cn.galvino.ui.job;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.PopupWindow.OnDismissListener;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.adapter.PopuWindowSelectorAdapter;
import com.cn.galvino.adapter.PopuWindowSelectorSecondAdapter;
import com.cn.galvino.adapter.TodayJobAdapter;
import com.cn.galvino.config.EmApplication;
import com.cn.galvino.domain.AreaItem;
import com.cn.galvino.domain.AreaJson;
import com.cn.galvino.domain.AreaTable;
import com.cn.galvino.domain.DistrictItem;
import com.cn.galvino.domain.JobCategory;
import com.cn.galvino.domain.JobPositionChild;
import com.cn.galvino.domain.JobPositionJson;
import com.cn.galvino.domain.JobPositionParent;
import com.cn.galvino.domain.TodayJobJson;
import com.cn.galvino.domain.TodayJobsItem;
import com.cn.galvino.pulltorefresh.PullToRefreshBase;
import com.cn.galvino.pulltorefresh.PullToRefreshBase.Mode;
import com.cn.galvino.pulltorefresh.PullToRefreshBase.OnRefreshListener2;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日招聘界面
 */
public class TodayJobActivity extends BaseActivity {
	/**
	 * Current filter values: aname is sent as district_name, sname as salary_name and pname2 as
	 * name, while pname holds the id of the chosen parent position category. "不限" is the starting
	 * value, and the area handler maps it back to the "区域" label.
	 */
	private String aname = "不限",sname="不限",pname="不限",pname2="不限";
	private String workaddId = "";
	/**
	 * Row index last chosen in each popup list, passed back to the adapters so a reopened popup
	 * highlights the previous choice.
	 */
	private int areaIndex = 0,salaryIndex=0,jobIndex1=0,jobIndex2=0;
	/**
	 * Extra-option codes sent as bus, cloth, food and employeetype. The OK handler sets them to 1
	 * or 0 for the two concrete choices, and otherwise to 2, or 4 for the employee type.
	 */
	private int BUS = 2,CLOTHES = 2,FOOD = 2,EMPLOYEETYPE = 4;
	/**
	 * One-based page number: pull-up raises it, initJobData resets it to 1, and a failed request
	 * lowers it again.
	 */
	private int pageIndex = 1;
	/**
	 * Anchor view for whichever popup is being opened; the salary popup reads it later from the
	 * handler.
	 */
	private View mView;
	private LinearLayout ll_cancel,ll_ok;
	/**
	 * pWindow1 is shared by the district and salary lists, pWindow2 holds the two-level position
	 * picker, and pWindow3 holds the extra options.
	 */
	private PopupWindow pWindow1,pWindow2,pWindow3;
	private ListView lv_todayjob,lv_area,lv_salary,lv_job_positon1,lv_job_position2;
	private RadioButton popumore_radiobtn_bus_1,popumore_radiobtn_clothes_1,popumore_radiobtn_food_1,popumore_radiobtn_type_1;
	private RadioGroup popumore_radiogroup_bus,popumore_radiogroup_clothes,popumore_radiogroup_food,popumore_radiogroup_type;
	/**
	 * Replaced every time a single-list popup opens, so item handlers that use this field act on
	 * the adapter of the popup opened most recently.
	 */
	private PopuWindowSelectorAdapter mSelectorAdapter;
	private PopuWindowSelectorSecondAdapter mSecondAdapter;
	private TodayJobAdapter mJobAdapter;
	/**需要的popupwindow数据*/
	private List<JobCategory> areaData,salaryList,data;
	/**
	 * Child position names of the selected parent, in the same order as the rows of
	 * lv_job_position2, so a clicked row index reads its name here.
	 */
	private List<String> jobPosition1,jobPosition2;
	private String wages;
	private DbUtils mDbUtils;
	/**
	 * Rows gathered from every page loaded since the last filter change; getJobData appends to it
	 * and initJobData clears it.
	 */
	private ArrayList<TodayJobsItem> jobList=new ArrayList<TodayJobsItem>();
	@ViewInject(R.id.todayjob_list)
	private PullToRefreshListView mPullToRefreshListView;
	private Resources mResources;
	/**
	 * Stays null until the position-type request succeeds. data is built from it in the same loop
	 * and order, so a row index in data also indexes this list.
	 */
	private ArrayList<JobPositionParent> parentItem;
	private AreaTable mAreaTable;
	@ViewInject(R.id.todayjob_image_more)
	private ImageView iv_more;
	@ViewInject(R.id.todayjob_image_sar)
	private ImageView iv_salary;
	@ViewInject(R.id.todayjob_image_job)
	private ImageView iv_job;
	@ViewInject(R.id.todayjob_image_area)
	private ImageView iv_area;
	@ViewInject(R.id.todayjob_text_more)
	private TextView tv_more;
	@ViewInject(R.id.todayjob_text_sar)
	private TextView tv_salary;
	@ViewInject(R.id.todayjob_text_job)
	private TextView tv_job;
	@ViewInject(R.id.todayjob_text_area)
	private TextView tv_area;
	@ViewInject(R.id.todayjob_view_toum)
	private View todayjob_view_toum;
	@ViewInject(R.id.todayjob_linear_more)
	private LinearLayout ll_more;
	@ViewInject(R.id.todayjob_linear_sar)
	private LinearLayout ll_salary;
	@ViewInject(R.id.todayjob_linear_job)
	private LinearLayout ll_job;
	@ViewInject(R.id.todayjob_linear_area)
	private LinearLayout ll_area;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;

	public TodayJobActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_todayjob);
		// Must run before any @ViewInject field is used; the calls below read iv_back, tv_title
		// and the list view.
		ViewUtils.inject(this);
		mResources=getResources();
		iv_back.setImageDrawable(null);
		tv_title.setText(R.string.today_job_employ);
		mDbUtils=DbUtils.create(mContext);
		// initJobList creates mJobAdapter, which getJobData's success callback and initJobData
		// both need, so it runs before the first fetch.
		initJobList();
		initPopupWindow();
		getJobData();
		getArea();
		getJobPosition();
	}
	/** 初始化 今日招聘 */
	private void initJobList() {
		// Only pull-up is enabled, so the empty pull-down callback is never reached by a gesture.
		mPullToRefreshListView.setMode(Mode.PULL_FROM_END);
		mPullToRefreshListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {
			
			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
			}

			@Override
			public void onPullUpToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Advance first so getJobData posts the next page number; on failure the callback
				// lowers it again.
				pageIndex += 1;
				getJobData();
			}
		});
		lv_todayjob = mPullToRefreshListView.getRefreshableView();
		lv_todayjob.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The row is taken through the adapter view, so the object matches the row that
				// was tapped; its name and both ids go to the detail screen.
				TodayJobsItem item=(TodayJobsItem) parent.getItemAtPosition(position);
				Intent it=new Intent();
				it.putExtra("position",item.position_name);
				it.putExtra("position_id",item.position_id);
				it.putExtra("comp_id",item .comp_id);
				it.setClass(mContext, JobDetailActivity2.class);
				startActivity(it);
			}
		});
		// The adapter is attached to the list only after the first page arrives in getJobData.
		mJobAdapter=new TodayJobAdapter(mContext);
	}
	/**
	 * 初始化PopupWindow的布局
	 */
	private void initPopupWindow() {
		// 地区和工资中的弹出框布局
		View view_one = mInflater.inflate(R.layout.popuwindow_new_select_one,
				null);
		pWindow1 = new PopupWindow(view_one, LayoutParams.MATCH_PARENT,
				EmApplication.widthPixels);
		pWindow1.setFocusable(true);
		pWindow1.setOutsideTouchable(true);
		// A non-null background lets touches outside the popup and the back key dismiss it, which
		// the outside-touchable setting above relies on.
		pWindow1.setBackgroundDrawable(new BitmapDrawable());
		pWindow1.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				// Both district and salary use this window, so closing it hides the dim layer and
				// resets both headers to the idle arrow and grey text.
				backtoumingHiden();
				//弹出框消失的时候
				iv_area.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				tv_area.setTextColor(mResources.getColor(R.color.t333333));
				iv_salary.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				tv_salary.setTextColor(mResources.getColor(R.color.t333333));
			}
		});
		// 地区和工资
		lv_area = (ListView) view_one.findViewById(R.id.popuwin_selectone_list);
		// Both fields refer to the same ListView, so setAreaData or the salary handler, whichever
		// runs last, owns its adapter and click listener.
		lv_salary = (ListView) view_one.findViewById(R.id.popuwin_selectone_list);
		// 职位类型
		View view_two = mInflater.inflate(R.layout.popuwindow_new_select_two,
				null);
		pWindow2 = new PopupWindow(view_two, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		pWindow2.setFocusable(true);
		pWindow2.setOutsideTouchable(true);
		pWindow2.setBackgroundDrawable(new BitmapDrawable());
		pWindow2.setOnDismissListener(new OnDismissListener() {
			
			@Override
			public void onDismiss() {
				backtoumingHiden();
				//弹出框消失的时候
				iv_job.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				tv_job.setTextColor(mResources.getColor(R.color.t333333));
			}
		});
		lv_job_positon1 = (ListView) view_two
				.findViewById(R.id.popuwin_selecttwo_list1);
		lv_job_position2 = (ListView) view_two
				.findViewById(R.id.popuwin_selecttwo_list2);
		// 更多
		View view_more = mInflater.inflate(R.layout.popuwindow_more, null);
		pWindow3 = new PopupWindow(view_more, LayoutParams.MATCH_PARENT,
				EmApplication.widthPixels);
		pWindow3.setFocusable(true);
		pWindow3.setOutsideTouchable(true);
		pWindow3.setBackgroundDrawable(new BitmapDrawable());
		pWindow3.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				backtoumingHiden();
				//弹出框消失的时候
				iv_more.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				tv_more.setTextColor(mResources.getColor(R.color.t333333));
			}
		});
		// 初始化pw3中的控件
		popumore_radiogroup_bus=(RadioGroup)view_more.findViewById(R.id.popumore_radiogroup_bus);
		popumore_radiogroup_clothes=(RadioGroup)view_more.findViewById(R.id.popumore_radiogroup_clothes);
		popumore_radiogroup_food=(RadioGroup)view_more.findViewById(R.id.popumore_radiogroup_food);
		popumore_radiogroup_type=(RadioGroup)view_more.findViewById(R.id.popumore_radiogroup_type);
		popumore_radiobtn_bus_1=(RadioButton)view_more.findViewById(R.id.popumore_radiobtn_bus_1);
		popumore_radiobtn_clothes_1=(RadioButton)view_more.findViewById(R.id.popumore_radiobtn_clothes_1);
		popumore_radiobtn_food_1=(RadioButton)view_more.findViewById(R.id.popumore_radiobtn_food_1);
		popumore_radiobtn_type_1=(RadioButton)view_more.findViewById(R.id.popumore_radiobtn_type_1);
		ll_cancel=(LinearLayout)view_more.findViewById(R.id.popumore_linear_cancle);
		ll_ok=(LinearLayout)view_more.findViewById(R.id.popumore_linear_sure);
		ll_cancel.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_more.setTextColor(mResources.getColor(R.color.t333333));
				iv_more.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				pWindow3.dismiss();
			}
		});
		ll_ok.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				tv_more.setTextColor(mResources.getColor(R.color.t333333));
				iv_more.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				pWindow3.dismiss();
				// Each group always has a checked button because setRadio checks one per group at
				// setup, so these lookups find a view.
				RadioButton btnBus=(RadioButton)view_more.findViewById(popumore_radiogroup_bus.getCheckedRadioButtonId());
				RadioButton btnClothes=(RadioButton)view_more.findViewById(popumore_radiogroup_clothes.getCheckedRadioButtonId());
				RadioButton btnFood=(RadioButton)view_more.findViewById(popumore_radiogroup_food.getCheckedRadioButtonId());
				RadioButton btnType=(RadioButton)view_more.findViewById(popumore_radiogroup_type.getCheckedRadioButtonId());
				//食宿
				if (btnFood.getText().equals("包食宿")) {
					FOOD = 1;
				}else if (btnFood .getText().equals("不包食宿")) {
					FOOD = 0;
				}else {
					FOOD = 2;
				}
				//班车
				if (btnBus.getText().equals("有")) {
					BUS = 1;
				}else if (btnBus.getText().equals("无")) {
					BUS = 0;
				}else {
					BUS = 2;
				}
				//工服
				if (btnClothes.getText().equals("有")) {
					CLOTHES = 1;
				}else if (btnClothes.getText().equals("无")) {
					CLOTHES = 0;
				}else {
					CLOTHES = 2;
				}
				//招聘类型
				if (btnType.getText().equals("长期工")) {
					EMPLOYEETYPE = 1;
				}else if (btnType.getText().equals("临时工")) {
					EMPLOYEETYPE = 0;
				}else {
					EMPLOYEETYPE = 4;
				}
				// Runs after all four codes are set, so the reload from page 1 uses every new
				// option together.
				initJobData();
			}
		});
		// Needs the radio group and button fields assigned just above.
		setRadio();
	}
	
	private void initJobData() {
		// Filters changed, so paging starts over and the old rows are removed from view before the
		// new request returns.
		pageIndex=1;
		jobList.clear();
		mJobAdapter.notifyDataSetChanged();
		getJobData();
	}
	// 点击事件
	@OnClick({R.id.main_linear_jinrizhaopin, R.id.todayjob_linear_area, R.id.todayjob_linear_sar,
			R.id.todayjob_linear_job, R.id.todayjob_linear_more, R.id.popumore_linear_cancle})
	public void onClick(View v) {
		switch (v.getId()) {
		//今日招聘
		case R.id.main_linear_jinrizhaopin:
			System.out.println("11111");
			break;
		// 地区
		case R.id.todayjob_linear_area:
			// Dims the list behind the popup; the popup's dismiss listener hides the dim layer
			// again.
			backtoumingShow();
			mView = ll_area;
			setAreaData();
			pWindow1.showAsDropDown(mView);
			break;
		// 工资
		case R.id.todayjob_linear_sar:
			backtoumingShow();
			mView = ll_salary;
			// The salary popup is not shown here; getSalary posts message 2 and the handler binds
			// the list and shows pWindow1.
			getSalary();
			break;
		// 职位
		case R.id.todayjob_linear_job:
			tv_job.setTextColor(mResources.getColor(R.color.ff9900));
			iv_job.setImageResource(R.drawable.zhaopin_lieb_xialaj_y);
			mView = ll_job;
			// Built from data on each open, with pname and jobIndex1 so the left list marks the
			// parent chosen before.
			mSelectorAdapter = new PopuWindowSelectorAdapter(mContext, data,
					pname, true,jobIndex1);
			lv_job_positon1.setAdapter(mSelectorAdapter);
			mSelectorAdapter.setSelectedPosition(jobIndex1);
			iv_job.setImageResource(R.drawable.zhaopin_lieb_xialaj_y);
			tv_job.setTextColor(mResources.getColor(R.color.ff9900));
			pWindow2.showAsDropDown(mView);
			lv_job_positon1.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					pWindow1.dismiss();
					// Records the parent row and its category id, then fills the right list with
					// that parent's children. Because data and parentItem share one order, the
					// same position indexes both.
					jobIndex1 = position;
					pname = data.get(position).getId();
					ArrayList<JobPositionChild> item = parentItem.get(position).child;
					mSelectorAdapter.setSelectedPosition(jobIndex1);
					getJobPosition2(pname,item);
				}
			});
			// Reopening shows the children of the last chosen parent. parentItem is assigned only
			// when the position-type request succeeds; until then the lists stay empty.
			if (parentItem != null) {
				ArrayList<JobPositionChild> item = parentItem.get(jobIndex1).child;
				getJobPosition2(pname,item);
			}
			
			break;
		// 更多
		case R.id.todayjob_linear_more:
			backtoumingShow();
			tv_more.setTextColor(mResources.getColor(R.color.ff9900));
			iv_more.setImageResource(R.drawable.zhaopin_lieb_xialaj_y);
			mView = ll_more;
			pWindow3.showAsDropDown(mView);
			break;
		}
	}
	private void getArea() {
		// A new empty list replaces the old one at once, so the district popup stays empty until
		// this request answers.
		areaData= new ArrayList<JobCategory>();
		loadialog.show();
		params.addBodyParameter("city_name",mApplication.getShareString("city"));
		params.addBodyParameter("province_name",mApplication.getShareString("province"));
		mHttpUtils.send(HttpMethod.POST, AppURL.GET_AREA, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				loadialog.dismiss();
				BaseUtil.shortToast(mContext,getString(R.string.error_request_fail));
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				System.out.println("area=="+responseInfo.result);
				loadialog.dismiss();
				CheckUtil<AreaItem> check=new CheckUtil<AreaItem>(mContext);
				boolean isFail = check.checkJsonData(responseInfo.result,AreaJson.class);
				// On success the list is rebuilt with a leading "不限" entry whose id is empty, even
				// when the response check fails; districts are added after it only when the check
				// passes.
				areaData.clear();
				JobCategory category1=new JobCategory();
				category1.setId("");
				category1.setName("不限");
				areaData.add(category1);
				if (!isFail) {
					// Only the first element of the parsed list is read for its districts.
					ArrayList<DistrictItem> distictList = check.getList().get(0).district_list;
					for (int i = 0; i < distictList.size(); i++) {
						JobCategory category=new JobCategory();
						category.setId(distictList.get(i).district_id);
						category.setName(distictList.get(i).district_name);
						areaData.add(category);
					}
				}
			}
		});
	}
	/**设置地区popupwindow的数据*/
	private void setAreaData() {
		// Rebuilt on every open from the current areaData, with aname and areaIndex marking the
		// last choice.
		mSelectorAdapter = new PopuWindowSelectorAdapter(mContext, areaData, aname,false);
		lv_area.setAdapter(mSelectorAdapter);
		mSelectorAdapter.setSelectedPosition(areaIndex);
		iv_area.setImageResource(R.drawable.zhaopin_lieb_xialaj_y);
		tv_area.setTextColor(mResources.getColor(R.color.ff9900));
		lv_area.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				pWindow1.dismiss();
				iv_area.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				tv_area.setTextColor(mResources.getColor(R.color.t333333));
				areaIndex=position;
				mSelectorAdapter.setSelectedPosition(areaIndex);
				// Example: picking "不限" shows "区域" in the header and clears workaddId; a
				// four-character district shows its first three characters followed by "...".
				aname = areaData.get(position).getName();
				workaddId = areaData.get(position).getId();
				String posnStr=aname;
				if (aname.equals("不限")) {
					posnStr = "区域";
					workaddId = "";
				} else if (posnStr.length()>3) {
					posnStr=posnStr.substring(0, 3)+"...";
				}
				tv_area.setText(posnStr);
				// The new district is in aname, which getJobData sends, so the reload starts from
				// page 1 with it.
				initJobData();
			}
		});
	}
	/**点击并获得薪资popupwindow的数据*/
	private void getSalary() {
		// Rebuilt from the string array on every open; each id is the item's index as text, such
		// as "0" for the first entry.
		salaryList=new ArrayList<JobCategory>();
		String[] salarys=mResources.getStringArray(R.array.array_salary);
		for (int i = 0; i < salarys.length; i++) {
			JobCategory category=new JobCategory();
			category.setId(i+"");
			category.setName(salarys[i]);
			salaryList.add(category);
		}
		// Message 2 is handled by the handler below, which binds lv_salary and shows pWindow1.
		handler.sendEmptyMessage(2);
	}
	/**获得第一个职位popupwindow的数据*/
	private void getJobPosition() {
		jobPosition1=new ArrayList<>();
		data=new ArrayList<>();
		loadialog.show();
		// Sends params as they stand without adding fields of its own; on success, data gets one
		// entry per parent, in parentItem order.
		mHttpUtils.send(HttpMethod.POST, AppURL.GET_POSITION_TYPE, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				loadialog.dismiss();
				BaseUtil.shortToast(mContext,getString(R.string.error_request_fail));
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				loadialog.dismiss();
				System.out.println(responseInfo.result);
				CheckUtil<JobPositionParent> check=new CheckUtil<JobPositionParent>(mContext);
				check.isPopupDataNull=true;
				boolean isFail=check.checkJsonData(responseInfo.result, JobPositionJson.class);
				if (!isFail) {
					// Kept whole because the click handlers read each parent's child list from it
					// by row index.
					parentItem = check.getList();
					data.clear();
					for (int i = 0; i < parentItem.size(); i++) {
						JobCategory category=new JobCategory();
						category.setId(parentItem.get(i).parent_id);
						category.setName(parentItem.get(i).parent_name);
						data.add(category);
					}
				}
			}
		});
	}
	/**设置第二个职位popupwindow的数据*/
	private void getJobPosition2(String name,ArrayList<JobPositionChild> childList) {
		// Replaced on each call, so the right list always shows only the children of the parent
		// passed in.
		jobPosition2=new ArrayList<String>();
		for (int i = 0; i < childList.size(); i++) {
			jobPosition2.add(childList.get(i).child_name);
		}
		mSecondAdapter = new PopuWindowSelectorSecondAdapter(mContext,
				jobPosition2, pname2, jobIndex2,true);
		lv_job_position2.setAdapter(mSecondAdapter);
		lv_job_position2.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				pWindow2.dismiss();
				jobIndex2 = position;
				// The full child name goes to the header without shortening and is posted as the
				// name filter on the reload.
				pname2 = jobPosition2.get(position);
				iv_job.setImageResource(R.drawable.zhaopin_lieb_xialaj);
				tv_job.setTextColor(mResources.getColor(R.color.t333333));
				tv_job.setText(pname2);
				initJobData();
			}
		});
	}
	/** 点击时的隐藏背景*/
	private void backtoumingHiden() {
		// The animation plays on the view before it is hidden, so the fade-out runs as it leaves.
		Animation animation=AnimationUtils.loadAnimation(this, R.anim.back_touming_out);
		todayjob_view_toum.startAnimation(animation);
		todayjob_view_toum.setVisibility(View.GONE);
	}
	/** 点击时的显示背景*/
	private void backtoumingShow() {
		// Made visible together with its fade-in animation whenever a filter popup opens.
		Animation animation=AnimationUtils.loadAnimation(this, R.anim.back_touming_in);
		todayjob_view_toum.startAnimation(animation);
		todayjob_view_toum.setVisibility(View.VISIBLE);
	}
	/**pw3中的单选框默认设置是不限*/
	private void setRadio() {
		// Gives each group a checked button at setup, which the OK handler needs when it reads the
		// checked ids.
		popumore_radiogroup_food.check(popumore_radiobtn_food_1.getId());//包食宿不限
		popumore_radiogroup_bus.check(popumore_radiobtn_bus_1.getId());//班车 不限
		popumore_radiogroup_clothes.check(popumore_radiobtn_clothes_1.getId());//工服 不限
		popumore_radiogroup_type.check(popumore_radiobtn_type_1.getId());//长期临时 不限
	}
	private void getJobData() {
		loadialog.show();
		//工资参数
		if (sname.equals("不限")) {
			wages="-1";
		}else if (sname.equals("面议")) {
			wages="0";
		}else {
			wages=sname;
		}
		// Posts the city from shared preferences plus every current filter and extra-option code,
		// with the page number and a page size of 10.
		params.addBodyParameter("city_name",mApplication.getShareString("city"));
		System.out.println("district---"+aname);
		params.addBodyParameter("district_name",aname);
		params.addBodyParameter("page","" + pageIndex);
		params.addBodyParameter("pagesize","10");
		params.addBodyParameter("name",pname2);
		params.addBodyParameter("salary_name",sname);
		params.addBodyParameter("food",FOOD + "");
		params.addBodyParameter("bus",BUS + "");
		params.addBodyParameter("cloth",CLOTHES + "");
		params.addBodyParameter("employeetype",EMPLOYEETYPE + "");
		mHttpUtils.send(HttpMethod.POST,AppURL.GET_POSITION, params, new RequestCallBack<String>() {
			
			@Override
			public void onFailure(HttpException error, String msg) {
				loadialog.dismiss();
				BaseUtil.shortToast(mContext,getString(R.string.error_request_fail));
				// The page was not loaded, so the next pull-up asks for it again.
				if (pageIndex > 1) {
					pageIndex -= 1;
				}
				// Ends the pull-up indicator on failure as well, so the next pull-up can start.
				mPullToRefreshListView.onRefreshComplete();
			}
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				loadialog.dismiss();
				System.out.println(responseInfo.result);
				CheckUtil<TodayJobsItem> check=new CheckUtil<TodayJobsItem>(mContext);
				check.isPopupDataNull=true;
				boolean isFail=check.checkJsonData(responseInfo.result,TodayJobJson.class);
				if (!isFail) {
						// A successful page is appended to the rows already held, so earlier pages
						// stay in view.
						ArrayList<TodayJobsItem> jobItem=check.getList();
						// An empty page still falls through to setData with the rows already
						// loaded, so the list keeps its contents.
						if (jobItem==null||jobItem.size()==0) {
							BaseUtil.shortToast(mContext,getString(R.string.error_no_data));
						}
						for (TodayJobsItem job : jobItem) {
							jobList.add(job);
						}
						mJobAdapter.setData(jobList);
						// Set once: setting it again scrolls back to the top.
						if (lv_todayjob.getAdapter() == null) {
							lv_todayjob.setAdapter(mJobAdapter);
						}
				}else {
					// When the check fails with a non-empty list, only the no-data toast is shown.
					// Otherwise the rows loaded so far are bound again and the adapter is set on
					// the list.
					if (check.getList()!=null&&check.getList().size()!=0) {
						BaseUtil.shortToast(mContext,getString(R.string.error_no_data));
						//全部加载完毕
					}else {
						mJobAdapter.setData(jobList);
						lv_todayjob.setAdapter(mJobAdapter);
					}
				}
				// Runs after either branch, so the pull-up indicator stops whatever the response
				// held.
				mPullToRefreshListView.onRefreshComplete();
			}
		});
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	/**
	 * Built while the activity is constructed, so its messages run on that thread's looper.
	 */
	private Handler handler=new Handler(){ 
		@Override
		public void handleMessage(android.os.Message msg) {
			if (msg.what==2) {
				// Built on each open from salaryList, with sname and salaryIndex marking the
				// previous choice.
				mSelectorAdapter = new PopuWindowSelectorAdapter(mContext, salaryList, sname,false);
				lv_salary.setAdapter(mSelectorAdapter);
				mSelectorAdapter.setSelectedPosition(salaryIndex);
				pWindow1.showAsDropDown(mView);
				iv_salary.setImageResource(R.drawable.zhaopin_lieb_xialaj_y);
				tv_salary.setTextColor(mResources.getColor(R.color.ff9900));
				lv_salary.setOnItemClickListener(new OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						pWindow1.dismiss();
						iv_salary.setImageResource(R.drawable.zhaopin_lieb_xialaj);
						tv_salary.setTextColor(mResources.getColor(R.color.t333333));
						salaryIndex=position;
						mSelectorAdapter.setSelectedPosition(salaryIndex);
						sname = salaryList.get(position).getName();
						// Example: "面议" is shown as is, "不限" shows the "工资" label, and a
						// nine-character salary range shows its first three characters followed by
						// "...".
						String posnStr = "";
						if (sname.equals("面议")) {
							posnStr="面议";
						}else if (sname.equals("不限")) {
							posnStr="工资";
						}else {
							if (sname.length() > 3) {
								posnStr=sname.substring(0, 3) + "...";
							} else {
								posnStr=sname;
							}
						}
						tv_salary.setText(posnStr);
						// sname now holds the new salary, which getJobData posts as salary_name
						// when the reload starts from page 1.
						initJobData();
					}
				});
			}
		};
	};
}
