/*
 * Shows a timed AI sales recommendation layer in the chat bottom panel. bind stores the chat
 * objects and a lifecycle scope, and must run before anything else. load then works on an IO
 * coroutine: it reads a JSON packet from the "dd_ai_sales" MMKV group, removes that entry, parses
 * it into mPacket and switches to the main thread. There it builds an AISalesLayer, adds it to the
 * panel and starts a 15-second countdown that dismisses it. Close, feedback, copy and operate
 * clicks call handlers that act on the layer and send tracking points built from mPacket.
 */
package jd.dd.waiter.v3.salesai

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.jd.sdk.libbase.utils.GsonUtils
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.mta.MtaService
import jd.dd.network.http.color.request.RecommendWordOperateRequest
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.down.TcpDownEvent
import jd.dd.repository.SdxRepository
import jd.dd.waiter.DDPluginGroupModel
import jd.dd.waiter.DDUniversalUI
import jd.dd.waiter.R
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.entities.RecommendWordOperateData
import jd.dd.waiter.ui.base.BaseHelpInterface
import jd.dd.waiter.ui.base.BaseHelper
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.chat.widget.internation.ChattingBottomPanel
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.ui.plugin.widget.DDPluginDashboard
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.adapters.chatting.viewholder.SysCountDownTimer
import jd.dd.waiter.v3.utils.ToastUI
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import storage.MMKVManager

/**
 * AI销售推荐面板
 */
class AISalesPanel : BaseHelpInterface {
    companion object {
        const val TAG = "AISalesPanel"

        /**
         * Countdown length in milliseconds, used for both the timer and the initial "15s" label.
         */
        const val COUNT_DOWN_TIME = 15 * 1000L
    }

    private var mContext: Context? = null
    private var mChattingInfo: ChattingUserInfo? = null
    private var mChattingBottomPanel: ChattingBottomPanel? = null
    /**
     * Timer of the most recently shown layer; dismissLayer cancels it only when the dismissed
     * layer is mTimerLayer.
     */
    private var mTimer: SysCountDownTimer? = null
    private var mTimerLayer: AISalesLayer? = null
    private var mBaseHelper: BaseHelper? = null

    // 推荐看板数据
    private var mPacket: TcpDownEvent? = null
    /**
     * Cached at bind; release nulls mMyPin and mCustomerPin, so tracking sent after release
     * carries null pins.
     */
    private var mMyPin: String? = null
    private var mCustomerPin: String? = null
    private var mCustomerApp: String? = null
    private var mVenderId: String? = null
    private var mDDPluginDashboard: DDPluginDashboard? = null

    /**
     * Set only when the bound context is a LifecycleOwner; while null, load, showLayer,
     * dismissLayer and openSkuId do nothing.
     */
    private var mScope: LifecycleCoroutineScope? = null

    /**
     * 绑定
     */
    fun bind(
        context: Context?,
        info: ChattingUserInfo?,
        panel: ChattingBottomPanel?,
        pluginDashboard: DDPluginDashboard?
    ) {
        mContext = context
        mChattingInfo = info
        mChattingBottomPanel = panel
        mDDPluginDashboard = pluginDashboard
        // The helper receives this panel as its BaseHelpInterface; release destroys it, and
        // operate requests are registered on it.
        mBaseHelper = BaseHelper(context, this)
        mMyPin = mChattingInfo?.getmMyPin()
        mCustomerPin = mChattingInfo?.getmCurrentChattingUID()
        mCustomerApp = mChattingInfo?.getmCurrentChattingApp()
        mVenderId = mChattingInfo?.venderId

        // The context doubles as the lifecycle owner, for example when it is an activity.
        val lifecycleOwner = context
        if (lifecycleOwner is LifecycleOwner) {
            mScope = lifecycleOwner.lifecycleScope
        }
    }

    fun load() {
        // Design vendors never get the panel.
        if (VenderUtils.isDesignVender(mVenderId)) return

        // MMKV reads and JSON parsing run off the main thread.
        mScope?.launch(Dispatchers.IO) { loadInThread() }
    }

    /**
     * Required by BaseHelpInterface; intentionally empty.
     */
    override fun onServiceCommand(p0: Int, p1: Any?, p2: Any?) {

    }

    override fun onServiceReceivedPacket(p0: BaseMessage?) {

    }

    override fun onServiceSentPacket(p0: BaseMessage?) {

    }

    /**
     * 本地轻量通知
     */
    override fun onLocalLightweightNotify(intent: Intent?) {
        intent ?: return

        // Only "event_ai_sales" notices are handled, with the pin in "value"; a notice for another
        // pin is ignored, and exceptions are logged.
        try {
            val key = intent.getStringExtra("key")
            if (key == "event_ai_sales") {
                val msgPin = intent.getStringExtra("value")

                if (!isCurrentPin(msgPin)) return

                load()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    fun release() {
        mBaseHelper?.destroy()
        mTimer?.cancel()
        mMyPin = null
        mCustomerPin = null
    }

    /**
     * 是否为当前pin
     */
    private fun isCurrentPin(msgPin: String?): Boolean {
        // Returns false for an empty message pin or missing own pin; otherwise
        // WaiterManager.comparePins decides.
        if (TextUtils.isEmpty(msgPin)) return false

        if (TextUtils.isEmpty(mChattingInfo?.getmMyPin())) return false

        val mgr = WaiterManager.getInstance()
        return mgr.comparePins(mChattingInfo?.getmMyPin(), msgPin)
    }

    /**
     * 加载完整数据
     */
    private fun loadInThread() {
        // Returns silently if the panel or context is missing, no JSON is stored or parsing yields
        // null; mPacket is set before showLayer because the main-thread coroutine reads it.
        try {
            mChattingBottomPanel ?: return
            mContext ?: return
            val json = obtainJson() ?: return
            val packet = GsonUtils.getInstance().fromString(json, TcpDownEvent::class.java) ?: return

            mPacket = packet
            showLayer()
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * 根据pin提取数据
     */
    private fun obtainJson(): String? {
        // Pins are formatted, then the key "mine_customer" is tried and, if empty,
        // "customer_mine"; e.g. pins a and b give "a_b", then "b_a".
        val currentPin = LogicUtils.getFormattedMyPin(mChattingInfo?.getmMyPin())
        val targetPin = LogicUtils.getFormattedMyPin(mChattingInfo?.getmCurrentChattingUID())

        var key = "${currentPin}_$targetPin"
        var value = MMKVManager.getInstance().getValueInGroup("dd_ai_sales", key, "")

        // 反向pin提取数据
        if (TextUtils.isEmpty(value)) {
            key = "${targetPin}_$currentPin"
            value = MMKVManager.getInstance().getValueInGroup("dd_ai_sales", key, "")
        }

        // Nothing is removed when neither key has a value.
        if (TextUtils.isEmpty(value)) return null

        // remove from MMKV
        MMKVManager.getInstance().getMMKV("dd_ai_sales").remove(key)

        return value
    }

    /**
     * 展示弹窗
     */
    private fun showLayer() {
        // View work must be on the main thread; mPacket is read when this runs, not when it was
        // scheduled.
        mScope?.launch(Dispatchers.Main) {
            val packet = mPacket ?: return@launch

            val layer = assembleLayer(packet)
            showLayer(layer)
            expoPoint()
        }
    }

    /**
     * 添加弹窗并启动倒计时
     */
    private fun showLayer(aiSalesLayer: AISalesLayer) {
        // The timer and mTimerLayer are set after the view is added, so dismissLayer can match
        // this layer against the running timer.
        mChattingBottomPanel?.addViewToContainer(aiSalesLayer, -1)
        mTimer = createTimer(aiSalesLayer)
        mTimerLayer = aiSalesLayer
        mTimer?.start()
    }

    /**
     * 创建定时器
     */
    private fun createTimer(layer: AISalesLayer): SysCountDownTimer {
        // Ticks every second; onTick shows whole seconds, e.g. 14999 ms remaining shows "14s".
        val timer = SysCountDownTimer(COUNT_DOWN_TIME, 1000)

        timer.setListener(object : SysCountDownTimer.Listener {
            // Expiry dismisses the layer and sends the end point, with recommendScenes defaulting
            // to -1.
            override fun onFinish(p0: String?, p1: String?) {
                dismissLayer(layer)

                try {
                    val data = mPacket?.body?.data
                    MtaService.sendChattingDashboardEndPoint(
                        mMyPin,
                        data?.eventType,
                        data?.eventSubType,
                        data?.recommendScenes ?: -1
                    )
                } catch (e: Exception) {
                    LogUtils.e(TAG, e.message)
                }
            }

            override fun onTick(millisUntilFinished: Long, p0: String?, p1: String?) {
                try {
                    val text = "${millisUntilFinished / 1000}s"
                    layer.setTimerText(text)
                } catch (e: Exception) {
                    LogUtils.e(TAG, e.message)
                }
            }
        })

        return timer
    }

    /**
     * 曝光埋点
     */
    private fun expoPoint() {
        // No exposure point is sent when the packet has no body data.
        val data = mPacket?.body?.data ?: return

        MtaService.sendChattingDashboardExpoPoint(
            mMyPin,
            data.eventType,
            data.eventSubType,
            data.recommendScenes,
            data.recommendSpeech,
            data.recommendOperate,
        )
    }

    /**
     * 装配界面
     */
    private fun assembleLayer(packet: TcpDownEvent): AISalesLayer {
        // loadInThread already returned early on a null context, and release does not clear
        // mContext.
        val context = mContext!!
        val layer = AISalesLayer(context)
            .setTitle(getTitleText(packet))
            .setContent(AISalesItemPojo.parse(packet))
            .setTimerText((COUNT_DOWN_TIME / 1000).toString() + "s")

        // 设置事件
        layer.setCloseListener { close(layer) }
        // Right and wrong buttons share evaluate and differ only in the flag.
        layer.setRightListener { evaluate(layer, true) }
        layer.setWrongListener { evaluate(layer, false) }
        layer.setOnEventListener(object : AISalesAdapter.OnEventListener {
            override fun onItemClick(salesEvent: AISalesEvent) {
                handleEvent(layer, salesEvent)
            }
        })

        return layer
    }

    /**
     * 获取标题内容
     */
    private fun getTitleText(packet: TcpDownEvent): CharSequence {
        // Title is officialTip (or empty) followed by the clickable skuId, if any.
        val data = packet.body?.data
        val titleStr = data?.officialTip ?: ""
        val titleBuilder = SpannableStringBuilder(titleStr)
        appendSkuIdToTitle(titleBuilder, data)
        return titleBuilder
    }

    /**
     * 尾部拼接点击字符串
     */
    private fun appendSkuIdToTitle(titleBuilder: SpannableStringBuilder, data: TcpDownEvent.Data?) {
        try {
            val rawSkuId = data?.skuId
            if (TextUtils.isEmpty(rawSkuId)) return

            // The span covers exactly the appended skuId; e.g. a 10-char title plus "123" spans 10
            // to 13, and exclusive bounds keep adjacent text out of the link.
            val startIndex = titleBuilder.length
            titleBuilder.append(rawSkuId)
            titleBuilder.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // Clicking the skuId opens goodsUrl, with an empty pin or URL substituted when
                    // missing.
                    openSkuId(mMyPin ?: "", data?.goodsUrl ?: "")
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = Color.parseColor("#262626")
                    ds.isUnderlineText = true
                }
            }, startIndex, titleBuilder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * 打开商品详情
     */
    private fun openSkuId(myPin: String, raw: String) {
        // No dispatcher is given, so this runs on the lifecycle scope's main dispatcher and the
        // web view opens on the UI thread.
        mScope?.launch {
            val sdxUrl = SdxRepository.getUrlSdx(myPin, raw)
            DDUIHelper.openSafeWebViewActivity(mContext, "", sdxUrl, mMyPin)
        }
    }

    /**
     * 处理事件
     */
    private fun handleEvent(layer: AISalesLayer, salesEvent: AISalesEvent) {
        // Event id 1 copies the item text, 2 runs its operation; other ids are ignored.
        when (salesEvent.eventId) {
            1 -> {
                copyEvent(salesEvent)
            }

            2 -> {
                dispatchOperate(layer, salesEvent)
            }
        }
    }

    /**
     * 复制操作
     */
    private fun copyEvent(salesEvent: AISalesEvent) {
        // The item text replaces the chat input; a null item or content yields an empty string.
        val content = salesEvent.itemPojo?.content?.toString() ?: ""
        mChattingBottomPanel?.setInputContent(content)

        try {
            val data = mPacket?.body?.data
            MtaService.sendChattingDashboardCopyPoint(
                mMyPin,
                data?.eventType,
                data?.eventSubType,
                data?.recommendScenes ?: -1
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * 关闭操作
     */
    private fun close(layer: AISalesLayer) {
        // Dismisses first, then sends the close point; a tracking failure only logs.
        dismissLayer(layer)

        try {
            val data = mPacket?.body?.data
            MtaService.sendChattingDashboardClosePoint(
                mMyPin,
                data?.eventType,
                data?.eventSubType,
                data?.recommendScenes ?: -1
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * 点击事件
     */
    private fun dispatchOperate(layer: AISalesLayer, salesEvent: AISalesEvent) {
        val itemPojo = salesEvent.itemPojo
        val eventType = itemPojo?.eventType
        val eventSubType = itemPojo?.eventSubType
        val recommendOperate = salesEvent.operate

        // Product and coupon recommendations open plugin "200008" or "200013" only when
        // operateType is 1; cfh recommendations send the request whatever the operateType.
        if (TextUtils.equals("product_recommend_event", eventType) &&
            TextUtils.equals("product_recommend", eventSubType)
        ) {
            /* - 推荐商品，点击按钮推荐，拉起商品推荐面板 */
            if (recommendOperate?.operateType == 1) {
                startChatPlugin(mDDPluginDashboard?.getPlugin("200008"))
            }
        } else if (TextUtils.equals("coupon_recommend_event", eventType) &&
            TextUtils.equals("coupon_recommend", eventSubType)
        ) {
            /* - 推荐优惠券，点击按钮推荐，拉起优惠券推荐面板 */
            if (recommendOperate?.operateType == 1) {
                startChatPlugin(mDDPluginDashboard?.getPlugin("200013"))
            }
        } else if (TextUtils.equals("cfh_recommend_event", eventType) &&
            TextUtils.equals("cfh_recommend", eventSubType)
        ) {
            /* - 点击按钮后以cbData为参数请求推荐操作接口 */
            sendRecommendOperateRequest(layer, recommendOperate)
        }

        // The click point is sent for every operate event, with an empty operate name when no
        // operate is attached.
        try {
            val data = mPacket?.body?.data
            MtaService.sendChattingDashboardClickPoint(
                mMyPin,
                data?.eventType,
                data?.eventSubType,
                if (recommendOperate == null) "" else recommendOperate.operateName
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * 发送推荐操作请求
     */
    private fun sendRecommendOperateRequest(
        layer: AISalesLayer,
        recommendOperate: RecommendWordOperateData?
    ) {
        // The request is registered with mBaseHelper before execution; the listener is set before
        // execute so the progress shown here is always dismissed when the result arrives.
        val req = RecommendWordOperateRequest(layer.context, mMyPin)
        req.setParams(recommendOperate?.cbData)
        mBaseHelper?.addAutoFinishTasker(req)
        req.setOnEventListener {
            layer.dismissProgress()
            // The toast reports success or failure; the layer itself stays open.
            if (req.isSuccess()) {
                ToastUI.showSuccess("操作成功")
            } else {
                ToastUI.showFailure("操作失败")
            }
        }
        layer.showProgress()
        req.execute()
    }

    /**
     * 反馈
     */
    private fun evaluate(layer: AISalesLayer, isPositive: Boolean) {
        // The layer records the choice; unlike the other points, the comment point also carries
        // the customer pin.
        layer.evaluate(isPositive)
        ToastUI.showToast("感谢您的反馈")

        try {
            val data = mPacket?.body?.data
            MtaService.sendChattingDashboardCommentPoint(
                mMyPin,
                mCustomerPin,
                data?.eventType,
                data?.eventSubType,
                data?.recommendScenes ?: -1,
                isPositive
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    /**
     * 关闭
     */
    private fun dismissLayer(aiSalesLayer: AISalesLayer) {
        // Removal runs on the main thread; the timer is cancelled only if it belongs to this
        // layer, so dismissing an older layer leaves a newer countdown running.
        mScope?.launch(Dispatchers.Main) {
            mChattingBottomPanel?.removeViewFromContainer(aiSalesLayer)
            if (mTimerLayer === aiSalesLayer) mTimer?.cancel()
        }
    }

    /**
     * 打开插件
     */
    private fun startChatPlugin(model: DDPluginGroupModel?) {
        try {
            // A null model becomes an exception so it shares the catch: it is logged and a retry
            // toast is shown. A null UI instance or context provider skips the call without a
            // toast.
            if (model == null) throw RuntimeException("plugin group model is null")

            DDUniversalUI.getInstance()?.contextProvider?.startChatPlugin(
                mContext, mMyPin, mCustomerPin, mCustomerApp, model
            )
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            ToastUI.showToast(R.string.dd_plugins_error_for_retry)
        }
    }
}
