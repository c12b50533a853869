/*
 * Backs a ListView with the small-free options held by a LocalPayWayResultData and marks which
 * option is currently chosen. Rows appear only after setPayWayResultData supplies the data object
 * and a non-empty list. Each row shows the option's desc text and a selected or unselected icon.
 * The presenter's open id picks the selected row; when that id is null, the first row is selected.
 */
package com.talrinor.payment.quanotor.payset.smallfreeinfoset;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayWayResultData;
import com.talrinor.payment.quanotor.util.ListUtil;

import java.util.List;

public class SmallFreeInfoSetAdapter extends BaseAdapter {
    protected Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Stays null until setPayWayResultData finds a non-null list; getCount reports 0 while it is
     * null or empty, so no rows are requested.
     */
    private List<LocalPayWayResultData.SmallFreeInfo> lists;
    private LocalPayWayResultData mPayWayResultData;


    public SmallFreeInfoSetAdapter(Context context) {
        mContext = null;
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }


    public int getCount() {
        return ListUtil.isEmpty(lists) ? 0 : lists.size();
    }

    public Object getItem(int i) {
        // Returns null only for an empty list; an out-of-range index on a non-empty list still
        // throws from List.get.
        return ListUtil.isEmpty(lists) ? null : lists.get(i);
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        SmallFreeInfoSetAdapter.ViewHolder viewholder;
        // No null checks are needed here: getCount is above 0 only after setPayWayResultData has
        // set both lists and mPayWayResultData.
        LocalPayWayResultData.SmallFreeInfo info = lists.get(i);
        if (view == null) {
            viewholder = new SmallFreeInfoSetAdapter.ViewHolder();
            // The holder caches both child views in the row's tag, so a recycled row skips the
            // findViewById lookups.
            view = mLayoutInflater.inflate(R.layout.jdpay_sdk_small_free_info_set_item, null);
            viewholder.desc = view.findViewById(R.id.desc);
            viewholder.imageView = view.findViewById(R.id.img_select);
            view.setTag(viewholder);
        } else {
            viewholder = (SmallFreeInfoSetAdapter.ViewHolder) view.getTag();
        }
        // The suffix is appended to the raw desc, so a desc of "X" shows as "X/笔".
        viewholder.desc.setText(info.getDesc() + "/笔");
        // With an open id, only the row whose pid equals it is selected, and no row is selected if
        // none matches. Every branch sets an icon, so a recycled row never keeps a stale one.
        if (mPayWayResultData.getOpenSmallFreeId() != null) {
            if (mPayWayResultData.getOpenSmallFreeId().equals(info.getPid())) {
                viewholder.imageView.setImageResource(R.drawable.jdpay_sdk_pay_selected);
            } else {
                viewholder.imageView.setImageResource(R.drawable.jdpay_sdk_unselect_one_key);
            }
        } else if (i == 0) {
            viewholder.imageView.setImageResource(R.drawable.jdpay_sdk_pay_selected);
        } else {
            viewholder.imageView.setImageResource(R.drawable.jdpay_sdk_unselect_one_key);
        }
        return view;

    }

    public void setPayWayResultData(LocalPayWayResultData payWayResultData) {
        this.mPayWayResultData = payWayResultData;
        // A null info list keeps the previous rows, but mPayWayResultData is still replaced, so
        // selection is judged against the new data.
        if (mPayWayResultData.getSmallFreeInfo() != null) {
            lists = payWayResultData.getSmallFreeInfo();
        }
        // For an empty list the adapter is not notified, so the ListView keeps showing what it
        // last drew.
        if (ListUtil.isEmpty(lists)) {
            return;
        }
        notifyDataSetChanged();

    }

    public static class ViewHolder {
        private TextView desc;
        private ImageView imageView;
    }
}
