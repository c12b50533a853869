package com.obdanor.model

/**
 *安卓本地配置参数的分类。
 */
enum class ConfigType(val value: Int) {

    /**
     * CONFIG_FUNC_SWITCH
     * 功能开关
     */
    CONFIG_FUNC_SWITCH(1),

    /**
     * CONFIG_GREY_SWITCH
     * 版本灰度发布
     */
    CONFIG_GREY_SWITCH(2),

    /**
     * 功能特殊配置
     * CONFIG_ITEM
     */
    CONFIG_ITEM(3),

    /**
     * 判断pin是否在给定列表中
     * CONFIG_LIST_CONTAIN
     */
    CONFIG_LIST_CONTAIN(4)

}
