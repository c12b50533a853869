package com.jd.nut.components.ui

/**
 * 默认的空步骤回调
 */
internal val emptyStepCallback: (Int, StepItem) -> Unit = { _, _ -> }
