package com.jd.jm.workbench.entity

/**
 * Constant order runs from not started through started to completed.
 */
enum class NewShopTaskStepsStatus {
    PENDING, //未开始
    IN_PROGRESS, //开始
    COMPLETED //完成
}
