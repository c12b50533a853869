/*
 * Loads the shop header info on the IO dispatcher and publishes it, together with the shop
 * homepage entry's api, through one LiveData. Callers observe getHeaderLiveData() and call
 * fetchHeadInfo() to trigger a load. Each completed request posts exactly one pair.
 */
package com.melredor.shopManagement.viewModel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.jd.jm.helper.AppDispatchers
import com.meltatix.net.dsm.ApiManager

import kotlinx.coroutines.launch

class JmShopInfoHeaderVM : ViewModel() {

    /**
     * The first value is the response data, or null on failure. The second is the homepage api, or
     * empty when none is found.
     */
    private val headerLiveData = MutableLiveData<Pair<ShopHeaderInfoResp?, String>>()

    fun fetchHeadInfo() {
        viewModelScope.launch(AppDispatchers.io()) {
            val response = ApiManager.suspendRequest(ShopHeaderRequest())
            if (response.success()) {
                // 取第一个带有非空 api 的店铺首页入口
                for (parentItem in response.data?.headerInfo?.data ?: emptyList()) {
                    val item = parentItem?.itemList?.firstOrNull { it?.code == "shopHomepage" }
                    val api = item?.api
                    if (api != null && api.isNotEmpty()) {
                        // postValue is used because this code runs off the main thread.
                        headerLiveData.postValue(Pair(response.data, api))
                        return@launch
                    }
                }

                headerLiveData.postValue(Pair(response.data, ""))
            } else {
                headerLiveData.postValue(Pair(null, ""))
            }
        }
    }

    fun getHeaderLiveData(): MutableLiveData<Pair<ShopHeaderInfoResp?, String>> {
        return headerLiveData
    }
}
