package com.jd.jm.cbench.floor.viewmodel

import com.jd.jm.cbench.floor.view.FragmentType

//融合带数据view的view bean
data class FusionDataViewBean(
    val name: String,
    val unit: String,
    val integerValue: String,
    //走势百分比数字
    val decimalValue: String,
    //与昨日比较
    val valueYest: String,
    //区分item类型
    val dataType: FragmentType,
    //模块api
    val moduleApi: String?,
    //模块传递参数
    val moduleParam: String?,
    val yestSign: Int = 0,
)
