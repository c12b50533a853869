package com.jd.jm.workbench.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.data.bean.ShopNotifyCacheInfo.ModulesBean.ItemsBean;

/**
 * 工作台 - 店铺提醒adapter: a reminder's title and value, or the trailing add item with its red dot.
 * In edit mode the dragged reminder shows its delete control.
 */
public class ShopNotifyAdapter extends WorkBaseAdapter<ItemsBean, BaseViewHolder> implements DraggableModule {

    public ShopNotifyAdapter() {
        super(R.layout.jm_workbench_item_shop_notify, null);
    }

    /** Reminders can be dragged (a long press); the add item cannot. */
    public void initItems() {
        getDraggableModule().setDragEnabled(true);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ItemsBean item) {
        boolean fake = item.isFake_();
        helper.setGone(R.id.shop_notify_layout, fake)
                .setGone(R.id.shop_notify_fake_layout, !fake)
                .setGone(R.id.shop_notify_fake_red, !fake || !item.isRedDotShow_())
                .setGone(R.id.view_delete, fake || !editMode);
        if (!fake) {
            helper.setText(R.id.shop_notify_title, item.getItemTitle_())
                    .setText(R.id.shop_notify_value, item.getData_());
        }
    }

    /** Shows the delete control of the dragged reminder and enters edit mode. */
    public void bindDragView(RecyclerView.ViewHolder holder, int viewId) {
        enterEditMode(holder, viewId);
    }

    /** The red dot of the trailing add item. */
    public void setRedDotVisible(boolean visible) {
        int last = getData().size() - 1;
        if (last >= 0 && getData().get(last).isFake_()) {
            getData().get(last).setRedDotShow_(visible);
            notifyItemChanged(last);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        // The add item is not dragged.
        if (getItem(position).isFake_()) {
            holder.itemView.setOnLongClickListener(null);
        }
    }
}
