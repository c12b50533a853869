/*
 * Loads the high-frequency tool list on the IO dispatcher and posts the outcome to results as a
 * pair of success flag and tools.
 */
package com.melredor.shopManagement.floors

import android.app.Application
import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
internal class JmToolEntranceVM(
    val app: Application,
) : AndroidViewModel(app) {

    val results = MutableLiveData<Pair<Boolean, List<HfTool>?>>()

    fun fetchTools() {
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.execute(HighFrequencyRequest())
            if (response.success()) {
                // Null entries are dropped; a null data field posts null as the list, while
                // failure posts an empty list.
                results.postValue(Pair(true, response.data?.filterNotNull()))
            } else {
                results.postValue(Pair(false, emptyList()))
            }
        }
    }
}
