package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * 模块
 * */
data class SzMobileShopDataModule(val moduleSort: Int,
                                  val moduleId: String?,
                                  val moduleTitle: String?,
                                  val infos: ArrayList<SzMobileShopDataInfo>?):
    BaseResponse()
