/*
 * Loads shop data for the data floor and exposes it through LiveData: loadMultiData posts the disk
 * cache and then a network refresh, while loadNetDataOnly posts only the network result. Each
 * posted value is a pair of cache info and update time in milliseconds. Work runs in
 * viewModelScope on the IO dispatcher, so results are published with postValue. The class also
 * hides an indicator through the repository and clears a floor red point through an Rx call
 * bridged into a coroutine.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import android.util.Pair
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo
import com.jd.jm.workbench.net.WorkbenchApi
import com.jd.jm.workbench.repository.getUpdateTimeMillis
import com.jd.jm.workbench.repository.toCacheInfo
import com.jd.jm.workbench.repository.ShopDataRepository
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlin.coroutines.resume
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

class DataFloorShopViewModel(app: Application) : AndroidViewModel(app) {
    private val repository = ShopDataRepository.getInstance()

    /**
     * One loadMultiData call can post twice, first the cached value and then the network value, so
     * observers must handle a later value replacing an earlier one.
     */
    val shopDataLiveData = MutableLiveData<Pair<ShopDataCacheInfo, Long>>()
    val errorLiveData = MutableLiveData<Boolean>()
    val noticeGoneLiveData = MutableLiveData<Unit>()

    fun hideShopData(serviceCode: String){
        viewModelScope.launch(AppDispatchers.io()) {
            repository.updateDisplayByIndicator(serviceCode,false)
        }
    }

    fun loadMultiData() {
        viewModelScope.launch(AppDispatchers.io()) {
            try {
                // 本地缓存
                repository.getDiskFlow().collect {
                    // A null cache entry is skipped. The network refresh starts only after this
                    // disk flow completes, because collect suspends until then.
                    it?.let { bean ->
                        shopDataLiveData.postValue(
                            Pair.create(bean.toCacheInfo(), bean.getUpdateTimeMillis())
                        )
                    }
                }

                // 网络刷新
                repository.getNetFlow(repository.getSourceDataParams.invoke()).collect {
                    // A response that fails or has no data is dropped silently; only thrown
                    // exceptions reach errorLiveData.
                    if (it.success() && it.data != null) {
                        val shopData = it.data!!
                        shopDataLiveData.postValue(
                            Pair.create(
                                shopData.toCacheInfo(),
                                shopData.getUpdateTimeMillis()
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                // An exception from either flow stops the remaining steps and posts true.
                errorLiveData.postValue(true)
            }
        }
    }

    fun loadNetDataOnly() {
        viewModelScope.launch(AppDispatchers.io()) {
            try {
                // 网络刷新
                repository.getNetFlow(repository.getSourceDataParams.invoke()).collect {
                    if (it.success() && it.data != null) {
                        val shopData = it.data!!
                        shopDataLiveData.postValue(
                            Pair.create(
                                shopData.toCacheInfo(),
                                shopData.getUpdateTimeMillis()
                            )
                        )
                    }
                }
            } catch (e: Exception) {
                errorLiveData.postValue(true)
            }
        }
    }

    fun requestNoticeGone(){
        viewModelScope.launch(AppDispatchers.io()) {
            // Suspends until the Rx call reports success or error, so the launched coroutine ends
            // only after the request finishes.
            suspendCancellableCoroutine { cont ->
                val disposable = WorkbenchApi.cleanFloorRedPoint("2")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        {
                            // Options are reset before observers are notified.
                            repository.resetOptions()
                            noticeGoneLiveData.postValue(Unit)
                            cont.resume(Unit)
                        },
                        {
                            // On error the coroutine resumes without notifying observers.
                            cont.resume(Unit)
                        }
                    )
                // Cancelling the coroutine disposes the subscription, so a cleared ViewModel does
                // not receive late callbacks.
                cont.invokeOnCancellation { disposable.dispose() }
            }
        }
    }
}
