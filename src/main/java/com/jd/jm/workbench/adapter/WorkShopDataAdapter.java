/*
 * Shows business-data cards in a draggable grid. Each card is either a normal entry with today's
 * and yesterday's values, or a placeholder marked fake that can carry a red dot. View type 1 marks
 * fake cards and 0 marks normal ones, and onBindViewHolder uses that type to strip the long-click
 * listener from anything that is not normal. Edit state comes from WorkBaseAdapter: outside edit
 * mode, each bind hides the card's more button and, when elevation is enabled, resets the card
 * elevation to zero. setRedDotShow changes the red dot only on a trailing fake card.
 */
package com.jd.jm.workbench.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo.ModulesBean.InfosBean;

/**
 * 工作台 - 经营数据adapter
 */
public class WorkShopDataAdapter extends WorkBaseAdapter<InfosBean, BaseViewHolder> implements DraggableModule {

    /**
     * 普通类型view类型：0
     */
    private int normalType = 0;
    /**
     * 假数据类型view类型：1
     */
    private int fakeType = 1;


    /**
     * Starts with no data. The single layout holds both the normal and the fake sub-layouts, and
     * convert toggles between them.
     */
    public WorkShopDataAdapter() {
        super(R.layout.jm_workbench_item_shop_data, null);
    }

    @Override
    protected int getDefItemViewType(int position) {
        // A negative position or a null entry falls back to type 0, the same value as normalType.
        if (position >= 0) {
            InfosBean data = getData().get(position);
            if (data != null) {
                if (data.isFake_()) {
                    return fakeType;
                } else {
                    return normalType;
                }
            }
        }
        return 0;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InfosBean item) {

        if (item != null) {
            View shop_layout = helper.getView(R.id.shop_data_layout);
            View shop_fake_layout = helper.getView(R.id.shop_data_fake_layout);
            View shop_data_fake_red = helper.getView(R.id.shop_data_fake_red);
            if (item.isFake_()) {
                shop_layout.setVisibility(View.GONE);
                shop_fake_layout.setVisibility(View.VISIBLE);
                if (item.isRedDotShow_()) {
                    shop_data_fake_red.setVisibility(View.VISIBLE);
                } else {
                    shop_data_fake_red.setVisibility(View.GONE);
                }

            } else {
                shop_data_fake_red.setVisibility(View.GONE);
                shop_layout.setVisibility(View.VISIBLE);
                shop_fake_layout.setVisibility(View.GONE);

                TextView shop_todayName = helper.getView(R.id.shop_todayName);
                TextView shop_todayValueInt = helper.getView(R.id.shop_todayValueInt);
                TextView shop_yesterdayValue = helper.getView(R.id.shop_yesterdayValue);
                TextView shop_todayValueFloat = helper.getView(R.id.shop_todayValueFloat);
                View shop_data_more = helper.getView(R.id.shop_data_more);

                // The tag is set on every bind, so a recycled button never carries the item of a
                // previous card.
                shop_data_more.setTag(item);

                // In edit mode this block is skipped, leaving the more button and the elevation as
                // they were set elsewhere.
                if (!editMode) {
                    shop_data_more.setVisibility(View.GONE);
                    if (elevated) {
                        ViewCompat.setElevation(helper.itemView,0);
                    }
                }

                String name_ = item.getName_();
                shop_todayName.setText(name_);

                String todayValue_ = item.getTodayValue_();
                String yesterdayValue_ = item.getYesterdayValue_();

                // An empty today value clears both value views.
                if (!TextUtils.isEmpty(todayValue_)) {
                    //判断浮点型，
                    if (todayValue_.contains(".")) {
                        // Splits at the dots, and the integer view takes the text before the first
                        // one. For "123.45" the integer view gets "123" and the fraction view gets
                        // ".45", dot included, through substring. For ".5" the first part is
                        // empty, so the integer view is blank and the fraction view shows ".5".
                        String[] floadV = todayValue_.split("\\.");
                        if (floadV.length > 0) {
                            shop_todayValueInt.setText(floadV[0]);
                            shop_todayValueFloat.setText(todayValue_.substring(floadV[0].length()));
                        }
                    } else {
                        shop_todayValueInt.setText(todayValue_);
                        shop_todayValueFloat.setText("");
                    }
                } else {
                    shop_todayValueInt.setText("");
                    shop_todayValueFloat.setText("");
                }

                if (!TextUtils.isEmpty(yesterdayValue_)) {
                    // The localized prefix string is placed before the raw value. An empty value
                    // clears the text instead.
                    shop_yesterdayValue.setText(shop_yesterdayValue.getContext().getString(R.string.jm_workbench_shop_yesterday_value) + yesterdayValue_);
                } else {
                    shop_yesterdayValue.setText("");
                }
            }

        }
    }


    public void setRedDotShow(boolean isShow) {

        if (getData() != null && !getData().isEmpty()) {

            // Only the last entry is checked. Its flag is stored and its row redrawn only if it is
            // fake; otherwise the call does nothing.
            int position = getData().size() - 1;
            InfosBean infosBean = getData().get(position);

            if (infosBean != null && infosBean.isFake_()) {
                infosBean.setRedDotShow_(isShow);
                notifyItemChanged(position);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        //排除长按事件
        if (holder.getItemViewType() != normalType) {
            holder.itemView.setOnLongClickListener(null);
        }
    }
}
