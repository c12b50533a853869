package com.jd.jmworkstation.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jd.jm.workbench.data.bean.PromotionCouponItem;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.utils.CouponUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the shop's coupon list (absent from the tree, written with what the list calls): a
 * coupon's name, its value and quota and its validity. Pages are added with addItems; addItems(null)
 * on an empty list shows the "nothing" row.
 */
public class CouponAdapter extends BaseAdapter {
    private final Context context;
    private final List<PromotionCouponItem> items = new ArrayList<>();
    private boolean showEmpty;

    public CouponAdapter(Context context) {
        this.context = context;
    }

    public void addItems(List<PromotionCouponItem> list) {
        if (list != null) {
            items.addAll(list);
        }
        showEmpty = items.isEmpty();
        notifyDataSetChanged();
    }

    public PromotionCouponItem getCouponItem(int index) {
        return index >= 0 && index < items.size() ? items.get(index) : null;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    @Override
    public int getCount() {
        return items.isEmpty() ? (showEmpty ? 1 : 0) : items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCouponItem(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return items.isEmpty() ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (items.isEmpty()) {
            return convertView != null ? convertView
                    : LayoutInflater.from(context).inflate(R.layout.promotion_list_empty, parent, false);
        }
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.promotion_coupon_item, parent, false);
        PromotionCouponItem item = items.get(position);
        ((TextView) view.findViewById(R.id.tv_coupon_name)).setText(item.getName());
        ((TextView) view.findViewById(R.id.tv_coupon_value)).setText(item.getDiscount() + "元 "
                + context.getString(R.string.promotion_coupon_quota_text, item.getQuota()));
        ((TextView) view.findViewById(R.id.tv_coupon_date)).setText(CouponUtils.getValidDateText(item));
        return view;
    }
}
