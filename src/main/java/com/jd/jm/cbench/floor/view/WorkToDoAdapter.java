package com.jd.jm.cbench.floor.view;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.constants.TodoDateEntity;

public class WorkToDoAdapter extends BaseQuickAdapter<TodoDateEntity, BaseViewHolder> {
    Context context;
    public WorkToDoAdapter(Context context) {
        super(R.layout.work_item_todo);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder holder, TodoDateEntity item) {
        // Each branch sets the visibility of every view because holders are reused between row
        // types. Plus rows use INVISIBLE rather than GONE, so the hidden text views still take up
        // space.
        if (item.getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
            holder.getView(R.id.tv_attach_name).setVisibility(View.INVISIBLE);
            holder.getView(2131302486).setVisibility(View.INVISIBLE);
            holder.setVisible(R.id.iv_plus, true);
            holder.setVisible(R.id.view_red, item.isShowRed());
        } else {
            holder.setVisible(R.id.view_red, item.isShowRed());
            holder.getView(R.id.tv_attach_name).setVisibility(View.VISIBLE);
            holder.getView(2131302486).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_attach_name, item.getName()).setText(2131302486, item.getValue())
                    .setVisible(R.id.iv_plus, false);
        }
    }

    /**
     * 是否显示 + 小红点
     *
     * @param showRed true 显示 false 不显示
     */
    public void setPlusShowRed(boolean showRed) {
        int plusIndex = -1;
        // Scans from the end, so the last plus item is the one changed. If there is no plus item,
        // plusIndex stays -1 and nothing happens.
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (getData().get(i).getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
                plusIndex = i;
                break;
            }
        }
        if (plusIndex != -1) {
            getData().get(plusIndex).setShowRed(showRed);
            // Adapter positions count header views: with one header, a plus item at data index 3
            // is row 4.
            notifyItemChanged(plusIndex + getHeaderLayoutCount());
        }
    }
}
