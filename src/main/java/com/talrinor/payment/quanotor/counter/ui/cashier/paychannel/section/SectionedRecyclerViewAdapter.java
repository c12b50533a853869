/*
 * Combines several SectionedAdapter instances into one RecyclerView adapter by laying their items
 * end to end, in the order they were added. A flat adapter position maps to an Index of (section,
 * position within section) by summing the item counts of earlier sections, and getOriginalPosition
 * maps back. View types pack the section number above the sub-adapter's 4-bit type, so
 * onCreateViewHolder can route creation to the right section. Nothing is cached: each call sums
 * the sub-adapters' current counts.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * 适配器，支持将多种ViewType（viewType &lt;= 15|0xF）的适配器合成到一个适配器中使用
 */
public final class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Only the low 4 bits of a sub-adapter's view type survive, so sub-adapters can use types
     * 0..15. The higher bits carry the section.
     */
    private final static int VIEW_TYPE_MASK = 0xF;

    @NonNull
    private final ArrayList<SectionedAdapter> sectionedAdapters = new ArrayList<>();

    /**
     * 将指定的{@link SectionedAdapter}适配器添加到当前适配器
     *
     * @param adapter 要添加的适配器
     */
    public void addSectionedAdapter(SectionedAdapter adapter) {
        // The list position at which an adapter is added becomes its section number.
        sectionedAdapters.add(adapter);
    }

    public void addSectionedAdapters(@NonNull ArrayList<SectionedAdapter> list) {
        sectionedAdapters.addAll(list);
    }

    /**
     * 遍历所有的{@link SectionedAdapter}，返回以position为原始位置的索引
     *
     * @param position 在整个{@link SectionedRecyclerViewAdapter}中的原始位置（在所有适配器中的位置）
     * @return {@link Index}
     */
    @Nullable
    public Index getIndexForPosition(int position) {
        // Walks the sections and keeps each one's half-open range [firstIndex, lastIndex). With
        // counts 3 and 4, position 5 falls in [3,7) and gives Index(1, 2). A negative or too large
        // position returns null.
        int lastIndex;
        int firstIndex = 0;

        int section = 0;
        for (SectionedAdapter a : sectionedAdapters) {
            lastIndex = (firstIndex + a.getItemCount());
            if ((position >= firstIndex) && (position < lastIndex)) {
                return new Index(section, position - firstIndex);
            }
            firstIndex = lastIndex;
            section++;
        }
        return null;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemCount() {
        int count = 0;
        for (SectionedAdapter a : sectionedAdapters) {
            count += a.getItemCount();
        }
        return count;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getItemViewType(int position) {
        // -1 is returned for a position outside every section.
        int viewType = -1;
        Index index = getIndexForPosition(position);
        if (index == null) {
            return viewType;
        }
        int section = index.getSection();
        SectionedAdapter a = sectionedAdapters.get(section);
        // Section 2 with sub-type 3 gives (2<<4)|3 = 35, and onCreateViewHolder splits that back
        // into 35>>4 = 2 and 35&0xF = 3.
        return (section << 4) | (VIEW_TYPE_MASK & a.getItemViewType(index.getPosition()));
    }

    public int getOriginalPosition(Index index) {
        return getOriginalPosition(index.getSection(), index.getPosition());
    }

    /**
     * 根据原始适配器的数据，计算出在总的{@link SectionedRecyclerViewAdapter}返回原始位置
     *
     * @param section  对应索引的组索引
     * @param position 组内位置
     * @return 如果组和组内位置都存在，返回在{@link SectionedRecyclerViewAdapter}中相对应的位置，否则返回-1
     */
    public int getOriginalPosition(int section, int position) {
        // Returns -1 for a negative value, an unknown section, or a position past that section's
        // count. Otherwise it adds the counts of earlier sections: with counts 3 and 4, Index(1,2)
        // gives 3 + 2 = 5.
        if (section < 0 || position < 0) {
            return -1;
        }
        if (section > sectionedAdapters.size() - 1) {
            return -1;
        }
        SectionedAdapter subAdapter = sectionedAdapters.get(section);
        if (subAdapter == null) {
            return -1;
        }
        if (position > subAdapter.getItemCount() - 1) {
            return -1;
        }
        int offset = 0;
        for (int i = 0; i < section; i++) {
            offset += sectionedAdapters.get(i).getItemCount();
        }
        return offset + position;
    }

    /**
     * 根据配置数据，返回viewIndex在<code>ItemCount</code>范围内的有效结果，否则返回{@link Index#INVALID_INDEX}
     *
     * @param viewIndex 如果传入{@code null}，返回{@link Index#INVALID_INDEX}
     * @return never{@code null}
     */
    @NonNull
    public Index getViewIndex(@Nullable Index viewIndex) {
        if (viewIndex == null) {
            return Index.INVALID_INDEX;
        }
        if (!viewIndex.isValid()) {
            return Index.INVALID_INDEX;
        }
        int section = viewIndex.getSection();
        if (section > sectionedAdapters.size() - 1) {
            return Index.INVALID_INDEX;
        }
        SectionedAdapter subAdapter = sectionedAdapters.get(section);
        if (subAdapter == null) {
            return Index.INVALID_INDEX;
        }
        int position = viewIndex.getPosition();
        if (position > subAdapter.getItemCount() - 1) {
            return Index.INVALID_INDEX;
        }
        // After the range check against the sub-adapter's item count, the position is translated
        // by the sub-adapter's own getViewPosition. The section is kept.
        int newPosition = subAdapter.getViewPosition(viewIndex.getPosition());
        return new Index(section, newPosition);
    }

    public final void notifyItemChanged(Index index) {
        // Converts a section-relative Index into a flat position before notifying RecyclerView.
        notifyItemChanged(getOriginalPosition(index));
    }

    public final void notifyItemRangeChanged(Index index, int count) {
        notifyItemRangeChanged(getOriginalPosition(index), count);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        Index index = getIndexForPosition(position);
        // A position outside every section binds nothing.
        if (index == null) {
            return;
        }
        SectionedAdapter a = sectionedAdapters.get(index.getSection());
        a.onBindViewHolder(holder, index.getPosition());
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Depends on the packing in getItemViewType: the high bits pick the section, and the low 4
        // bits are passed to it as its view type.
        SectionedAdapter a = sectionedAdapters.get(viewType >> 4);
        return a.onCreateViewHolder(parent, viewType & VIEW_TYPE_MASK);
    }

    public static class Index {
        /**
         * Shared instance with both fields -1, the value isValid treats as invalid.
         */
        public static final Index INVALID_INDEX = new Index(-1, -1);

        private int section = -1;

        private int position = -1;

        /**
         * Leaves both fields at -1, so the index starts invalid until it is set.
         */
        public Index() {
        }

        public Index(int section, int position) {
            this.setSection(section);
            this.setPosition(position);
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            //noinspection SimplifiableIfStatement
            if (o == null) {
                return false;
            }
            // Requires the exact same class, so a subclass instance never equals an Index even
            // with equal fields.
            if (getClass() != o.getClass()) {
                return false;
            }

            Index i = (Index) o;

            return (getSection() == i.getSection()) && (getPosition() == i.getPosition());
        }

        public int getSection() {
            return this.section;
        }

        public int getPosition() {
            return this.position;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        /**
         * Only -1 marks a missing part. Any other value, negative or not, counts as valid.
         */
        public boolean isValid() {
            return getSection() != -1 && getPosition() != -1;
        }

    }
}
