package com.talrinor.payment.quanotor.net.bean.request.impl;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.net.bean.request.abs.SessionRequestParam;
import com.talrinor.payment.quanotor.util.ConvertUtil;

/**
 * The queryQuickBindCardList request: the bank count.
 */
public class QueryQuickToCardInfoParam extends SessionRequestParam {

    /**
     * The fewest banks the bind-card page shows (CardOptimizeModel.BANK_COUNT_SMALL).
     */
    private static final int BANK_COUNT_SMALL = 4;

    private int bankCount;

    public QueryQuickToCardInfoParam(int recordKey) {
        super(recordKey);
    }

    /**
     * How many banks fit the page container: its height less the page's other parts (330 dp),
     * over one bank row, and never fewer than BANK_COUNT_SMALL (as the bind-card page counts them).
     */
    public static int getAdaptiveBankCount(@NonNull BaseActivity activity) {
        int availableHeight = activity.getFragmentContainerHeight() - ConvertUtil.dip2px(330);
        int itemHeight = activity.getResources().getDimensionPixelSize(2131166057);
        return Math.max(BANK_COUNT_SMALL, availableHeight / itemHeight);
    }

    public void setBankCount(int bankCount) {
        this.bankCount = bankCount;
    }
}
