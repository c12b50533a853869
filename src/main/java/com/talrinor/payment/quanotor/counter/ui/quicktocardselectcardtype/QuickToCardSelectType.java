/*
 * Event with id 15 that carries a bank, its quick-to-card info and an optional start listener for
 * opening the card-type selection page. The shorter constructor passes a null listener, and all
 * fields are public, final and set once.
 */
package com.talrinor.payment.quanotor.counter.ui.quicktocardselectcardtype;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.event.JPEvent;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalQuickToCardResultData;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterPresenter;

/**
 * 快捷绑卡主流程事件：跳转到选择卡类型页面（UI跳转）
 */
public class QuickToCardSelectType extends JPEvent {

    /**
     * The bank whose card types are offered, paired with the info that goes along with it.
     */
    public final LocalPayConfig.QuickCardSupportBank bank;
    public final LocalQuickToCardResultData info;
    @Nullable
    public final CounterPresenter.FragmentStartListener startListener;

    public QuickToCardSelectType(@Nullable final String key,
                                 @NonNull final LocalPayConfig.QuickCardSupportBank bank,
                                 @NonNull final LocalQuickToCardResultData info) {
        this(key, bank, info, null);
    }

    public QuickToCardSelectType(@Nullable final String key,
                                 @NonNull final LocalPayConfig.QuickCardSupportBank bank,
                                 @NonNull final LocalQuickToCardResultData info,
                                 @Nullable final CounterPresenter.FragmentStartListener startListener) {
        // Receivers tell this event apart by the fixed id 15, and the key is handed to JPEvent
        // unchanged.
        super(15, key);
        this.bank = bank;
        this.info = info;
        this.startListener = startListener;
    }
}
