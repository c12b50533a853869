package com.jd.jmworkstation.diagnose;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.R;

import java.util.List;

/**
 * The diagnose page's list (absent from the tree, written with the members the page calls): each
 * item's title and what to do, and its "去设置" button, which carries the item as its tag.
 */
public class DiagnoseAdapter extends BaseQuickAdapter<DiagnoseItem, BaseViewHolder> {

    public DiagnoseAdapter(List<DiagnoseItem> data, Context context) {
        super(R.layout.item_diagnose, data);
        addChildClickViewIds(R.id.bt_right);
    }

    @Override
    protected void convert(BaseViewHolder holder, DiagnoseItem item) {
        holder.setText(R.id.tv_title, item.getTitle());
        holder.setText(R.id.tv_content, item.getContent());
        holder.getView(R.id.bt_right).setTag(item);
    }
}
