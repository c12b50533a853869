/*
 * Holds a fixed registry of strategy entries, each tying a strategy key constant to a version name
 * and a description, and builds the request that fetches the inspire window. The key constants
 * feed the registry, and getStrategies exposes that registry to callers. newWindowRequest yields
 * an ApiRequest whose type, api name, version and JSON body are all fixed, so every request it
 * returns is configured identically.
 */
package com.obdanor.strategy

import com.google.gson.reflect.TypeToken
import com.obdanor.entity.InspireResp
import com.meltatix.net.dsm.http.ApiRequest
import com.meltatix.net.dsm.http.ApiResponse
import org.json.JSONObject
import java.lang.reflect.Type

object StrategyConfig {

    /*-platform 平台*/
    const val PLATFORM = "mobile-android"

    /**
     * Each key below is used as the key of a registry entry further down.
     */
    const val PRICE_STAR_REDUCE_PRICE_KEY = "price_star_reduce_price"//价格敏感-商品降价提醒任务
    const val SEARCH_REDUCE_PRICE_KEY = "search_reduce_price_jm"//搜索降价-搜索商品价格降低提醒任务
    const val NEVER_PART_IN_QUOTATION_KEY = "index_ware_never_part_in_quotation"//从未报价-新人报价诱导
    const val QUOTATION_PRICE_LARGE_GAP_KEY = "index_ware_quotation_price_large_gap"//报价差异较大-报价排名一般诱导
    const val SKU_TRADING_PROSPERITY_KEY = "index_ware_sku_trading_prosperity"//sku销量诱导
    const val WARE_THRESHOLD_KEY = "ware_threshold_jm"//五门槛价格弹窗
    const val AD_EXCITE_KEY = "ad_excite"//广告激发弹窗
    const val COMMON_PRICE_STRATEGY_KEY = "common_price_strategy_jm"//广告通用弹窗

    const val GROW_OPPORTUNITY_FIND_SOURCE_KEY = "grow_opportunity_jm_app_can_find_source"//非采销商机弹窗
    const val GROW_OPPORTUNITY_CONTACT_SALER_KEY = "grow_opportunity_jm_app_can_contact_saler"//采销商机弹窗
    const val GROW_OPPORTUNITY_ALGO_REC_LIST_KEY = "grow_opportunity_jm_app_algo_rec_list"//款式商机弹窗
    const val GROW_OPPORTUNITY_INVESTMENT_KEY = "grow_opportunity_jm_app_can_investment"

    const val AD_RED_NO_THRESHOLD_KEY = "ad_red_no_threshold"//新商广告优化-广告无门槛弹窗
    const val AD_RED_COMMON_KEY = "ad_red_common"//新商广告优化-广告通用红包弹窗

    const val AD_RECHARGE_AWARD_KEY = "ad_recharge_award"//充值红包弹框
    const val AD_RECHARGE_AGAIN_AWARD_KEY =
        "ad_recharge_again_award"//充值红包弹框

    /**
     * Entries stay in declaration order, and keys are not deduplicated: AD_EXCITE_KEY appears
     * twice with identical version and description, so anything iterating the list meets that
     * entry twice.
     */
    private val strategies = mutableListOf(
        ContentStyle2(
            key = PRICE_STAR_REDUCE_PRICE_KEY,
            versionName = "6.14.0",
            desc = "价格策略弹框 PriceStrategyBottomSheet"
        ),
        ContentStyle2(
            key = SEARCH_REDUCE_PRICE_KEY,
            versionName = "6.19.0",
            desc = "搜索价格敏感商品降价 SearchStrategyBottomSheet"
        ),
        ContentStyle2(
            key = NEVER_PART_IN_QUOTATION_KEY,
            versionName = "6.22.0",
            desc = "参与报价"
        ),
        ContentStyle2(
            key = QUOTATION_PRICE_LARGE_GAP_KEY,
            versionName = "6.22.0",
            desc = "报价排名"
        ),
        ContentStyle2(
            key = SKU_TRADING_PROSPERITY_KEY,
            versionName = "6.22.0",
            desc = "销量详情"
        ),
        ContentStyle2(
            key = WARE_THRESHOLD_KEY,
            versionName = "6.22.0",
            desc = "五门槛价格弹窗 ThresholdStrategyBottomSheet"
        ),
        ContentStyle2(
            key = AD_EXCITE_KEY,
            versionName = "6.27.0",
            desc = "广告激发弹窗 AdIncentiveBottomSheet"
        ),
        ContentStyle2(
            key = COMMON_PRICE_STRATEGY_KEY,
            versionName = "6.34.0",
            desc = "广告通用弹窗 AdIncentiveBottomSheet"
        ),

        ContentStyle2(
            key = AD_EXCITE_KEY,
            versionName = "6.27.0",
            desc = "广告激发弹窗 AdIncentiveBottomSheet"
        ),

        ContentStyle2(
            key = GROW_OPPORTUNITY_CONTACT_SALER_KEY,
            versionName = "6.35.0",
            desc = "采销商机弹窗"
        ),
        ContentStyle2(
            key = GROW_OPPORTUNITY_FIND_SOURCE_KEY,
            versionName = "6.35.0",
            desc = "非采销商机弹窗"
        ),
        ContentStyle2(
            key = GROW_OPPORTUNITY_ALGO_REC_LIST_KEY,
            versionName = "6.35.0",
            desc = "款式商机弹窗"
        ),

        ContentStyle2(
            key = AD_RED_NO_THRESHOLD_KEY,
            versionName = "6.40.0",
            desc = "新商广告无门槛红包弹窗"
        ),
        ContentStyle2(
            key = AD_RED_COMMON_KEY,
            versionName = "6.40.0",
            desc = "新商广告通用红包弹窗"
        ),

        ContentStyle2(
            key = GROW_OPPORTUNITY_INVESTMENT_KEY,
            versionName = "6.45.0",
            desc = "新商广告通用红包弹窗"
        ),

        ContentStyle2(
            key = AD_RECHARGE_AWARD_KEY,
            versionName = "6.64.0",
            desc = "新商广告通用红包弹窗A"
        )
        ,
        ContentStyle2(
            key = AD_RECHARGE_AGAIN_AWARD_KEY,
            versionName = "6.64.0",
            desc = "新商广告通用红包弹窗A又"
        )
    )

    /**
     * Hands out the backing mutable list itself, typed as read-only List, so callers see the live
     * registry rather than a snapshot.
     */
    fun getStrategies(): List<ContentStyle2> = strategies

    /**
     * Builds a fresh request on every call; the returned instances hold no state of their own.
     */
    fun newWindowRequest(): ApiRequest<InspireResp> = InspireWindowRequest()

    private class InspireWindowRequest : ApiRequest<InspireResp>() {

        // Subclassing TypeToken keeps the full generic type ApiResponse<InspireResp> at runtime
        // despite erasure, so Gson can parse the nested payload.
        private class InspireWindowResponseType : TypeToken<ApiResponse<InspireResp>>()

        // Creates a new token on each call; the resulting Type is equal every time.
        override fun getType(): Type = InspireWindowResponseType().type

        override fun getApi(): String = "dsm.shop.center.inspireReferralFacade.findWindow"

        override fun getVersion(): String = "1.0"

        // Builds the nested body from the inside out, giving
        // {"request":{"bizRequest":{"contactPoint":"window"}}}, with no inputs, so every call
        // returns the same string.
        override fun getBody(): String {
            //--------bizRequest------------

            val jsonBody = JSONObject()

            val bodyRequest = JSONObject()

            val bizRequest = JSONObject()

            // contactPoint is fixed to "window", the only business field sent.
            bizRequest.put("contactPoint", "window")

            // 组装  JSON
            //request : JsonObject

            bodyRequest.put("bizRequest", bizRequest)

            // bizRequest must be filled before being nested, since put stores the object reference
            // and the later toString serializes whatever it holds then.
            jsonBody.put("request", bodyRequest)

            // JSONObject.toString emits compact JSON with no whitespace.
            return jsonBody.toString()
        }
    }
}
