/*
 * Holds the display data for one shop indicator as a transform result: its code and label, today's
 * and yesterday's values, the fields that describe where tapping it leads, and presentation flags.
 * Each property is nullable and defaults to null, except isShowMore, which defaults to false.
 */
package app.inspire.model

import com.meltatix.transform.base.TransformResult

/**
 * Because every parameter has a default, a partly filled source still builds a bean, and the
 * absent fields read as null.
 */
data class ShopDataInfoBean(
        val indicator: String? = null,              //指标编码
        val name: String? = null,                   //指标名称
        val display: Boolean? = null,               //是否显示
        val description: String? = null,            //说明
        val sort: Int? = null,                      //序号
        val module: String? = null,                 //所属模块
        val startTime: String? = null,              //生效时间
        val displayNewLogo: Boolean? = null,        //是否显示new标识
        val mobileJumpLink: String? = null,         //跳转地址
        val todayValue: String? = null,             //今日指标数据
        val yesterdayValue: String? = null,         //昨日指标数据
        val channelCode: String? = null,            //指标跳转渠道代码
        val protocolId: String? = null,             //指标跳转协议ID
        val api: String? = null,                    //指标跳转接口地址
        val param: String? = null,                  //指标跳转参数
        val moveAble: String? = null,               //可移动标识
        val moneySymbol: Int? = null,               //包含货币符号标识
        val tips: String? = null,                   //贴士文案
        val link: String? = null,                   //跳转链接
        val yesterdayValueType: Int? = null,        //昨日变化标识
        val isShowMore: Boolean? = false,
        val yestSign: Int? = null,//昨日标识
) : TransformResult() {

    /**
     * This override replaces the toString that the data class would generate, so any property
     * added later must also be added here or it will not appear in log output.
     */
    override fun toString(): String {
        // The label printed here is not the class name.
        return "SzMobileShopDataInfoViewBean(indicator=$indicator, name=$name, display=$display, " +
                "description=$description, sort=$sort, module=$module, startTime=$startTime, displayNewLogo=$displayNewLogo, " +
                "mobileJumpLink=$mobileJumpLink, todayValue=$todayValue, yesterdayValue=$yesterdayValue, channelCode=$channelCode, " +
                "protocolId=$protocolId, api=$api, param=$param, moveAble=$moveAble, moneySymbol=$moneySymbol, " +
                "tips=$tips, link=$link, yesterdayValueType=$yesterdayValueType, isShowMore=$isShowMore, yestSign=$yestSign)"
    }
}
