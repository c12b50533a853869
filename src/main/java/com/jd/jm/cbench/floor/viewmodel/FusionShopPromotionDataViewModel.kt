/*
 * Turns shop statistics and promotion data from two repositories into view beans that the screen
 * observes through LiveData. loadForType starts one coroutine per fragment type; it requests fresh
 * data from the repository, then collects its stream, and each emission is mapped and posted. The
 * shop path shares moduleFilter and updateTime with selectModule, which re-posts the latest
 * repository value under a new filter. The promotion path posts the module list and, when present,
 * a jump target. toViewItems and toShopViewItem then flatten either kind into FusionDataViewBean
 * rows for display.
 */
package com.jd.jm.cbench.floor.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.PromotionDataItemViewBean
import app.model.PromotionDataViewBean
import com.jd.jm.cbench.R
import com.jd.jm.cbench.floor.view.FragmentType
import com.jd.jm.workbench.model.PromotionDataItemBean
import com.jd.jm.workbench.model.PromotionDataResponse
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.model.SzShopDataInfoBean
import com.jd.jm.workbench.repository.PromotionDataRepository
import com.jd.jm.workbench.repository.ShopDataRepository
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.ResourceUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch
import logging.Logger2

class FusionShopPromotionDataViewModel : ViewModel() {

    private var updateTime: String? = null
    private var counter = 0

    /**
     * moneySymbol codes read by both item mappers; any other code, or null, ends up as an empty
     * unit string.
     */
    private val yenCode = 1
    private val dollarCode = 2
    private val poundCode = 3

    private val shopDataLiveData = MutableLiveData<ShopDataViewBean>()
    private val promotionLiveData = MutableLiveData<List<PromotionDataViewBean>>()
    private val jumpLiveData = MutableLiveData<JumpViewBean>()

    /**
     * A blank value means no filtering; otherwise only the module whose moduleTitle equals this
     * string contributes items.
     */
    var moduleFilter: String = ""

    fun loadForType(type: FragmentType) {
        if (type == FragmentType.SHOW_SHOP_DATA) {
            // The fetch runs before collection starts, so what is collected is whatever the
            // repository holds after the request completes. Null emissions are ignored and leave
            // the last posted shop data in place.
            viewModelScope.launch {
                val shopRepository = ShopDataRepository.getInstance()
                shopRepository.fetchShopDataFromApi()
                ShopDataRepository.getInstance().sourceData.collect {
                    it?.let { item ->
                        updateTime = SimpleDateFormat(
                            "yyyy-MM-dd HH:mm:ss",
                            Locale.getDefault()
                        ).format(Date(System.currentTimeMillis()))
                        updateShopData(item)
                    }
                }
            }
        } else if (type == FragmentType.SHOW_PROMOTION_DATA) {
            viewModelScope.launch {
                PromotionDataRepository.requestPromotionData()
                // A null emission posts an empty list rather than keeping the old one, unlike the
                // shop path.
                PromotionDataRepository.promotionData.collect {
                    it?.let { item ->
                        updatePromotionData(item)
                    } ?: run {
                        promotionLiveData.postValue(emptyList())
                    }
                }
            }
        }
    }

    private fun updatePromotionData(promotionData: PromotionDataResponse) {
        try {
            val modules = promotionData.modules
            // Null modules and null items are dropped, so positions in the posted list may not
            // match the response.
            val viewModels = modules?.mapNotNull { source ->
                source?.let {
                    PromotionDataViewBean(
                        it.name ?: "",
                        it.api ?: "",
                        it.param ?: "",
                        it.items?.mapNotNull { bean ->
                            bean?.let { item ->
                                mapPromotionItem(item)
                            }
                        } ?: emptyList()
                    )
                }
            } ?: emptyList()
            promotionLiveData.postValue(viewModels)

            //获取跳转协议
            val jumpAgreement = promotionData.jumpAgreement
            // With no jump agreement, jumpLiveData keeps its previous value.
            if (jumpAgreement != null) {
                jumpLiveData.postValue(
                    JumpViewBean(
                        jumpAgreement.api ?: "",
                        jumpAgreement.param ?: ""
                    )
                )
            }
        } catch (e: Exception) {
            Logger2.logInfo("FusionShopDataViewModel", "获取店铺数据异常: " + e.message)
            promotionLiveData.postValue(emptyList())
        }
    }

    private fun updateShopData(shopData: SzMobileShopDataResponse) {
        // Items from every module that passes the filter are merged into one list and sorted
        // globally by sort. Only infos with display == true are kept.
        val viewItems = shopData.modules?.flatMap {
            if (!FormatUtils.isNullOrBlank(moduleFilter) && it?.moduleTitle != moduleFilter) {
                return@flatMap emptyList()
            }
            it?.infos?.mapNotNull { bean ->
                if (bean?.display == true) {
                    mapShopInfo(bean)
                } else null
            } ?: emptyList()
        }?.sortedBy { it.sort } ?: emptyList()
        val title = shopData.shopName ?: ""
        // The module names come from all modules, ignoring moduleFilter, so the selector can still
        // list every choice. A null title becomes "".
        val moduleNames = shopData.modules?.map {
            it?.moduleTitle ?: ""
        } ?: emptyList()
        shopDataLiveData.postValue(ShopDataViewBean(viewItems, title, moduleNames, updateTime ?: ""))
    }

    private fun mapShopInfo(info: SzShopDataInfoBean): ShopDataItemViewBean {
        val unit = when (info.moneySymbol) {
            yenCode -> "¥"
            dollarCode -> "$"
            poundCode -> "£"
            else -> null
        }
        var integerValue = ""
        var decimalValue = ""
        // The value is split at the first '.', and the dot stays with the decimal part. For
        // example, "1234.56" gives "1234" and ".56", while "80" gives "80" and "".
        info.todayValue?.let {
            if (it.isNotEmpty()) {
                val index = it.indexOf('.')
                if (index != -1) {
                    integerValue = it.substring(0, index)
                    decimalValue = it.substring(index)
                } else {
                    integerValue = it
                }
            } else {
                integerValue = ""
            }
        } ?: run {
            integerValue = ""
        }
        // yesterdayValueType 1 selects the payment comparison prefix; any other type selects the
        // visitor one. A null or empty value yields "" with no prefix.
        val valueYest = info.yesterdayValue?.let {
            if (it.isNotEmpty()) {
                val prefix =
                    if (info.yesterdayValueType == 1) {
                        ResourceUtils.getString(R.string.cbench_home_shop_pay_compare)
                    } else {
                        ResourceUtils.getString(R.string.cbench_home_shop_visitor_compare)
                    }
                prefix + it
            } else {
                ""
            }
        } ?: run {
            ""
        }
        return ShopDataItemViewBean(
            info.name ?: "",
            unit ?: "",
            integerValue,
            decimalValue,
            valueYest,
            info.sort ?: -1,
            info.yestSign ?: 0
        )
    }

    private fun mapPromotionItem(
        item: PromotionDataItemBean
    ): PromotionDataItemViewBean {
        val unit = when (item.moneySymbol) {
            yenCode -> "¥"
            dollarCode -> "$"
            poundCode -> "£"
            else -> null
        }
        // A null or empty value shows as "-". Since "-" has no dot, it stays whole in
        // integerValue.
        val value = item.value?.let {
            if (it.isNotEmpty()) {
                it
            } else {
                "-"
            }
        } ?: "-"
        var integerValue = value
        var decimalValue = ""
        val index = value.indexOf('.')
        if (index != -1) {
            integerValue = value.substring(0, index)
            decimalValue = value.substring(index)
        }

        return PromotionDataItemViewBean(item.name ?: "", unit ?: "", integerValue, decimalValue)
    }

    fun toViewItems(promotionData: PromotionDataViewBean): List<FusionDataViewBean> {
        // Each item becomes its own row. The module name is prefixed to the item name without a
        // separator, the yesterday text is empty, and the module's api and param are copied onto
        // every row.
        return promotionData.items.map {
            FusionDataViewBean(
                promotionData.moduleName + it.name,
                it.unit,
                it.integerValue,
                it.decimalValue,
                "",
                FragmentType.SHOW_PROMOTION_DATA,
                promotionData.moduleApi,
                promotionData.moduleParam
            )
        }
    }

    fun toShopViewItem(shopData: ShopDataItemViewBean): FusionDataViewBean {
        // Shop rows carry no jump api or param, and they pass yestSign through.
        return FusionDataViewBean(
            shopData.name,
            shopData.unit,
            shopData.integerValue,
            shopData.decimalValue,
            shopData.valueYest,
            FragmentType.SHOW_SHOP_DATA,
            "",
            "",
            shopData.yestSign
        )
    }

    /**
     * These getters return the mutable instances themselves, so callers can also post values to
     * them.
     */
    fun getShopDataLiveData(): MutableLiveData<ShopDataViewBean> {
        return shopDataLiveData
    }

    fun getPromotionLiveData(): MutableLiveData<List<PromotionDataViewBean>> {
        return promotionLiveData
    }

    fun getJumpLiveData(): MutableLiveData<JumpViewBean> {
        return jumpLiveData
    }

    fun selectModule(selectedModuleName: String) {
        // This uses the repository's last value without fetching again. If that value is null, the
        // filter is not updated and nothing is posted.
        val shopData =
            ShopDataRepository.getInstance().sourceData.value
        if (shopData != null) {
            moduleFilter = selectedModuleName
            updateShopData(shopData)
        }
    }
}
