/*
 * Shows each BusinessTypeEntity as a row in the right category list, with its name and a selection
 * icon. Unlike the left list, selection changes only the icon and the text colour, not the
 * background. The style comes from each entity's selected flag.
 */
package com.ixsatra.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ixsatra.R;
import com.ixsatra.entity.BusinessTypeEntity;

import java.util.List;

public class JMFenleiRightAdapter  extends BaseQuickAdapter<BusinessTypeEntity, BaseViewHolder> {
    public JMFenleiRightAdapter(List<BusinessTypeEntity> dataList) {
        super(R.layout.layout_item_jm_fenlei_r, dataList);
    }

    @Override
    protected void convert(BaseViewHolder helper, BusinessTypeEntity item) {

        // Rows are left unbound rather than failing when the holder or the item is missing.
        if(helper == null || item == null) {
            return;
        }
        ImageView ivSelect = helper.getView(R.id.iv_select);
        TextView tvName = helper.getView(R.id.tv_name);
        tvName.setText(item.getBusinessTypeName());

        // Both branches set visibility and colour, so a recycled row never keeps the previous
        // item's selected styling.
        if(item.selected) {
            ivSelect.setVisibility(View.VISIBLE);
            tvName.setTextColor(getContext().getResources().getColor(com.meltatix.R.color.jm_black2));
        } else {
            ivSelect.setVisibility(View.GONE);
            tvName.setTextColor(getContext().getResources().getColor(com.meltatix.R.color.color_666666));
        }

    }
}
