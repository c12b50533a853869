package com.jd.jmworkstation.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.cbench.entity.SzMobileShopDataInfo;
import com.jd.jmworkstation.R;

/**
 * The older workbench's shop data grid (absent from the tree, written with the calls of
 * JMShopFragment): each indicator's name, today's value and the change to yesterday. A long press
 * drags an indicator (the adapter's draggable module); the edit mode starts with the dragged
 * indicator's remove control (view_delete) and ends for all at once; a removal is told to the
 * scroll request listener, so the card can lay out its shorter grid.
 */
public class ShopDataAdapter extends BaseQuickAdapter<SzMobileShopDataInfo, BaseViewHolder> implements DraggableModule {

    private boolean editMode;
    private ShopAdapterBase.OnScrollRequestListener scrollRequestListener;

    public ShopDataAdapter() {
        super(R.layout.plugin_shop_data_item, null);
        addChildClickViewIds(R.id.view_delete, R.id.view_help_layout);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SzMobileShopDataInfo item) {
        helper.setText(R.id.tv_shop_data_name, item.getName())
                .setText(R.id.tv_shop_data_value, item.getTodayValue() == null ? "--" : item.getTodayValue())
                .setText(R.id.tv_shop_data_compare, item.getYesterdayValue() == null ? "" : item.getYesterdayValue())
                .setGone(R.id.view_delete, !editMode);
    }

    public boolean isEditMode() {
        return editMode;
    }

    public void enterEditMode(RecyclerView.ViewHolder holder, int viewId) {
        editMode = true;
        holder.itemView.findViewById(viewId).setVisibility(View.VISIBLE);
    }

    public void exitEditMode() {
        editMode = false;
        RecyclerView recycler = getRecyclerViewOrNull();
        for (int i = 0; recycler != null && i < recycler.getChildCount(); i++) {
            View delete = recycler.getChildAt(i).findViewById(R.id.view_delete);
            if (delete != null) {
                delete.setVisibility(View.GONE);
            }
        }
    }

    public void setOnScrollRequestListener(ShopAdapterBase.OnScrollRequestListener listener) {
        scrollRequestListener = listener;
    }

    @Override
    public void removeAt(int position) {
        super.removeAt(position);
        if (scrollRequestListener != null) {
            scrollRequestListener.onScrollRequest(position);
        }
    }
}
