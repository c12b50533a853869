/*
 * Converts a server shop-data response into the cached ShopDataCacheInfo tree and reads its update
 * time. toCacheInfo builds the top level and maps each non-null module through toModuleBean, which
 * maps each non-null info through toInfoBean, passing the module id down so every info records its
 * owning module. Missing values become empty strings, zero or false, except the display and slide
 * flags.
 */
package com.jd.jm.workbench.repository

import com.jd.jm.workbench.data.bean.ShopDataCacheInfo
import com.jd.jm.workbench.model.SzMobileShopDataResponse
import com.jd.jm.workbench.model.SzShopDataInfoBean
import com.jd.jm.workbench.model.SzShopDataModuleBean
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * One shared instance used by every getUpdateTimeMillis call; parses year-month-day
 * hour:minute:second in the device's default time zone.
 */
private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

private fun SzShopDataInfoBean.toInfoBean(
    moduleId: String
): ShopDataCacheInfo.ModulesBean.InfosBean {
    return ShopDataCacheInfo.ModulesBean.InfosBean().apply {
        channelCode_ = ""
        description_ = ""
        isDisplayNewLogo_ = this@toInfoBean.displayNewLogo ?: false
        // A null display counts as shown; only an explicit false hides the item.
        isDisplay_ = this@toInfoBean.display != false
        indicator_ = this@toInfoBean.indicator ?: ""
        mobileJumpLink_ = "-"
        module_ = moduleId
        name_ = this@toInfoBean.name ?: ""
        protocolId_ = ""
        sort_ = this@toInfoBean.sort ?: 0
        startTime_ = ""
        todayValue_ = this@toInfoBean.todayValue ?: ""
        yesterdayValue_ = this@toInfoBean.yesterdayValue ?: ""
        isFake_ = false
        moneySymbol_ = this@toInfoBean.moneySymbol ?: 0
        // Always the same value as isDisplayNewLogo_, since both are true only when displayNewLogo
        // is exactly true.
        isRedDotShow_ = this@toInfoBean.displayNewLogo == true
    }
}

private fun SzShopDataModuleBean.toModuleBean(): ShopDataCacheInfo.ModulesBean {
    return ShopDataCacheInfo.ModulesBean().apply {
        icon_ = this@toModuleBean.icon ?: ""
        moduleId_ = this@toModuleBean.moduleId ?: ""
        moduleSort_ = this@toModuleBean.moduleSort ?: 0
        moduleTitle_ = this@toModuleBean.moduleTitle ?: ""
        // A null module id gives "" both for the module and for every info's module_ field.
        val moduleKey = this@toModuleBean.moduleId ?: ""
        infos_ = this@toModuleBean.infos?.mapNotNull { it?.toInfoBean(moduleKey) } ?: emptyList()
    }
}

fun SzMobileShopDataResponse.toCacheInfo(): ShopDataCacheInfo {
    return ShopDataCacheInfo().apply {
        // Success code and message are fixed here whatever the response held.
        code_ = 200
        desc_ = "成功"
        isDisplayRedPoint_ = this@toCacheInfo.displayRedPoint == true
        // A null slide is treated as true.
        isSlide_ = this@toCacheInfo.slide != false
        // jumpAgreement_ keeps its default when the response has none.
        this@toCacheInfo.jumpAgreement?.let { ju ->
            jumpAgreement_ = ShopDataCacheInfo.JumpAgreement().apply {
                api_ = ju.api
                param_ = ju.param
            }
        }
        modules_ = this@toCacheInfo.modules?.mapNotNull { it?.toModuleBean() } ?: emptyList()
    }
}

fun SzMobileShopDataResponse.getUpdateTimeMillis(): Long {
    // Absent, unparseable or null-parsed times all fall back to the current time.
    val timeStr = this.updateTime ?: return System.currentTimeMillis()
    return try {
        dateFormat.parse(timeStr)?.time ?: System.currentTimeMillis()
    } catch (e: Exception) {
        System.currentTimeMillis()
    }
}
