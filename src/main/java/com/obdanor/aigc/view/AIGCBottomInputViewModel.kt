package com.obdanor.aigc.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * The state of the assistant page's voice input bar (AsrWebViewActivity).
 */
class AIGCBottomInputViewModel : ViewModel() {
    /** The bar's style: 0 idle (the page's keyboard hidden too), 1 idle, 2 recording, 3 release to cancel. */
    val styleLiveData = MutableLiveData<Int>()

    /** The recognised text and its state: 0 listening, 1 nothing heard yet, 2 text recognised, 3 sent at the time limit. */
    val contentLiveData = MutableLiveData<Pair<String?, Int>>()
}
