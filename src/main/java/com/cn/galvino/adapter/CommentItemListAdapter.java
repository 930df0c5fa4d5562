/*
 * Renders each reply in a comment thread as one line of styled text in a list. getView recycles a
 * row through ViewHolder and asks getClickableSpan for its text. A root reply becomes "nick:
 * content". Any other reply becomes the author nickname, a marker character, the addressee
 * nickname with a colon, then the content. Every nickname span sends taps to one listener that
 * opens LoginActivity with type "login". The fields content, fromNick, toNick and isIsRootReplay
 * are scratch state rewritten on each call, so they only hold values for the last row built.
 */
package com.cn.galvino.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.domain.JobDetailReplay;
import com.cn.galvino.domain.Replays;
import com.cn.galvino.ui.LoginActivity;

import java.util.List;

/**
 * 评论的listView适配器
 * 
 * 
 */
public class CommentItemListAdapter extends BaseAdapter {

	private List<Replays> list;
	private Context context;
	/**
	 * These scratch values are set by getClickableSpan for the row it built most recently; each
	 * call overwrites them before reading them.
	 */
	private boolean isIsRootReplay;
	private String content;
	private String fromNick;
	private String toNick;
	static JobDetailReplay replay;

	private LayoutInflater inflater;
	/**
	 * getView reassigns this shared holder for every row, so it only refers to the row currently
	 * being bound.
	 */
	private ViewHolder holder = null;

	public CommentItemListAdapter(Context context, List<Replays> list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		inflater = LayoutInflater.from(context);
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflating without a parent means the XML root's layout params are not resolved
			// against the list.
			convertView = inflater.inflate(
					R.layout.popwindow_my_resume_qr,
					null);
			holder.vpcommentlistitem_text = (TextView) convertView
					.findViewById(R.id.vpcommentitem_view_fenge);

			// The tag lets a recycled convertView hand back its holder instead of repeating
			// findViewById.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.vpcommentlistitem_text.setText(getClickableSpan(position));
		// Without LinkMovementMethod the TextView does not deliver taps to ClickableSpan ranges,
		// so the nicknames would not react.
		holder.vpcommentlistitem_text.setMovementMethod(LinkMovementMethod
				.getInstance());
		return convertView;
	}

	public final class ViewHolder {
		// 评论的文本
		private TextView vpcommentlistitem_text;
	}

	/**
	 * 动态改变自己的高度
	 * 
	 */
	public interface CallBackSetMyHeight {
		void callBacksetmyheight(float y, float x);
	}

	/**
	 * 对评论列表评论做处理具体处理
	 * 
	 * @param position
	 * @return
	 */
	private SpannableString getClickableSpan(final int position) {
		// The root flag chooses the text layout: root replies name only the author, while others
		// name both the author and the addressee.
		isIsRootReplay = list.get(position).isIsRootReplay();
		// One listener is shared by every span in this row, so any nickname tap opens the login
		// screen.
		View.OnClickListener listener = new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent loginActivity = new Intent(context,
						LoginActivity.class);
				loginActivity.putExtra("type", "login");
				context.startActivity(loginActivity);
			}
		};
		SpannableString spannableString;
		if (isIsRootReplay) {
			fromNick = list.get(position).getFromNickName() + ":";

			content = (list.get(position).getContent());
			 spannableString =new SpannableString(fromNick+" "+content);
			JobDetailReplay rootReplay = new JobDetailReplay();
			rootReplay.setCommentid(list.get(position).getCommentID());
			rootReplay.setToID(list.get(position).getFromID());
			rootReplay.setToNickName(fromNick);
			// The span covers the nickname and its colon. For fromNick "Li:" it spans [0, 3),
			// leaving the space and the content unstyled.
			spannableString.setSpan(nickSpan(listener), 0, fromNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return spannableString;
		} else {
			fromNick = (list.get(position).getFromNickName());
			toNick = (list.get(position).getToNickName() + ":");

			content = (list.get(position).getContent());
			JobDetailReplay fromReplay = new JobDetailReplay();
			fromReplay.setCommentid(list.get(position).getCommentID());
			fromReplay.setToID(list.get(position).getFromID());
			fromReplay.setToNickName(fromNick);
			JobDetailReplay toReplay = new JobDetailReplay();
			toReplay.setCommentid(list.get(position).getCommentID());
			toReplay.setToID(list.get(position).getToID());
			toReplay.setToNickName(toNick);
			 spannableString = new SpannableString(fromNick+" "+"\ue63e"+" "+toNick
					+" "+content );
			// This offset skips the author nickname, a space, the single marker character and
			// another space. With fromNick "Li" (length 2) the addressee starts at 5, and toNick
			// "Wang:" then spans [5, 10).
			int toStart = fromNick.length() + 3;
			spannableString.setSpan(nickSpan(listener), 0, fromNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			spannableString.setSpan(nickSpan(listener), toStart, toStart + toNick.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			return spannableString;
		}

	}

	/**
	 * 昵称的点击：交给listener处理
	 */
	private ClickableSpan nickSpan(final View.OnClickListener listener) {
		// Wraps the listener so span clicks reuse the same View.OnClickListener; ClickableSpan's
		// default link colour and underline still apply.
		return new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				listener.onClick(widget);
			}
		};
	}

}
