/*
 * Model of all channel groups as sections, where a channel is addressed by section and position
 * and the current selection by a SectionedRecyclerViewAdapter.Index. The delegate reads
 * getCurrentIndex to scroll and binds it to refresh the whole list.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.cashier.paychannel.section.SectionedRecyclerViewAdapter;

public interface IPlatChannels extends IChangeable {

    int size();

    @Nullable
    IPlatChannel<?> get(int section);

    @Nullable
    IPayChannel<?> getPayChannel(int section, int position);

    SectionedRecyclerViewAdapter.Index getCurrentIndex();

    String getCurrentPayChannelId();

    /**
     * The outcome of the selection is reported through the given listener rather than returned.
     */
    void select(@NonNull SectionedRecyclerViewAdapter.Index index, @NonNull SelectedModelChangeListener listener);

    void selectPayChannel(String id);

    /**
     * onNoChange carries the selected index and channel; onChanged carries both the old and the
     * new index with the new channel.
     */
    interface SelectedModelChangeListener {

        void onNoChange(@NonNull SectionedRecyclerViewAdapter.Index selectedIndex, @Nullable IPayChannel<?> payChannel);

        void onChanged(@NonNull SectionedRecyclerViewAdapter.Index oldIndex, @NonNull SectionedRecyclerViewAdapter.Index newIndex, @Nullable IPayChannel<?> newPayChannel);
    }
}
