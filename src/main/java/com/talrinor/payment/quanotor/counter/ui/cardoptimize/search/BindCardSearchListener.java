/*
 * Callbacks raised by the bank search screen when a keyword is typed or cleared, a bank is chosen,
 * cancel is tapped, or manual card entry is chosen.
 */
package com.talrinor.payment.quanotor.counter.ui.cardoptimize.search;

import androidx.annotation.NonNull;

import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;

/**
 * saveKeyWord receives trimmed text, which can be empty; onClear fires only when the field itself
 * is empty.
 */
public interface BindCardSearchListener {
    /**
     * 保存关键词
     *
     * @param keyword
     */
    void saveKeyWord(@NonNull String keyword);

    /**
     * 删除关键词
     */
    void onClear();

    /**
     * 银行列表项的点击监听
     *
     * @param bank
     */
    void onItemClick(@NonNull LocalPayConfig.QuickCardSupportBank bank);

    /**
     * 点击取消
     */
    void onCancelClick();

    /**
     * 点击底部手动输入卡号
     */
    void onCardInputClick();
}
