package com.jd.jm.cbench.entity

import com.meltatix.transform.base.BaseResponse

/**
 * {"api": "xxx.xxx",  //跳转协议的api
"param": "活动id"   //跳转协议的参数
 * */
data class JumpAgreement(
    val api: String?,
    val param: String?
):BaseResponse()
