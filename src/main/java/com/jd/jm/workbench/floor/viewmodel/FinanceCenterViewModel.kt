/*
 * Keeps the funds-center data in LiveData, filled first from a cached copy and then from the
 * network. getData collects the repository's disk flow through FundsCollector, then starts the
 * request, whose success overwrites the same fundsData and auth values.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.floor.model.FundsCenterBean
import com.jd.jm.workbench.floor.repository.FundsCenterRepository
import com.jd.jm.workbench.floor.transform.toFundsCenterModel
import kotlinx.coroutines.launch

class FinanceCenterViewModel(val app: Application) : AndroidViewModel(app) {

    private val repository = FundsCenterRepository()

    val fundsData: MutableLiveData<FundsCenterBean> = MutableLiveData()

    val loading: MutableLiveData<Boolean> = MutableLiveData()

    val auth: MutableLiveData<Boolean> = MutableLiveData(false)

    val failed: MutableLiveData<Boolean> = MutableLiveData(false)

    fun getData() {
        viewModelScope.launch(AppDispatchers.io()) {
            repository.getDiskFlow().collect(FundsCollector(this@FinanceCenterViewModel))
            // This runs only after the disk flow completes, because collect suspends until then,
            // so cached values are posted before the request starts.
            getNetData()
        }
    }


    fun getNetData() {
        viewModelScope.launch(AppDispatchers.io()) {
            val resp = repository.requestFundsCenter()
            if (resp.success()) {
                resp.data?.let { data ->
                    fundsData.postValue(data.toFundsCenterModel())
                    auth.postValue(data.auth)
                }
            } else {
                // The failure flag is raised only while nothing, cached or fresh, has been shown
                // yet.
                if (fundsData.value == null) {
                    failed.postValue(true)
                }
            }
        }
    }

}
