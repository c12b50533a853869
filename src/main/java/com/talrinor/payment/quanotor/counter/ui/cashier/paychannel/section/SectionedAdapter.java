package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * {@link SectionedRecyclerViewAdapter}的子适配器，用于维护当前适配器里某个section节点上的各种内部关系
 */
public abstract class SectionedAdapter {
    private final int section;
    @NonNull
    private final SectionedRecyclerViewAdapter adapter;

    protected SectionedAdapter(@NonNull SectionedRecyclerViewAdapter adapter, int section) {
        this.adapter = adapter;
        this.section = section;
    }

    /**
     * return the number of items in this section
     */
    abstract public int getItemCount();

    /**
     * The section given at construction is combined with a position inside this section.
     */
    public SectionedRecyclerViewAdapter.Index createIndex(int position) {
        return new SectionedRecyclerViewAdapter.Index(this.section, position);
    }

    /**
     * 通知组内第一位的数据发生变化
     * 等同于{@link #notifyItemChanged(int)}的方法调用：
     * <pre>
     * <code>
     * notifyItemChanged(0);
     * </code>
     * </pre>
     */
    public final void notifyHeaderChanged() {
        notifyItemChanged(0);
    }

    /**
     * 通知组内第position位的数据发生变化（注意是组内的位置）
     *
     * @param position 组内的位置
     */
    public final void notifyItemChanged(int position) {
        // An out-of-range position gives -1 from getOriginalPosition, which is passed on
        // unchecked, unlike notifyItemRangeChanged below.
        int index = adapter.getOriginalPosition(section, position);
        adapter.notifyItemChanged(index);
    }

    /**
     * 通知组内从position位开始的count个数据发生变化（注意是组内的位置）
     *
     * @param position 组内的位置
     * @param count    数量
     */
    public final void notifyItemRangeChanged(int position, int count) {
        int index = adapter.getOriginalPosition(section, position);
        // Out-of-range positions (-1) are dropped so RecyclerView is not told about a nonexistent
        // range.
        if (index > -1) {
            adapter.notifyItemRangeChanged(index, count);
        }
    }

    /**
     * 通知改变整个{@link SectionedRecyclerViewAdapter}上的某一个位置的数据
     *
     * @param index {@link SectionedRecyclerViewAdapter}上的某个位置信息，注意此处的Index需要是由
     * {@link SectionedRecyclerViewAdapter#getViewIndex}返回的位置信息
     */
    public final void notifyItemChanged(SectionedRecyclerViewAdapter.Index index) {
        adapter.notifyItemChanged(index);
    }

    /**
     * index0 is converted to a flat position by the parent adapter; count runs across the flat
     * list.
     */
    public final void notifyItemRangeChanged(SectionedRecyclerViewAdapter.Index index0, int count) {
        adapter.notifyItemRangeChanged(index0, count);
    }

    /**
     * 返回组内位置对应的视图位置
     */
    abstract public int getViewPosition(int position);

    /**
     * 返回组内位置的视图类型（仅低4位有效）
     */
    abstract public int getItemViewType(int position);

    /**
     * Return a new view-holder for the given view-type from the given parent
     *
     * @return RecyclerView.ViewHolder object for the view-type
     */
    abstract public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Bind the data at the given position within this section to the view-holder
     */
    abstract public void onBindViewHolder(RecyclerView.ViewHolder holder, int position);
}
