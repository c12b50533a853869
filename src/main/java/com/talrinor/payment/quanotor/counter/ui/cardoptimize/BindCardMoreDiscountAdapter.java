/*
 * Displays a list of bank discount entries, one row per BindCardDiscount, each with a logo, a
 * description and a marketing line. getView inflates one of two row layouts, picked by
 * ElderHelper.isElderMode(), and caches the three child views in a ViewHolder stored as the row's
 * tag. On every call it passes the holder and getItem(position) to showItem, which fills or hides
 * each field.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quanotor.elder.ElderHelper;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.net.bean.response.impl.BindCardDisResultData.BindCardDiscount;
import com.talrinor.payment.quanotor.util.ListUtil;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

import java.util.List;

/**
 * @description 多优惠银行列表adapter
 */
public class BindCardMoreDiscountAdapter extends BaseAdapter {
    private final Context mContext;
    /**
     * Holds the caller's list reference as given, so changes to that list appear after
     * notifyDataSetChanged.
     */
    private final List<BindCardDiscount> mList;
    private final int mRecordKey;

    public BindCardMoreDiscountAdapter(int recordKey, @NonNull Context context, @NonNull List<BindCardDiscount> list) {
        this.mRecordKey = recordKey;
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return ListUtil.size(mList);
    }

    @Override
    public BindCardDiscount getItem(int position) {
        // An empty list yields null, and showItem's null check then skips binding. A non-empty
        // list with a bad position still goes straight to List.get.
        if (ListUtil.isEmpty(mList)) {
            return null;
        }
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids cannot tell items apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is chosen only when a row is first inflated. A recycled row keeps the holder
        // it was tagged with.
        if (null == convertView) {
            if (!ElderHelper.isElderMode()) {
                convertView = LayoutInflater.from(mContext).inflate(2131494569, parent, false);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(2131494571, parent, false);
            }
            viewHolder = new ViewHolder();
            viewHolder.bankLogo = (CPImageView) convertView.findViewById(R.id.bind_card_bank_logo);
            viewHolder.bankName = (TextView) convertView.findViewById(R.id.bind_card_bank_name);
            viewHolder.bankDiscount = (TextView) convertView.findViewById(R.id.bind_card_bank_discount);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        showItem(viewHolder, getItem(position));
        return convertView;
    }

    public static class ViewHolder {
        private CPImageView bankLogo;
        private TextView bankName;
        private TextView bankDiscount;
    }

    /**
     * Each field is switched both to VISIBLE and to GONE because rows are recycled. Without the
     * GONE branches, an item with an empty logo or text would keep the previous item's value on
     * screen.
     */
    private void showItem(ViewHolder viewHolder, BindCardDiscount bindCardDis) {
        if (null == viewHolder || null == bindCardDis) {
            return;
        }
        if (!TextUtils.isEmpty(bindCardDis.getLogo())) {
            viewHolder.bankLogo.setVisibility(View.VISIBLE);
            viewHolder.bankLogo.setImageUrl(bindCardDis.getLogo());
        } else {
            viewHolder.bankLogo.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bindCardDis.getDesc())) {
            viewHolder.bankName.setVisibility(View.VISIBLE);
            viewHolder.bankName.setText(bindCardDis.getDesc());
        } else {
            viewHolder.bankName.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bindCardDis.getMarketingDesc())) {
            viewHolder.bankDiscount.setVisibility(View.VISIBLE);
            viewHolder.bankDiscount.setText(bindCardDis.getMarketingDesc());
        } else {
            viewHolder.bankDiscount.setVisibility(View.GONE);
        }
    }
}
