/*
 * Feeds a home-screen data floor from a built-in JSON document rather than from a request: each
 * load parses dataJson into a ShopDataCacheInfo, pairs it with the current time, and pushes that
 * pair through an RxJava chain onto the Android main thread. The observer from createDataObserver
 * renders the modules through showModules and shows the pair's timestamp as a formatted message.
 * showModules flattens every module's info entries, keeps those flagged for display, sorts them by
 * sort_ and hands the list to the view. refreshPage renders after a fixed delay and getData
 * renders without one; both use the inherited view field that the constructor passes up.
 */
package com.jd.jm.workbench.floor.view.home;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.alibaba.fastjson.JSON;
import com.jd.jm.workbench.data.bean.ShopDataCacheInfo;
import com.jd.jm.workbench.floor.model.EmptyFloorModel;
import com.jd.jm.workbench.floor.presenter.DataFloorPresenter;
import com.jd.jm.workbench.floor.view.WorkDataFloor;
import com.meltatix.rxbus.RxBus2;
import com.meltatix.utils.CollectionUtils2;

import animation.listener.SimpleObserver;
import observer.ResponseObserver;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Presenter for the data floor whose content comes entirely from the dataJson string held in this
 * class. The model from createModel supplies none of the rendered data. The built-in document has
 * nine modules, and only the six entries of the CustPriceAvg module carry display_ true. Every
 * render of this presenter therefore ends with those six entries, whichever entry point started
 * it. Every other entry is parsed on each load and then dropped by the display filter in
 * showModules.
 */
public class DataFloorHomePresenter extends DataFloorPresenter {

    // Built-in shop data, parsed into ShopDataCacheInfo on every load
    private String dataJson = "{\n" +
            "    \"code_\": 1,\n" +
            "    \"desc_\": \"成功\",\n" +
            "    \"displayRedPoint_\": false,\n" +
            "    \"modules_\": [\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，店铺各页面被用户访问的次数。用户多次打开或刷新同一个页面，浏览量累加。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"PV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PV\",\n" +
            "                    \"name_\": \"总浏览量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 7,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"20\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，店铺在PC各页面被用户访问的次数。用户多次打开或刷新同一个页面，浏览量累加。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"PCPV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PV\",\n" +
            "                    \"name_\": \"PC浏览量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 8,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"2\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，店铺在APP各页面被用户访问的次数。用户多次打开或刷新同一个页面，浏览量累加。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"APPPV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PV\",\n" +
            "                    \"name_\": \"APP浏览量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 9,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"3\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，店铺在微信各页面被用户访问的次数。用户多次打开或刷新同一个页面，浏览量累加。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"WXPV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PV\",\n" +
            "                    \"name_\": \"微信浏览量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 10,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"4\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，店铺在手Q各页面被用户访问的次数。用户多次打开或刷新同一个页面，浏览量累加。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SQPV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PV\",\n" +
            "                    \"name_\": \"手Q浏览量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 11,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"1\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，店铺在M各页面被用户访问的次数。用户多次打开或刷新同一个页面，浏览量累加。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"MobilePV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PV\",\n" +
            "                    \"name_\": \"M浏览量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 12,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"PV\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"浏览量\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，店铺各页面的访问人数。00:00-24:00内，同一访客多次访问只被计算一次。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"UV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"UV\",\n" +
            "                    \"name_\": \"总访客数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 13,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"20\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在PC店铺各页面的访问人数。00:00-24:00内，同一访客多次访问只被计算一次。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"PCUV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"UV\",\n" +
            "                    \"name_\": \"PC访客数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 14,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"2\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在APP店铺各页面的访问人数。00:00-24:00内，同一访客多次访问只被计算一次。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"APPUV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"UV\",\n" +
            "                    \"name_\": \"APP访客数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 15,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"3\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在微信店铺各页面的访问人数。00:00-24:00内，同一访客多次访问只被计算一次。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"WXapp\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"UV\",\n" +
            "                    \"name_\": \"微信访客数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 16,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"4\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在手Q店铺各页面的访问人数。00:00-24:00内，同一访客多次访问只被计算一次。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SQUV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"UV\",\n" +
            "                    \"name_\": \"手Q访客数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 17,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"1\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在M店铺各页面的访问人数。00:00-24:00内，同一访客多次访问只被计算一次。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"MobileUV\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"UV\",\n" +
            "                    \"name_\": \"M访客数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 18,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"UV\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"访客\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，用户付款的总订单量，包括先款订单量(在线支付、公司转账、邮局汇款等)和货到付款订单量。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"OrdNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"成交总单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 19,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"20\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在PC用户付款的总订单量，包括先款订单量(在线支付、公司转账、邮局汇款等)和货到付款订单量。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"PCOrdNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"PC成交单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 20,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"2\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在APP用户付款的总订单量，包括先款订单量(在线支付、公司转账、邮局汇款等)和货到付款订单量。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"APPOrdNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"APP成交单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 21,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"3\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在微信用户付款的总订单量，包括先款订单量(在线支付、公司转账、邮局汇款等)和货到付款订单量。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"WXOrdNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"微信成交单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 22,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"4\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在手Q用户付款的总订单量，包括先款订单量(在线支付、公司转账、邮局汇款等)和货到付款订单量。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SQOrdNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"手Q成交单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 23,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"1\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在M用户付款的总订单量，包括先款订单量(在线支付、公司转账、邮局汇款等)和货到付款订单量。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"MobileOrdNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"M成交单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 24,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，用户付款的商品总件数，包括先款订单的商品件数 (在线支付、公司转账、邮局汇款等)和货到付款的商品件数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"OrdProNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"成交商品件数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 25,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，付款的用户数量，包括先款订单的用户数量 (在线支付、公司转账、邮局汇款等)和货到付款的用户数量。统计时间段内同一用户发生多笔成交会进行去重计算。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"OrdCustNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdNum\",\n" +
            "                    \"name_\": \"成交客户数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 26,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"OrdNum\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"成交单量\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，用户付款的总金额，包括先款订单的金额(在线支付、公司转账、邮局汇款等)和货到付款的金额。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"OrdAmt\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdAmt\",\n" +
            "                    \"name_\": \"成交总金额\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 27,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"20\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在PC用户付款的总金额，包括先款订单的金额(在线支付、公司转账、邮局汇款等)和货到付款的金额。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"PCOrdAmt\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdAmt\",\n" +
            "                    \"name_\": \"PC成交金额\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 28,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"2\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在APP用户付款的总金额，包括先款订单的金额(在线支付、公司转账、邮局汇款等)和货到付款的金额。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"APPOrdAmt\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdAmt\",\n" +
            "                    \"name_\": \"APP成交金额\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 29,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"3\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在微信用户付款的总金额，包括先款订单的金额(在线支付、公司转账、邮局汇款等)和货到付款的金额。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"WXOrdAmt\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdAmt\",\n" +
            "                    \"name_\": \"微信成交金额\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 30,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"4\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在手Q用户付款的总金额，包括先款订单的金额(在线支付、公司转账、邮局汇款等)和货到付款的金额。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SQOrdAmt\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdAmt\",\n" +
            "                    \"name_\": \"手Q成交金额\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 31,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"1\",\n" +
            "                    \"description_\": \"统计时间内(按天统计)，在M用户付款的总金额，包括先款订单的金额(在线支付、公司转账、邮局汇款等)和货到付款的金额。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"MobileOrdAmt\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"OrdAmt\",\n" +
            "                    \"name_\": \"M成交金额\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 32,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"OrdAmt\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"成交金额\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"下单转化率\\u003d下单客户数/访客数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"ToOrdRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ToOrdRate\",\n" +
            "                    \"name_\": \"全店转化率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 33,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"20\",\n" +
            "                    \"description_\": \"PC下单转化率\\u003dPC下单客户数/PC访客数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"PCToOrdRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ToOrdRate\",\n" +
            "                    \"name_\": \"PC转化率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 34,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"2\",\n" +
            "                    \"description_\": \"APP下单转化率\\u003dAPP下单客户数/APP访客数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"APPToOrdRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ToOrdRate\",\n" +
            "                    \"name_\": \"APP转化率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 35,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"3\",\n" +
            "                    \"description_\": \"微信下单转化率\\u003d微信下单客户数/微信访客数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"WXToOrdRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ToOrdRate\",\n" +
            "                    \"name_\": \"微信转化率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 36,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"4\",\n" +
            "                    \"description_\": \"手Q下单转化率\\u003d手Q下单客户数/手Q访客数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SQToOrdRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ToOrdRate\",\n" +
            "                    \"name_\": \"手Q转化率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 37,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"1\",\n" +
            "                    \"description_\": \"M下单转化率\\u003dM下单客户数/M访客数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"MobileToOrdRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ToOrdRate\",\n" +
            "                    \"name_\": \"M转化率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 38,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"ToOrdRate\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"成交转化\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"加购物车商品数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"shoppingCart\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"Commodity\",\n" +
            "                    \"name_\": \"加购物车商品\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 41,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"今日被浏览商品。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SpuFlow\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"Commodity\",\n" +
            "                    \"name_\": \"今日被浏览商品\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 39,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"今日被关注商品数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SpuFollow\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"Commodity\",\n" +
            "                    \"name_\": \"今日被关注商品\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 40,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"Commodity\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"商品\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"99\",\n" +
            "                    \"description_\": \"客单价\\u003d下单金额/下单客户数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": true,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"CustPriceAvg\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"CustPriceAvg\",\n" +
            "                    \"name_\": \"客单价\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 1,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"20\",\n" +
            "                    \"description_\": \"PC客单价\\u003dPC下单金额/PC下单客户数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": true,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"PCCustPriceAvg\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"CustPriceAvg\",\n" +
            "                    \"name_\": \"PC客单价\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 2,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"2\",\n" +
            "                    \"description_\": \"APP客单价\\u003dAPP下单金额/APP下单客户数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": true,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"APPCustPriceAvg\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"CustPriceAvg\",\n" +
            "                    \"name_\": \"APP客单价\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 4,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"3\",\n" +
            "                    \"description_\": \"微信客单价\\u003d微信下单金额/微信下单客户数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": true,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"WXCustPriceAvg\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"CustPriceAvg\",\n" +
            "                    \"name_\": \"微信客单价\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 5,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"4\",\n" +
            "                    \"description_\": \"手Q客单价\\u003d手Q下单金额/手Q下单客户数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": true,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"SQCustPriceAvg\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"CustPriceAvg\",\n" +
            "                    \"name_\": \"手Q客单价\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 3,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"1\",\n" +
            "                    \"description_\": \"M客单价\\u003dM下单金额/M下单客户数。\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": true,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"MobileCustPriceAvg\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"CustPriceAvg\",\n" +
            "                    \"name_\": \"M客单价\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 6,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"-\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"CustPriceAvg\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"客单价\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"店铺应答量\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"shopReceiveNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ShopCustServicePerf\",\n" +
            "                    \"name_\": \"店铺应答量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 42,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"店铺满意度\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"shopSatisfiedRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ShopCustServicePerf\",\n" +
            "                    \"name_\": \"店铺满意度\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 43,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"店铺促成单量\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"shopOrderNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"ShopCustServicePerf\",\n" +
            "                    \"name_\": \"店铺促成单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 44,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"ShopCustServicePerf\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"店铺客服业绩\"\n" +
            "        },\n" +
            "        {\n" +
            "            \"icon_\": \"\",\n" +
            "            \"infos_\": [\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"个人应答量\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"personReceiveNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PersonCustServicePerf\",\n" +
            "                    \"name_\": \"个人应答量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 45,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"个人促成单量\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"personOrderNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PersonCustServicePerf\",\n" +
            "                    \"name_\": \"个人促成单量\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 46,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"个人促成商品数\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"personOrderWareNum\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PersonCustServicePerf\",\n" +
            "                    \"name_\": \"个人促成商品数\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 47,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"个人应答率\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"personResponseRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PersonCustServicePerf\",\n" +
            "                    \"name_\": \"个人应答率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 48,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"售前下单转化率\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"personOrderReceivRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PersonCustServicePerf\",\n" +
            "                    \"name_\": \"售前下单转化率\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 49,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                },\n" +
            "                {\n" +
            "                    \"api_\": \"\",\n" +
            "                    \"channelCode_\": \"\",\n" +
            "                    \"description_\": \"个人满意度\",\n" +
            "                    \"displayNewLogo_\": false,\n" +
            "                    \"display_\": false,\n" +
            "                    \"fake_\": false,\n" +
            "                    \"indicator_\": \"personSatisfiedRate\",\n" +
            "                    \"mobileJumpLink_\": \"-\",\n" +
            "                    \"module_\": \"PersonCustServicePerf\",\n" +
            "                    \"name_\": \"个人满意度\",\n" +
            "                    \"param_\": \"\",\n" +
            "                    \"protocolId_\": \"\",\n" +
            "                    \"redDotShow_\": false,\n" +
            "                    \"sort_\": 50,\n" +
            "                    \"startTime_\": \"2022-10-12 05:41:35\",\n" +
            "                    \"todayValue_\": \"-\",\n" +
            "                    \"yesterdayValue_\": \"\"\n" +
            "                }\n" +
            "            ],\n" +
            "            \"moduleId_\": \"PersonCustServicePerf\",\n" +
            "            \"moduleSort_\": 0,\n" +
            "            \"moduleTitle_\": \"客服个人业绩\"\n" +
            "        }\n" +
            "    ]\n" +
            "}";

    /**
     * Takes the floor view this presenter drives and hands it to DataFloorPresenter. The rest of
     * this class reaches the view through the inherited view field, not through a field of its
     * own. That covers the data message, the loading flag, the list, the empty state, the error
     * state and the bindDestroy transformer.
     */
    public DataFloorHomePresenter(WorkDataFloor view) {
        // Must run before any other method here, since every render path dereferences the
        // inherited view field. A null view would only fail later, inside an observer callback or
        // inside showModules.
        super(view);
    }

    /**
     * Builds a fresh observer for each load, so refreshPage and getData never share subscription
     * state. A shared observer would be disposed or finished after its first terminal event and
     * would ignore later loads. The observer expects a pair of parsed data and an
     * epoch-millisecond timestamp, exactly the shape that parseCachedData returns. Its callbacks
     * run on the main thread because both callers put observeOn(mainThread) directly in front of
     * the subscribe.
     */
    private Observer<Pair<ShopDataCacheInfo, Long>> createDataObserver() {
        // SimpleObserver is the base class, so only onNext and onError are overridden here. Any
        // onSubscribe or onComplete handling is whatever SimpleObserver defines. Both pipelines
        // emit exactly one item through Observable.just and then complete, so onNext runs at most
        // once per subscription.
        return new SimpleObserver<Pair<ShopDataCacheInfo, Long>>() {
            // Receives the single emitted pair. data.first is the freshly parsed ShopDataCacheInfo
            // and data.second is the time, in milliseconds, at which parseCachedData ran.
            @Override
            public void onNext(Pair<ShopDataCacheInfo, Long> data) {
                // Renders the list before the timestamp text is set. If showModules throws, for
                // example because getModules_ returns null into a failing utility, the data
                // message is not updated.
                showModules(data.first);
                // A new SimpleDateFormat is created on every call. That class keeps mutable
                // parsing state and is not thread-safe, so a local instance avoids sharing one
                // across calls. It formats with the device's default locale and time zone, so the
                // same millisecond value reads differently on devices set to different zones.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The pattern yyyy-MM-dd HH:mm:ss always yields 19 characters, so the leading
                // space makes the message 20 characters long. The value shown is the parse time,
                // not the display time. After refreshPage it therefore reads about 1.7 seconds
                // earlier than the moment the text appears.
                view.showDataMessage(" " + format.format(new Date(data.second)));
            }

            // Reached only for errors that travel down the Rx chain. A JSON parse failure is
            // thrown by parseCachedData before the Observable exists, so it surfaces as an
            // exception from refreshPage or getData and never arrives here.
            @Override
            public void onError(Throwable e) {
                // Lets SimpleObserver do its own error handling first, whatever that is, before
                // the view is switched to its error state.
                super.onError(e);
                // Switches the floor to its error presentation. Because observeOn is called with
                // delayError true, any queued onNext is delivered before this runs. With a single
                // item the list can therefore render first and then be replaced by the error
                // state.
                view.onErrorUI();
            }
        };
    }

    /**
     * Parses the whole built-in document on every call and stamps it with
     * System.currentTimeMillis(). Each load thus gets a new object graph, and any changes the view
     * makes to one load's beans cannot leak into the next. Parsing runs synchronously on the
     * caller's thread, which for refreshPage and getData is whatever thread invoked them. A
     * malformed document would make JSON.parseObject throw straight out of this method.
     */
    private Pair<ShopDataCacheInfo, Long> parseCachedData() {
        // Pair.create keeps both values together so the observer can show data and timestamp from
        // the same load. The timestamp is read after parsing finishes, so it reflects the moment
        // parsing completed.
        return Pair.create(JSON.parseObject(dataJson, ShopDataCacheInfo.class), System.currentTimeMillis());
    }

    /**
     * Override that adds nothing to the inherited behaviour. What loading the shop data does for
     * this floor is decided entirely by DataFloorPresenter.
     */
    @Override
    public void loadShopData() {
        // Delegates unchanged. Nothing in this class is touched here, so this path does not read
        // dataJson unless the parent calls back into one of the overridden methods.
        super.loadShopData();
    }

    /**
     * Re-renders the floor from the built-in data after a fixed pause. The data is parsed up
     * front, before the pause, so a parse failure throws immediately from this method. It is not
     * delivered later to onError.
     */
    @Override
    public void refreshPage() {
        // Parsed eagerly, outside the stream. The 1.7-second delay below therefore postpones only
        // delivery, not parsing, and the timestamp in the pair predates the render by at least
        // that long.
        Pair<ShopDataCacheInfo, Long> pair = parseCachedData();

        // delay(1700 ms) moves the emission onto RxJava's computation scheduler, so the later
        // observeOn(mainThread) is required before any view call. The view's bindDestroy
        // transformer is applied to the delayed stream before the thread hop. Passing true to
        // observeOn delays errors until items already queued have been delivered. Each call starts
        // a new subscription and keeps no reference to it. Two quick calls therefore each render
        // once, about 1.7 seconds after their own call.
        Observable.just(pair)
                .delay(1700, TimeUnit.MILLISECONDS)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(createDataObserver());
    }

    /**
     * Empty override. A call to refreshDataFloor on this presenter changes nothing, renders
     * nothing and does not reach the parent's implementation. Use refreshPage or getData to redraw
     * from the built-in data.
     */
    @Override
    public void refreshDataFloor() {
    }

    /**
     * Also empty. Unlike refreshDataFloor, it is not linked to refreshPage either, so reloading
     * through this method leaves the currently shown list and timestamp as they are.
     */
    @Override
    public void reloadDataFloor() {
    }

    /**
     * Renders the built-in data with no artificial delay. It shares its parse step and its
     * observer factory with refreshPage and differs only by the missing delay operator.
     */
    @Override
    public void getData() {
        // As in refreshPage, parsing happens synchronously on the calling thread before the stream
        // is built. A parse failure propagates to whoever called getData.
        Pair<ShopDataCacheInfo, Long> pair = parseCachedData();
        // Observable.just emits synchronously on subscribe, so without observeOn the view would be
        // touched on the calling thread. observeOn(mainThread) posts the item to the main looper
        // even when the caller is already on the main thread. The render therefore happens on a
        // later main-thread turn, after getData returns. bindDestroy and delayError behave as in
        // refreshPage.
        Observable.just(pair)
                .compose(view.bindDestroy())
                .observeOn(AndroidSchedulers.mainThread(), true)
                .subscribe(createDataObserver());
    }

    /**
     * Supplies an EmptyFloorModel to the parent's model factory. Nothing in this class reads data
     * from that model; all rendered content comes from dataJson.
     */
    @Override
    protected EmptyFloorModel createModel() {
        // A new instance is returned on every call, so repeated calls produce distinct model
        // objects rather than a shared one.
        return new EmptyFloorModel();
    }

    /**
     * Turns one module into a stream of its info entries for the flatMap in showModules. The
     * throws Exception clause matches RxJava's Function.apply, which lets a method reference to
     * this method be passed to flatMap. If getInfos_ returns null, fromIterable throws a
     * NullPointerException. flatMap catches that and routes it to the ResponseObserver's onError,
     * so the floor shows its error state.
     */
    private static ObservableSource<ShopDataCacheInfo.ModulesBean.InfosBean> toInfoObservable(ShopDataCacheInfo.ModulesBean module) throws Exception {
        // Emits the entries synchronously and in list order. With the inner streams synchronous,
        // flatMap keeps module order too, and the flattened sequence matches the JSON order until
        // sorted reorders it.
        return Observable.fromIterable(module.getInfos_());
    }

    /**
     * Comparator for sorted that orders entries by ascending sort_. It returns a negative value
     * when bean1 should come first. For example, the entry with sort_ 3 against the one with sort_
     * 4 gives 3 - 4 = -1, so the first entry stays ahead. Equal values give 0 and keep their
     * relative order.
     */
    private static int compareBySort(ShopDataCacheInfo.ModulesBean.InfosBean bean1, ShopDataCacheInfo.ModulesBean.InfosBean bean2) {
        // The built-in document uses sort_ values from 1 to 50, and each value appears once. The
        // subtraction is therefore always a small signed number, and no two entries tie.
        return bean1.getSort_() - bean2.getSort_();
    }

    /**
     * Renders one parsed document into the floor. It first sets the view's loading flag, then
     * shows the empty state or builds a sorted list of the displayed entries. The inner Rx chain
     * has no schedulers, so it runs entirely on the calling thread, which is the main thread when
     * reached from the observer. The chain completes before this method returns.
     */
    private void showModules(ShopDataCacheInfo cacheInfo) {
        // Passes the document's displayRedPoint_ value to setDataLoading unchanged. In the
        // built-in document that value is false, so every render from dataJson calls
        // setDataLoading(false), whatever the empty or list outcome below.
        view.setDataLoading(cacheInfo.isDisplayRedPoint_());
        // The modules list as parsed. In the built-in document it holds nine modules, in this
        // order: PV, UV, OrdNum, OrdAmt, ToOrdRate, Commodity, CustPriceAvg, ShopCustServicePerf
        // and PersonCustServicePerf.
        List<ShopDataCacheInfo.ModulesBean> modules = cacheInfo.getModules_();
        // Only an empty modules list, as judged by CollectionUtils2.isListEmpty, leads to
        // onEmptyUI. A non-empty list whose entries are all filtered out takes the else branch
        // instead and ends with setShopDataList receiving an empty list, not the empty state.
        if (CollectionUtils2.isListEmpty(modules)) {
            // The empty state is shown without setShopDataList being called, so this path neither
            // clears nor replaces any list the view already holds.
            view.onEmptyUI();
        } else {
            // Flatten all modules' infos, keep only displayed ones, ordered by sort_
            Observable.fromIterable(modules)
                    .flatMap(DataFloorHomePresenter::toInfoObservable)
                    .filter(ShopDataCacheInfo.ModulesBean.InfosBean::isDisplay_)
                    .sorted(DataFloorHomePresenter::compareBySort)
                    .toList()
                    .subscribe(new ResponseObserver<List<ShopDataCacheInfo.ModulesBean.InfosBean>>() {
                        // ResponseObserver receives the single list that toList emits, or an error
                        // from any earlier step. That includes the NullPointerException from a
                        // module with null infos_.
                        @Override
                        public void onSuccess(List<ShopDataCacheInfo.ModulesBean.InfosBean> list) {
                            // With the built-in data the list has six entries. The filter keeps
                            // the six CustPriceAvg entries, whose JSON order carries sort_ values
                            // 1, 2, 4, 5, 3 and 6. After sorting they arrive as channels 99, 20,
                            // 4, 2, 3 and 1, with sort_ 1 through 6. The list passed on is the one
                            // toList built, a new list on each render.
                            view.setShopDataList(list);
                        }

                        // Handles failures within the flatten, filter and sort chain. This is
                        // separate from the error handling in createDataObserver, so a failure
                        // here does not end the outer subscription. The outer observer has already
                        // delivered its item by this point.
                        @Override
                        public void onError(Throwable e) {
                            // Runs ResponseObserver's own error handling before the view switches
                            // to its error state, mirroring the order used in createDataObserver.
                            super.onError(e);
                            // Shows the error state in place of any list. setDataLoading has
                            // already been called with the red-point flag, so the loading flag is
                            // not reset on this path.
                            view.onErrorUI();
                        }
                    });
        }
    }

    /**
     * Package-private static entry that lets other code in this package render a ShopDataCacheInfo
     * through the private showModules. It skips parsing, the timestamp message and the main-thread
     * hop. The caller must already be on the main thread, because showModules calls view methods
     * directly and synchronously.
     */
    static void forwardRenderInfo(DataFloorHomePresenter presenter, ShopDataCacheInfo data) {
        // No null check on presenter or data. A null data object fails at the isDisplayRedPoint_
        // call before anything is rendered.
        presenter.showModules(data);
    }

    /**
     * Lifecycle teardown, called with the owner that is being destroyed. It detaches from the
     * shared RxBus2 instance before handing over to the parent's own teardown.
     */
    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        // Unregisters this presenter from the RxBus2 singleton, so bus events are no longer routed
        // to it once the owner is destroyed. Subscriptions started by refreshPage and getData are
        // not tracked here; they rely on the bindDestroy transformer applied in their chains.
        RxBus2.getInstance().unregister(this);
        // The parent's teardown runs last, after the bus unregistration, so any state it releases
        // is not in use when that call is made.
        super.onDestroy(owner);
    }

    /**
     * Override that adds nothing; the given service identifier goes unchanged to the parent, which
     * alone decides any visibility change.
     */
    @Override
    public void updateServiceVisibility(String servicePin) {
        // Pure delegation. No state in this class is read or changed, and dataJson plays no part
        // in this path.
        super.updateServiceVisibility(servicePin);
    }
}
