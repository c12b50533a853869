package com.talrinor.payment.quanotor.counter.ui.cashier.paymentinfo.paychannel.section;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Expendable Adapter for {@link RecyclerView}.
 */
public abstract class SectionedRecyclerViewAdapter<
        H extends RecyclerView.ViewHolder,
        VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Symbolic value representing section header view type.
     */
    protected static final int TYPE_SECTION_HEADER = -1;
    /**
     * Symbolic value representing section footer view type.
     */
    protected static final int TYPE_SECTION_FOOTER = -2;
    /**
     * Symbolic value representing item view type.
     */
    protected static final int TYPE_ITEM = -3;
    /**
     * The precomputed original index for any position.
     */
    private Map<Integer, Map<Integer, Integer>> originalIndex = new HashMap<>();
    /**
     * It indicates which section it is for any particular position.
     */
    private int[] sectionForPosition = null;
    /**
     * It is the map that contains the position within the section for a particular section.
     */
    private int[] positionWithinSection = null;
    /**
     * It indicates if any position refers to header or not.
     */
    private boolean[] isHeader = null;
    /**
     * It indicates if any position refers to footer or not.
     */
    private boolean[] isFooter = null;
    /**
     * It is the number of items in this adapter.
     */
    private int count = 0;

    /**
     * Every notify call on this adapter reaches the observer registered here, which rebuilds all
     * position tables. Without it the arrays would keep the old layout after data changes, so
     * subclasses must call a notify method whenever section counts or header and footer flags
     * change.
     */
    public SectionedRecyclerViewAdapter() {
        this.registerAdapterDataObserver(this.new SectionDataObserver());
    }

    /**
     * Initializes arrays to their respective size.
     *
     * @param length Length of the arrays.
     */
    private void allocateAuxiliaryArrays(int length) {
        sectionForPosition = new int[length];
        positionWithinSection = new int[length];
        isHeader = new boolean[length];
        isFooter = new boolean[length];
    }

    /**
     * Computes the number of items in this adapter.
     *
     * @return The number of items in this adapter.
     */
    private int countItems() {
        // One row per header, one per item and one per footer. Example: section 0 with a header,
        // two items and a footer, plus section 1 with one item only, gives 4 + 1 = 5 rows.
        int count = 0;
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            if (hasHeaderInSection(i)) {
                count++;
            }
            count += getItemCountForSection(i);
            if (hasFooterInSection(i)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Computes the section, position within the section and item type (section header, item or
     * section footer) for every position.
     */
    private void precomputeIndices() {
        // Walks the sections in the same order as countItems, so it fills exactly count slots. For
        // the five-row example: 0 header (0,-1), 1 item (0,0), 2 item (0,1), 3 footer (0,-2), 4
        // item (1,0).
        int currentPosition = 0;
        int sectionCount = getSectionCount();
        for (int i = 0; i < sectionCount; i++) {
            if (hasHeaderInSection(i)) {
                // Headers are stored with section position -1 and footers with -2, so both can be
                // looked up in originalIndex next to item positions 0..n-1 without clashing.
                setPrecomputedItem(currentPosition, true, false, i, -1);
                currentPosition++;
            }
            int itemCountForSection = getItemCountForSection(i);
            for (int j = 0; j < itemCountForSection; j++) {
                setPrecomputedItem(currentPosition, false, false, i, j);
                currentPosition++;
            }
            if (hasFooterInSection(i)) {
                setPrecomputedItem(currentPosition, false, true, i, -2);
                currentPosition++;
            }
        }
    }

    /**
     * It sets precomputed values for any particular position. Remembering list.
     *
     * @param currentPosition  The index of the item within the adapter.
     * @param hasHeader        Whether this row is a section header or not.
     * @param hasFooter        Whether this row is a section footer or not.
     * @param sectionIndex     The section of the list this item refers to.
     * @param sectionPosition  The position inside the section this item refers to or is (e.g.
     *                         header, footer).
     */
    private void setPrecomputedItem(int currentPosition,
                                    boolean hasHeader,
                                    boolean hasFooter,
                                    int sectionIndex,
                                    int sectionPosition) {
        // originalIndex maps a section to a map from position within that section to adapter
        // position; the inner map is created on the first row of each section.
        Map<Integer, Integer> indexMap = originalIndex.get(sectionIndex);
        if (indexMap == null) {
            indexMap = new HashMap<>();
            originalIndex.put(sectionIndex, indexMap);
        }
        indexMap.put(sectionPosition, currentPosition);
        isHeader[currentPosition] = hasHeader;
        isFooter[currentPosition] = hasFooter;
        sectionForPosition[currentPosition] = sectionIndex;
        positionWithinSection[currentPosition] = sectionPosition;
    }

    /**
     * Computes all necessary information about the adapter structure.
     */
    private void setupIndices() {
        // Order matters: the count sizes the arrays before precomputeIndices writes into them. The
        // abstract section methods must return the same values in both passes, otherwise a write
        // lands past the end of an array.
        count = countItems();
        allocateAuxiliaryArrays(count);
        originalIndex.clear();
        precomputeIndices();
    }

    /**
     * Returns the number of sections in this adapter.
     *
     * @return The number of sections in this adapter.
     */
    protected abstract int getSectionCount();

    /**
     * Whether the given section has a header or not.
     *
     * @param section The index of the section.
     * @return True if the section has a header.
     * False otherwise.
     */
    protected abstract boolean hasHeaderInSection(int section);

    /**
     * Whether the given section has a footer or not.
     *
     * @param section The index of the section.
     * @return True if the section has a footer.
     * False otherwise.
     */
    protected abstract boolean hasFooterInSection(int section);

    /**
     * Returns the number of items in a section.
     *
     * @param section The index of the section.
     * @return The number of items in a section.
     */
    protected abstract int getItemCountForSection(int section);

    /**
     * Method called by {@link SectionedRecyclerViewAdapter} on {{@link #onCreateViewHolder(ViewGroup, int)} if
     * {@link #isSectionHeaderViewType(int)} is true.
     *
     * @param parent   The {@link ViewGroup} into which the new {@link View} will be added after
     *                 it is bound
     *                 to an adapter position.
     * @param viewType The view type of the new {@link View}.
     * @return A new instance of {@code H} that extends {@link RecyclerView.ViewHolder} with the
     * {@link View} corresponding
     * to the section header.
     */
    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    /**
     * Method called by {@link SectionedRecyclerViewAdapter} on {{@link #onCreateViewHolder(ViewGroup, int)} if
     * {@link #isSectionFooterViewType(int)} is true.
     *
     * @param parent   The {@link ViewGroup} into which the new {@link View} will be added after
     *                 it is bound
     *                 to an adapter position.
     * @param viewType The view type of the new {@link View}.
     * @return A new instance of {@code F} that extends {@link RecyclerView.ViewHolder} with the
     * {@link View} corresponding
     * to the section footer.
     */
    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    /**
     * Method called by {@link SectionedRecyclerViewAdapter} on {{@link #onCreateViewHolder(ViewGroup, int)} if
     * {@link #isSectionHeaderViewType(int)} and {@link #isSectionFooterViewType(int)} are false.
     *
     * @param parent   The {@link ViewGroup} into which the new {@link View} will be added after
     *                 it is bound
     *                 to an adapter position.
     * @param viewType The view type of the new {@link View}.
     * @return A new instance of {@code VH} that extends {@link RecyclerView.ViewHolder} with the
     * {@link View} corresponding
     * to the item.
     */
    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    /**
     * Method called by {@link SectionedRecyclerViewAdapter} on {{@link #onBindViewHolder(RecyclerView.ViewHolder, int)} if
     * {@link #isSectionHeaderPosition(int)} is true.
     *
     * @param holder         The {@link H} instance.
     * @param sectionsIndex  The index of the section.
     */
    protected abstract void onBindSectionHeaderViewHolder(H holder, int sectionsIndex);

    /**
     * Method called by {@link SectionedRecyclerViewAdapter} on {{@link #onBindViewHolder(RecyclerView.ViewHolder, int)} if
     * {@link #isSectionFooterPosition(int)} is true.
     *
     * @param holder         The {@link F} instance.
     * @param sectionsIndex  The index of the section.
     */
    protected abstract void onBindSectionFooterViewHolder(F holder, int sectionsIndex);

    /**
     * Method called by {@link SectionedRecyclerViewAdapter} on {{@link #onBindViewHolder(RecyclerView.ViewHolder, int)} if
     * {@link #isSectionHeaderPosition(int)} and {@link #isSectionFooterPosition(int)} are false.
     *
     * @param holder         The {@link VH} instance.
     * @param sectionsIndex  The index of the section.
     * @param itemsIndex     The index of the item.
     */
    protected abstract void onBindItemViewHolder(VH holder, int sectionsIndex, int itemsIndex);

    /**
     * Determines if the viewType is for section header view.
     * Called by {{@link #onCreateViewHolder(ViewGroup, int)}
     *
     * @param viewType The view type to check.
     * @return True if {@code viewType} represents the section header view type, false otherwise.
     */
    protected boolean isSectionHeaderViewType(int viewType) {
        return viewType == TYPE_SECTION_HEADER;
    }

    /**
     * Determines if the viewType is for section footer view.
     * Called by {{@link #onCreateViewHolder(ViewGroup, int)}
     *
     * @param viewType The view type to check.
     * @return True if {@code viewType} represents the section footer view type, false otherwise.
     */
    protected boolean isSectionFooterViewType(int viewType) {
        return viewType == TYPE_SECTION_FOOTER;
    }

    @Override
    public int getItemCount() {
        // Returns the value cached by the last setupIndices call and does not recompute it, so it
        // stays 0 until the tables are first built.
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // A view type may be asked for before attachment or any notification, so the tables are
        // built on first use.
        if (sectionForPosition == null) {
            setupIndices();
        }
        // 这里view type不是动态生成的
        if (isSectionHeaderPosition(position)) {
            return TYPE_SECTION_HEADER;
        }
        else if (isSectionFooterPosition(position)) {
            return TYPE_SECTION_FOOTER;
        }
        else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Rebuilt on attach so the tables match the data at the moment a RecyclerView starts using
        // this adapter.
        setupIndices();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // No lazy setup here: RecyclerView asks for the view type of a position before binding it,
        // and that call builds the tables.
        int sectionIndex = sectionForPosition[position];
        if (isSectionHeaderPosition(position)) {
            // These unchecked casts hold because onCreateViewHolder picks the header, footer or
            // item factory from the same view type that getItemViewType derives from these flags.
            onBindSectionHeaderViewHolder((H) holder, sectionIndex);
        }
        else if (isSectionFooterPosition(position)) {
            onBindSectionFooterViewHolder((F) holder, sectionIndex);
        }
        else {
            onBindItemViewHolder((VH) holder, sectionIndex, positionWithinSection[position]);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isSectionHeaderViewType(viewType)) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        }
        else if (isSectionFooterViewType(viewType)) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        else {
            // Any view type that is neither header nor footer, including TYPE_ITEM, goes to the
            // item factory with its raw value.
            return onCreateItemViewHolder(parent, viewType);
        }
    }

    /**
     * This is useful to know if any position is a header of a section.
     *
     * @param position The index for which we want to ge info about.
     * @return True if the position represents a section header,
     * false otherwise.
     */
    public boolean isSectionHeaderPosition(int position) {
        // Can be called from outside before the tables exist, so they are built here as well. A
        // position outside 0..count-1 throws.
        if (isHeader == null) {
            setupIndices();
        }
        return isHeader[position];
    }

    /**
     * This is useful to know if any position is a footer of a section.
     *
     * @param position The index for which we want to ge info about.
     * @return True if the position represents a section footer,
     * false otherwise.
     */
    public boolean isSectionFooterPosition(int position) {
        if (isFooter == null) {
            setupIndices();
        }
        return isFooter[position];
    }

    /**
     * A representation of a index. The index holds the information to which section and
     * position within this section a layout position actually refers to.
     */
    public static class Index {
        /**
         * -1 marks an unset field; isValid needs both fields set.
         */
        private int section = -1;
        private int position = -1;

        public Index() {

        }

        public Index(int section, int position) {
            this.setSection(section);
            this.setPosition(position);
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

        public boolean isValid() {
            return this.getSection() != -1 && this.getPosition() != -1;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) return true;
            if (obj == null || getClass() != obj.getClass()) return false;

            Index that = (Index) obj;

            return this.getSection() == that.getSection() && this.getPosition() == that.getPosition();
        }
    }

    /**
     * This method returns the original index of any parameter.
     *
     * @param index The index we need to get the original index.
     * @return The original index chosen, if the index is valid, -1 otherwise.
     */
    public int getOriginalIndex(Index index) {
        // Maps a section and a position within it back to the adapter position, using the keys
        // written by precomputeIndices (-1 for a header, -2 for a footer). A section or position
        // with no entry gives -1.
        Map<Integer, Integer> indexMap = originalIndex.get(index.getSection());
        if (indexMap == null) {
            return -1;
        }
        Integer position = indexMap.get(index.getPosition());
        if (position == null) {
            return -1;
        }

        return position;
    }

    /**
     * Every kind of notification rebuilds the whole layout and ignores the ranges passed in, so
     * even a one-item change costs a full pass over all sections.
     */
    class SectionDataObserver extends RecyclerView.AdapterDataObserver {

        SectionDataObserver() {
            super();
        }

        @Override
        public void onChanged() {
            setupIndices();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            setupIndices();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            setupIndices();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            setupIndices();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            setupIndices();
        }
    }
}
