/*
 * Handles clicks on magic-card buttons in a chat and picks an action by the button's numeric type.
 * Type 1 opens a URL, type 2 sends an event and swaps the message's change payload, and type 5
 * fetches urge-order data and shows a dialog that asks for an estimated time. handleClick reads
 * the button data and the click source from the Bundle. The type 2 and type 5 paths both build
 * their request body with getEventMessage. The expediting dialog is held weakly from
 * showExpediting until the later urge-order response, which dismisses it on success.
 */
package jd.dd.waiter.v2.adapters.chatting.handler

import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.google.gson.Gson
import com.jd.sdk.imui.group.settings.widget.LoadingDialog

import java.io.Serializable
import java.lang.ref.WeakReference

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.network.http.color.request.SubmitInfo4BRequest
import jd.dd.network.http.color.request.UrgeOrderRequest
import jd.dd.network.http.color.response.SubmitInfoResponse
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.network.tcp.protocol.MessageFactory
import jd.dd.network.tcp.protocol.bodybean.MagicCardData
import jd.dd.network.tcp.protocol.up.TcpUpEvent
import jd.dd.utils.BaseGson
import jd.dd.utils.copy
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.WaiterManager
import jd.dd.waiter.ui.main.DDUIHelper
import jd.dd.waiter.util.JumpUtils
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.v2.gui.dialogs.expediting.ExpeditingDialog
import jd.dd.waiter.v2.gui.dialogs.expediting.OnExpeditingListener
import jd.dd.waiter.v3.utils.ToastUI

class MagicCardButtonsClickEvent(val context: IChatItemOwner) : AbstractChatClickEvent(context) {
    companion object {
        const val TAG = "MagicCardButtonsClickEvent"

        /**
         * Bundle keys that callers must fill: the button data must be a MagicCardData.BtnData, and
         * the click source must be an Int matching one of the FromModule.from values.
         */
        const val BUNDLE_KEY_BUTTON_DATA = "bundle_key_button_data"
        const val BUNDLE_KEY_BUTTON_CLICK_FROM = "bundle_key_button_click_from"
    }

    //点击按钮的模块定义
    enum class FromModule(val from: Int) {
        FROM_BUTTON(0),
        FROM_WARE(1),
        FROM_HEADER(2)
    }

    /**
     * Weak, so this handler does not keep the dialog alive; if it has been collected by the time
     * the urge-order request succeeds, nothing is dismissed.
     */
    private var mExpeditingDialog: WeakReference<ExpeditingDialog>? = null
    private val gson = Gson()

    /**
     * Sends the button's event with the button's own actionCode and, on a matching reply, gives
     * the owner both the old message and an edited copy to swap.
     */
    private fun changeMagicCardData(message: TbChatMessages, btnData: MagicCardData.BtnData) {
        val req = SubmitInfo4BRequest(message.mypin)
        req.setParams(getEventMessage(message.mypin,
            CommonUtil.getPinFromAppPin(message.app_pin),
            CommonUtil.getAppFromAppPin(message.app_pin),
            btnData.btnType.toInt(), btnData.cbData,
            btnData.actionCode
        ))
        // A reply for a different action code, or one with no result, is ignored and leaves the
        // card unchanged; a null copy also changes nothing.
        req.setOnEventListener { eRequestTaskDelegate ->
            if (null != req.mResult
                && req.mResult.actionCode == btnData.actionCode) {
                val dataJson = BaseGson.instance().gson().toJson(req.mResult.data)
                val newMsg = message.copy()?.apply {
                    _change = dataJson
                }
                if (newMsg != null) {
                    context.replaceChatMsg(message, newMsg)
                }
            }
        }
        req.setOnFailure { _, msg -> ToastUI.showFailure(msg) }
        req.execute()
    }

    private fun dealJumpUrl(mypin: String, btnData: MagicCardData.BtnData) {
        DDUIHelper.openSafeWebViewActivity(activity, "", btnData.btnUrl, mypin)
    }

    private fun dealSubmitInfo(myPin: String, toPin: String, toApp: String, result: SubmitInfoResponse.Info) {
        // Only a process_urge_order result opens the dialog; any other action code is dropped
        // without notice.
        if (TextUtils.equals(result.actionCode, "process_urge_order")) {
            // The loosely typed data is serialized and parsed again to turn it into a typed
            // UrgeOrder.
            val json = gson.toJson(result.data)
            val urgeOrder = gson.fromJson(json, SubmitInfoResponse.UrgeOrder::class.java)
            showExpediting(myPin, toPin, toApp, urgeOrder)
        }
    }

    private fun reqProcessUrgeOrder(myPin: String, toPin: String, toApp: String, estimateTime: String, unit: Int, urgeOrder: SubmitInfoResponse.UrgeOrder) {
        try {
            // A missing or differently typed orderId or reminderCause makes a cast throw; the
            // catch below logs it and no request is sent.
            val orderId = urgeOrder.extra?.get("orderId") as String
            // Untyped JSON numbers come back as Double, so a reminderCause of 3.0 becomes 3 here.
            val reminderCause = (urgeOrder.extra?.get("reminderCause") as Double).toInt()
            val processUrgeOrderRequest = UrgeOrderRequest(myPin)
            processUrgeOrderRequest.setParams(toPin, toApp, orderId, estimateTime, reminderCause, unit)
            processUrgeOrderRequest.setOnEventListener {
                if (processUrgeOrderRequest.mResult) {
                    val dialog = mExpeditingDialog?.get() ?: return@setOnEventListener
                    dialog.dismissDialog()
                } else {
                    ToastUI.showFailure(processUrgeOrderRequest.msg)
                }
            }
            processUrgeOrderRequest.execute()
        } catch (e: Exception) {
            LogUtils.e(TAG, e.message)
        }
    }

    private fun reqSubmitInfo4B(myPin: String, toPin: String, toApp: String, btnData: MagicCardData.BtnData) {
        // The loading dialog is dismissed first thing in the listener, before the result is
        // checked.
        LoadingDialog.show(activity, true, 5000L)
        val submitInfo4BRequest = SubmitInfo4BRequest(myPin)
        // The action code is fixed to process_urge_order rather than taken from the button, so
        // that dealSubmitInfo's check matches the reply.
        submitInfo4BRequest.setParams(getEventMessage(myPin, toPin, toApp, btnData.btnType.toInt(), btnData.cbData, "process_urge_order"))
        submitInfo4BRequest.setOnEventListener {
            LoadingDialog.dismiss()
            val result = submitInfo4BRequest.mResult
            if (result == null) {
                ToastUI.showFailure(submitInfo4BRequest.msg)
                return@setOnEventListener
            } else {
                dealSubmitInfo(myPin, toPin, toApp, result)
            }
        }
        submitInfo4BRequest.execute()
    }

    private fun showExpediting(myPin: String, toPin: String, toApp: String, urgeOrder: SubmitInfoResponse.UrgeOrder) {
        // The dialog needs supportFragmentManager, so nothing is shown unless the activity is a
        // FragmentActivity that is not destroyed.
        if (activity !is FragmentActivity || (activity as FragmentActivity).isDestroyed) {
            return
        }
        mExpeditingDialog = WeakReference(ExpeditingDialog.newInstance(myPin, urgeOrder))
        mExpeditingDialog?.get()?.setListener(object : OnExpeditingListener {
            // The confirmed time and unit go into the urge-order request along with the pins and
            // urgeOrder captured here.
            override fun onConfirm(estimateTime: String, unit: Int) {
                reqProcessUrgeOrder(myPin, toPin, toApp, estimateTime, unit, urgeOrder)
            }
        })
        mExpeditingDialog?.get()?.showDialog((activity as FragmentActivity).supportFragmentManager)
    }

    override fun getType(): Int {
        return 14
    }

    /**
     * Builds a config up-event whose cbData holds btnType plus every entry of cbData.defaultX.
     * putAll runs after the put, so a btnType key in defaultX overrides the type argument. With no
     * waiter for myPin, vendorId is empty and a null aid is passed. The result is returned as
     * JSON.
     */
    fun getEventMessage(myPin: String, toPin: String, toApp: String, type: Int, cbData: MagicCardData.BtnCbData, actionCode: String): String {
        val sender = WaiterManager.getInstance().getWaiter(myPin)
        val body = TcpUpEvent.Body()
        body.type = "config"
        body.chatinfo = TcpUpEvent.ChatInfo()
        val cbDataJson = HashMap<String, Any>().apply {
            put("btnType", type)
            if (!cbData.defaultX.isNullOrEmpty()) {
                putAll(cbData.defaultX)
            }
        }
        body.chatinfo.cbData = cbDataJson
        body.chatinfo.vendorId = sender?.mallId ?: ""
        body.action = TcpUpEvent.Action().apply {
            code = actionCode
        }
        val upEvent: BaseMessage = MessageFactory.createTcpUpEvent(
            sender?.aid,
            myPin, toPin, toApp, body
        )
        return BaseGson.instance().gson().toJson(upEvent)
    }

    /**
     * Returns silently on a null message, an empty mypin, a null bundle, or button data that is
     * absent or of another type.
     */
    override fun handleClick(message: TbChatMessages?, bundle: Bundle?) {
        if (null == message
            || TextUtils.isEmpty(message.mypin)
            || bundle == null) {
            return
        }
        val btnData: Serializable? = bundle.getSerializable(BUNDLE_KEY_BUTTON_DATA)
        if (btnData == null || btnData !is MagicCardData.BtnData) return
        // Defaults to -1 when no source was given, which matches no FromModule.
        val clickFrom = bundle.getInt(BUNDLE_KEY_BUTTON_CLICK_FROM, -1)
        // A null btnType, or any value other than 1, 2 or 5, falls to the last branch and is only
        // logged; for example, 5 goes to reqSubmitInfo4B.
        when {
            btnData.btnType != null
                && btnData.btnType!!.toInt() == 1 -> { //跳转
                val sdkUrlM = btnData.sdkUrl2B
                if (!TextUtils.isEmpty(sdkUrlM)) {
                    JumpUtils.jumpByUrl(context.obtainActivity(), sdkUrlM, message.mypin, "")
                } else {
                    // Without sdkUrl2B, the web fallback is used only for clicks from the ware
                    // area; header or button clicks do nothing.
                    if (clickFrom == FromModule.FROM_WARE.from) {
                        dealJumpUrl(message.mypin, btnData)
                    }
                }
            }
            btnData.btnType != null
                && btnData.btnType!!.toInt() == 2 -> { //按钮点击
                changeMagicCardData(message, btnData)
            }
            btnData.btnType != null
                && btnData.btnType!!.toInt() == 5 -> { //预估时间
                // The peer's pin and app are both taken from the message's app_pin.
                reqSubmitInfo4B(message.mypin, CommonUtil.getPinFromAppPin(message.app_pin), CommonUtil.getAppFromAppPin(message.app_pin), btnData)
            }
            else -> {
                LogUtils.e(TAG, "---> btnType not found : " + btnData.btnType)
            }
        }
    }

}
