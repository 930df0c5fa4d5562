/*
 * Feeds a list of JobCategory rows to a ListView, drawing each row's name and marking one row as
 * selected by its text color. The selection is kept as a row index, and setSelectedPosition moves
 * it and redraws every row. When isFirst is set, rows also switch background, so the selected row
 * stands apart from the rest.
 */
package com.cn.galvino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.galvino.R;
import com.cn.galvino.domain.JobCategory;

import java.util.List;

/**
 * 筛选（一级菜单）
 */
public class PopuWindowSelectorAdapter extends BaseAdapter {

    /**
     * Used in getView to resolve color resources for each row.
     */
    private Context context;
    /** 数据 */
    private List<JobCategory> list;
    /** 被选中的位置 */
    private int selectedPosition = -1;
    /** 是否二级菜单的一级：选中行用白底，与二级菜单相连 */
    private boolean isFirst;

    private LayoutInflater inflater;

    /**
     * 菜单 保存选择过的数据
     */
    public PopuWindowSelectorAdapter(Context context, List<JobCategory> list, String string, boolean isFirst, int pos) {
        // Delegates so both constructors set the same fields. Only then does the saved position
        // replace the default of -1, which matches no row, so nothing starts highlighted.
        this(context, list, string, isFirst);
        selectedPosition = pos;
    }

    /**
     * 最初菜单
     */
    public PopuWindowSelectorAdapter(Context context, List<JobCategory> list, String string, boolean isFirst) {
        this.context = context;
        this.list = list;
        this.isFirst = isFirst;
        inflater = LayoutInflater.from(context);
    }

    /**
     * notifyDataSetChanged makes the list call getView again, so the old row loses its highlight
     * and the new one gains it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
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
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // A recycled convertView already carries its ViewHolder as its tag, so findViewById
            // runs only once per inflated row.
            convertView = inflater.inflate(R.layout.popuwindow_item_one, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.popuwin_one_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position).getName());
        // Example: with selectedPosition 2, row 2 gets R.color.ff9900 text and every other row
        // gets R.color.t333333. Colors are reset on every call, so a recycled row never keeps an
        // old highlight.
        boolean selected = selectedPosition == position;
        holder.tv_name.setTextColor(context.getResources().getColor(selected ? R.color.ff9900 : R.color.t333333));
        // The background is only touched when isFirst is set; otherwise rows keep the background
        // their layout gives them.
        if (isFirst) {
            convertView.setBackgroundResource(selected ? R.color.ffffff : R.color.f4f4f4);
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView tv_name;
    }

}
