/*
 * Contract for supplying the BizBase record that EventTimer.startEvent times and later uploads.
 */
package com.jm.performance.buried;

import com.jm.performance.dao.inner.BizBase;

/**
 * 提供待计时上报的 Biz 对象。
 */
public interface BizProvider {
    BizBase createBiz();
}
