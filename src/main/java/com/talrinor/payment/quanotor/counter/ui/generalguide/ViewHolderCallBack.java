package com.talrinor.payment.quanotor.counter.ui.generalguide;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.PayAfterShowMode;
import com.talrinor.payment.quanotor.counter.ui.generalguide.holder.JPBaseViewHolder;

/**
 * What a row of the after-pay guide tells its page: its check box changed, or its action was tapped.
 */
public interface ViewHolderCallBack {
    void onCheckedChanged(@NonNull PayAfterShowMode payAfterShowMode, boolean checked);

    void onPostAction(@NonNull JPBaseViewHolder jpBaseViewHolder, @NonNull PayAfterShowMode payAfterShowMode);
}
