/*
 * Shows one job posting on three swipeable pages: position details, company info and company
 * comments. onCreate fills them with three POST requests built from the position_id and comp_id
 * extras. Each request's callback writes into views that initJobViewPager inflated, so those views
 * must exist before any request is sent. Three title tabs and a sliding underline image follow the
 * ViewPager. Title clicks call setCurrentItem, and MyOnPageChangeListener recolors the titles and
 * moves the underline. Comments load ten per page on pull-up and are appended to commentList2. The
 * "more" menu and its translucent overlay are toggled through flag.
 */
package com.cn.galvino.ui.job;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.adapter.CommentListAdapter;
import com.cn.galvino.adapter.MyViewPagerAdapter;
import com.cn.galvino.domain.CommentDetailItem1;
import com.cn.galvino.domain.CommentDetailItem2;
import com.cn.galvino.domain.CompanyItem;
import com.cn.galvino.domain.CompanyJson;
import com.cn.galvino.domain.PositionDetailItem;
import com.cn.galvino.domain.PositionDetailJson;
import com.cn.galvino.domain.ScoreItem;
import com.cn.galvino.pulltorefresh.PullToRefreshBase;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.ui.LoginActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.CheckUtil;
import com.cn.galvino.util.GsonUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 职位具体信息
 */
@SuppressWarnings("deprecation")
public class JobDetailActivity extends BaseActivity {

	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.jobdetail_linear_phone)
	private LinearLayout ll_phone; // 点击拨打电话
	@ViewInject(R.id.jobdetail_linear_gengduo)
	private LinearLayout ll_gengduo; // 弹出更多菜单
	// 更多
	@ViewInject(R.id.jobdetail_linear_moregengduo)
	private LinearLayout ll_more;
	@ViewInject(R.id.jobdetail_linear_shouc)
	private LinearLayout ll_shouc; // 收藏
	@ViewInject(R.id.jobdetail_linear_shengqing)
	private LinearLayout ll_shengqing; // 申请
	@ViewInject(R.id.jobdetail_linear_jubao)
	private LinearLayout ll_jubao; // 举报
	@ViewInject(R.id.jobdetai_view_touminghui)
	private View view_touming;
	@ViewInject(R.id.jobdetail_viewpager)
	private ViewPager job_viewpager;
	@ViewInject(R.id.jobdetail_image_xuanxiangtiao)
	private ImageView iv_xuanxiangtiao;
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
	@ViewInject(R.id.jobdetail_text_qiyepingjia)
	private TextView jobdetail_text_qiyepingjia;

	// 分享
	@ViewInject(R.id.jobdetail_linear_fenxiang)
	private LinearLayout jobdetail_ll_fenxiang;

	private int type = 0;

	private RelativeLayout vp_rl_xiangguan;
	private LinearLayout jobvp_ll_d7;
	private LinearLayout vpcompanyinfo_linear_to;
	private LinearLayout vp_ll_d7;
	private RelativeLayout vpcompanyinfo_relative_otherjob;
	private Button vpjobdetail_btn_to;
	private LinearLayout vpjobdetail_linear_zhiweipipei;
	private LinearLayout vpjobdetail_ll_pipei;
	private RelativeLayout vpjobdetail_relaitive_fulidaiyumiaoshu;
	private RelativeLayout vpjobdetail_relaitive_shisumiaoshu;
	private RelativeLayout vpjobdetail_relaitive_yaoqiumiaoshu;
	private RelativeLayout vpjobdetail_relaitive_ganhuomiaoshu;
	private RelativeLayout vpjobdetail_relaitive_zhiweimiaoshu;
	private RelativeLayout vpjobdetail_relaitive_xinzimiaoshu;
	private RelativeLayout vpjobdetail_relative_youhui;
	private TextView vpjobdetail_text_jobname; // 名字
	private TextView vpjobdetail_text_sar; // 薪资
	private TextView vpjobdetail_text_yuan;
	private TextView vpjobdetail_text_pipeizhi;
	private TextView vpjobdetail_text_zhaopingtiaojianneirong; // 没有赋值
	private TextView vpjobdetail_text_zhaopingrenshuneirong; // 人数
	private TextView vpjobdetail_text_gongzuodidianneirong; // 工作地点
	private TextView vpjobdetail_text_shijianneirong; // 班次
	private TextView vpjobdetail_text_zhiweimiaoshu_neirong; // 职位描述
	private TextView vpjobdetail_text_xinzimiaoshu_neirong;
	private TextView vpjobdetail_text_ganhuomiaoshu_neirong;
	private TextView vpjobdetail_text_yaoqiumiaoshu_neirong;
	private TextView vpjobdetail_text_shisumiaoshu_neirong;
	private TextView vpjobdetail_text_fulidaiyumiaoshu_neirong;
	private ListView vpjobdetail_list;
	private RelativeLayout vpcompanyinfo_relative_2;
	private RelativeLayout vpcompanyinfo_relative_1;
	private ListView vpcompanyinfo_list_jobdetail;
	private TextView vpcompanyinfo_text_companyname;
	private TextView vpcompanyinfo_text_jobarea;
	private TextView vpcompanyinfo_text_hangyeleixingneirong;
	private TextView vpcompanyinfo_text_hangyexingzhineirong;
	private TextView vpcompanyinfo_text_gongsiguimoneirong;
	private TextView vpcompanyinfo_text_guanfangwangzhanneirong;
	private TextView vpcompanyinfo_text_zhiweiyaoqiu_neirong;
	private LinearLayout vpcompanyinfo_linear_companyimage;

	/**
	 * Holds the three page views in index order (0 job details, 1 company info, 2 comments), which
	 * is the order the tab titles and setCurrentItem indices assume.
	 */
	private List<View> viewList = new ArrayList<View>();
	/**
	 * true means the "more" menu is hidden, so the next tap on the more button shows it. The
	 * overlay touch listener and onClick keep it in step with setAnimation.
	 */
	private boolean flag = true; // 是否是未点击状态
	private LinearLayout ll_norecord, ll_record;
	private ListView lv_comment;
	private View vp_comment;
	private float scale; // 缩放倍数
	private PullToRefreshListView vpcomment_list;
	private TextView norecord_text_to;
	private TextView norecord_text_to2;
	private TextView norecord_text_to3;
	private LinearLayout norecord_linear_go;
	/**
	 * Read once from the launching Intent. A missing extra stays null and is still sent as the
	 * request body parameter.
	 */
	private String position_id;
	private String comp_id;
	private CommentListAdapter commentListAdapter;
	private LinearLayout vpcomment_ll_remark;
	private TextView vpcomment_tv_remark_score; // 综合评分
	private TextView vpcomment_tv_total_remark; // 总评论数
	private RatingBar vpcomment_ratingbar_xinzi;
	private RatingBar vpcomment_ratingbar_huanjing;
	private RatingBar vpcomment_ratingbar_food;
	private View viewHead;

	private MyViewPagerAdapter pagerAdapter;
	private PositionDetailItem items;
	private CompanyItem companyItems;
	/**
	 * commentList2 accumulates comment rows across pages and is what the comment adapter is built
	 * from. commentList1 is not filled in this class.
	 */
	private ArrayList<CommentDetailItem1> commentList1 = new ArrayList<CommentDetailItem1>();
	private ArrayList<CommentDetailItem2> commentList2 = new ArrayList<CommentDetailItem2>();

	/**
	 * Replaced, not appended, on each successful comment response. setCommentScore reads its first
	 * element for the header ratings.
	 */
	private ArrayList<ScoreItem> mScoreList = new ArrayList<ScoreItem>();
	/**
	 * Incremented before each pull-up request, so the first pull-up asks for page 2.
	 */
	private int pageIndex = 1; // 页码从1开始

	private List<String> youhuiList = new ArrayList<String>();
	/**
	 * Shown as the match value on the job page. Nothing in this class assigns it another value.
	 */
	private String zhiweipipei = "0%";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_jobdetail);
		// Must run before any injected view (view_touming, job_viewpager, iv_xuanxiangtiao and the
		// others) is used below.
		ViewUtils.inject(this);

		Intent it = getIntent();
		position_id = it.getStringExtra("position_id");
		comp_id = it.getStringExtra("comp_id");

		// Order matters: initImageView sets offset and bmpW, which MyOnPageChangeListener reads
		// into its one and two fields when initJobViewPager constructs it. The three requests come
		// last because their callbacks write into page views that initJobViewPager creates.
		initImageView();
		initJobViewPager();
		getPositionDetail();
		getCompanyDetail();
		getCommentData();

		// Touching the translucent overlay closes the "more" menu and resets flag. Returning false
		// leaves the touch unconsumed.
		view_touming.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				setAnimation(2);
				flag = true;
				return false;
			}
		});

	}

	/**
	 * Underline geometry shared by initImageView and MyOnPageChangeListener. offset centers the
	 * underline image within one third of the screen width.
	 */
	private int bmpW; // 横线图片宽度
	private int offset = 0; // 图片移动的偏移量
	private int currentIndex = 0; // 当前页卡编号
	private int screenW; // 屏幕宽度

	private void initImageView() {
		// The underline's width comes from the decoded drawable, not from the ImageView's laid-out
		// size.
		bmpW = BitmapFactory.decodeResource(getResources(),
				R.drawable.huad_a).getWidth();// 获取图片宽度
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;// 获取分辨率宽度

		// Centers the bar in the first tab's third of the screen. Example: screenW 1080 and bmpW
		// 120 give (360 - 120) / 2 = 120.
		offset = (screenW / 3 - bmpW) / 2;// 计算偏移量

		Matrix matrix = new Matrix();
		// The starting x is set through the image matrix, so the later TranslateAnimations move
		// relative to this position.
		matrix.postTranslate(offset, 0);
		iv_xuanxiangtiao.setImageMatrix(matrix);// 设置动画初始位置

		System.out.println(bmpW + "===" + screenW + "= =" + offset);

	}

	/**
	 * Highlights the selected tab title in ff9900 and sets the other two to t333333. A position
	 * outside 0 to 2 leaves all colors unchanged.
	 */
	private void setTitleTextColor(int position) {
		switch (position) {
		case 0:
			jobdetail_text_zhiweixiangqing.setTextColor(getResources().getColor(
					R.color.ff9900));
			jobdetail_text_gongsixinxi.setTextColor(getResources().getColor(
					R.color.t333333));
			jobdetail_text_qiyepingjia.setTextColor(getResources().getColor(
					R.color.t333333));
			break;
		case 1:
			jobdetail_text_zhiweixiangqing.setTextColor(getResources().getColor(
					R.color.t333333));
			jobdetail_text_gongsixinxi.setTextColor(getResources().getColor(
					R.color.ff9900));
			jobdetail_text_qiyepingjia.setTextColor(getResources().getColor(
					R.color.t333333));
			break;
		case 2:
			jobdetail_text_zhiweixiangqing.setTextColor(getResources().getColor(
					R.color.t333333));
			jobdetail_text_gongsixinxi.setTextColor(getResources().getColor(
					R.color.t333333));
			jobdetail_text_qiyepingjia.setTextColor(getResources().getColor(
					R.color.ff9900));
			break;
		default:
			break;
		}
	}

	/**
	 * Inflates the three pages, binds their child views, and hands them to the pager in tab order.
	 * The comment page is kept in vp_comment because initPullListView looks up the list inside it.
	 */
	private void initJobViewPager() {
		View vp_jobdetail = mInflater.inflate(R.layout.viewpager_jobdetail,
				null);
		View vp_companyinfo = mInflater.inflate(R.layout.viewpager_companyinfo,
				null);
		vp_comment = mInflater.inflate(R.layout.viewpager_comment, null);

		initUIView1(vp_jobdetail);
		initUIView2(vp_companyinfo);
		initUIView3(vp_comment);

		viewList.add(vp_jobdetail);
		viewList.add(vp_companyinfo);
		viewList.add(vp_comment);
		pagerAdapter = new MyViewPagerAdapter(viewList);
		job_viewpager.setAdapter(pagerAdapter);
		// The listener is constructed here, so its one and two step sizes are fixed from offset
		// and bmpW as they stand at this moment.
		job_viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
		job_viewpager.setCurrentItem(0);

	}

	/***
	 * 请求职位详情
	 */
	private void getPositionDetail() {
		// The loading dialog is shared by all three startup requests, and every callback dismisses
		// it on both success and failure.
		loadialog.show();
		// Each request sends its own fields only.
		params = new RequestParams();
		params.addBodyParameter("position_id", position_id);
		params.addBodyParameter("sign", BaseUtil.getSign());
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.GET_POSITION_DETAIL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						loadialog.dismiss();
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						System.out.println("positiondetail-->>" + arg0.result);
						loadialog.dismiss();
						CheckUtil<PositionDetailItem> check = new CheckUtil<PositionDetailItem>(
								mContext);
						// checkJsonData returns true on failure. Only a passing response whose
						// list is non-null reaches setPositionDetail, and the first element is
						// used.
						boolean isFail = check.checkJsonData(arg0.result,
								PositionDetailJson.class);
						if (!isFail) {
							ArrayList<PositionDetailItem> positionList = check.getList();
							if (positionList != null) {
								items = positionList.get(0);
								setPositionDetail();
							}
						}
					}
				});
	}

	/**
	 * 设置职位详情
	 */
	private void setPositionDetail() {
		// Runs on the position callback and fills the job page. It also sets the company name on
		// the company page, because that name comes from the position response rather than the
		// company one.
		vpjobdetail_text_jobname.setText(items.position_name);
		vpjobdetail_text_zhiweimiaoshu_neirong.setText(items.description);
		// When wages equals the literal "面议", that text replaces the amount and the unit label is
		// hidden. Any other value is shown with the unit visible.
		if (items.wages.equals("面议")) {
			vpjobdetail_text_sar.setText("面议");
			vpjobdetail_text_yuan.setVisibility(View.GONE);
		} else {
			vpjobdetail_text_sar.setText(items.wages);
			vpjobdetail_text_yuan.setVisibility(View.VISIBLE);
		}
		vpjobdetail_text_pipeizhi.setText(zhiweipipei);
		vpjobdetail_text_zhaopingrenshuneirong.setText(items.job_num);
		vpjobdetail_text_gongzuodidianneirong.setText(items.workaddress);
		// Maps jobbanci "0" to "3" onto four shift labels. Any other value leaves the field's
		// previous text in place.
		if (items.jobbanci.equals("0")) {
			vpjobdetail_text_shijianneirong.setText("白班");
		} else if (items.jobbanci.equals("1")) {
			vpjobdetail_text_shijianneirong.setText("正常班");
		} else if (items.jobbanci.equals("2")) {
			vpjobdetail_text_shijianneirong.setText("两班倒");
		} else if (items.jobbanci.equals("3")) {
			vpjobdetail_text_shijianneirong.setText("三班倒");
		}

		vpcompanyinfo_text_companyname.setText(items.comp_name);

	}

	/**
	 * 请求企业详情
	 */
	private void getCompanyDetail() {
		// Same flow as getPositionDetail, but keyed by comp_id. Its callback keeps the first
		// CompanyItem in companyItems, which the comment buttons later need.
		loadialog.show();
		params = new RequestParams();
		params.addBodyParameter("comp_id", comp_id);
		params.addBodyParameter("sign", BaseUtil.getSign());
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.GET_COMPANY_DETAIL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						loadialog.dismiss();
						BaseUtil.shortToast(mContext,
								getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						System.out.println("companydetail-->>" + arg0.result);
						loadialog.dismiss();
						CheckUtil<CompanyItem> check = new CheckUtil<CompanyItem>(
								mContext);
						boolean isFail = check.checkJsonData(arg0.result,
								CompanyJson.class);
						if (!isFail) {
							ArrayList<CompanyItem> items = check.getList();
							if (items != null) {
								// companyItems stays null until this succeeds. The two comment
								// click handlers check for null and do nothing until then.
								companyItems = items.get(0);
								setCompanyInfo();
							}
						}
					}
				});

	}

	/**
	 * 设置企业信息
	 */
	private void setCompanyInfo() {
		// Both industry rows show the same industries value.
		vpcompanyinfo_text_jobarea.setText(companyItems.company_address);
		vpcompanyinfo_text_hangyeleixingneirong.setText(companyItems.industries);
		vpcompanyinfo_text_hangyexingzhineirong.setText(companyItems.industries);
		// Appends the unit to the raw size string, for example "200" becomes "200人".
		vpcompanyinfo_text_gongsiguimoneirong.setText(companyItems.size
				+ "人");
		vpcompanyinfo_text_guanfangwangzhanneirong.setText(companyItems.website);
		vpcompanyinfo_text_zhiweiyaoqiu_neirong.setText(companyItems.description);
	}
	
	/**
	 * xUtils routes clicks from these nine view ids to this method. The favorite, apply and report
	 * ids are registered but fall to the default branch.
	 */
	@OnClick({ R.id.iv_back, R.id.jobdetail_linear_gengduo,
			R.id.jobdetail_text_zhiweixiangqing, R.id.jobdetail_text_gongsixinxi,
			R.id.jobdetail_text_qiyepingjia, R.id.jobdetail_linear_shouc,
			R.id.jobdetail_linear_shengqing, R.id.jobdetail_linear_jubao,
			R.id.jobdetail_linear_phone })
	public  void onClick(View v)
	{
		switch (v.getId()) {
		case R.id.iv_back:// 返回
			JobDetailActivity.this.finish();
			break;
		case R.id.jobdetail_linear_gengduo: // 更多
			// Shows the menu when flag is true and hides it otherwise. flag is flipped in both
			// branches, so repeated taps alternate.
			if (flag) {
				setAnimation(1);
				flag = false;
			} else {
				setAnimation(2);
				flag = true;
			}
			break;
		case R.id.jobdetail_text_zhiweixiangqing:// 职位详情
			// Title clicks only change the pager page. Recoloring and underline movement happen in
			// onPageSelected.
			job_viewpager.setCurrentItem(0);
			break;
		case R.id.jobdetail_text_gongsixinxi:// 公司信息
			job_viewpager.setCurrentItem(1);
			break;
		case R.id.jobdetail_text_qiyepingjia:// 企业评价
			job_viewpager.setCurrentItem(2);
			break;
		case R.id.jobdetail_linear_phone: // 打电话
			// Opens the dialer with a bare "tel:" URI, so no number is prefilled.
			Intent it = new Intent("android.intent.action.DIAL");
			it.setData(Uri.parse("tel:"));
			startActivity(it);
			break;
		default:
			break;
		}
		
		
	}

	/**
	 * 设置动画
	 * 
	 * @param type
	 *            1 出现， 2 退出
	 */
	private void setAnimation(int type) {
		// Only type 1 shows the menu. Any other value hides it and the overlay.
		if (type == 1) {
			Animation isShow = AnimationUtils.loadAnimation(this,
					R.anim.view_in_from_top);
			ll_more.startAnimation(isShow);
			// The visibility change follows startAnimation, so the view is already visible while
			// the slide-in runs.
			ll_more.setVisibility(View.VISIBLE);
			// 透明灰动画
			Animation touming_in = AnimationUtils.loadAnimation(this,
					R.anim.back_touming_in);
			view_touming.startAnimation(touming_in);
			view_touming.setVisibility(View.VISIBLE);
		} else {
			Animation isHide = AnimationUtils.loadAnimation(this,
					R.anim.view_out_to_top);
			ll_more.startAnimation(isHide);
			// The menu is set to GONE right after its slide-out animation starts. The overlay
			// below is handled the same way.
			ll_more.setVisibility(View.GONE);
			// 透明灰动画
			Animation touming_out = AnimationUtils.loadAnimation(this,
					R.anim.back_touming_out);
			view_touming.startAnimation(touming_out);
			view_touming.setVisibility(View.GONE);
		}
	}

	/**
	 * 职位详情
	 * 
	 */
	private void initUIView1(View view) {

		// Binds the job page's child views from the inflated page layout, not from the activity
		// layout, because the page is not yet attached when this runs.
		vpjobdetail_btn_to = (Button) view.findViewById(R.id.vpjobdetail_btn_to);
		vpjobdetail_linear_zhiweipipei = (LinearLayout) view
				.findViewById(R.id.vpjobdetail_linear_zhiweipipei); // 职位匹配
		vpjobdetail_ll_pipei = (LinearLayout) view
				.findViewById(R.id.vpjobdetail_ll_pipei);
		jobvp_ll_d7 = (LinearLayout) view.findViewById(R.id.jobvp_ll_d7);
		vp_rl_xiangguan = (RelativeLayout) view
				.findViewById(R.id.vp_rl_xiangguan);

		vpjobdetail_relaitive_fulidaiyumiaoshu = (RelativeLayout) view
				.findViewById(R.id.vpjobdetail_relaitive_fulidaiyumiaoshu);// 福利
		vpjobdetail_relaitive_shisumiaoshu = (RelativeLayout) view
				.findViewById(R.id.vpjobdetail_relaitive_shisumiaoshu);// 食宿
		vpjobdetail_relaitive_yaoqiumiaoshu = (RelativeLayout) view
				.findViewById(R.id.vpjobdetail_relaitive_yaoqiumiaoshu);// 要求
		vpjobdetail_relaitive_ganhuomiaoshu = (RelativeLayout) view
				.findViewById(R.id.vpjobdetail_relaitive_ganhuomiaoshu);// 干活
		vpjobdetail_relaitive_zhiweimiaoshu = (RelativeLayout) view
				.findViewById(R.id.vpjobdetail_relaitive_zhiweimiaoshu);
		vpjobdetail_relaitive_xinzimiaoshu = (RelativeLayout) view
				.findViewById(R.id.vpjobdetail_relaitive_xinzimiaoshu);
		vpjobdetail_relative_youhui = (RelativeLayout) view
				.findViewById(R.id.vpjobdetail_relative_youhui);// 优惠信息

		vpjobdetail_text_jobname = (TextView) view
				.findViewById(R.id.vpjobdetail_text_jobname);
		vpjobdetail_text_sar = (TextView) view
				.findViewById(R.id.vpjobdetail_text_sar);
		vpjobdetail_text_yuan = (TextView) view
				.findViewById(R.id.vpjobdetail_text_yuan);

		vpjobdetail_text_pipeizhi = (TextView) view
				.findViewById(R.id.vpjobdetail_text_pipeizhi); // 匹配值
		vpjobdetail_text_zhaopingtiaojianneirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_zhaopingtiaojianneirong); // 招聘条件
		vpjobdetail_text_zhaopingrenshuneirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_zhaopingrenshuneirong); // 人数
		vpjobdetail_text_gongzuodidianneirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_gongzuodidianneirong); // 工作地点
		vpjobdetail_text_shijianneirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_shijianneirong); // 工作制度

		vpjobdetail_text_zhiweimiaoshu_neirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_zhiweimiaoshu_neirong);
		vpjobdetail_text_xinzimiaoshu_neirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_xinzimiaoshu_neirong);
		vpjobdetail_text_ganhuomiaoshu_neirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_ganhuomiaoshu_neirong);
		vpjobdetail_text_yaoqiumiaoshu_neirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_yaoqiumiaoshu_neirong);
		vpjobdetail_text_shisumiaoshu_neirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_shisumiaoshu_neirong);
		vpjobdetail_text_fulidaiyumiaoshu_neirong = (TextView) view
				.findViewById(R.id.vpjobdetail_text_fulidaiyumiaoshu_neirong);

		vpjobdetail_list = (ListView) view.findViewById(R.id.vpjobdetail_list);

		// The match row consumes clicks but performs no action.
		vpjobdetail_linear_zhiweipipei.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});

	}

	/**
	 * 初始化公司信息View
	 * 
	 */
	private void initUIView2(View view) {
		// Binds the company page. vpcompanyinfo_text_companyname is bound to the view with id
		// vpcompanyinfo_text_jobname, which setPositionDetail fills with comp_name.
		vpcompanyinfo_linear_to = (LinearLayout) view
				.findViewById(R.id.vpcompanyinfo_linear_to);
		vpcompanyinfo_text_companyname = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_jobname);
		vpcompanyinfo_text_jobarea = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_jobarea);
		vpcompanyinfo_text_hangyeleixingneirong = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_hangyeleixingneirong);
		vpcompanyinfo_text_hangyexingzhineirong = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_hangyexingzhineirong);
		vpcompanyinfo_text_gongsiguimoneirong = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_gongsiguimoneirong);
		vpcompanyinfo_text_guanfangwangzhanneirong = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_guanfangwangzhanneirong);
		vpcompanyinfo_text_zhiweiyaoqiu_neirong = (TextView) view
				.findViewById(R.id.vpcompanyinfo_text_zhiweiyaoqiu_neirong);
		vp_ll_d7 = (LinearLayout) view.findViewById(R.id.vp_ll_d7);
		vpcompanyinfo_relative_otherjob = (RelativeLayout) view
				.findViewById(R.id.vpcompanyinfo_relative_otherjob);
		vpcompanyinfo_linear_companyimage = (LinearLayout) view
				.findViewById(R.id.vpcompanyinfo_linear_companyimage);
		vpcompanyinfo_relative_2 = (RelativeLayout) view
				.findViewById(R.id.vpcompanyinfo_relative_2);
		vpcompanyinfo_relative_1 = (RelativeLayout) view
				.findViewById(R.id.vpcompanyinfo_relative_1);
		vpcompanyinfo_list_jobdetail = (ListView) view
				.findViewById(R.id.vpcompanyinfo_list_jobdetail);

		// Both company rows get click listeners with empty bodies.
		vpcompanyinfo_relative_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

		vpcompanyinfo_relative_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

			}
		});

	}

	/**
	 * 初始化评论View
	 * 
	 */
	private void initUIView3(View view) {
		// The rating header is inflated separately and later added as a list header, so its views
		// are looked up on viewHead. The empty-state views are looked up on the page view.
		viewHead = mInflater.inflate(R.layout.z_comment_heaher, null);

		ll_record = (LinearLayout) viewHead.findViewById(R.id.ll_record);
		ll_norecord = (LinearLayout) view.findViewById(R.id.in_norecord);
		norecord_text_to = (TextView) view.findViewById(R.id.norecord_text_to);
		// Configures the empty-state block shown when no comments are loaded: one message, a
		// second line hidden, and a tappable prompt.
		norecord_text_to.setVisibility(View.VISIBLE);
		norecord_text_to.setText("还没有相关的评论");
		norecord_text_to2 = (TextView) view.findViewById(R.id.norecord_text_to2);
		norecord_text_to2.setVisibility(View.GONE);
		norecord_text_to3 = (TextView) view.findViewById(R.id.norecord_text_to3);
		norecord_text_to3.setVisibility(View.VISIBLE);
		norecord_text_to3.setText("去抢沙发...");
		norecord_linear_go = (LinearLayout) view
				.findViewById(R.id.norecord_linear_go);
		norecord_linear_go.setVisibility(View.VISIBLE);
		norecord_linear_go.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A logged-out user is sent to the login screen.
				if (!mApplication.getShareBoolean("userstate")) {
					startActivity(new Intent(mContext, LoginActivity.class).putExtra("type", "login"));
				} else if (companyItems != null) {
					Intent it = new Intent(mContext, PushCommentActivity.class);
					// Waits for the company request to succeed, since companyItems is only set in its
					// callback.
					it.putExtra("comp_id", companyItems.comp_id);
					it.putExtra("comp_name", companyItems.comp_name);
					startActivity(it);
				}
			}
		});

		// -----------商家评分
		vpcomment_ll_remark = (LinearLayout) viewHead
				.findViewById(R.id.vpcomment_linear_fabiaopinglun);
		vpcomment_tv_remark_score = (TextView) viewHead
				.findViewById(R.id.vpcomment_text_zonghepingfen); // 综合评分
		vpcomment_tv_total_remark = (TextView) viewHead
				.findViewById(R.id.vpcomment_text_toatalpinglun); // 总评论
		vpcomment_ratingbar_food = (RatingBar) viewHead
				.findViewById(R.id.vpcomment_ratingbar_huoshi);
		vpcomment_ratingbar_huanjing = (RatingBar) viewHead
				.findViewById(R.id.vpcomment_ratingbar_huanjing);
		vpcomment_ratingbar_xinzi = (RatingBar) viewHead
				.findViewById(R.id.vpcomment_ratingbar_xinzi);

		// Same rule as the empty-state button: logged-out users go to login, and commenting opens
		// only after companyItems has arrived.
		vpcomment_ll_remark.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!mApplication.getShareBoolean("userstate")) {
					startActivity(new Intent(mContext, LoginActivity.class).putExtra("type", "login"));
				} else if (companyItems != null) {
					Intent it = new Intent(mContext, PushCommentActivity.class);
					it.putExtra("comp_id", companyItems.comp_id);
					it.putExtra("comp_name", companyItems.comp_name);
					startActivity(it);
				}
			}
		});

		// ----------------------------评论数据
		initPullListView();

	}

	/**
	 * 初始化PullListView
	 */
	private void initPullListView() {

		// Must run after vp_comment is inflated, since the list is looked up inside it.
		vpcomment_list = (PullToRefreshListView) vp_comment
				.findViewById(R.id.vpcomment_list);
		// Only pulling up from the end of the list triggers onRefresh, which is how the next page
		// is requested.
		vpcomment_list.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
		vpcomment_list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Each pull-up asks for the next page. onRefreshComplete runs as soon as the request
				// is sent, not when it returns.
				pageIndex++;
				getCommentData();
				vpcomment_list.onRefreshComplete();
			}
		});
		lv_comment = vpcomment_list.getRefreshableView();
		// The header is added here, before getCommentData first sets an adapter, because ListView
		// on older platform versions requires headers to be added before setAdapter.
		lv_comment.addHeaderView(viewHead);

	}

	/**
	 * Keeps the tab titles and the underline in step with the selected page, using currentIndex to
	 * pick the animation's start x.
	 */
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		/**
		 * One tab's width in pixels. Example: offset 120 and bmpW 120 give 360, a third of a
		 * 1080-pixel screen.
		 */
		int one = offset * 2 + bmpW;// 页卡1 -> 向右移动的位置
		/**
		 * Two tabs' width, for example 720 when one is 360.
		 */
		int two = one * 2;// 页卡2 -> 向右移动的位置

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageSelected(int arg0) {
			setTitleTextColor(arg0);
			Animation animation = null;

			// Builds a TranslateAnimation from the x the underline last stopped at to the new
			// tab's x (0, one or two). currentIndex is then updated for the next selection.
			switch (arg0) {
			case 0:
				if (currentIndex == 1) {
					animation = new TranslateAnimation(one, 0, 0, 0);
				} else {
					animation = new TranslateAnimation(two, 0, 0, 0);
				}
				currentIndex = 0;
				break;
			case 1:
				if (currentIndex == 0) {
					animation = new TranslateAnimation(offset, one, 0, 0);
				} else {
					animation = new TranslateAnimation(two, one, 0, 0);
				}
				currentIndex = 1;
				break;
			case 2:
				if (currentIndex == 0) {
					animation = new TranslateAnimation(offset, two, 0, 0);
				} else {
					animation = new TranslateAnimation(one, two, 0, 0);
				}
				currentIndex = 2;
				break;
			default:
				break;
			}
			// Without fill-after, the underline would snap back to its matrix position when the
			// 300 ms animation ends.
			animation.setFillAfter(true); // true:图片停在动画结束位置
			animation.setDuration(300); // 设置动画的持续时间
			iv_xuanxiangtiao.startAnimation(animation);
		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

	}

	/**
	 * Requests one page of comments for comp_id. Rows on a successful response are appended to
	 * commentList2, and the page view then switches between the list and the empty-state block.
	 */
	private void getCommentData() {
		loadialog.show();
		params = new RequestParams();
		params.addBodyParameter("company_id", comp_id);
		// pageIndex is sent as text. The initial call asks for page 1, and each pull-up sends the
		// incremented value.
		params.addBodyParameter("page", pageIndex + "");
		// Fixed page size of 10 rows per request.
		params.addBodyParameter("pagesize", "10");
		params.addBodyParameter("sign", BaseUtil.getSign());
		mHttpUtils.send(HttpRequest.HttpMethod.POST,
				AppURL.GET_COMMENT_DETAIL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException arg0, String arg1) {
						loadialog.dismiss();
						BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
					}

					@Override
					public void onSuccess(ResponseInfo<String> arg0) {
						System.out.println("commentdetail-->>" + arg0.result);
						loadialog.dismiss();
						try {
							JSONObject mObject = new JSONObject(arg0.result);
							// getString throws JSONException when a key is missing. The catch
							// below then skips the update, but the visibility logic after it still
							// runs.
							String code = mObject.getString("code");
							mObject.getString("msg");
							String data = mObject.getString("data");
							// The code is compared as a string. A non-200 code or empty data
							// leaves commentList2 and mScoreList as they were, so the rows
							// loaded earlier still decide what is shown below.
							if (code.equals("200")
									&& !TextUtils.isEmpty(data)) {
								JSONObject mJsonObject = new JSONObject(data);
								CommentDetailItem1 mDetailItem1 = (CommentDetailItem1) GsonUtil
										.GsonToObject(mJsonObject.toString(),
												CommentDetailItem1.class);
								// Appends this page's rows, so repeated pull-ups grow the list
								// rather than replace it.
								commentList2.addAll(mDetailItem1.data);
								// The averages are replaced with whatever the latest page carries.
								mScoreList = mDetailItem1.avg;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
						// Visibility depends on the total rows loaded so far, not on this
						// response. A failed later page still shows the earlier rows.
						if (commentList2.size() > 0) {
							// 则显示
							vpcomment_list.setVisibility(View.VISIBLE);
							ll_norecord.setVisibility(View.GONE);
							// Refreshes the header from mScoreList, whose first item must exist
							// and hold numeric strings.
							setCommentScore();

							// Each page is added to the rows already shown.
							if (commentListAdapter == null) {
								commentListAdapter = new CommentListAdapter(
										mContext, commentList2);
								lv_comment.setAdapter(commentListAdapter);
							} else {
								commentListAdapter.notifyDataSetChanged();
							}

						} else {
							// With no rows, the pull list is hidden, so pull-up paging is
							// unavailable until a row exists.
							vpcomment_list.setVisibility(View.GONE);
							ll_norecord.setVisibility(View.VISIBLE);
						}

					}
				});
	}

	private void setCommentScore() {
		// Uses only the first ScoreItem. Each avg field must parse as a float, or Float.parseFloat
		// throws NumberFormatException.
		ScoreItem item = mScoreList.get(0);

		vpcomment_tv_remark_score.setText(overallScore(item));
		// This is the number of comments loaded so far, not a server-wide total.
		vpcomment_tv_total_remark.setText("" + commentList2.size());

		// Each bar takes the average as a float directly, so a value of 3.5 fills three and a half
		// stars if the bar's step allows it.
		vpcomment_ratingbar_xinzi.setRating(Float.parseFloat(item.avg_wages));
		vpcomment_ratingbar_huanjing.setRating(Float
				.parseFloat(item.avg_environment));
		vpcomment_ratingbar_food.setRating(Float.parseFloat(item.avg_food));
	}

	// 综合评分：薪资、环境、伙食的平均分
	static String overallScore(ScoreItem item) {
		// The ".00" pattern always gives two decimals and no leading zero for values below 1, so
		// 0.5 formats as ".50".
		DecimalFormat format = new DecimalFormat(".00");
		// Plain mean of the three averages. Example: wages "4", environment "3.5", food "5" sum to
		// 12.5, and 12.5 / 3 ≈ 4.1667 formats as "4.17".
		return format.format((Float.parseFloat(item.avg_wages) + Float.parseFloat(item.avg_environment)
				+ Float.parseFloat(item.avg_food)) / 3);
	}
}
