/*
 * Binds to-do entries in a grid. Each entry is either a name with a count, or a plus tile that
 * shows an icon and an optional red dot held on the entity. setPlusRedDot stores the flag on the
 * last plus entry and rebinds only that row.
 */
package com.jd.jm.workbench.adapter;

import android.content.Context;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jm.workbench.R;
import com.jd.jm.workbench.constants.TodoDateEntity;

import org.jetbrains.annotations.NotNull;

public class WorkToDoAdapter extends BaseQuickAdapter<TodoDateEntity, BaseViewHolder> {

    Context context;

    public WorkToDoAdapter(int layoutResId, Context context) {
        super(layoutResId);
        this.context = context;
    }

    @Override
    protected void convert(@NotNull BaseViewHolder helper, TodoDateEntity item) {
        //待办事项的数据状态
        if (item.getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
            // INVISIBLE keeps the space the text views take in the layout, unlike GONE.
            helper.getView(R.id.tvTodoName).setVisibility(View.INVISIBLE);
            helper.getView(R.id.tvTodoNum).setVisibility(View.INVISIBLE);
            helper.setVisible(R.id.ivTodoIcon, true);
            helper.setVisible(R.id.plugin_entry, item.isShowRed());
        } else {
            // Each branch sets the visibility of every view, because a recycled holder may come
            // from the other kind of entry.
            helper.setVisible(R.id.plugin_entry, false);
            helper.getView(R.id.tvTodoName).setVisibility(View.VISIBLE);
            helper.getView(R.id.tvTodoNum).setVisibility(View.VISIBLE);
            helper.setText(R.id.tvTodoName, item.getName())
                    .setText(R.id.tvTodoNum, item.getValue())
                    .setVisible(R.id.ivTodoIcon, false);

        }
    }

    /**
     * Only the last plus item, found by item type from the end, is updated. Its showRed is stored
     * on the entity so later binds keep it. Nothing happens if no plus item exists.
     */
    public void setPlusRedDot(boolean ifShowRed){
        int position = -1;
        for (int i = getData().size() - 1; i >= 0; i--) {
            if (getData().get(i).getItemType() == TodoDateEntity.ITEM_TYPE_PLUS) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            TodoDateEntity entity = getData().get(position);
            entity.setShowRed(ifShowRed);
            // Data index plus header count gives the adapter position. With one header and the
            // plus entry at data index 4, row 5 is redrawn.
            notifyItemChanged(position + getHeaderLayoutCount());
        }
    }
}
