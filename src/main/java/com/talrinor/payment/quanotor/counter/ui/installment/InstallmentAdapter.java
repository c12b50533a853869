package com.talrinor.payment.quanotor.counter.ui.installment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

import java.util.Collections;
import java.util.List;

/**
 * The rows of the instalment page: each plan's terms and remark, plans that cannot be used greyed
 * out. In full instalment the channel's own plan is shown and its chosen plan is marked; a plan
 * worked out for a part of the amount has no choice made yet, so nothing is marked.
 */
public class InstallmentAdapter extends BaseAdapter {

    @NonNull
    private final BaseActivity activity;
    @NonNull
    private final LocalPayConfig.PlaneInfo planInfo;
    private final boolean isFullFenQi;

    public InstallmentAdapter(int recordKey, @NonNull BaseActivity activity, @NonNull LocalPayConfig.PlaneInfo planInfo, boolean isFullFenQi) {
        this.activity = activity;
        this.planInfo = planInfo;
        this.isFullFenQi = isFullFenQi;
    }

    @NonNull
    private List<LocalPayConfig.ChannelInstallment> plans() {
        List<LocalPayConfig.ChannelInstallment> list = planInfo.getPlanList();
        return list != null ? list : Collections.<LocalPayConfig.ChannelInstallment>emptyList();
    }

    @Override
    public int getCount() {
        return plans().size();
    }

    @Override
    public LocalPayConfig.ChannelInstallment getItem(int position) {
        return plans().get(position);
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
            convertView = LayoutInflater.from(activity).inflate(R.layout.jdpay_installment_item, parent, false);
        }
        LocalPayConfig.ChannelInstallment plan = getItem(position);
        TextView info = convertView.findViewById(R.id.jdpay_installment_item_info);
        TextView remark = convertView.findViewById(R.id.jdpay_installment_item_remark);
        ImageView check = convertView.findViewById(R.id.jdpay_installment_item_check);
        info.setText(plan.getInfo());
        remark.setText(plan.getRemark());
        remark.setVisibility(TextUtils.isEmpty(plan.getRemark()) ? View.GONE : View.VISIBLE);
        boolean canUse = plan.isCanUse();
        info.setEnabled(canUse);
        remark.setEnabled(canUse);
        boolean selected = isFullFenQi && TextUtils.equals(planInfo.getDefaultPlanId(), plan.getPid());
        check.setImageResource(selected ? R.drawable.jdpay_check_new_pressed : R.drawable.jdpay_check_new_normal);
        check.setVisibility(canUse ? View.VISIBLE : View.INVISIBLE);
        return convertView;
    }
}
