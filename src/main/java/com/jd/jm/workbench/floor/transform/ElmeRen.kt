/*
 * Extension functions that map nullable response models into non-null beans, putting an empty
 * string, false or 0 in place of each missing field. toFloorDataBean is the entry point: it maps
 * each non-null module through toModuleInfoBean, which in turn maps each non-null item through
 * toItemInfoBean, and a missing jump agreement becomes one with empty api and param.
 */
package com.jd.jm.workbench.floor.transform

import com.jd.jm.workbench.floor.model.JumpAgreement
import com.jd.jm.workbench.floor.model.JumpAgreementBean
import com.jd.jm.workbench.floor.model.JztDataResponse
import com.jd.jm.workbench.floor.model.JztDataResponseBean
import com.jd.jm.workbench.floor.model.JztItemInfo
import com.jd.jm.workbench.floor.model.JztItemInfoBean
import com.jd.jm.workbench.floor.model.JztModuleInfo
import com.jd.jm.workbench.floor.model.JztModuleInfoBean

/**
 * 数据转换/映射
 */
fun JumpAgreement.toJumpAgreementBean(): JumpAgreementBean = JumpAgreementBean(
    api = this.api ?: "",
    param = this.param ?: ""
)

/**
 * Null entries in modules are dropped before mapping, and a null list becomes an empty list, so
 * callers never get a null list or null module.
 */
fun JztDataResponse.toFloorDataBean(): JztDataResponseBean = JztDataResponseBean(
    display = this.display ?: false,
    name = this.name ?: "",
    value = this.value ?: "",
    moduleDesc = this.moduleDesc ?: "",
    modules = this.modules?.filterNotNull()?.map { it.toModuleInfoBean() } ?: emptyList(),
    jumpAgreement = this.jumpAgreement?.toJumpAgreementBean() ?: JumpAgreementBean("", "")
)

fun JztItemInfo.toItemInfoBean(): JztItemInfoBean = JztItemInfoBean(
    key = this.key ?: "",
    name = this.name ?: "",
    value = this.value ?: "",
    moneySymbol = this.moneySymbol ?: 0
)

/**
 * Items follow the same rule as modules: null entries are dropped and a null list gives an empty
 * one.
 */
fun JztModuleInfo.toModuleInfoBean(): JztModuleInfoBean = JztModuleInfoBean(
    name = this.name ?: "",
    api = this.api ?: "",
    param = this.param ?: "",
    helpUrl = this.helpUrl ?: "",
    businessType = this.businessType ?: "",
    items = this.items?.filterNotNull()?.map { it.toItemInfoBean() } ?: emptyList(),
    display = this.display ?: false,
    sort = this.sort ?: 0,
    describe = this.describe ?: ""
)
