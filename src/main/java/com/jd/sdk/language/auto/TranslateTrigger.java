/*
 * Value object for one translate or write-back request: the page, an optional listener, whether
 * checkScroll ignored its intervals, and a reason string.
 */
package com.jd.sdk.language.auto;

import com.jd.sdk.language.core.CardFragment;

/**
 * 自动翻译触发条件
 */
public class TranslateTrigger {
    // 待处理页面
    public CardFragment page;
    // 自动翻译状态监听
    public TranslateListener listener;
    // 自动翻译触发标志位
    public boolean autoTriggered = false;
    // 触发时的上下文信息
    public String reason = "";

    /**
     * Defaults autoTriggered to false, as used by click and dialog triggers.
     */
    public TranslateTrigger(CardFragment fragment, TranslateListener listener, String reason) {
        this(fragment, listener, false, reason);
    }

    public TranslateTrigger(CardFragment fragment, TranslateListener listener, boolean autoTriggered, String reason) {
        this.page = fragment;
        this.listener = listener;
        this.autoTriggered = autoTriggered;
        this.reason = reason;
    }
}
