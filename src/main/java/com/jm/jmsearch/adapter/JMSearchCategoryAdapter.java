/*
 * Adapts a list of ShortcutInfo entries into rows of the layout given to the constructor, showing
 * only each entry's shortcut name.
 */
package com.jm.jmsearch.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jm.jmsearch.entity.ShortcutInfo;

import java.util.List;

public class JMSearchCategoryAdapter extends BaseQuickAdapter<ShortcutInfo, BaseViewHolder> {

    public JMSearchCategoryAdapter(int layoutResId, @Nullable List<ShortcutInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShortcutInfo item) {
        // The target view is named by a literal id, not an R constant.
        helper.setText(2131302855, item.getShortcutName());

    }

}
