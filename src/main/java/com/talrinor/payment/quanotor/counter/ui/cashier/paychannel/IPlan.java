/*
 * Model of the instalment options of one pay channel, indexed by position; get may return null.
 * The instalment adapter reads it, calls updateDiff after each bind and asks it through
 * notifyAdapter to refresh.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public interface IPlan<T> {

    int getCurrentIndex();

    int size();

    @Nullable
    IInstallment<?> get(int position);

    @Nullable
    IInstallment<?> getCurrent();

    void notifyAdapter(@Nullable RecyclerView.Adapter<?> adapter);

    @NonNull
    IPayChannel<?> getPayChannel();

    @NonNull
    T getOrigin();

    boolean isDefaultExpand();

    void clearDefaultExpand();

    void updateDiff();

}
