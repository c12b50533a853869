/*
 * Shows each BusinessTypeEntity as a row in the left category list, displaying its name. The
 * entity's own selected flag decides the row's look: a selected row shows the indicator icon, a
 * different background and darker text. Whatever code sets the flags and refreshes the adapter
 * controls which row appears chosen.
 */
package com.ixsatra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.R;
import com.ixsatra.entity.BusinessTypeEntity;

import java.util.List;

public class JMFenleiLeftAdapter  extends BaseQuickAdapter<BusinessTypeEntity, BaseViewHolder> {
    public JMFenleiLeftAdapter(List<BusinessTypeEntity> dataList) {
        super(R.layout.layout_item_jm_fenlei_l, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessTypeEntity item) {

        // Rows are left unbound rather than failing when the holder or the item is missing.
        if(helper == null || item == null) {
            return;
        }
        RelativeLayout rlMain = helper.getView(R.id.rl_main);
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getBusinessTypeName());

        // Each branch sets the background, icon visibility and text colour together. Rows are
        // recycled, so a row would otherwise keep the look of the last item bound to it.
        if(item.selected) {
            rlMain.setBackgroundColor(getContext().getResources().getColor(com.meltatix.R.color.jm_fd));
            ivSelect.setVisibility(View.VISIBLE);
            tvName.setTextColor(getContext().getResources().getColor(com.meltatix.R.color.jm_black2));
        } else {
            rlMain.setBackgroundColor(getContext().getResources().getColor(com.meltatix.R.color.jm_f5));
            ivSelect.setVisibility(View.GONE);
            tvName.setTextColor(getContext().getResources().getColor(com.meltatix.R.color.color_666666));
        }

    }
}
