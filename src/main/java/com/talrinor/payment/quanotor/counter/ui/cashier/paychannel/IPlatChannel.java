/*
 * Model of one group of pay channels. It has optional header and footer titles, a current
 * selection that can be set by id, and channels indexed by position.
 */
package com.talrinor.payment.quanotor.counter.ui.cashier.paychannel;

import androidx.annotation.Nullable;

public interface IPlatChannel<T> extends IChangeable {
    String getGroupType();

    boolean isHasFooter();

    String getFooterTitle();

    boolean isHasHeader();

    String getHeaderTitle();

    boolean selectPayChannel(String predId);

    String getCurrentPayChannelId();

    int size();

    @Nullable
    IPayChannel<?> getPayChannel(int position);

    boolean isJDPay();

    int getShowCount();

    T getOrigin();
}
