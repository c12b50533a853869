/*
 * Groups indicator beans into one titled, sorted module; being Serializable relies on each nested
 * SzShopDataInfoBean also being Serializable.
 */
package com.jd.jm.workbench.model

import java.io.Serializable

data class SzShopDataModuleBean(
    /** 模块ID  */
    val moduleId: String?,
    /** 模块标题  */
    val moduleTitle: String?,
    /** 模块顺序  */
    val moduleSort: Int?,
    /** 模块图标  */
    val icon: String?,
    /** 指标数据  */
    val infos: List<SzShopDataInfoBean?>?
) : Serializable
