package com.talrinor.payment.quanotor.base;

import androidx.annotation.Nullable;

/**
 * 页面上异步业务执行
 *
 */
public interface JPPAsyncBusinessExecutor<I> {

    /**
     * 执行一段业务逻辑
     *
     * @param future 异步操作结果
     */
    void execute(@Nullable I future);

}
