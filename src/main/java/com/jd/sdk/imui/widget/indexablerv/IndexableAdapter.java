package com.jd.sdk.imui.widget.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.sdk.imlogic.repository.bean.IndexableBean;
import com.jd.sdk.imui.widget.indexablerv.database.DataObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * The content of an {@link IndexableLayout}: the items, which the layout groups under the first
 * letter of their index field, and the rows that show an item and a letter title.
 */
public abstract class IndexableAdapter<T extends IndexableBean> {
    private final List<T> mDatas = new ArrayList<>();
    private final List<DataObserver> mObservers = new ArrayList<>();
    private OnItemContentClickListener<T> mOnItemContentClickListener;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Puts the items in; the layout sorts and groups them again. */
    public void setDatas(List<T> datas) {
        mDatas.clear();
        if (datas != null) {
            mDatas.addAll(datas);
        }
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onInited();
        }
    }

    /** The items as they were given (the original positions of the click listener). */
    public List<T> getItems() {
        return mDatas;
    }

    /** Draws the rows again, after an item changed in place. */
    public void notifyDataSetChanged() {
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onChanged();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mOnItemContentClickListener = listener;
        for (DataObserver observer : new ArrayList<>(mObservers)) {
            observer.onSetListener(0);
        }
    }

    OnItemContentClickListener<T> getOnItemContentClickListener() {
        return mOnItemContentClickListener;
    }

    void registerDataObserver(DataObserver observer) {
        if (!mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    void unregisterDataObserver(DataObserver observer) {
        mObservers.remove(observer);
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the item's place in {@link #getItems()}
         * @param currentPosition  the row's place in the list, headers and titles counted
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
