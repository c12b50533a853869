/*
 * Implements WindowService for the content module and registers it under a routing path. Each
 * get...Window method builds a new popup from the response object it is given and returns it as a
 * PopupView, with nothing cached between calls. The navigation methods either put ids into a
 * Bundle and open a route path, or start the spring board activity for a live. Most of them return
 * quietly when their context or required key is missing.
 */
package com.ixvono.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaService;
import com.obdanor.arch.window.PopupView;
import com.obdanor.entity.AdIncentivesResp;
import com.obdanor.entity.IndexPopUpInfoDTO;
import com.obdanor.entity.OpportunityStylePopupDTO;
import com.obdanor.entity.PriceDialogResp;
import com.obdanor.entity.PriceStrategyDTO;
import com.obdanor.entity.RewardResp;
import com.obdanor.entity.WareStrategyRes;
import com.obdanor.router.service.WindowService;
import com.obdanor.web.helper.WebLauncher;
import com.ixvono.activity.MttSpringBoardActivity;
import com.ixvono.growth.index.QuoteRankingWindow;
import com.ixvono.growth.index.QuoteWindow;
import com.ixvono.growth.index.SalesDetailWindow;
import com.ixvono.growth.strategy.AdIncentiveWindow;
import com.ixvono.growth.strategy.MerchantWindow;
import com.ixvono.growth.strategy.PriceStrategyWindow;
import com.ixvono.growth.strategy.RewardWindow;
import com.ixvono.growth.strategy.SearchReduceWindow;
import com.ixvono.growth.strategy.ThresholdStrategyWindow;
import com.meltatix.utils.StringUtils2;

@DorsaLiaService(interfaces = WindowService.class,path = "/IxvoNo/MttEngine")
public class MttEngine implements WindowService {

    @Override
    public PopupView getAdIncentiveWindow(AdIncentivesResp adIncentivesResp) {
        return new AdIncentiveWindow(adIncentivesResp);
    }

    @Override
    public PopupView getMerchantWindow(OpportunityStylePopupDTO opportunityStylePopupDTO, String from) {
        return new MerchantWindow(opportunityStylePopupDTO,from);
    }

    @Override
    public PopupView getRewardWindow(RewardResp info, String from) {
        return new RewardWindow(info,from);
    }

    @Override
    public PopupView getPriceCommonWindow(PriceDialogResp info) {
        return new com.ixvono.growth.strategy.priceCommonDialog.PriceDialogWindow(info);
    }

    @Override
    public PopupView getPriceStrategyWindow(PriceStrategyDTO dto) {
        return new PriceStrategyWindow(dto);
    }

    @Override
    public PopupView getQuoteRankingWindow(IndexPopUpInfoDTO indexPopUpInfoDTO) {
        return new QuoteRankingWindow(indexPopUpInfoDTO);
    }

    @Override
    public PopupView getQuoteWindow(IndexPopUpInfoDTO indexPopUpInfoDTO) {
        return new QuoteWindow(indexPopUpInfoDTO);
    }

    @Override
    public PopupView getSalesDetailWindow(IndexPopUpInfoDTO indexPopUpInfoDTO) {
        return new SalesDetailWindow(indexPopUpInfoDTO);
    }

    @Override
    public PopupView getSearchReduceWindow(PriceStrategyDTO priceStrategyDTO) {
        return new SearchReduceWindow(priceStrategyDTO);
    }

    @Override
    public PopupView getThresholdStrategyWindow(WareStrategyRes wareStrategyRes) {
        return new ThresholdStrategyWindow(wareStrategyRes);
    }

    @Override
    public void moveToVideo(Context context, long id) {
        // A null context skips navigation; the video id goes under "vid" for the video detail
        // route.
        if (context != null) {
            Bundle bundle = new Bundle();
            bundle.putLong("vid", id);
            Router.buildPostcard(context, "/mtt/openVideoDetail").withBundle(bundle).navigate();
        }
    }


    /** 打开SNO号 */
    @Override
    public void gotoMqSNODetail(Context context, JSONObject object) {
        // A missing serviceId key returns without navigating. The value is read as a string and
        // parsed, so {"serviceId":"42"} opens the home with snoId 42.
        if (!object.containsKey("serviceId")) return;
        Bundle bundle = new Bundle();
        long serviceNo = Long.parseLong(object.getString("serviceId"));
        bundle.putLong("snoId", serviceNo);
        Router.buildPostcard(context, "/snohome").withBundle(bundle).navigate();
    }

    /** 打开topic **/
    @Override
    public void gotoMqTopicPage(Context context, JSONObject object) {
        // Same pattern as the JSON gotoMqSNODetail, but the id is read directly as a long and
        // passed on under the same topicId key.
        if (!object.containsKey("topicId")) return;
        long topicId = object.getLong("topicId");
        Bundle bundle = new Bundle();
        bundle.putLong("topicId", topicId);
        Router.buildPostcard(context, "/MttModule/MttTopicActivity").withBundle(bundle).navigate();
    }

    @Override
    public void openLiveDetail(Context content, Uri liveUri) {
        try {
            // Reads liveId from the URI's query, so a link ending in ?liveId=77 passes the string
            // 77 to the spring board; a missing or empty value ends the method here.
            String liveId = liveUri.getQueryParameter("liveId");
            if(StringUtils2.isEmpty(liveId)){
                return;
            }
            // The spring board asks the show's summary and opens its room, portrait or landscape.
            Intent intent = new Intent(content, MttSpringBoardActivity.class);
            intent.putExtra("liveId",liveId);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity; an Activity context keeps the new screen in its own task.
            if(!(content instanceof Activity)){
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            content.startActivity(intent);
        }catch (java.lang.NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开文章
     */
    public void openArticle(Context context,String json){
        // The json has to parse to an object whose url field is then opened as a web page;
        // openTopic below runs the same steps.
        JSONObject jsonObject=JSON.parseObject(json);
        String url=jsonObject.getString("url");
        WebLauncher.openWeb(context,url);
    }

    /**
     * 打开话题
     */
    public void openTopic(Context context,String json){
        // Same steps as openArticle: the topic is opened from its url as a web page.
        JSONObject jsonObject=JSON.parseObject(json);
        String url=jsonObject.getString("url");
        WebLauncher.openWeb(context,url);
    }


    @Override
    public void gotoMqSNODetail(Context context, long snoId) {
        // A null context does nothing. The id goes under "snoId", which the service number's home reads.
        if(context!=null)
        {
            Bundle bundle=new Bundle();
            bundle.putLong("snoId",snoId);
            // Same route and key as the JSON overload, so both entry points reach the same page
            // with the same argument.
            Router.buildPostcard(context,"/snohome").withBundle(bundle).navigate();
        }
    }
}
