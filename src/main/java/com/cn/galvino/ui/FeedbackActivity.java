/*
 * Lets a logged-in user tick one or more feedback topics in a grid of checkboxes, type a message
 * and post it to FEEDBACK_URL. The checkbox listeners in ProblemAdapter edit the shared buffer sb
 * and recompute problemStr, and submit reads problemStr. submit checks, in order, the login flag,
 * then that a topic is chosen, then that the text is non-empty, before it sends user_id, item and
 * detail. A reply code of "200" closes the screen.
 */
package com.cn.galvino.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.config.AppURL;
import com.cn.galvino.util.BaseUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedbackActivity extends BaseActivity {
	@ViewInject(R.id.iv_back)
	private ImageView iv_back;
	@ViewInject(R.id.tv_title)
	private TextView tv_title;
	@ViewInject(R.id.gv_problem)
	private GridView gv_problem;
	@ViewInject(R.id.fankui_edit_neirong)
	private EditText et_feedback;
	@ViewInject(R.id.fankui_text_login)
	private Button bt_submit;

	/**
	 * Topic labels from the array_problem resource, shared with the grid adapter.
	 */
	private String[] problemArray;
	private ProblemAdapter mAdapter;
	/**
	 * The checked topics joined by commas, sent as the "item" field.
	 */
	private String problemStr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_feedback);
		ViewUtils.inject(this);
		tv_title.setText(R.string.yjfk);
		problemArray = getResources().getStringArray(R.array.array_problem);
		mAdapter = new ProblemAdapter(problemArray);
		gv_problem.setAdapter(mAdapter);
	}

	@OnClick({ R.id.iv_back, R.id.fankui_text_login })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.fankui_text_login://提交
			submit();
			break;
		default:
			break;
		}
	}

	private void submit() {
		// A user who is not logged in is sent to LoginActivity with type "login", and no other
		// checks run.
		if (!mApplication.getShareBoolean("userstate")) {
			BaseUtil.shortToast(mContext, "请先登录再提交");
			Intent it = new Intent(mContext, LoginActivity.class);
			it.putExtra("type", "login");
			startActivity(it);
			return;
		} else {
			// problemStr is null while no box is checked.
			if (problemStr==null) {
				BaseUtil.shortToast(mContext, "请选择反馈主题");

				return;
			}
			// Only an empty field is rejected, so text of two spaces has length 2 and is sent.
			if (et_feedback.getText().toString().length() == 0) {
				BaseUtil.shortToast(mContext, "请填写反馈内容");
				return;
			}
		}
		params.addBodyParameter("user_id", mApplication.getShareString("user_id"));
		params.addBodyParameter("item", problemStr);
		params.addBodyParameter("detail", et_feedback.getText().toString());
		mHttpUtils.send(HttpRequest.HttpMethod.POST, AppURL.FEEDBACK_URL, params, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException arg0, String msg) {
				// A failed request only shows an error toast, and the screen stays open with its
				// input so the user can submit again.
				System.out.println(msg);
				BaseUtil.shortToast(mContext, getString(R.string.error_request_fail));
			}

			@Override
			public void onSuccess(ResponseInfo<String> info) {
				System.out.println("feedback--->>>" + info.result);
				try {
					JSONObject obj = new JSONObject(info.result);
					// Only a code equal to the string "200" counts as success and closes the
					// screen; any other code or an unreadable reply shows 提交失败.
					if (obj.getString("code").equals("200")) {
						BaseUtil.shortToast(mContext, "提交成功");
						finish();
					}else {
						BaseUtil.shortToast(mContext, "提交失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
					BaseUtil.shortToast(mContext, "提交失败");
				}
			}
		});
	}

	class ProblemAdapter extends BaseAdapter {
		private String[] problemArray;

		public ProblemAdapter(String[] array) {
			this.problemArray = array;
		}

		@Override
		public int getCount() {
			// A null array gives an empty grid rather than an exception.
			return problemArray == null ? 0 : problemArray.length;
		}

		@Override
		public Object getItem(int position) {
			return problemArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			CheckBox mCheckBox = null;
			// The checkbox is stored as the cell's tag, so a recycled cell reuses it without
			// another findViewById.
			if (convertView == null) {
				convertView = mInflater.inflate(R.layout.gv_item_problem, null);
				mCheckBox = (CheckBox) convertView.findViewById(R.id.check_name);
				convertView.setTag(mCheckBox);
			} else {
				mCheckBox = (CheckBox) convertView.getTag();
			}
			mCheckBox.setText(problemArray[position]);
			// A new listener is set on every bind and captures this cell's position, so a recycled
			// checkbox edits the topic it now shows.
			mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
					if (isChecked) {
						// Topics are appended in the order checked; unchecking removes that topic.
						sb.append(problemArray[position] + ",");
					} else {
						// Putting "," in front lets the first topic match like the others; with sb
						// "A,B," and B unchecked, ",B," is found at 2 in ",A,B,", which is where
						// "B" starts in sb, and deleting 2 to 4 leaves "A,".
						int at = ("," + sb).indexOf("," + problemArray[position] + ",");
						sb.delete(at, at + problemArray[position].length() + 1);
					}
					// Drops the trailing comma, e.g. "A,B," becomes "A,B"; none checked is null.
					problemStr = sb.length() == 0 ? null : sb.substring(0, sb.length()-1);
					System.out.println(problemStr);
				}
			});

			return convertView;
		}

	}

	/**
	 * Shared by every checkbox and holding each checked topic followed by a comma, in the order
	 * the topics were checked.
	 */
	StringBuffer sb = new StringBuffer();

}
