package com.jd.sdk.imui.widget.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.IndexableBean;

import java.util.List;

/**
 * A header whose rows are items of the list's own kind (for example a group's admins above its
 * members), drawn by the list's adapter.
 */
public class SimpleHeaderAdapter<T extends IndexableBean> extends IndexableHeaderAdapter<T> {
    private static final int TYPE_SIMPLE_HEADER = Integer.MAX_VALUE - 10;
    private final IndexableAdapter<T> mAdapter;

    public SimpleHeaderAdapter(IndexableAdapter<T> adapter, String index, String indexTitle, List<T> datas) {
        super(index, indexTitle, datas);
        mAdapter = adapter;
        // its rows are tapped as the list's own rows are
        setOnItemHeaderClickListener((v, currentPosition, entity) -> {
            IndexableAdapter.OnItemContentClickListener<T> listener = mAdapter.getOnItemContentClickListener();
            if (listener != null) {
                listener.onItemClick(v, getItems().indexOf(entity), currentPosition, entity);
            }
        });
    }

    @Override
    public int getItemViewType() {
        return TYPE_SIMPLE_HEADER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        return mAdapter.onCreateContentViewHolder(parent);
    }

    @Override
    public void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity) {
        mAdapter.onBindContentViewHolder(holder, entity);
    }
}
