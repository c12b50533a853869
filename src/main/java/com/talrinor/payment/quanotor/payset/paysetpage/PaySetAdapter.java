/*
 * Binds a list of payment-way entries to setting rows and forwards row taps to the presenter. The
 * owner supplies data through setPayWayInfos, which triggers a redraw. getView then fills each row
 * from one PayWayInfo, choosing an elder-mode or normal layout, and installs a click listener that
 * calls PaySetConstract.Presenter.openItemSetting for that entry. Row views are recycled through a
 * ViewHolder kept as the view's tag.
 */
package com.talrinor.payment.quanotor.payset.paysetpage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalShowPayWayResultData;
import com.talrinor.payment.quanotor.util.DuplicateUtil;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.ArrayList;

public class PaySetAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private Context mContext;
    private final int mRecordKey;
    private PaySetConstract.Presenter mPresenter;

    private ArrayList<LocalShowPayWayResultData.PayWayInfo> mPayWayInfos;

    public PaySetAdapter(int recordKey, Context context, PaySetConstract.Presenter presenter) {
        mRecordKey = recordKey;
        mContext = context;
        mPresenter = presenter;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        if (ListUtil.isEmpty(mPayWayInfos)) {
            return 0;
        }
        return mPayWayInfos.size();
    }

    @Override
    public Object getItem(int position) {
        if (ListUtil.isEmpty(mPayWayInfos)) {
            return null;
        } else {
            return mPayWayInfos.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // No empty check is needed here because getCount stays 0 until a non-null list is set, so
        // rows are only requested for positions below its size.
        final LocalShowPayWayResultData.PayWayInfo payWayInfo = mPayWayInfos.get(position);

        ViewHolder viewHolder;
        // The layout is chosen only at inflation, so a recycled row keeps the layout it was
        // created with. Both layouts must contain all five ids looked up below, since each one is
        // used on every bind.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            if (!ElderHelper.isElderMode()) { // 正常模式
                convertView = mLayoutInflater.inflate(R.layout.jdpay_counter_setting_pay_way_item, null);
            } else { // 老年机模式
                convertView = mLayoutInflater.inflate(R.layout.jdpay_counter_setting_pay_way_item_simple_mode, null);
            }
            viewHolder.item = (LinearLayout) convertView.findViewById(R.id.jdpay_counter_setting_pay_way_item_layout);
            viewHolder.itemDesc = (TextView) convertView.findViewById(R.id.jdpay_counter_setting_pay_way_item_desc);
            viewHolder.itemPayWayDesc = (TextView) convertView.findViewById(R.id.jdpay_counter_setting_pay_way_item_pay_way_desc);
            viewHolder.itemRemark = (TextView) convertView.findViewById(R.id.jdpay_paytype_fee_title);
            viewHolder.itemDiscountDesc = (TextView) convertView.findViewById(R.id.jdpay_paytype_discount_tips_title);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        if (!TextUtils.isEmpty(payWayInfo.getDesc())) {
            viewHolder.itemDesc.setText(payWayInfo.getDesc());
        }
        // Rows are recycled, so the optional views are set visible or gone on every bind.
        // Otherwise a row could keep the visibility left by a previous entry.
        if (!TextUtils.isEmpty(payWayInfo.getPayWayDesc())) {
            viewHolder.itemPayWayDesc.setVisibility(View.VISIBLE);
            viewHolder.itemPayWayDesc.setText(payWayInfo.getPayWayDesc());
        } else {
            viewHolder.itemPayWayDesc.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(payWayInfo.getRemark())) {
            viewHolder.itemRemark.setText(payWayInfo.getRemark());
        } else {
            // The remark is cleared rather than hidden, so its view keeps its space while a
            // recycled row drops the earlier entry's text.
            viewHolder.itemRemark.setText("");
        }
        if (!TextUtils.isEmpty(payWayInfo.getDiscountDesc())) {
            viewHolder.itemDiscountDesc.setVisibility(View.VISIBLE);
            viewHolder.itemDiscountDesc.setText(payWayInfo.getDiscountDesc());
        } else {
            viewHolder.itemDiscountDesc.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind so that a recycled row opens the entry it
        // currently shows.
        itemOnClickListener(viewHolder, payWayInfo);
        return convertView;
    }

    private void itemOnClickListener(ViewHolder viewHolder, final LocalShowPayWayResultData.PayWayInfo payWayInfo) {
        viewHolder.item.setOnClickListener(new View.OnClickListener() {
            // Each listener owns its own DuplicateUtil, created anew on every bind. Taps that it
            // flags as duplicate are dropped before they reach the presenter.
            private final DuplicateUtil duplicateUtil = new DuplicateUtil();

            @Override
            public void onClick(View v) {
                if (duplicateUtil.isDuplicate()) {
                    return;
                }
                mPresenter.openItemSetting(payWayInfo);
            }
        });
    }

    public static class ViewHolder {
        private LinearLayout item;
        private TextView itemDesc;
        private TextView itemPayWayDesc;
        private TextView itemRemark;
        private TextView itemDiscountDesc;
    }

    /**
     * A null argument is ignored and the previous list stays. Otherwise the given list itself is
     * kept, so later changes to it show up only after another notifyDataSetChanged.
     */
    public void setPayWayInfos(ArrayList<LocalShowPayWayResultData.PayWayInfo> payWayInfos) {
        if (payWayInfos != null) {
            this.mPayWayInfos = payWayInfos;
            notifyDataSetChanged();
        }
    }
}
