/*
 * Fetches violation notices on an IO coroutine and publishes them to a LiveData returned by
 * getViolationLiveData. getFloorData sends ViolationNoticeRequest, builds ViolationData from the
 * list, and posts null on failure.
 */
package com.melredor.shopManagement.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager
import com.meltatix.net.dsm.http.ApiResponse
import com.melredor.shopManagement.entity.ViolationData
import com.melredor.shopManagement.entity.ViolationResp
import kotlinx.coroutines.launch

class JmShopViolationNoticeViewModel(val app: Application) : AndroidViewModel(app) {
    private val violationLiveData = MutableLiveData<ViolationData?>()

    /**
     * An empty list yields null, like a failed call. Null entries and missing texts are dropped,
     * so three entries with one missing text give two strings.
     */
    private fun buildViolationData(list: List<ViolationResp?>?): ViolationData? {
        if (list.isNullOrEmpty()) {
            return null
        }
        return ViolationData(
            "违规", "公示",
            list.mapNotNull { it?.noticeText }
        )
    }

    fun getFloorData() {
        // postValue is required here because this block runs off the main thread.
        viewModelScope.launch(AppDispatchers.io()) {
            val network = ApiManager.suspendRequest(
                ViolationNoticeRequest()
            ) as ApiResponse<List<ViolationResp?>?>
            if (network.success() && network.data != null) {
                violationLiveData.postValue(buildViolationData(network.data))
            } else {
                violationLiveData.postValue(null)
            }
        }
    }

    /**
     * 返回违规公示数据
     */
    fun getViolationLiveData(): MutableLiveData<ViolationData?> {
        return violationLiveData
    }
}
