package com.jd.sdk.imui.widget.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imui.widget.indexablerv.database.HeaderFooterDataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows shown above the indexed content of an {@link IndexableLayout}. A header with an index
 * letter puts that letter on the index bar (a tap there scrolls to the header); one with an index
 * title shows that title above its rows.
 */
public abstract class IndexableHeaderAdapter<T> {
    private final String mIndex;
    private final String mIndexTitle;
    private final List<T> mDatas = new ArrayList<>();
    private final List<HeaderFooterDataObserver<IndexableHeaderAdapter<?>>> mObservers = new ArrayList<>();
    private OnItemHeaderClickListener<T> mOnItemHeaderClickListener;

    public IndexableHeaderAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /** A view type of the header's rows, apart from every other type of the same list. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    public String getIndex() {
        return mIndex;
    }

    public String getIndexTitle() {
        return mIndexTitle;
    }

    public List<T> getItems() {
        return mDatas;
    }

    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        for (HeaderFooterDataObserver<IndexableHeaderAdapter<?>> observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public void setOnItemHeaderClickListener(OnItemHeaderClickListener<T> listener) {
        mOnItemHeaderClickListener = listener;
    }

    OnItemHeaderClickListener<T> getOnItemHeaderClickListener() {
        return mOnItemHeaderClickListener;
    }

    void registerDataObserver(HeaderFooterDataObserver<IndexableHeaderAdapter<?>> observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    void unregisterDataObserver(HeaderFooterDataObserver<IndexableHeaderAdapter<?>> observer) {
        mObservers.remove(observer);
    }

    public interface OnItemHeaderClickListener<T> {
        void onItemClick(View v, int currentPosition, T entity);
    }
}
