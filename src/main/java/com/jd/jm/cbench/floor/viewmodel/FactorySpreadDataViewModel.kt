/*
 * Holds observable UI state for a shop data floor: a list of data beans that starts empty, a
 * loading flag that starts false and a nullable jump bean that starts null.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.inspire.model.JumpAgreementViewBean
import app.inspire.model.ShopDataInfoBean

class FactorySpreadDataViewModel : ViewModel() {

    /**
     * 标签列表
     */
    val shopDataListLiveData = MutableLiveData<List<ShopDataInfoBean>>(emptyList())

    /**
     * 加载态
     */
    val loadingLiveData = MutableLiveData(false)

    val jumpAgreementLiveData = MutableLiveData<JumpAgreementViewBean?>(null)
}
