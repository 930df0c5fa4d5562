/*
 * Shows the comments and average scores for one job's company in a pull-to-refresh list, loading
 * them ten at a time from AppURL.GET_COMMENT_DETAIL. onCreate reads the job id and name from the
 * intent. initUI then builds the header view, which holds the score summary and a write-comment
 * link, and initPullListView attaches that header and the adapter before page 1 is requested. Each
 * successful response goes through setData, which appends that page to commentList, the list the
 * adapter was built on. Pulling up advances PageIndex and requests the next page. The
 * write-comment link opens PushCommentActivity, or LoginActivity when no user is logged in.
 */
package com.cn.galvino.ui.job;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.adapter.CommentListAdapter;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.domain.CommentDetailItem1;
import com.cn.galvino.domain.CommentDetailItem2;
import com.cn.galvino.domain.ScoreItem;
import com.cn.galvino.pulltorefresh.PullToRefreshBase;
import com.cn.galvino.pulltorefresh.PullToRefreshListView;
import com.cn.galvino.ui.BaseActivity;
import com.cn.galvino.ui.LoginActivity;
import com.cn.galvino.util.BaseUtil;
import com.cn.galvino.util.GsonUtil;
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
 * 职位点评
 *	
 */
public class CommentActivity extends BaseActivity {
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.companycomment_list)
	private PullToRefreshListView commentPullListView;
	private ListView lv_comment;
	private LinearLayout ll_qiyepingjia;
	@ViewInject(R.id.companycomment_top)
	private LinearLayout companycomment_top;
	@ViewInject(R.id.companycomment_top2)
	private LinearLayout companycomment_top2;
	@ViewInject(R.id.companycomment_linear_fabiao)
	private LinearLayout companycomment_linear_fabiaopinglun;
	@ViewInject(R.id.norecord_linear_go)
	private LinearLayout norecord_linear_go;
	@ViewInject(R.id.norecord_text_to)
	private TextView norecord_text_to;
	@ViewInject(R.id.norecord_text_to2)
	private TextView norecord_text_to2;
	@ViewInject(R.id.norecord_text_to3)
	private TextView norecord_text_to3;
	@ViewInject(R.id.in_norecord)
	private LinearLayout in_norecord;
	private TextView tv_zonghepingfen;
	private TextView tvt_toatalpinglun;
	private RatingBar rating_huoshi;
	private RatingBar rating_huanjing;
	private RatingBar rating_xinzi;
	private View viewHead;
	private LinearLayout ll_record;
	private int witchCome;

	private int jobOrgID;
	private String jobname;
	/**
	 * Backing list shared with commentListAdapter; it is only ever appended to, so pages pile up
	 * in the order their responses arrive.
	 */
	private ArrayList<CommentDetailItem2> commentList = new ArrayList<CommentDetailItem2>();
	/**
	 * 1-based page number sent as "page"; it is incremented before each pull-up load, so the first
	 * pull-up asks for page 2.
	 */
	private int PageIndex = 1;
	private int PageSize = 10;
	private CommentListAdapter commentListAdapter;
	private Handler handler = new Handler();
	private boolean isStop = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_company_comment);
		ViewUtils.inject(this);
		// A missing extra yields 0, which is still sent as company_id.
		jobOrgID = getIntent().getIntExtra("JobId", 0);
		jobname = getIntent().getStringExtra("JobName");
		witchCome = getIntent().getIntExtra("WitchCome", 0);
		tv_title.setText(jobname);
		// initUI must run first because initPullListView adds viewHead as the list header, and
		// both must run before getData, since setData uses commentListAdapter and the header's
		// views.
		initUI();
		initPullListView();
		getData(true);
	}

	@OnClick({R.id.iv_back})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_back:
				finish();
				break;
		}
	}

	private void initUI() {

		viewHead = LayoutInflater.from(mContext).inflate(
				R.layout.z_comment_heaher, null);
		ll_record = (LinearLayout) viewHead.findViewById(R.id.ll_record);
		tv_zonghepingfen = (TextView) viewHead
				.findViewById(R.id.vpcomment_text_zonghepingfen);
		tvt_toatalpinglun = (TextView) viewHead
				.findViewById(R.id.vpcomment_text_toatalpinglun);
		rating_huoshi = (RatingBar) viewHead
				.findViewById(R.id.vpcomment_ratingbar_huoshi);
		rating_huanjing = (RatingBar) viewHead
				.findViewById(R.id.vpcomment_ratingbar_huanjing);
		rating_xinzi = (RatingBar) viewHead
				.findViewById(R.id.vpcomment_ratingbar_xinzi);
		ll_qiyepingjia = (LinearLayout) viewHead
				.findViewById(R.id.vpcomment_linear_fabiaopinglun);
		// Writing a comment needs a logged-in user: when the stored userstate flag is false this
		// opens LoginActivity with type "login" and stops; otherwise the job name and id go to
		// PushCommentActivity, the id as a string because that screen reads it with
		// getStringExtra.
		ll_qiyepingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				if (!mApplication.getShareBoolean("userstate")) {
					startActivity(new Intent(mContext, LoginActivity.class).putExtra("type", "login"));
					return;
				}
				Intent intent = new Intent(mContext, PushCommentActivity.class);
				intent.putExtra("comp_name", jobname);
				intent.putExtra("comp_id", "" + jobOrgID);
				startActivity(intent);

			}
		});

	}

	/**
	 * Posts company_id, page and pagesize to the comment endpoint; only a response whose code is
	 * "200" reaches setData, with its data parsed into CommentDetailItem1. A failed request shows
	 * a toast, while a non-200 code or unparsable JSON leaves the screen unchanged. The isPullUp
	 * argument is not read.
	 */
	private void getData(final boolean isPullUp) {
		params.addBodyParameter("company_id", "" + jobOrgID);
		params.addBodyParameter("page", PageIndex + "");
		params.addBodyParameter("pagesize", PageSize + "");
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.GET_COMMENT_DETAIL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String arg1) {
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> arg0) {
				try {
					JSONObject mObject = new JSONObject(arg0.result);
					if (mObject.getString("code").equals("200")) {
						setData((CommentDetailItem1) GsonUtil.GsonToObject(mObject.getString("data"), CommentDetailItem1.class));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});
	}

	// 评分与评论，每页加在已显示的评论之后
	private void setData(CommentDetailItem1 item) {
		// Appends rather than replaces, so the adapter ends up showing every page loaded so far.
		commentList.addAll(item.data);
		commentListAdapter.notifyDataSetChanged();
		// Scores come from the first entry of avg, so the response must carry at least one; its
		// fields are strings that must parse as floats for the three rating bars.
		ScoreItem score = item.avg.get(0);
		tv_zonghepingfen.setText(JobDetailActivity.overallScore(score));
		// Shows the number of comments loaded so far, not a server total: after two full pages of
		// 10 it reads 20.
		tvt_toatalpinglun.setText("" + commentList.size());
		rating_xinzi.setRating(Float.parseFloat(score.avg_wages));
		rating_huanjing.setRating(Float.parseFloat(score.avg_environment));
		rating_huoshi.setRating(Float.parseFloat(score.avg_food));
	}

	// 刷新控件 底部加载更多
	private void initPullListView() {
		// BOTH lets the list be pulled down at the top and pulled up at the bottom.
		commentPullListView.setMode(PullToRefreshBase.Mode.BOTH);
		commentPullListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Pull-down fetches nothing; it only redraws the current rows and ends the
						// refresh animation.
						handler.post(new Runnable() {

							@Override
							public void run() {
								commentListAdapter.notifyDataSetChanged();
								commentPullListView.onRefreshComplete();
							}
						});
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<ListView> refreshView) {
						handler.post(new Runnable() {
							@Override
							public void run() {
								// The request is asynchronous, so the notify and onRefreshComplete
								// below run before the page arrives; the new rows appear when
								// setData later notifies the adapter.
								PageIndex++;
								getData(true);
								commentListAdapter.notifyDataSetChanged();
								commentPullListView.onRefreshComplete();
							}
						});
					}
				});
		lv_comment = commentPullListView.getRefreshableView();
		// The header is added before setAdapter, which older Android ListView versions require.
		lv_comment.addHeaderView(viewHead);
		commentListAdapter = new CommentListAdapter(mContext, commentList);
		lv_comment.setAdapter(commentListAdapter);

	}
}
