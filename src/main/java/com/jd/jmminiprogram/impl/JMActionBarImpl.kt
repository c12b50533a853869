/*
 * Handles the mini-program action bar. The capsule is never hidden. The "more" button builds and
 * shows a FlexibleJsBoard with one customer-service item, sends page-view and exposure tracking,
 * registers a red-dot receiver for the board's lifetime, and loads recent plugins in the
 * background. Basic menu clicks go to handleMenuItem by item id. Plugin clicks go to
 * openRecentPlugin, which always dismisses the board. The flexibleBoard field holds the latest
 * board, and the async plugin result reads it when the result arrives.
 */
package com.jd.jmminiprogram.impl

import android.annotation.SuppressLint
import android.app.Activity
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.weltetia.Manto
import com.weltetia.manto.sdk.api.IActionBar
import com.jd.jmminiprogram.R
import com.jd.jmminiprogram.db.MiniCellStore
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.performance.util.BaseInfoHelper
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.obdanor.ability.jingling.JLingAbility
import com.obdanor.entity.JmPlugin
import com.obdanor.login.db.PinUserCache
import com.obdanor.process.ProcessLauncher
import com.obdanor.web.helper.WebLauncher
import com.obdanor.web.view.FlexibleJsBoard
import com.meltatix.utils.NetworkUtils
import com.meltatix.utils.ResourceUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger2

class JMActionBarImpl : IActionBar {

    /**
     * This field is overwritten on every onMoreBtnClick. The recent-plugins callback reads it at
     * delivery time, so the result goes to whichever board is current then.
     */
    private var flexibleBoard: FlexibleJsBoard? = null

    /**
     * Returning false keeps the capsule shown.
     */
    override fun hideCapsule(): Boolean {
        return false
    }


    @SuppressLint("CheckResult")
    override fun onMoreBtnClick(
            activity: Activity?,
            appId: String?,
            path: String?,
            callback: IActionBar.IMenuBtnClickCallBack?
    ): Boolean {
        // With a null activity nothing is shown, yet the method still returns true below.
        if (activity != null) {
            // The value stored for appId acts as the plugin id in tracking, and it decides whether
            // recent plugins are loaded.
            val serviceCode = MiniCellStore.getInstance().getStringValue(appId)
            // Starts empty; the only item added is the customer-service entry in the also block.
            val menuItem: MutableList<FlexibleJsBoard.MenuItem2> = ArrayList()
            flexibleBoard = FlexibleJsBoard.Builder(activity)
                    .setActionItems(menuItem)
                    .setListener(object : FlexibleJsBoard.PluginMenuListener {
                        override fun onPluginClick(
                                flexibleJsBoard: FlexibleJsBoard,
                                serviceId: String,
                                itemInfo: JmPlugin
                        ) {
                            openRecentPlugin(flexibleJsBoard, itemInfo, activity)
                        }

                        override fun onBasicItemClick(item: FlexibleJsBoard.MenuItem2) {
                            handleMenuItem(
                                    item,
                                    activity,
                                    appId,
                                    path,
                                    callback,
                                    serviceCode
                            )
                        }

                        override fun onJsBoardCancel() {}
                        override fun onShareItemClick(item: FlexibleJsBoard.MenuItem2) {

                        }
                    })
                    .also {
                        // 是否有新消息
                        val hasNewMsg = JLingAbility.getBusinessStatus() == 1
                        Logger2.logDebug("jingling", "mini status" + hasNewMsg)
                        Logger2.logDebug("jingling", "mini status" + JLingAbility.getBusinessStatus())
                        // Id 7 must stay in step with JLReceiver's updateItemChecked call and the
                        // 7 branch of handleMenuItem. hasNewMsg sets the first red-dot state.
                        it.addActionItem(FlexibleJsBoard.MenuItem2(7, ResourceUtils.getString(R.string.jm_workbench_customer_service_jon), R.drawable.iv_online_service, hasNewMsg))
                    }
                    .buildAndShow()
            // The page view and the kefu exposure event both carry serviceCode as the plugin id,
            // so the two can be joined.
            JdmaTracker.sendPageViewWithParams(
                    activity,
                    "jmapp_pluginMore",
                    JdmaTracker.toParamArray(
                            TrackParam.of(
                                    "jm_app_plugInID",
                                    serviceCode
                            ),
                    )
            )
            JdmaTracker.sendExposureWithPage(
                    activity,
                    "jmapp_pluginMore_kefuexplore",
                    JdmaTracker.toParamArray(
                            TrackParam.of(
                                    "jm_app_plugInID",
                                    serviceCode
                            )
                    ),
                    "jmapp_pluginMore",
                    null
            )
            // 注册红点状态广播
            flexibleBoard?.let {
                // The receiver holds this board, so broadcasts update the red dot on the board now
                // being shown.
                val jsReceiver = JLReceiver(it)
                val filter = IntentFilter()
                filter.addAction("com.jd.jm.miniprogram:showRedPoint")
                // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from inside this app.
                ContextCompat.registerReceiver(activity, jsReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
                // Each registration is paired with one unregister when the board is dismissed.
                it.setOnDismissListener { dialog ->
                    unregisterJsReceiver(activity, jsReceiver, dialog)
                }
            }

            //设置即将常用的插件
            if (!TextUtils.isEmpty(serviceCode)) {
                 // Results arrive on the main thread because showRecentPlugins touches the UI.
                 ProcessLauncher.getRecentPlugins()
                         .observeOn(AndroidSchedulers.mainThread())
                         .subscribe({ result: String? ->
                                 try {
                                     // If parsing fails, the catch below passes null to
                                     // showRecentPlugins instead.
                                     val plugins =
                                             JSON.parseArray(result, JmPlugin::class.java)
                                     flexibleBoard?.showRecentPlugins(serviceCode, plugins)
                                 } catch (e: Exception) {
                                     e.printStackTrace()
                                     flexibleBoard?.showRecentPlugins(serviceCode, null)
                                 }
                         }) { flexibleBoard?.showRecentPlugins(serviceCode, null) }
            }
        }
        return true
    }


    /**
     * The dialog argument is not used; only the receiver is removed from the activity.
     */
    private fun unregisterJsReceiver(
            activity: Activity,
            jsReceiver: JLReceiver,
            dialog: Any?
    ) {
        activity.unregisterReceiver(jsReceiver)
    }

    private fun handleMenuItem(
            item: FlexibleJsBoard.MenuItem2, activity: Activity, appId: String?, path: String?, callback: IActionBar.IMenuBtnClickCallBack?, serviceCode: String?
    ) {
        // Ids not listed here are ignored.
        when (item.id) {
            1 -> {
                Manto.J(activity)
            }

            // 调试开关
            119 -> {
                callback?.clickDebugSwtich()
            }

            // 反馈中心
            3 -> {
                val param = Bundle()
                // appId and path are given as "appId=...,path=..."; a null value shows up as the
                // text "null" through the string template.
                param.putString("ext", "appId=$appId,path=$path")
                val me = PinUserCache.getInstance().currentUserInfo
                // If no user is cached, the template writes the text null for appToken.
                val json =
                        ("{\"moduleId\":\"business\",\"api\":\"feedbackCenter\",\"appToken\":\"${me?.accessToken}\",\"appVersion\":\"${BaseInfoHelper.getAppVersionName()}\",}")
                ProcessLauncher.launchByMethod(activity, "openFlutter", json, false)
                        .launch()
            }
            // 打开菜单项链接
            5 -> {
                // For this item, extra holds the link to open.
                WebLauncher.openWeb(activity, item.extra)
            }
            // 客服
            7 -> {
                // Launches the help service center first, then sends the kefu click event with the
                // plugin id.
                ProcessLauncher.launchByMethod(activity, "helpServiceCenter", null, false).launch()
                //埋点
                JdmaTracker.sendEventWithPageParams(
                        activity,
                        "jmapp_pluginMore_kefuclick",
                        JdmaTracker.toParamArray(
                                TrackParam.of(
                                        "jm_app_plugInID",
                                        serviceCode
                                )
                        ),
                        "jmapp_pluginMore",
                        null)
            }
        }
    }

    private fun openRecentPlugin(
            flexibleJsBoard: FlexibleJsBoard,
            itemInfo: JmPlugin, activity: Activity
    ) {
        // A plugin with an empty serviceCode opens the plugin center, and no network check is
        // made.
        if (!TextUtils.isEmpty(itemInfo.serviceCode)) {
            val nw = NetworkUtils.isAnyNetworkConnected(activity)
            if (nw) {
                val jsonObject = JSONObject()
                jsonObject["serviceCode"] = itemInfo.serviceCode
                jsonObject["entranceTag"] = "H5_WebView_JS_RecentPlugin"
                // entranceTag marks the launch as coming from the recent-plugin row of this board.
                ProcessLauncher.openPlugin(jsonObject.toJSONString()).launch()
            } else {
                // Pairs the failure icon with the no-network message for the toast.
                val errorString =
                        R.drawable.icon_fail_toast to activity.getString(R.string.no_net_tip)
                ToastUtils2.showToast(activity, errorString.first, errorString.second)
            }
        } else {
            ProcessLauncher.openPluginCenter().launch()
        }
        // Runs after every branch, so the board closes whether the plugin launched, the plugin
        // center opened or a toast was shown.
        flexibleJsBoard.dismiss()
    }
}
