package com.jd.jm.workbench.entity

/**
 * Phase lifecycle states; the declaration order runs from not started, through in progress, to
 * done.
 */
enum class NewThreeStepPhaseStatus {
    PENDING,        // 待开始
    IN_PROGRESS,    // 进行中
    COMPLETED       // 已完成
}
