/*
 * Holds a single observable Boolean flag that starts as false, so observers first see the
 * collapsed state.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * 融合楼层：展开/收起状态的 ViewModel。
 */
class FusionExpandViewModel : ViewModel() {
    companion object {
        const val collapsedLines = 3
    }

    val expanded = MutableLiveData(false)
}
