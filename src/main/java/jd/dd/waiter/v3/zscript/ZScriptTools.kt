/*
 * Holds a debug tool's state and entry points in one singleton. Command methods post Message
 * objects, tagged only by their `what` codes, to a single ZScriptHandler. It keeps an in-memory
 * enable flag and builds the switch descriptors that ZScriptEnvFragment shows. It also saves and
 * restores a snapshot. captureCurrentActivity writes capturedIntentBase64 and WaiterManager's dump
 * to the "zscript" shared preferences. launchCapturedActivity reads both back, reloads the
 * waiters, rebuilds the Intent from its parcel bytes and starts it. Other code must assign
 * capturedIntentBase64 before capture, or the empty default is what gets stored.
 */
package jd.dd.waiter.v3.zscript

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.os.Parcel
import android.util.Base64

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager

import jd.dd.DDApp
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.account.WaiterManager

@StabilityInferred(parameters = 0)
object ZScriptTools {
    /**
     * Every message-sending method below posts to this one instance, and taskHandler hands out the
     * same object.
     */
    private val handler = ZScriptHandler()

    /**
     * Lives only in memory, so it starts as false in each process; in this object it is written by
     * enable and disable and read only by isEnabled.
     */
    private var isEnable = false

    /**
     * 刷新用户信息频次 默认3秒
     */
    var getRuntimeInfoInterval = 3000L


    /** 已捕获的上一个全局Activity的base64数据 */
    @JvmStatic
    var capturedIntentBase64: String = ""

    /**
     * Builds a new list on each call, in display order. Entries with no configName rely on
     * SwitchBean's default for that parameter, and some entries share one configName while
     * differing in key.
     */
    fun createSwitchList(): List<ZScriptEnvFragment.SwitchBean> {
        val switchList = mutableListOf<ZScriptEnvFragment.SwitchBean>()
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                key = "waiterNameDisplayRules6160", showKey = "客服名称展示规则"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                key = "couponCreate", showKey = "创建优惠券"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6190", key = "DDAutoRecommendTiming", showKey = "转推荐倒计时"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6190", key = "DDAutoRecommendLink", showKey = "转推荐链接"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6250", key = "DDMediaSpace", showKey = "图片视频空间"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6260", key = "DDReportPreCheck", showKey = "举报优化"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6260", key = "DDGroupSelfShowName", showKey = "群聊昵称展示"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6270", key = "DDRtcEntry", showKey = "视频客服入口降级"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6290", key = "DDAISales", showKey = "场景化工作台降级"
            )
        )
        switchList.add(
            ZScriptEnvFragment.SwitchBean(
                configName = "downgradeJM6290", key = "DDDesignVennder", showKey = "珠宝设计降级"
            )
        )

        return switchList
    }

    val taskHandler
        get(): ZScriptHandler {
            return handler
        }

    @JvmStatic
    fun insertSession(myPin: String, count: Int) {
        // The pin and count travel in the data bundle under the keys "pin" and "count", and what =
        // 1 is the only tag the handler receives to tell this request apart.
        val message = Message.obtain()
        message.what = 1
        val bundle = Bundle()
        bundle.putString("pin", myPin)
        bundle.putInt("count", count)
        message.data = bundle
        handler.sendMessage(message)
    }


    fun insertChatMessage() {

    }

    @JvmStatic
    fun show(mMyPin: String, fragmentManager: FragmentManager) {
        ZScriptLayer.showDialog(mMyPin, fragmentManager)
    }

    @JvmStatic
    fun disable() {
        isEnable = false
    }

    @JvmStatic
    fun enable() {
        isEnable = true
    }

    @JvmStatic
    fun isEnabled(): Boolean = isEnable


    /**
     * 拉起全局Activity
     */
    @JvmStatic
    fun launchCapturedActivity(context: Context) {
        // Uses the application context and the same file and keys that captureCurrentActivity
        // writes, not the context passed in.
        val sharedPreferences =
            DDApp.getApplication().getSharedPreferences("zscript", Context.MODE_PRIVATE)
        val base64 = sharedPreferences.getString("captured_intent_base64", "")
        val waiters = sharedPreferences.getString("captured_waiters_base64", "")
        // Runs before the launch, so waiter data is reloaded by the time startActivity is called.
        if (waiters.isNotNullOrEmpty()) {
            WaiterManager.getInstance().load(waiters!!)
        }
        if (base64.isNotNullOrEmpty()) {
            // 开始启动界面
            runCatching {
                val bytes: ByteArray = Base64.decode(base64, Base64.DEFAULT)
                val parcel = Parcel.obtain()
                parcel.unmarshall(bytes, 0, bytes.size)
                // unmarshall leaves the read position at the end of the data, so it must be
                // rewound before Intent.CREATOR reads from it.
                parcel.setDataPosition(0)
                val creator = Intent.CREATOR
                val intent = creator.createFromParcel(parcel)
                parcel.recycle()
                // Required because the given context need not be an Activity, and starting an
                // activity from a non-Activity context without NEW_TASK throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                context.startActivity(intent)
            }
        }
    }

    /**
     * 捕获当前全局Activity
     */
    @JvmStatic
    fun captureCurrentActivity() {
        val sharedPreferences =
            DDApp.getApplication().getSharedPreferences("zscript", Context.MODE_PRIVATE)
        // commit writes synchronously and blocks the calling thread until the values are stored,
        // so a launch right after capture reads the new snapshot.
        sharedPreferences.edit().apply {
            putString("captured_intent_base64", capturedIntentBase64)
            putString("captured_waiters_base64", WaiterManager.getInstance().dump())
            commit()
        }
    }

    @JvmStatic
    fun showRuntimeDialog(fragmentManager: FragmentManager) {
        ZScriptRuntimeLayer.newInstance().show(fragmentManager, "")
    }

    /**
     * Start and stop send only a what code (100 and 101) with no data, and getRuntimeInfoInterval
     * is not read in this object.
     */
    @JvmStatic
    fun startGetRuntimeInfo(){
        val message = Message.obtain()
        message.what = 100
        handler.sendMessage(message)
    }
    @JvmStatic
    fun stopGetRuntimeInfo(){
        val message = Message.obtain()
        message.what = 101
        handler.sendMessage(message)
    }
}
