/*
 * Turns a local notification about a switch update into one stored flag in SwitchCenter, keyed per
 * user. init gives the Application and this receiver to BaseHelper. Of the callbacks, only
 * onLocalLightweightNotify does anything: it filters on the "key" extra and sends the
 * switch-update event to dealSwitchUpdated. getInstance always returns the same instance.
 */
package jd.dd.waiter.v3

import android.app.Application
import android.content.Intent

import com.jd.sdk.imcore.account.AccountUtils
import com.jd.sdk.imlogic.utils.SwitchCenter

import jd.dd.config.request.SwitchPojo
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.waiter.ui.base.BaseHelpInterface
import jd.dd.waiter.ui.base.BaseHelper

class ChatBizReceiver : BaseHelpInterface {
    private fun dealSwitchUpdated(intent: Intent) {
        try {
            // A missing extra returns early. An extra of another type throws on the cast, and the
            // catch below swallows it, so nothing is stored.
            val value3: SwitchPojo.BodyBean =
                intent.getSerializableExtra("value3") as SwitchPojo.BodyBean? ?: return
            val key = AccountUtils.assembleUserKey(
                intent.getStringExtra("value"),
                intent.getStringExtra("value2")
            )
            // Stores isDdIsOldOpenGroupMsgSync under "requestUseVer" for the key built from the
            // "value" and "value2" extras.
            SwitchCenter.getInstance()
                .putSwitch("requestUseVer", key, value3.isDdIsOldOpenGroupMsgSync)
        } catch (e: Exception) {
        }
    }

    fun init(app: Application) {
        BaseHelper(app, this)
    }

    override fun onServiceReceivedPacket(message: BaseMessage?) {}
    override fun onServiceSentPacket(message: BaseMessage?) {}
    override fun onLocalLightweightNotify(intent: Intent?) {
        if (intent == null) return
        val localAction = intent.getStringExtra("key")
        // The literal is on the left, so a null action compares false.
        if ("event_switch_request_update" == localAction) {
            dealSwitchUpdated(intent)
        }
    }

    override fun onServiceCommand(cmdType: Int, value: Any?, ext: Any?) {}

    private object SingletonHolder {
        val holder = ChatBizReceiver()
    }

    companion object {
        private val instance: ChatBizReceiver = SingletonHolder.holder

        @JvmStatic
        fun getInstance(): ChatBizReceiver {
            return instance
        }
    }
}
