/*
 * Supplies one header section for an indexable contact list. Its content row is inflated from a
 * fixed layout and wrapped in a plain view holder, and binding leaves the row untouched, so the
 * string entity has no effect on what is shown.
 */
package com.jd.sdk.imui.chatting.atcontacts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.ui.base.adapter.DDDefaultViewHolder;
import com.jd.sdk.imui.widget.indexablerv.IndexableHeaderAdapter;

import java.util.List;

public class IndexHeaderAtAllAdapter extends IndexableHeaderAdapter<String> {
    /**
     * View type 3 tells this header's rows apart from the other item types in the indexable list.
     */
    private static final int TYPE_HEADER_AT_ALL = 3;

    public IndexHeaderAtAllAdapter(String indexTitle, String str, List<String> datas) {
        super(indexTitle, str, datas);
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(2131493788, parent, false);
        return new DDDefaultViewHolder(view);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {

    }

    @Override
    public int getItemViewType() {
        return TYPE_HEADER_AT_ALL;
    }
}
