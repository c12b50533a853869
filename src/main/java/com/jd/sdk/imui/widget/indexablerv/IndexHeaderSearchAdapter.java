package com.jd.sdk.imui.widget.indexablerv;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.R;

import java.util.List;

/**
 * The search entry above an indexed list: one row that reads 搜索, whose tap the page turns into
 * its search view.
 */
public class IndexHeaderSearchAdapter extends IndexableHeaderAdapter<String> {
    private static final int TYPE_SEARCH = Integer.MAX_VALUE - 11;

    public IndexHeaderSearchAdapter(String index, String indexTitle, List<String> datas) {
        super(index, indexTitle, datas);
    }

    @Override
    public int getItemViewType() {
        return TYPE_SEARCH;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.imui_index_header_search, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, String entity) {
    }
}
