/*
 * Lists filter options as text rows and highlights at most one row with R.color.ff9900. One
 * constructor restores an earlier selection by position, while the other builds a menu with no
 * selection.
 */
package com.cn.galvino.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.cn.galvino.R;

import java.util.List;

/**
 * 筛选
 * 
 * 
 */
public class PopuWindowSelectorSecondAdapter extends BaseAdapter {

    private Context context;
    /** 数据 */
    private List<String> list;
    /** 被选中的item */
    private String selectedItem;
    /** 被选中的位置 */
    private int selectedPosition = -1;

    /**
     * This flag is set only by the second constructor.
     */
    private boolean isFirst = false;

    /**
     * When false, getView colours every row R.color.t333333; the second constructor leaves it
     * false.
     */
    private boolean isSelected = false;

    private LayoutInflater inflater;

    /**
     * 菜单 保存选择过的数据
     * 
     * @param context
     * @param list
     */
    public PopuWindowSelectorSecondAdapter(Context context, List<String> list, String string, int pos, boolean is) {
        this.context = context;
        this.list = list;
        selectedItem = string;
        isSelected = is;
        // pos must match the list index of the chosen row, so -1 or an out-of-range value
        // highlights nothing.
        selectedPosition = pos;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 最初菜单
     * 
     * @param context
     * @param list
     */
    public PopuWindowSelectorSecondAdapter(Context context, List<String> list, boolean isSelected) {
        this.context = context;
        this.list = list;
        isFirst = isSelected;
        inflater = LayoutInflater.from(context);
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
        // A new holder is built on each call; for recycled rows it is replaced by the stored tag.
        ViewHolder holder = new ViewHolder();
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.popuwindow_item_two, null);
            holder.tv_name = (TextView) convertView.findViewById(R.id.popuwin_two_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_name.setText(list.get(position));
        if (isFirst == false) {
            holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.t333333));
        } else {
            holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.ff9900));
        }
        // This check runs last and sets the final colour on every row. With is=true and pos=2, row
        // 2 gets R.color.ff9900 and all others R.color.t333333; with isSelected false, every row
        // gets R.color.t333333.
        if (isSelected) {
            if (selectedPosition == position) {
                holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.ff9900));
            } else {
                holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.t333333));
            }
        } else {
            holder.tv_name.setTextColor(context.getResources().getColorStateList(R.color.t333333));
        }
        return convertView;
    }

    public final class ViewHolder {
        public TextView tv_name;
    }

}
