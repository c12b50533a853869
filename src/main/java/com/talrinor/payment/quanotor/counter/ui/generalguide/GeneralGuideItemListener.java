package com.talrinor.payment.quanotor.counter.ui.generalguide;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse.PayAfterShowMode;

/**
 * The bottom buttons of the after-pay guide: open it (next) or not now.
 */
public interface GeneralGuideItemListener {
    void onNextListener(@NonNull PayAfterShowMode payAfterShowMode);

    void onNotOpenListener(@NonNull PayAfterShowMode payAfterShowMode);
}
