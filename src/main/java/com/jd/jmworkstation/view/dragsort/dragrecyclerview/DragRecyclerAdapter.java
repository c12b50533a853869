package com.jd.jmworkstation.view.dragsort.dragrecyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * The older screens' list adapter (absent from the tree, written with the members they call): one
 * row of getItemLayoutId per item of the list (mItems, also named mData), bound by the subclass's
 * bindData; a row's click and long click go to the listeners; items are added, replaced, deleted
 * and moved (a drag, see DragItemTouchCallback) in place.
 */
public abstract class DragRecyclerAdapter<T> extends RecyclerView.Adapter<DragViewHolder> {
    protected final Context mContext;
    protected final LayoutInflater mInflater;
    protected List mData;
    protected List<T> mItems;
    private OnItemClickListener2 onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public interface OnItemClickListener2 {
        void onItemClick(DragViewHolder holder, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(DragViewHolder viewHolder, int position);
    }

    public DragRecyclerAdapter(Context context, List<T> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
        mItems = data;
    }

    protected abstract int getItemLayoutId(int viewType);

    protected abstract void bindData(DragViewHolder viewHolder, int position, T data);

    public void setOnItemClickListener(OnItemClickListener2 listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void add(int position, T item) {
        mItems.add(position, item);
        notifyItemInserted(position);
    }

    public void relace(int position, T item) {
        mItems.set(position, item);
        notifyItemChanged(position);
    }

    public void delete(int position) {
        if (position >= 0 && position < mItems.size()) {
            mItems.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Moves the item at from to to (a drag); positions past the items are left alone. */
    public void move(int from, int to) {
        if (from < mItems.size() && to < mItems.size()) {
            mItems.add(to, mItems.remove(from));
            notifyItemMoved(from, to);
        }
    }

    @Override
    public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DragViewHolder(mContext, mInflater.inflate(getItemLayoutId(viewType), parent, false));
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(final DragViewHolder holder, int position) {
        bindData(holder, position, (T) mData.get(position));
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(holder, holder.getAdapterPosition()));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(holder, holder.getAdapterPosition());
                return true;
            });
        }
    }

    @Override
    public int getItemCount() {
        return mData == null ? 0 : mData.size();
    }
}
