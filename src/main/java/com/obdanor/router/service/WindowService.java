/*
 * Declares builders that each turn a response or popup DTO into a PopupView, plus calls that open
 * topic, detail, video and live pages. getMerchantWindow and getRewardWindow also take a pin
 * alongside their DTO. gotoMqSNODetail is overloaded to accept either a JSONObject or a numeric
 * sid.
 */
package com.obdanor.router.service;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSONObject;
import com.obdanor.arch.window.PopupView;
import com.obdanor.entity.AdIncentivesResp;
import com.obdanor.entity.IndexPopUpInfoDTO;
import com.obdanor.entity.OpportunityStylePopupDTO;
import com.obdanor.entity.PriceDialogResp;
import com.obdanor.entity.PriceStrategyDTO;
import com.obdanor.entity.RewardResp;
import com.obdanor.entity.WareStrategyRes;

/**
 * All ten builders return PopupView, so callers can handle every window kind alike. The
 * sales-detail, ranking and quote builders share IndexPopUpInfoDTO, and the price-strategy and
 * search-reduce builders share PriceStrategyDTO.
 */
public interface WindowService {
    /**
     * 商家弹窗
     */
    PopupView getMerchantWindow(OpportunityStylePopupDTO popupDTO, String pin);

    /**
     * 销售详情弹窗
     */
    PopupView getSalesDetailWindow(IndexPopUpInfoDTO popUpInfoDTO);


    /**
     * 排名弹窗
     */
    PopupView getQuoteRankingWindow(IndexPopUpInfoDTO popUpInfoDTO);

    /**
     * 报价弹窗
     */
    PopupView getQuoteWindow(IndexPopUpInfoDTO popUpInfoDTO);

    /**
     * 奖励弹窗
     */
    PopupView getRewardWindow(RewardResp reward, String pin);

    /**
     * 通用改价弹窗
     */
    PopupView getPriceCommonWindow(PriceDialogResp priceDialogResp);

    /**
     * 广告激励弹窗
     */
    PopupView getAdIncentiveWindow(AdIncentivesResp adIncentivesResp);

    /**
     * 改价策略弹窗
     */
    PopupView getPriceStrategyWindow(PriceStrategyDTO adIncentivesRespV2);

    /**
     * 搜索降权弹窗
     */
    PopupView getSearchReduceWindow(PriceStrategyDTO priceDialogResp);

    /**
     * 降门槛弹窗
     */
    PopupView getThresholdStrategyWindow(WareStrategyRes priceDialogResp);

    /**
     * 跳转话题页
     */
    void gotoMqTopicPage(Context context, JSONObject jsonObject);

    /**
     * 跳转公司号详情
     */
    void gotoMqSNODetail(Context context, JSONObject jsonObject);

    /**
     * 跳转公司号详情
     */
    void gotoMqSNODetail(Context context, long sid);

    /**
     * 跳转到视频详情
     */
    void moveToVideo(Context context, long vid);

    /**
     * Unlike the other page openers, this one takes its target as a Uri rather than an id or a
     * JSONObject.
     */
    void openLiveDetail(Context context, Uri uri);

}
