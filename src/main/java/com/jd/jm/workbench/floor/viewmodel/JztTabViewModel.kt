/*
 * Exposes one LiveData state for the Jzt tab. requestJztData collects the repository's network
 * flow and hands every emission to JztDataCollector, which writes the state.
 */
package com.jd.jm.workbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jd.jm.workbench.floor.model.JumpAgreementBean
import com.jd.jm.workbench.floor.model.JztDataResponseBean
import com.jd.jm.workbench.floor.repository.JztTabRepository
import kotlinx.coroutines.launch

class JztTabViewModel : ViewModel() {
    /**
     * Internal so JztDataCollector can read the cached disk flow when a response has no data.
     */
    internal val repository = JztTabRepository()

    /**
     * Starts with empty defaults, so the collector's copy calls always have a non-null base to
     * copy.
     */
    val state: MutableLiveData<JztDataResponseBean> =
        MutableLiveData(
            JztDataResponseBean(
                display = false,
                name = "",
                value = "",
                moduleDesc = "",
                modules = emptyList(),
                jumpAgreement = JumpAgreementBean("", ""),
            )
        )

    fun requestJztData() {
        viewModelScope.launch {
            repository.getNetFlow().collect(JztDataCollector(this@JztTabViewModel))
        }
    }


}
