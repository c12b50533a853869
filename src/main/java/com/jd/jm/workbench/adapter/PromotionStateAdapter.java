package com.jd.jm.workbench.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jm.workbench.R;
import com.jd.jmworkstation.data.entity.PromotionQuery;
import com.jd.push.PromotionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The state filter of the promotion list's drawer (absent from the tree, written from the list
 * screen): one row a state, the selected one marked.
 */
public class PromotionStateAdapter extends BaseAdapter {
    private final Context context;
    private final List<PromotionQuery> queries = new ArrayList<>();
    private int selectedPosition;

    public PromotionStateAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<PromotionQuery> list) {
        queries.clear();
        if (list != null) {
            queries.addAll(list);
        }
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public PromotionQuery getQuery(int position) {
        return position >= 0 && position < queries.size() ? queries.get(position) : null;
    }

    @Override
    public int getCount() {
        return queries.size();
    }

    @Override
    public Object getItem(int position) {
        return getQuery(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.promotion_state_item, parent, false));
        view.setText(PromotionUtils.getStatusText(queries.get(position).getPromoStatus(), true));
        view.setSelected(position == selectedPosition);
        view.setTextColor(context.getResources().getColor(position == selectedPosition
                ? R.color.top_right_text_color : R.color.font_color_light_gray));
        return view;
    }
}
