package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The older screens' list adapter (absent from the tree, written with the members they call): one
 * row of getItemLayoutId per item of the list, bound by the subclass's bindData.
 */
public abstract class DragRecyclerAdapter extends RecyclerView.Adapter<DragViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List mData;

    public DragRecyclerAdapter(Context context, List data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(DragViewHolder viewHolder, int position, Object data);

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DragViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(DragViewHolder holder, int position) {
        bindData(holder, position, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
