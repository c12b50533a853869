package com.talrinor.payment.quanotor.counter.ui.coupon;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.List;

/**
 * The rows of the coupon page: each coupon's text and remark, a mark on the chosen one, and
 * coupons that cannot be used greyed out.
 */
public class CouponAdapter extends BaseAdapter {

    @NonNull
    private final BaseActivity activity;
    @NonNull
    private final List<LocalPayConfig.ChannelCoupon> couponList;
    @Nullable
    private final LocalPayConfig.ChannelCoupon selectCoupon;

    public CouponAdapter(int recordKey, @NonNull BaseActivity activity, @NonNull List<LocalPayConfig.ChannelCoupon> couponList,
                         @Nullable LocalPayConfig.ChannelCoupon selectCoupon) {
        this.activity = activity;
        this.couponList = couponList;
        this.selectCoupon = selectCoupon;
    }

    @Override
    public int getCount() {
        return couponList.size();
    }

    @Override
    public LocalPayConfig.ChannelCoupon getItem(int position) {
        return couponList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean isEnabled(int position) {
        return getItem(position).isCanUse();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(R.layout.jdpay_coupon_item, parent, false);
        }
        LocalPayConfig.ChannelCoupon coupon = getItem(position);
        TextView info = convertView.findViewById(R.id.jdpay_coupon_item_info);
        TextView remark = convertView.findViewById(R.id.jdpay_coupon_item_remark);
        ImageView check = convertView.findViewById(R.id.jdpay_coupon_item_check);
        info.setText(coupon.getInfo());
        remark.setText(coupon.getRemark());
        remark.setVisibility(TextUtils.isEmpty(coupon.getRemark()) ? View.GONE : View.VISIBLE);
        boolean canUse = coupon.isCanUse();
        info.setEnabled(canUse);
        remark.setEnabled(canUse);
        boolean selected = selectCoupon != null && TextUtils.equals(selectCoupon.getPid(), coupon.getPid());
        check.setImageResource(selected ? R.drawable.jdpay_check_new_pressed : R.drawable.jdpay_check_new_normal);
        check.setVisibility(canUse ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
