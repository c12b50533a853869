/*
 * Lists to-do entries as name/value cells, where one entry of the plus type is drawn as an add
 * button instead. Each cell shows a red dot from its item's flag. setPlusRedDot updates that flag
 * on the plus item in place and redraws only that row.
 */
package com.jd.jm.cbench.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.cbench.R;
import com.jd.jm.workbench.constants.TodoDateEntity;

public class WorkToDoAdapter extends BaseQuickAdapter<TodoDateEntity, BaseViewHolder> {
    Context context;
    public WorkToDoAdapter(Context context) {
        super(R.layout.item_work_to_do_user);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TodoDateEntity item) {
        // INVISIBLE rather than GONE keeps the name and value views taking space, so the plus cell
        // keeps the same size as the others.
        if (item.getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
            helper.getView(R.id.tvName).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tvValue).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.ivPlus, true);
            // The plus cell shows its red dot as stored on its item by setPlusRedDot.
            helper.setVisible(R.id.iv_red, item.isShowRed());
        } else {
            // Views are set back to VISIBLE and ivPlus is hidden on purpose, because a holder
            // reused from the plus cell would otherwise keep its hidden text and shown plus icon.
            helper.setVisible(R.id.iv_red, item.isShowRed());
            helper.getView(R.id.tvName).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvValue).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvName, item.getName()).setText(R.id.tvValue, item.getValue())
                    .setVisible(R.id.ivPlus, false);
        }
    }

    /**
     * Only the first plus item is found and changed. If the list has none, nothing is updated or
     * redrawn.
     */
    public void setPlusRedDot(boolean isShowRed) {
        int plusPosition = -1;
        for (int i = 0; i < getData().size(); i++) {
            if (getData().get(i).getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
                plusPosition = i;
                break;
            }
        }
        if (plusPosition != -1) {
            getData().get(plusPosition).setShowRed(isShowRed);
            // Adapter positions count header views, so the data index is shifted by them: a plus
            // item at index 3 with one header redraws position 4.
            notifyItemChanged(plusPosition + getHeaderLayoutCount());
        }

    }

}
