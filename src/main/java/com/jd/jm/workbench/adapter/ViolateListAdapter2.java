package com.jd.jm.workbench.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jmworkstation.data.entity.ListIllegalInfo;

import java.util.List;

/**
 * The rows of the shop's violation list: behaviour, id, type, level, penalty date and the appeal
 * status; a violation still open to appeal (status 2) offers its confirm button.
 */
public class ViolateListAdapter2 extends BaseQuickAdapter<ListIllegalInfo, BaseViewHolder> implements LoadMoreModule {

    public ViolateListAdapter2(List<ListIllegalInfo> data) {
        super(R.layout.item_violate_list, data);
        addChildClickViewIds(R.id.btn_confirm);
    }

    @Override
    protected void convert(BaseViewHolder holder, ListIllegalInfo item) {
        holder.setText(R.id.tv_violate_name, item.getBusTypeName())
                .setText(R.id.tv_violate_id, String.valueOf(item.getId()))
                .setText(R.id.tv_violate_type, item.getIllegalTypeDesc())
                .setText(R.id.tv_violate_level, item.getIllegalLevelDesc())
                .setText(R.id.tv_violate_time, item.getRealPenaltyDate())
                .setText(R.id.tv_explain_type, item.getCheckAndAppealStatusDesc())
                .setGone(R.id.btn_confirm, !showConfirm(item));
    }

    /** Whether the row offers to confirm the violation. */
    protected boolean showConfirm(ListIllegalInfo item) {
        return item.getCheckAndApealStatus() == 2;
    }
}
