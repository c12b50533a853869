/*
 * Stateless helpers for chat message views and template cards: clipboard copy, image-URL
 * normalising, long-text folding, text selection, switch reads, order-label and JSON parsing, and
 * icon and bubble sizing. The card path is renderTnChatView. It validates its inputs, skips cards
 * that are already cached and laid out, calls fillChatTnEntity to serialise the message into a
 * data bundle, and then calls initView. The width helpers share one rule: screen width minus twice
 * the session side margin. The fold helpers rely on the view tag holding the message id between
 * the call and the posted check.
 */
package jd.dd.waiter.v3.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jd.sdk.libbase.imageloader.strategy.RequestOptions
import com.jd.sdk.libbase.utils.GsonUtils
import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.jdbimtaronativemodule.bean.TnEntity
import jd.dd.jdbimtaronativemodule.mix.TnBaseFloorItemView
import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout
import jd.dd.jdbimtaronativemodule.utils.TnDataBundleUtils
import jd.dd.jdbimtaronativemodule.utils.TnEntityBuilder
import jd.dd.jdbimtaronativemodule.utils.TnViewCacheUtils
import jd.dd.network.http.entities.SendPayLabInfo
import jd.dd.network.tcp.protocol.Template
import jd.dd.network.tcp.protocol.up.chat_message
import jd.dd.utils.BaseGson
import jd.dd.v3.biz.BizConfigFetcher
import jd.dd.waiter.AppConfig
import jd.dd.waiter.R
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.utils.DDTextUtils
import jd.dd.waiter.ui.widget.dialog.chatmenu.MsgOptionPopupWindow
import jd.dd.waiter.util.ImageLoader
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.ViewUtils
import jd.dd.waiter.v2.utils.DisplayUtils
import jd.dd.waiter.v3.tn.TNCardLoadCallback
import jd.dd.waiter.v3.widgets.MaxLinesTextView
import jd.dd.waiter.v3.widgets.selection.OnTextSelectedListener
import jd.dd.waiter.v3.widgets.selection.TextMessageOperateWindow
import jd.dd.waiter.v3.widgets.selection.TextSelectionWrapper
import org.json.JSONArray
import org.json.JSONObject

/**
 * description: UI工具类
 */
object ChatUIUtils {
    const val TAG = "ChatUIUtils"

    @JvmStatic
    fun copyContentText(context: Context?, sequence: CharSequence?) {
        // A null sequence returns before any clipboard access, so no toast is shown.
        if (sequence == null) {
            return
        }
        try {
            // The nullable cast means a null context gives a null manager, and setPrimaryClip is
            // then skipped.
            val cmb = context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText("", sequence)
            cmb?.setPrimaryClip(clip)
            ToastUI.showSuccess(context?.getString(R.string.ddui_alert_copy_clipboard_success))

        } catch (e: Exception) {
            // Any exception from the clipboard service or clip creation shows the failure toast
            // instead of the success toast.
            ToastUI.showFailure(context?.getString(R.string.ddui_alert_copy_clipboard_error))
        }
    }

    @JvmStatic
    fun fixImageUrl(content: String?): String {
        // Null gives an empty string rather than null, so callers can load the result directly.
        if (content == null) {
            return ""
        }
        var url = content.trim()
        // Surrounding whitespace is trimmed first, and only a path beginning with "jfs" gets the
        // fixed image-host prefix. For example, " jfs/t1/a.jpg " becomes the prefix plus
        // "jfs/t1/a.jpg", while a full URL is returned trimmed and otherwise unchanged.
        if (url.startsWith("jfs")) {
            url = "https://img10.360buyimg.com/ddimg/$url"
        }
        return url
    }

    @JvmStatic
    fun foldChatLongTextMessage(
        tvMessage: TextView?,
        tvMoreMessage: View?,
        messages: TbChatMessages?,
        maxLines: Int
    ) {
        if (tvMessage == null || tvMoreMessage == null || messages == null) {
            return
        }

        // The tag binds the recycled view to this message. A later bind overwrites it, and the
        // posted block then finds a different id and does nothing.
        tvMessage.tag = messages.msgid //标记消息id，重复使用时，判断代码块避免重复计算

        // Posting defers the check until after layout, because lineCount is only meaningful once
        // the text has been measured.
        tvMessage.post {
            try {
                val msgId = tvMessage.tag
                if (msgId !is String) {
                    //避免控件重复使用，获取到另外的id，重新调用计算代码块
                    ViewUtils.setViewVisible(tvMoreMessage, false)
                    return@post
                }

                if (!TextUtils.equals(messages.msgid, msgId)) {
                    return@post
                }

                // With maxLines 5, text that wraps to 7 lines shows the more marker, and text of
                // exactly 5 lines hides it.
                ViewUtils.setViewVisible(tvMoreMessage, tvMessage.lineCount > maxLines)
            } catch (e: Exception) {
            }
        }
    }

    /**
     *  fromHtml 富文本方式会导至displayContent的'\n'无法识别，导至实际行数与标识行数不一致，
     *  如果displayContent与[tvMessage]的内容（去除空格)不一致,判断还有更多。
     */
    @JvmStatic
    fun foldChatLongTextMessage2(
        tvMessage: MaxLinesTextView?,
        tvMoreMessage: View?,
        messages: TbChatMessages?
    ) {
        if (tvMessage == null || tvMoreMessage == null || messages == null) {
            return
        }

        tvMessage.tag = messages.msgid

        // Uses the same tag-then-post guard as foldChatLongTextMessage, so a recycled view never
        // updates another message's marker.
        tvMessage.post {
            try {
                val msgId = tvMessage.tag
                if (msgId !is String) {
                    ViewUtils.setViewVisible(tvMoreMessage, false)
                    return@post
                }

                if (!TextUtils.equals(messages.msgid, msgId)) {
                    return@post
                }

                // A non-empty smileyMsg takes priority over content, so the comparison uses the
                // same source text the bubble was built from.
                val content = if (TextUtils.isEmpty(messages.smileyMsg)) {
                    messages.content
                } else {
                    messages.smileyMsg
                }
                val displayContent = DDTextUtils.getTextFromHtml(content)
                val newDisplayContent = removeSpace(displayContent)
                val newTvMessage = removeSpace(tvMessage.text)

                // The marker is shown whenever the full plain text and the view's current text
                // differ after removing all whitespace. Equal strings mean the whole message is on
                // screen.
                ViewUtils.setViewVisible(tvMoreMessage, !TextUtils.equals(newDisplayContent, newTvMessage))
            } catch (e: Exception) {
            }
        }
    }

    private fun removeSpace(sequence: CharSequence): String {
        // Removes every whitespace run, including newlines; for example "a b\nc" becomes "abc".
        return sequence.replace("\\s+".toRegex(), "")
    }

    @JvmStatic
    fun wrapperContentText(
        tvMessage: TextView?,
        operationClickListener: MsgOptionPopupWindow.OnOptionClickListener?,
        selectListener: OnTextSelectedListener?
    ): TextSelectionWrapper? {
        // The operate window needs an Activity, so any other context, or a null view, returns null
        // and no selection is attached.
        return if (tvMessage != null && tvMessage.context is Activity) {

            val context = tvMessage.context
            val operateWindow = TextMessageOperateWindow(context as Activity)
            val options = ArrayList<MsgOptionPopupWindow.OptionItem>()
            options.add(MsgOptionPopupWindow.OptionItem("复制", 0))
            options.add(MsgOptionPopupWindow.OptionItem("全选", 10))
            operateWindow.init(options)
            val wrapper = TextSelectionWrapper.Builder(tvMessage)
                .setCursorHandleColor(ContextCompat.getColor(context, R.color.session_color_main))
                .setCursorHandleSize(DisplayUtils.dp2px(22f))
                .setSelectedColor(ContextCompat.getColor(context, R.color.session_color_cursor_handle))
                .setSelectAll(true)
                .setScrollShow(false)
                .setSelectedAllNoPop(true)
                .setMagnifierShow(true)
                .setSelectTextLength(2)
                .setPopDelay(100)
                .setOperateWindow(operateWindow)
                .setHandleLinkClick(false)
                .build()
            // The listeners are attached after build, onto the window and wrapper instances that
            // the builder was given and produced.
            operateWindow.setOnOptionClickListener(operationClickListener)
            wrapper.setSelectListener(selectListener)
            wrapper
        } else null
    }

    @JvmStatic
    fun isMPassDowngrade(key: String): Boolean {
        // When no config provider is registered the switch reads as off (false).
        val jmFacade = AppConfig.getInst().mJMConfigProvider ?: return false
        return jmFacade.getSwitchAsBoolean("downgrade", key, false)
    }

    @JvmStatic
    fun isMPassDowngrade(key: String, defaultValue: Boolean): Boolean {
        // The caller's default is used both when the provider is missing and as the provider's own
        // fallback for an unset key.
        val jmFacade = AppConfig.getInst().mJMConfigProvider ?: return defaultValue
        return jmFacade.getSwitchAsBoolean("downgrade", key, defaultValue)
    }

    fun fillChatTnEntity(
        context: Context,
        chattingInfo: ChattingUserInfo,
        item: TbChatMessages,
        tnEntity: TnEntity
    ) {
        // The stored row is converted to an outgoing message using the current user's pin. Its
        // data and template are then replaced with objects parsed from the stored JSON strings, so
        // they serialise as nested JSON rather than quoted strings.
        val message: chat_message = item.convertTbMSGToTcpUpChatMessage(chattingInfo.getmMyPin()) as chat_message
        message.body.data = GsonUtils.getInstance().fromString(item._data, Any::class.java)
        message.body.template = GsonUtils.getInstance().fromString(item._template, Template::class.java)

        // The whole message, including the replaced body fields, becomes the raw packet that the
        // card bundle carries.
        val rawPacket: String = BaseGson.instance().gson().toJson(message)

        val bundle = TnDataBundleUtils.Builder()
            .setUuid(item.msgid)
            .setPageUUID(chattingInfo.pageUUID)
            .setPageId("DongdongChat_Reception")
            .setVenderId(item.venderId)
            .setRawDataPacket(rawPacket)
            .setContext(context)
            .setContainerWidth(getContainerWidth(context))
            .setTarget("toB")
            .build()

        // Mutates the caller's entity in place; renderTnChatView relies on this before calling
        // initView.
        tnEntity.bundle = bundle
        tnEntity.style = 1
    }

    fun getContainerWidth(context: Context): Int {
        // Converts the pixel container width to dp. For example, a 1080 px screen with a 36 px
        // margin gives 1008 px, which is 336 dp at density 3.
        return jd.dd.jdbimtaronativemodule.utils.DisplayUtils.px2dip(context, getMessageContainerWidth(context).toFloat()) //px转dp
    }

    fun getMessageContainerWidth(context: Context): Int {
        try {
            val padding = context.resources.getDimension(R.dimen.session_margin_left_right)
            val screenWidth: Int = DisplayUtils.getScreenWidth(context)
            return (screenWidth - padding * 2).toInt()
        } catch (e: Exception) {
        }
        // If reading the dimension or the screen width throws, the fixed fallback 290 is returned.
        // getContainerWidth converts it to dp as if it were pixels.
        return 290
    }

    /**
     * 获取商品卡片属性
     *
     * @return 字符串
     */
    fun getSaleAttributes(saleAttributes: String?): String? {
        // Null or empty input returns null, not an empty string.
        if (TextUtils.isEmpty(saleAttributes)) {
            return null
        }
        var attributes: String? = ""
        try {
            val jsonArray = JSONArray(saleAttributes)
            val length = jsonArray.length()
            // Non-empty saleValue fields are joined with a full-width semicolon, so
            // [{"saleValue":"Red"},{"saleValue":"XL"}] gives "Red；XL".
            for (i in 0 until length) {
                val jsonObject = jsonArray.getJSONObject(i)
                val saleValue = jsonObject.optString("saleValue")
                if (!TextUtils.isEmpty(saleValue)) {
                    attributes += saleValue
                    if (i < length - 1) {
                        attributes += "；"
                    }
                }
            }
            return attributes
        } catch (e: Exception) {
        }
        // Malformed JSON or a non-object element ends parsing and returns null.
        return null
    }

    /**
     * 获取k纠错url
     */
    @JvmStatic
    fun getRobotCorrectUrl(item: TbChatMessages?): String? {
        // Returns the url of the first operation whose type is 1. It returns null for a null item,
        // an empty or missing JSON string, an empty array, no match, or a parse error.
        if (null == item) {
            return null
        }
        if (TextUtils.isEmpty(item.msgOperationJson)) {
            return null
        }
        return try {
            val ops = JSONArray(item.msgOperationJson)
            if (ops.length() == 0) {
                return null
            }
            for (i in 0 until ops.length()) {
                val op: JSONObject? = ops.getJSONObject(i)

                if (op != null && op.optInt("type") == 1) {
                    return op.optString("url")
                }
            }
            null
        } catch (e: java.lang.Exception) {
            LogUtils.e(TAG, e.message)
            null
        }
    }

    @JvmStatic
    fun isGiftOrder(sendPayLabInfoList: List<SendPayLabInfo?>?): Boolean {
        if (sendPayLabInfoList == null || sendPayLabInfoList.isEmpty()) {
            return false
        }
        // Null entries are ignored; a single entry of type 4 or 5 anywhere in the list is enough.
        return sendPayLabInfoList.any { it != null && (it.type == 4 || it.type == 5) }
    }

    /**
     * 送礼人订单
     */
    @JvmStatic
    fun isGiftGiverOrder(sendPayLabInfoList: List<SendPayLabInfo?>?): Boolean {
        if (sendPayLabInfoList == null || sendPayLabInfoList.isEmpty()) {
            return false
        }
        return sendPayLabInfoList.any { it != null && (it.type == 4) }
    }

    /**
     * 收礼人订单
     */
    @JvmStatic
    fun isGiftReceiverOrder(sendPayLabInfoList: List<SendPayLabInfo?>?): Boolean {
        if (sendPayLabInfoList == null || sendPayLabInfoList.isEmpty()) {
            return false
        }
        return sendPayLabInfoList.any { it != null && (it.type == 5) }
    }

    /**
     * 送礼类型订单
     */
    @JvmStatic
    fun getOrderSendPayLabel(sendPayLabInfoList: List<SendPayLabInfo?>?): String {
        if (sendPayLabInfoList == null || sendPayLabInfoList.isEmpty()) {
            return ""
        }
        // The first non-null entry of type 4 or 5 decides the label, so types [5, 4] give the
        // receiver label.
        sendPayLabInfoList.forEach { info ->
            if (info != null) {
                when (info.type) {
                    4 -> {
                        return "送礼人订单"
                    }

                    5 -> {
                        return "收礼人订单"
                    }
                }
            }
        }
        return ""
    }

    /*
        加载企业的icon
    */
    @JvmStatic
    fun setCAppIdIcon(
        imageView: ImageView?,
        pin: String?,
        appId: String?,
        fixedHeightPx: Int = 0
    ) {
        // Every validation failure is thrown and caught at the end, which logs the message and
        // hides the view.
        try {
            if (null == imageView || TextUtils.isEmpty(pin) || TextUtils.isEmpty(appId)) {
                throw IllegalArgumentException("imageView, pin, or appId cannot be null or empty.")
            }
            if (fixedHeightPx <= 0) {
                throw IllegalArgumentException("fixedHeightPx must be greater than 0.")
            }

            // Missing biz info hides the view and returns without logging.
            val cAppBizInfo = BizConfigFetcher.instance.getCAppBizInfo(pin, appId) ?: run {
                ViewUtils.setViewVisible(imageView, false)
                return
            }

            if (imageView.context == null) {
                throw IllegalArgumentException("Context cannot be null.")
            }
            if (cAppBizInfo.iconWidth <= 0 || cAppBizInfo.iconHeight <= 0) {
                throw IllegalArgumentException("Original width and height must be greater than 0.")
            }

            // 计算新的宽度
            val calculatedWidth =
                (cAppBizInfo.iconWidth.toFloat() / cAppBizInfo.iconHeight.toFloat() * fixedHeightPx).toInt()

            // 获取当前 ImageView 的布局参数
            val layoutParams = imageView.layoutParams
            // Without layout params the size is not applied, but the image is still loaded and
            // shown.
            layoutParams?.apply {
                width = calculatedWidth
                height = fixedHeightPx
                imageView.layoutParams = this
            }

            val requestOptions = RequestOptions().apply {
                placeholderId = calculatedWidth
                errorId = fixedHeightPx
            }

            ImageLoader.getInstance().loadUrl(imageView, cAppBizInfo.icon, requestOptions)
            ViewUtils.setViewVisible(imageView, true)
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
            ViewUtils.setViewVisible(imageView, false)
        }
    }

    /**
     * 气泡宽度=屏幕宽度-组件/消息边距*2
     */
    fun setChatTextMaxWidth(textMessage: TextView?) {
        // Uses the application context for resources and screen size, not the view's own context.
        if (null == textMessage) {
            return
        }
        try {
            val context = AppConfig.getInst().mAppContext
            val padding = context.resources.getDimension(R.dimen.session_margin_left_right)
            val screenWidth = DisplayUtils.getScreenWidth(
                context
            )
            // Uses the same screen-minus-two-margins formula as getMessageContainerWidth, but
            // applies it here as the bubble's maximum width in pixels.
            textMessage.setMaxWidth((screenWidth - padding * 2).toInt())
        } catch (e: Exception) {
            LogUtils.e(TAG, "---->" + e.message)
        }
    }


    /**
     * 设置未读数量的
     */
    fun setUnreadCountDot(tvNum: TextView?, num: Int?) {
        // Null inputs leave the view's visibility and text untouched.
        if (null == tvNum || null == num) {
            return
        }

        if (num == 0) {
            tvNum.visibility = View.GONE
        } else {
            tvNum.visibility = View.VISIBLE
            // Counts above 99 are capped, so 100 shows "99+". Negative counts are shown as plain
            // numbers.
            val text = if (num > 99) {
                "99+"
            } else {
                num.toString()
            }
            tvNum.text = text
        }
    }

    fun renderTnChatView(
        item: TbChatMessages,
        chattingUserInfo: ChattingUserInfo?,
        tnView: TnChatViewLayout?,
        callBack: TnBaseFloorItemView.ITNFloorItemViewRenderCallBack?,
    ) {
        // Each early exit before rendering reports code "-1" with a reason through the callback.
        if (chattingUserInfo == null || tnView == null) {
            callBack?.onLoadFailed("-1", "chattingUserInfo or tnView is null")
            return
        }

        val tnEntity = TnEntityBuilder.from(
            "DongdongChat_Reception",
            item.nativeId
        )

        if (tnEntity == null) {
            callBack?.onLoadFailed("-1", "tnEntity is null")
            return
        }

        val context = tnView.getContext()
        if (context !is Activity) {
            callBack?.onLoadFailed("-1", "context is not Activity")
            return
        }

        // 缓存中已有该卡片且布局中已存在时跳过
        val cacheKey = TnViewCacheUtils.getCacheKey(chattingUserInfo.pageUUID, item.msgid)
        // Skipping needs the card both in the cache and present in this layout. No callback fires
        // in that case.
        if (TnViewCacheUtils.getTnView(cacheKey) != null && tnView.getTnView(item.msgid, 0) != null) {
            return
        }

        fillChatTnEntity(
            context,
            chattingUserInfo,
            item,
            tnEntity
        )

        // Bridge events are only logged, and returning false leaves them unhandled here.
        tnView.setBridgeEventCallback { method, params, promise ->
            if (params != null) {
                LogUtils.i("TNCardHolder", "TNBridgeEvent: method=$method params=$params")
            } else {
                LogUtils.i("TNCardHolder", "TNBridgeEvent: method=$method")
            }
            false
        }
        // Without a callback no render callback is installed, so load results are not reported.
        if (callBack != null) {
            tnView.setFloorRenderCallBack(
                TNCardLoadCallback(
                    tnEntity,
                    tnView,
                    item,
                    chattingUserInfo,
                    callBack
                )
            )
        }
        // initView runs last, after the entity is filled and the callbacks are set, using the same
        // dp container width as the bundle.
        tnView.initView(tnEntity, getContainerWidth(context))
    }
}
