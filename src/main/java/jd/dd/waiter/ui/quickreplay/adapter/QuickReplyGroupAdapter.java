/*
 * List adapter for quick-reply groups that shows each group's name and marks the row at
 * selectIndex with a visible icon. Only item type 0 is registered, mapped to a single row layout.
 * setSelectIndex redraws the whole list, so both the old and the new selected rows update.
 */
package jd.dd.waiter.ui.quickreplay.adapter;

import android.content.Context;
import android.view.View;

import androidx.constraintlayout.widget.R;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.waiter.ui.quickreplay.model.DDMultipleItem;

/**
 * 分组页adapter
 */
public class QuickReplyGroupAdapter
        extends BaseMultiItemQuickAdapter<DDMultipleItem, BaseViewHolder> {

    /**
     * -1 means no row is marked, because no adapter position equals -1.
     */
    private int selectIndex = -1;
    public QuickReplyGroupAdapter(Context context, List<DDMultipleItem> data) {
        super(data);
        int itemlayout = 2131493106;

        addItemType(0, itemlayout);
    }

    @Override
    protected BaseViewHolder createBaseViewHolder(View view) {
        return super.createBaseViewHolder(view);
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        notifyDataSetChanged();
    }
    @Override
    protected void convert(BaseViewHolder baseViewHolder, DDMultipleItem item) {
        Object obj = item.getItemObj();
        if (obj instanceof DDMallShortCutsGroup) {
            DDMallShortCutsGroup group = (DDMallShortCutsGroup) obj;
            baseViewHolder.setText(R.id.title, group.groupName);
        }
        // The check uses the adapter position, not the item, so the icon follows a position and
        // not a particular group.
        baseViewHolder.setVisible(R.id.icon, baseViewHolder.getAdapterPosition() == getSelectIndex() ? true : false);
    }

}
