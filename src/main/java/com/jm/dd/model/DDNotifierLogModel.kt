/*
 * Gathers the device's notification, sound, power and channel settings into a list of LogBean
 * entries and uploads them as one encrypted request. getList builds the entries and upLog wraps
 * them in a DDLogBizPacket, which ApmHttpProcessor sends from a background coroutine. While
 * sending, the packet builds its signed parameters in getReqParams, which appends the encrypted
 * body from getBizContent. The optional callback runs on the main thread.
 */
package com.jm.dd.model

import android.app.NotificationManager
import android.content.Context
import android.media.RingtoneManager
import android.os.Build

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.jd.jm.helper.AppDispatchers
import com.jd.jm.router.Router
import com.jm.dd.utils.AudioUtil
import com.jm.message.push.JdPushService
import com.jm.message.utils.MsgPrefs
import com.jm.performance.buried.ApmType
import com.jm.performance.buried.VmpReporter
import com.jm.performance.dao.inner.ApmClientInfo
import com.jm.performance.dao.inner.ApmCrypto
import com.jm.performance.dao.inner.ApmHttpProcessor
import com.jm.performance.dao.inner.ApmModuleRequest
import com.jm.performance.dao.inner.ApmResponse
import com.jm.performance.dao.inner.BizBase
import com.obdanor.router.service.push.IPushService
import com.meltatix.account.AccountHelper2
import com.meltatix.permission.PermissionKit
import com.meltatix.utils.AppUtils
import com.meltatix.utils.ResourceUtils
import com.jm.dd.R

import app.settings.NotifySettings
import logging.Logger2

import java.util.HashMap
import java.util.LinkedHashMap
import java.util.TreeMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

object DDNotifierLogModel {

    /**
     * Request packet that carries a LogBean list and turns it into the signed, encrypted parameter
     * map sent for the given module type.
     */
    open class DDLogBizPacket<T : BizBase>(
        private val moduleType: ApmType.ModuleType,
        private val clientInfo: ApmClientInfo,
        private val list: List<LogBean>,
    ) : ApmModuleRequest(moduleType, clientInfo){

        /**
         * Puts every entry into one BizBean map as key to value and wraps it in a one-element
         * array, so LogBean("t","true","k") becomes [{"msgSettingItem":{"k":"true"}}] before
         * encryption. Titles are not sent, and with duplicate keys the later entry wins.
         */
        override fun getBizContent(): String {
            val jsonArray = JSONArray()
            val bizBean = BizBean()
            bizBean.msgSettingItem= HashMap()

            list.forEach {
                // Entries whose value is null are skipped. Values built by string templates in
                // getList hold the text "null" instead, so those are still sent.
                it.value?.let {value->
                    bizBean.msgSettingItem?.put(it.key, value)
                }
            }
            jsonArray.add(bizBean)
            var biz = jsonArray.toJSONString()
            Logger2.logDebug("biz=======$biz")
            biz = ApmCrypto.encrypt(biz, "YOUR_APM_ENCRYPT_KEY")
            return biz
        }

        @Throws(JSONException::class)
        override fun getReqParams(): MutableMap<String, String> {
            // A TreeMap keeps the signed keys sorted as appKey, moduleKey, timestamp. The sign is
            // computed from these three alone, before clientInfo, version and biz are added.
            val reqParams: MutableMap<String, String> = TreeMap()
            reqParams["appKey"] = "YOUR_APM_APP_KEY"
            reqParams["moduleKey"] = moduleType.value

            reqParams["timestamp"] = ApmCrypto.timestamp()

            // Insertion order gives the final layout: the three signed fields, then sign,
            // clientInfo, version and biz.
            val result: MutableMap<String, String> = LinkedHashMap()
            result.putAll(reqParams)

            val bSign = ApmCrypto.sign(reqParams, false)
            result["sign"] = bSign

            val cInfo = JSON.toJSONString(clientInfo)
            val jsonObject = JSONObject(cInfo)
            // The push token is added to the client info as "dt". If no service is found, the
            // value becomes the text "null".
            val pushService = Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")as JdPushService?
            jsonObject.put("dt", "${pushService?.token}")
            Logger2.logDebug("clientInfo=======$jsonObject")
            result["clientInfo"] = ApmCrypto.encrypt(jsonObject.toString(), "YOUR_APM_ENCRYPT_KEY")
            result["version"] = getApiVersion()

            result["biz"] = getBizContent()
            return result
        }
    }

    /**
     * The msgSettingItem property is what fastjson writes out as the JSON field name in
     * getBizContent.
     */
    class BizBean{
        var msgSettingItem:HashMap<String,String>?=null

    }

    /**
     * The packet, including the client info, is built on the caller's thread. The send runs in
     * GlobalScope, and any dispatcher in AppDispatchers' context replaces Default because the
     * right-hand element wins in the sum. With a null callback the response is ignored.
     */
    fun upLog(list: List<LogBean>, function: ((Boolean, ApmResponse) -> Unit)?=null) {
        val vpsPacket = DDLogBizPacket<BizBase>(ApmType.ModuleType.JmMsgConfigProxy, VmpReporter.getClientInfo(), list)
        GlobalScope.launch(Dispatchers.Default + AppDispatchers.coroutineContext()) {
            ApmHttpProcessor.send(vpsPacket) { success, apmResp ->
                function?.let {
                    // Starts a child of the outer coroutine on Main, so the callback can touch the
                    // UI.
                    launch(Dispatchers.Main){
                        it(success, apmResp)
                    }
                }
            }
        }
    }

    /**
     * Entries come out in a fixed order, with some present only on certain systems. One outer try
     * wraps all the steps, so an exception stops collection and returns the entries gathered
     * before it.
     */
    fun getList(context: Context):List<LogBean>{
        val list = mutableListOf<LogBean>()
        try{
            // 1 通知栏是否开启
            list.add(LogBean("通知栏是否开启(京麦总通知开关)","${NotifySettings.isNotificationBarEnabled(context)}","通知栏是否开启(京麦总通知开关)"))
            // 2 响铃模式并且非静音
            list.add(LogBean("是否响铃模式并且非静音","${NotifySettings.isRingAndNotMuted(context)}","是否响铃模式并且非静音"))
            // 3 勿扰模式
            list.add(LogBean("是否开启勿扰模式","${NotifySettings.isDoNotDisturb(context)}","是否开启勿扰模式"))
            // 4 省电模式
            list.add(LogBean("是否开启省电模式","${NotifySettings.isPowerSaveMode(context)}","是否开启省电模式"))
            // 5 电池优化
            list.add(LogBean("是否忽略电池优化","${NotifySettings.isIgnoringBatteryOptimization(context)}","是否忽略电池优化"))
            // 7 悬浮窗权限
            list.add(LogBean("悬浮窗权限","${PermissionKit.canDrawOverlays(context)}","悬浮窗权限"))
            // 8 后台弹窗  --> 仅 --> 华为、小米、鸿蒙
            if (AppUtils.isHarmonyOs() || AppUtils.isMiui() || AppUtils.isHuawei()){
                list.add(LogBean("是否允许后台弹窗","${NotifySettings.isBackgroundPopupAllowed(context)}","是否允许后台弹窗"))
            }
            // 9 铃声音量
            list.add(LogBean("铃声音量","${AudioUtil.getRingVolume(context)}","铃声音量"))
            // 10 通知音量
            list.add(LogBean("通知音量","${AudioUtil.getNotificationVolume(context)}","通知音量"))
            // 11 系统铃声
            if (!AppUtils.isSilentMode()){
                // This inner try keeps a ringtone lookup failure from skipping the channel entries
                // that follow.
                try {
                    val uri = RingtoneManager.getActualDefaultRingtoneUri(context.getApplicationContext(), RingtoneManager.TYPE_NOTIFICATION);
                    list.add(LogBean("系统通知铃声","${uri?.toString()}","系统通知铃声"))
                }catch (ex:Exception){
                    Logger2.logInfo(ex.message)
                }
            }
            // 12 鸿蒙系统
            if (AppUtils.isHarmonyOs()){
                list.add(LogBean("鸿蒙系统","${Build.BRAND}_${AppUtils.getHarmonyVersion()}","鸿蒙系统"))
            }
            // 13 机型
            list.add(LogBean("机型","${Build.BRAND}_${Build.MODEL}","机型"))
            // 14 pin
            list.add(LogBean("pin","${AccountHelper2.getLoginHelper()?.pin}","pin"))
            // 15 dt
            val jdPushService = Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")as JdPushService?
            list.add(LogBean("dt","${jdPushService?.token}","dt"))
            // 16 版本
            list.add(LogBean("version ","${Build.VERSION.SDK_INT}","version"))

            // 18 咚咚通道
            addChannel(context,MsgPrefs.getInstance().ddChannelId,ResourceUtils.getString(R.string.message_channel_name_dd),"咚咚在线通知铃声",list)
            // Fixed channel ids are checked next to the ids stored in MsgPrefs, so each existing
            // channel gets its own entry.
            addChannel(context,"jmchanneldd",ResourceUtils.getString(R.string.message_channel_name_dd_push),"咚咚消息推送铃声",list)
            // 19 京麦通道
            addChannel(context,MsgPrefs.getInstance().jmChannelId,ResourceUtils.getString(R.string.message_channel_name_jm),"京麦在线通知铃声",list)
            // 20 运营通道
            addChannel(context,MsgPrefs.getInstance().zsChannelId,ResourceUtils.getString(R.string.message_channel_name_zs),"运营在线通知铃声",list)
            addChannel(context,"jmchannelzs","运营消息推送设置","运营消息推送铃声",list)
            addChannel(context,"jmchannelsys","系统消息推送设置","系统消息推送铃声",list)
            addChannel(context,"jmchannelorder","订单消息推送设置","订单消息推送铃声",list)
            // 21 当前使用华为通道
            if (AppUtils.isHonor()){

                // No cast is applied here, because isHonorUseHmsChannel is called through
                // IPushService.
                val pushService = Router.getServiceByUri(IPushService::class.java, "/JmPush/JdPushService")
                list.add(LogBean("当前使用华为通道","${pushService?.isHonorUseHmsChannel(context)}","当前使用华为通道"))
            }

        }catch (e:Exception){
            Logger2.logInfo(e.message)
        }
        return list
    }
    /**
     * Adds one entry per existing notification channel, such as "importance=4,null" when no sound
     * is set. Below API 26, or when the id has no channel, nothing is added.
     */
    private fun addChannel(context: Context, channelId: String, name: String, msg:String, list: MutableList<LogBean>) {
        val notificationManager = context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = notificationManager.getNotificationChannel(channelId)
            channel?.let {
                val uri = it.sound
                list.add(LogBean(name,"importance=${it.importance},${uri?.toString()}",msg))
            }
        }
    }

    /**
     * key names the field in the uploaded map, value is its content, and title is kept only
     * locally.
     */
    class LogBean(var title:String?,var value:String?,var key:String)
}
