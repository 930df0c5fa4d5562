/*
 * Shows one job posting as two swipeable pages, the job details and the company information, with
 * a sliding tab indicator, a drop-down "more" panel, a bookmark toggle, an apply flow and a dial
 * action. onCreate reads the position, company and position-name extras, sizes the indicator,
 * inflates both pages and binds their views, then fires two independent POST requests whose
 * callbacks fill each page. The loaded JobsItem in items also drives later actions. Bookmarking
 * flips collectFlag, and applying sends the resume after a login check, a resume check and a
 * confirmation dialog, then greys the apply button when the server answers code 200.
 */
package com.cn.galvino.ui.job;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.adapter.MyViewPagerAdapter;
import com.cn.galvino.domain.CollectItem;
import com.cn.galvino.domain.CollectJson;
import com.cn.galvino.domain.CompanyItem;
import com.cn.galvino.domain.CompanyJson;
import com.cn.galvino.domain.JobsItem;
import com.cn.galvino.domain.JobsJson;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.ui.LoginActivity;
import com.cn.galvino.ui.resume.MyResumeActivity;
import com.cn.galvino.util.BaseUtil;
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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位详情
 */
public class JobDetailActivity2 extends BaseActivity {

	@ViewInject(R.id.jobdetai_view_touminghui)
	private View view_touming;
	@ViewInject(R.id.jobdetail_linear_gengduo)
	private LinearLayout ll_gengduo;
	@ViewInject(R.id.jobdetail_linear_moregengduo)
	private LinearLayout ll_more;
	@ViewInject(R.id.jobdetail_linear_shengqing)
	private LinearLayout ll_shengqing;
	@ViewInject(R.id.jobdetail_linear_fenxiang)
	private LinearLayout jobdetail_ll_fenxiang;
	@ViewInject(R.id.layout_phone)
	private LinearLayout layout_phone;
	@ViewInject(R.id.jobdetail_linear_jubao)
	private LinearLayout ll_jubao;
	@ViewInject(R.id.jobdetail_linear_shouc)
	private LinearLayout ll_shouc;
	@ViewInject(R.id.jobdetail_linear_phone)
	private LinearLayout ll_phone;

	@ViewInject(R.id.jobdetail_text_zhiweixiangqing)
	private TextView tv_detail;
	@ViewInject(R.id.jobdetail_text_gongsixinxi)
	private TextView tv_company_info;
	@ViewInject(R.id.jobdetail_text_qiyepingjia)
	private TextView tv_remark;
	@ViewInject(R.id.jobdetail_text_zhiweixiangqing)
	private TextView jobdetail_text_zhiweixiangqing;
	@ViewInject(R.id.jobdetail_text_gongsixinxi)
	private TextView jobdetail_text_gongsixinxi;

	private TextView vpjobdetail_text_jobname;
	private TextView vpjobdetail_text_sar;
	private TextView vpjobdetail_text_yuan;
	private TextView vpjobdetail_text_zhiweimiaoshu_neirong;
	private TextView vpjobdetail_text_pipeizhi;
	private TextView vpjobdetail_text_zhaopingtiaojianneirong;
	private TextView vpjobdetail_text_zhaopingrenshuneirong;
	private TextView vpjobdetail_text_gongzuodidianneirong;
	private TextView tv_contacts,tv_phone;
	private LinearLayout layout_collect,layout_welfare;
	private TextView job_welfare;
	private ImageView iv_collect;
	
	private LinearLayout layout_match;
	
	
	private TextView tv_company_name;
	private TextView tv_jobarea;
	private TextView tv_company_size;
	private TextView tv_company_website;
	private TextView tv_company_need;

	private List<View> viewList = new ArrayList<View>();
	private MyViewPagerAdapter pagerAdapter;
	@ViewInject(R.id.jobdetail_viewpager)
	private ViewPager job_viewpager;
	/**
	 * True while the "more" panel is hidden, so the next tap on jobdetail_linear_gengduo slides it
	 * in; onClick flips it after each animation.
	 */
	private boolean flag = true;
	private int offset = 0;// 动画图片偏移量
	private int currentIndex = 0;// 当前页卡编号
	// 设置动画参数
	private int bmpW; // 动画图片宽度
	/**
	 * Screen width in pixels, read once in initImageView and used only to derive offset.
	 */
	private int screenW;
	@ViewInject(R.id.jobdetail_image_xuanxiangtiao)
	private ImageView iv_xuanxiangtiao;

	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.jobdetail_button_shengqing)
	private Button bt_shenqing;
	
	private String position_id;
	private String comp_id;
	private String position_name;

	/**
	 * Null until the position-detail response arrives, which is why the dial case checks it before
	 * use.
	 */
	private JobsItem items;
	/**
	 * Set from the first CompanyItem of the company-detail response and read only by
	 * setCompanyInfo.
	 */
	private CompanyItem companyItems;
	
	/**
	 * True means the posting is not bookmarked, so the next tap on layout_collect sends
	 * COLLECT_POSITION; false means it sends Delete_COLLECT. It is seeded from items.iscollect and
	 * flipped only after a successful response.
	 */
	private boolean collectFlag = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobdetail2);
		ViewUtils.inject(this);
		tv_title.setText("详情");
		Intent it = getIntent();
		position_id = it.getStringExtra("position_id");
		position_name = it.getStringExtra("position");
		comp_id = it.getStringExtra("comp_id");

		// initImageView must run before initJobViewPager, because MyOnPageChangeListener reads
		// offset and bmpW in its field initializers when it is constructed there.
		initImageView();
		initJobViewPager();
		// Both requests start at once and finish in either order; each callback only touches the
		// views of its own page, which initJobViewPager has already bound.
		getPositionDetail();
		getCompanyDetail();
		
		// layout_match is bound inside initJobViewPager, so this check must stay after that call.
		// A usertype of "1" hides the phone row and the match-percentage block.
		if(mApplication.getShareString("usertype").equals("1")){
			layout_phone.setVisibility(View.GONE);
			layout_match.setVisibility(View.GONE);
		}else{
			layout_phone.setVisibility(View.VISIBLE);
			layout_match.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Centres the indicator bitmap within half the screen width. Example: screenW 1080 and bmpW
	 * 200 give offset (540 - 200) / 2 = 170, applied as an x translation of the image matrix.
	 */
	private void initImageView() {
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.huad_a).getWidth();
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;
		offset = (screenW / 2 - bmpW) / 2;
		Matrix matrix = new Matrix();
		matrix.postTranslate(offset, 0);
		iv_xuanxiangtiao.setImageMatrix(matrix);
		System.out.println(bmpW + "===" + screenW + "==" + offset);
	}

	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {
		/**
		 * Distance between the two tab slots. With offset 170 and bmpW 200, one = 170 * 2 + 200 =
		 * 540. These values are captured once, when the listener is created.
		 */
		int one = offset * 2 + bmpW;
		int two = one * 2;

		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			setTitleTextColor(position);
			TranslateAnimation mAnimation = null;
			// TranslateAnimation takes deltas from the view's laid-out position. Page 0 animates
			// from one back to 0, and page 1 from offset to one.
			if (position == 0) {
				mAnimation = new TranslateAnimation(one, 0, 0, 0);
				currentIndex = 0;
			} else if (position == 1) {
				mAnimation = new TranslateAnimation(offset, one, 0, 0);
				currentIndex = 1;
			}
			// Without fill-after, the indicator would snap back to its start once the 300 ms
			// animation ends.
			mAnimation.setFillAfter(true);// True:图片停在动画结束位置
			mAnimation.setDuration(300);
			iv_xuanxiangtiao.startAnimation(mAnimation);
		}

		@Override
		public void onPageScrollStateChanged(int position) {

		}
	}

	/**
	 * Highlights the selected tab label in ff9900 and resets the other to t333333; position 2
	 * changes nothing.
	 */
	private void setTitleTextColor(final int position) {
		switch (position) {
		case 0:
			tv_detail.setTextColor(getResources().getColor(R.color.ff9900));
			tv_company_info.setTextColor(getResources()
					.getColor(R.color.t333333));
			break;
		case 1:
			tv_detail.setTextColor(getResources().getColor(R.color.t333333));
			tv_company_info.setTextColor(getResources().getColor(
					R.color.ff9900));
			break;
		case 2:
			break;
		}
	}

	/**
	 * Builds the two pages by hand from separate layouts, so their child views are looked up in
	 * those inflated trees rather than in the activity's content view. Page 0 is the job page and
	 * page 1 the company page, matching the indices used by the listener and onClick.
	 */
	private void initJobViewPager() {
		View vp_jobdetail = mInflater.inflate(R.layout.viewpager_jobdetail,
				null);
		View vp_companyinfo = mInflater.inflate(R.layout.viewpager_companyinfo,
				null);
		initUIView1(vp_jobdetail);
		initUIView2(vp_companyinfo);
		viewList.add(vp_jobdetail);
		viewList.add(vp_companyinfo);
		pagerAdapter = new MyViewPagerAdapter(viewList);
		job_viewpager.setAdapter(pagerAdapter);
		job_viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
		job_viewpager.setCurrentItem(0);
	}

	private void getPositionDetail() {
		loadialog.show();
		// user_id and resume_id go into the request only when the shared "userstate" flag is set.
		// The match percentage, collect state and sent state in the response likely depend on
		// them.
		if(mApplication.getShareBoolean("userstate")){
			params.addBodyParameter("user_id",
					mApplication.getShareString("user_id"));
			params.addBodyParameter("resume_id",
					mApplication.getShareString("resume_id"));
		}
		params.addBodyParameter("position_id", position_id);
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.GET_POSITION_DETAIL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

						loadialog.dismiss();
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						System.out.println("positiondetail-->>"
								+ response.result);
						loadialog.dismiss();
						CheckUtil<JobsItem> check = new CheckUtil<JobsItem>(
								mContext);
						// checkJsonData reports failure as true, so the page is filled only when
						// it returns false.
						boolean isFail = check.checkJsonData(response.result,
								JobsJson.class);
						if (!isFail) {
							ArrayList<JobsItem> positionList = check.getList();
							if (positionList != null) {
								// Only the first item of the returned list is used.
								items = positionList.get(0);
								setPositionDetail();
							}
						}
					}
				});

	}

	private void setPositionDetail() {
		vpjobdetail_text_jobname.setText(items.position_name);
		vpjobdetail_text_zhiweimiaoshu_neirong.setText(items.description);
		// A salary_name equal to the literal 面议 is shown on its own, and the vpjobdetail_text_yuan
		// label is hidden. Any other value keeps that label visible.
		if (items.salary_name.equals("面议")) {
			vpjobdetail_text_sar.setText("面议");
			vpjobdetail_text_yuan.setVisibility(View.GONE);
		} else {
			vpjobdetail_text_sar.setText(items.salary_name);
			vpjobdetail_text_yuan.setVisibility(View.VISIBLE);
		}
		
		vpjobdetail_text_pipeizhi.setText(items.match_percent+"%");
		vpjobdetail_text_zhaopingrenshuneirong.setText(items.job_num);
		vpjobdetail_text_gongzuodidianneirong.setText(items.work_address);
		vpjobdetail_text_zhaopingtiaojianneirong.setText(items.education_name
				+ " | " + items.experience_name);
		tv_contacts.setText(items.contacts);
		tv_phone.setText(items.phone);
		// The company-name view on the company page is filled from the position response, not from
		// setCompanyInfo.
		tv_company_name.setText(items.company_name);
		// The welfare row is shown only when items.welfare is non-empty; null counts as empty for
		// TextUtils.isEmpty.
		if(TextUtils.isEmpty(items.welfare)){
			layout_welfare.setVisibility(View.GONE);
			
			
		}else{
			layout_welfare.setVisibility(View.VISIBLE);
			job_welfare.setText(items.welfare);
		}
		
		// Same usertype rule as onCreate: usertype "1" hides bookmarking. Otherwise the icon and
		// collectFlag are seeded from iscollect, where "1" means already bookmarked.
		if(mApplication.getShareString("usertype").equals("1")){
			layout_collect.setVisibility(View.GONE);
		}else{
			layout_collect.setVisibility(View.VISIBLE);
			if(items.iscollect.equals("1")){
				iv_collect.setImageResource(R.drawable.zhaopin_lieb_shouc_y);
				collectFlag = false;
			}else{
				iv_collect.setImageResource(R.drawable.zhaopin_lieb_shouc_w);
				collectFlag = true;
			}
		}
		
		// issend "1" means an application was already sent, so the apply row is disabled and its
		// button greyed, the same state sendResume sets after a 200 reply.
		if(items.issend.equals("1")){
			bt_shenqing.setBackgroundColor(getResources().getColor(R.color.bg_grey));
			ll_shengqing.setEnabled(false);
		}else{
			bt_shenqing.setBackgroundColor(getResources().getColor(R.color.green));
			ll_shengqing.setEnabled(true);
		}
		
		// The listener is attached only once position data exists, since it sends
		// items.position_id.
		layout_collect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Not logged in opens LoginActivity with type "login" instead of sending anything.
				if(!mApplication.getShareBoolean("userstate")){
					BaseUtil.shortToast(mContext, "请登录之后再申请");
					Intent it = new Intent(mContext, LoginActivity.class);
					it.putExtra("type", "login");
					startActivity(it);
				}else{
					if(collectFlag){
						params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
						params.addBodyParameter("position_id", items.position_id);
						mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.COLLECT_POSITION, params, new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error, String msg) {
								System.out.println("fail-->>"+msg);
								BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
							}

							@Override
							public void onSuccess(ResponseInfo<String> response) {
								System.out.println("collect-->>"+response.result);
								CheckUtil<CollectItem> check = new CheckUtil<CollectItem>(mContext);
								boolean isFail = check.checkJsonData(response.result, CollectJson.class);
								// The icon and collectFlag change only on a successful response,
								// so a failed request leaves the toggle where it was.
								if(!isFail){
									BaseUtil.shortToast(mContext, "收藏成功");
									iv_collect.setImageResource(R.drawable.zhaopin_lieb_shouc_y);
									collectFlag = false;
								}
							}
						});
					}else{
						params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
						params.addBodyParameter("position_id", items.position_id);
						mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.Delete_COLLECT, params, new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error, String msg) {
								System.out.println("fail-->>"+msg);
								BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
							}

							@Override
							public void onSuccess(ResponseInfo<String> response) {
								System.out.println("collect cancel-->>"+response.result);
								CheckUtil<CollectItem> check = new CheckUtil<CollectItem>(mContext);
								boolean isFail = check.checkJsonData(response.result, CollectJson.class);
								if(!isFail){
									BaseUtil.shortToast(mContext, "取消收藏");
									iv_collect.setImageResource(R.drawable.zhaopin_lieb_shouc_w);
									collectFlag = true;
								}
							}
						});
					}
				}
			}
		});
		
		
		
	}

	/**
	 * Sends comp_id from the launching intent and fills the company page through setCompanyInfo
	 * when the JSON check passes.
	 */
	private void getCompanyDetail() {
		loadialog.show();
		params.addBodyParameter("comp_id", comp_id);
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_COMPANY_DETAIL,
				params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {

						loadialog.dismiss();
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> response) {
						System.out.println("company detail--->>>"
								+ response.result);
						loadialog.dismiss();
						CheckUtil<CompanyItem> check = new CheckUtil<CompanyItem>(
								mContext);
						boolean isFail = check.checkJsonData(response.result,
								CompanyJson.class);
						if (!isFail) {
							ArrayList<CompanyItem> items = check.getList();
							if (items != null) {
								companyItems = items.get(0);
								setCompanyInfo();
							}
						}
					}
				});
	}

	private void setCompanyInfo() {
		tv_jobarea.setText(companyItems.company_address);
		// The company size is shown with the suffix 人 appended.
		tv_company_size.setText(companyItems.size+"人");
		tv_company_website.setText(companyItems.website);
		tv_company_need.setText(companyItems.description);
	}

	/**
	 * All tab labels and action rows route here through xUtils' OnClick injection, which is set up
	 * by ViewUtils.inject in onCreate.
	 */
	@OnClick({ R.id.iv_back, R.id.jobdetail_text_zhiweixiangqing, R.id.jobdetail_text_gongsixinxi,
			R.id.jobdetail_text_qiyepingjia, R.id.jobdetail_linear_gengduo, R.id.jobdetail_linear_fenxiang,
			R.id.jobdetail_linear_shouc, R.id.jobdetail_linear_jubao, R.id.jobdetail_linear_shengqing,
			R.id.jobdetail_linear_phone })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.jobdetail_linear_gengduo:
			if (flag) {
				setAnimation(1);
				flag = false;
			} else {
				setAnimation(2);
				flag = true;
			}

			break;
		// The tab labels switch pages directly; the page listener then moves the indicator and
		// recolours the labels.
		case R.id.jobdetail_text_zhiweixiangqing:
			job_viewpager.setCurrentItem(0);
			break;
		case R.id.jobdetail_text_gongsixinxi:
			job_viewpager.setCurrentItem(1);
			break;
		case R.id.jobdetail_text_qiyepingjia:
			job_viewpager.setCurrentItem(2);
			break;
		// Applying is gated in order: login first, then a non-empty stored resume_id, else
		// MyResumeActivity opens. Only when both pass does the confirmation dialog appear, and its
		// OK button calls sendResume.
		case R.id.jobdetail_linear_shengqing:
			if(!mApplication.getShareBoolean("userstate")){
				BaseUtil.shortToast(mContext, "请登录之后再申请");
				Intent it = new Intent(mContext, LoginActivity.class);
				it.putExtra("type", "login");
				startActivity(it);
			}else{
				if(TextUtils.isEmpty(mApplication.getShareString("resume_id"))){
					BaseUtil.shortToast(mContext, "请填写简历之后，再申请。");
					Intent it = new Intent(mContext, MyResumeActivity.class);
					startActivity(it);
				}else{
					showDialog();
				}
			}
			
			break;
		case R.id.jobdetail_linear_phone:
			// ACTION_DIAL opens the dialer with the number filled in but does not place the call.
			// Without loaded data or a phone number, a toast is shown instead.
			if(items != null && !TextUtils.isEmpty(items.phone)){
				Intent it = new Intent(Intent.ACTION_DIAL);
				it.setData(Uri.parse("tel:"+items.phone));
				startActivity(it);
			}else{
				BaseUtil.shortToast(mContext, "电话未公布");
			}
			
			break;
		}
	}
	
	/**
	 * Only the positive button is wired; sendResume runs when it is pressed.
	 */
	private void showDialog(){
		Dialog dialog = BaseUtil.createDialog(mContext, "提示", "确定要申请吗?", android.R.drawable.ic_dialog_info, new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialogInterface, int which) {
				sendResume();
			}
		});
		dialog.show();
	}
	
	private void sendResume(){
		System.out.println(mApplication.getShareString("resume_id")+"=="+comp_id+"=="+position_id);
		params.addBodyParameter("resume_id", mApplication.getShareString("resume_id"));
		params.addBodyParameter("comp_id", comp_id);
		params.addBodyParameter("position_id", position_id);
		params.addBodyParameter("position", position_name);
		// The application is sent with status "0", plus the resume id from shared storage and the
		// ids from the launching intent.
		params.addBodyParameter("status", "0");
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.SEND_RESUME, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				System.out.println("fail--->>>"+msg);
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> response) {
				System.out.println("resume-->>"+response.result);
				try {
					JSONObject json = new JSONObject(response.result);
					// Success is decided here by the raw "code" field, not by CheckUtil. Only
					// "200" greys the button and disables ll_shengqing; any other code is ignored
					// silently.
					String code = json.getString("code");
					if(code.equals("200")){
						BaseUtil.shortToast(mContext, "申请成功");
						bt_shenqing.setBackgroundColor(getResources().getColor(R.color.bg_grey));
						ll_shengqing.setEnabled(false);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * Mode 1 slides the more panel in from the top and fades in the tinted backdrop; any other
	 * value reverses both. Visibility is set right after each animation starts, so the final
	 * visible or gone state persists once it ends.
	 */
	private void setAnimation(int flag) {
		if (flag == 1) {
			Animation animation = AnimationUtils.loadAnimation(JobDetailActivity2.this,
					R.anim.view_in_from_top);
			ll_more.startAnimation(animation);
			ll_more.setVisibility(View.VISIBLE);
			Animation animation2 = AnimationUtils.loadAnimation(JobDetailActivity2.this,
					R.anim.back_touming_in);
			view_touming.startAnimation(animation2);
			view_touming.setVisibility(View.VISIBLE);
		} else {
			Animation animation = AnimationUtils.loadAnimation(JobDetailActivity2.this,
					R.anim.view_out_to_top);
			ll_more.startAnimation(animation);
			ll_more.setVisibility(View.GONE);
			Animation animation2 = AnimationUtils.loadAnimation(JobDetailActivity2.this,
					R.anim.back_touming_out);
			view_touming.startAnimation(animation2);
			view_touming.setVisibility(View.GONE);
		}
	}

	/**
	 * Binds the job-page views; must run before setPositionDetail, which writes to all of them.
	 */
	private void initUIView1(View view) {
		job_welfare = (TextView) view.findViewById(R.id.job_welfare);
		layout_welfare = (LinearLayout) view.findViewById(R.id.layout_welfare);
		tv_contacts = (TextView) view.findViewById(R.id.tv_contacts);
		tv_phone = (TextView) view.findViewById(R.id.tv_phone);
		layout_collect = (LinearLayout) view.findViewById(R.id.todayjobitem_linear_shoucang);
		iv_collect = (ImageView) view.findViewById(R.id.todayjonitem_image_shoucang);
		layout_match = (LinearLayout) view.findViewById(R.id.vpjobdetail_ll_pipei);
		vpjobdetail_text_jobname = (TextView) view
				.findViewById(R.id.vpjobdetail_text_jobname);
		vpjobdetail_text_sar = (TextView) view
				.findViewById(R.id.vpjobdetail_text_sar);
		vpjobdetail_text_yuan = (TextView) view
				.findViewById(R.id.vpjobdetail_text_yuan);
		vpjobdetail_text_pipeizhi = (TextView) view
				.findViewById(R.id.vpjobdetail_text_pipeizhi);
		vpjobdetail_text_zhaopingtiaojianneirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_zhaopingtiaojianneirong);
		vpjobdetail_text_zhaopingrenshuneirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_zhaopingrenshuneirong);
		vpjobdetail_text_gongzuodidianneirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_gongzuodidianneirong);
		vpjobdetail_text_zhiweimiaoshu_neirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_zhiweimiaoshu_neirong);
	}

	/**
	 * Binds the company-page views, which setCompanyInfo and setPositionDetail fill later.
	 */
	private void initUIView2(View view) {
		tv_company_name = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_jobname);
		tv_jobarea = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_jobarea);
		tv_company_size = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_gongsiguimoneirong);
		tv_company_website = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_guanfangwangzhanneirong);
		tv_company_need = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_zhiweiyaoqiu_neirong);
	}
}
