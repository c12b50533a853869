package com.talrinor.payment.quanotor.serverguide;

import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;

/**
 * The guide strategy for a server's next step; null for a step that has none.
 */
public final class GuideStrategyFactory {

    private GuideStrategyFactory() {
    }

    @Nullable
    public static GuideStrategy getGuideStrategy(@Nullable String nextStep) {
        if (LocalPayResponse.UNION_CONTROL_TOSELECTPAYCHANNEL.equals(nextStep)) {
            return new SelectPayChannelStrategy();
        }
        if (LocalPayResponse.UNION_CONTROL_BIRTHDAY.equals(nextStep)) {
            return new InputBirthDayStrategy();
        }
        return null;
    }
}
