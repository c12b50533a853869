/*
 * Loads shop-data settings from the network and turns each module into a header row followed by
 * its metric rows, which it exposes as LiveData. loadShopData sends the mapped rows to modules. If
 * the data has its red-point flag set, it also starts requestRedDotGone. A successful red-dot
 * clear signals refresh and posts an RxBus2 event, and setShopDataVisibility posts that same
 * event. All work runs on the IO dispatcher, and results reach observers through postValue.
 */
package com.jd.jm.workbench.floor.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo
import com.jd.jm.workbench.data.bean.ShopInfoItem2
import com.jd.jm.workbench.net.WorkbenchApi
import com.jd.jm.workbench.repository.ShopDataCacheMapper
import com.jd.jm.workbench.repository.ShopDataRepository
import com.obdanor.app.JmAppProxy
import com.meltatix.rxbus.RxBus2
import id.StringUtils2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

class ShopDataSettingViewModel(app: Application) : AndroidViewModel(app) {

    private val repository = ShopDataRepository.getInstance()
    private val _modules = MutableLiveData<List<ShopInfoItem2>>()
    private val _message = MutableLiveData<String>()
    private val _refresh = MutableLiveData<Unit>()
    val message: MutableLiveData<String> = _message
    val refresh: MutableLiveData<Unit> = _refresh

    val modules: MutableLiveData<List<ShopInfoItem2>> = _modules

    /**
     * Flattens the modules in order: two modules with 3 and 0 infos give 5 rows (header, three
     * metrics, header). Only the first header is selected, and every header is checked. Null or
     * empty input gives an empty list.
     */
    private fun toItems(list: List<ShopDataCacheInfo.ModulesBean>?): List<ShopInfoItem2> {
        val result = mutableListOf<ShopInfoItem2>()
        if (list.isNullOrEmpty()) return result
        for (index in list.indices) {
            val item = list[index]
            val header = ShopInfoItem2(item.moduleTitle_, item.moduleTitle_)
            if (index == 0) {
                header.selected = true
            }
            header.checked = true
            result.add(header)
            // A module with null infos_ still keeps its header row.
            val metrics = item.infos_ ?: continue
            for (metricIndex in metrics.indices) {
                // Inside each module, only the first metric row gets true as its second argument.
                result.add(ShopInfoItem2(metrics[metricIndex], metricIndex == 0))
            }
        }
        return result
    }

    fun loadShopData() {
        viewModelScope.launch(AppDispatchers.ioDispatcher()) {
            // The value from getSourceDataParams is invoked, and its result is passed as the
            // request parameters.
            repository.getNetFlow(repository.getSourceDataParams()()).collect { it ->
                if (it.success() && it.getData() != null) {
                    val cacheInfo = ShopDataCacheMapper.toCacheInfo(it.getData()!!)
                    if (cacheInfo.isDisplayRedPoint_) {
                        // This starts its own coroutine, so the modules are posted without waiting
                        // for the red dot to clear.
                        requestRedDotGone()
                    }
                    _modules.postValue(toItems(cacheInfo.modules_))
                } else {
                    val msg = it.getMsg()
                    // With an empty message, the error goes to the global handler and nothing is
                    // posted; return@collect only skips this emission.
                    if (StringUtils2.isEmpty(msg)) {
                        JmAppProxy.getInstance().globalHandleError(RuntimeException("shop data fail"))
                        return@collect
                    }
                    _message.postValue(msg)
                }
            }
        }
    }

    fun requestRedDotGone() {
        viewModelScope.launch(AppDispatchers.ioDispatcher()) {
            // Turns the two Rx callbacks into a Boolean: true after resetOptions succeeds, false
            // on error.
            val success = suspendCancellableCoroutine<Boolean> { continuation ->
                val disposable = WorkbenchApi.cleanFloorRedPoint("2")
                    .H5(Schedulers.d())
                    .Z3(AndroidSchedulers.mainThread())
                    .D5({
                        repository.resetOptions()
                        continuation.resume(true)
                    }, {
                        continuation.resume(false)
                    })
                // Disposing on cancellation stops a late callback from resuming a cancelled
                // continuation.
                continuation.invokeOnCancellation {
                    disposable.dispose()
                }
            }
            // A failed clear sends nothing to observers.
            if (success) {
                _refresh.postValue(Unit)
                RxBus2.getInstance().post("这是用来更新店铺数据fragment的数据", "RXBUS_DATA_CHANGE")
            }
        }
    }

    fun setShopDataVisibility(serviceCode: String, isShow: Boolean) {
        viewModelScope.launch(AppDispatchers.ioDispatcher()) {
            // Updates only the repository; modules is not re-posted here, so listeners rely on the
            // RxBus2 event.
            repository.setModuleVisible(serviceCode, isShow)
            RxBus2.getInstance().post("这是用来更新店铺数据fragment的数据", "RXBUS_DATA_CHANGE")
        }
    }
}
