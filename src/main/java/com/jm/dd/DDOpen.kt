/*
 * Exposes DD chat actions as named APIs of the "ddmodule" group in the MutualRegistry and turns
 * each request into the matching DDHelper call or local broadcast. Processor picks the acting pin,
 * dispatch sends requestJoinGroup one way and every other name another, and those two handlers
 * decide whether a DD or IM login has to finish first. doAction then reads the request parameters
 * and runs the action. Deferred actions start from LoginStatusListener callbacks that capture the
 * context, pin and request.
 */
package com.jm.dd

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jd.jmworkstation.jmview.ToastUtils2
import com.jm.dd.app.DDHelper
import com.jm.dd.login.DDConnectCore
import com.jm.dd.login.LoginStatusListener
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualLinkNode
import com.obdanor.mutual.MutualNodeGroup
import com.obdanor.mutual.MutualProcessor
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRegistry
import com.obdanor.mutual.MutualReq
import com.obdanor.mutual.MutualResp
import com.obdanor.mutual.MutualWarns
import jd.dd.network.tcp.protocol.BaseMessage
import jd.dd.waiter.UserInfo

class DDOpen {

    companion object {
        /**
         * Registers one group whose eight processor nodes all share Processor as their handler, so
         * the API name carried by the request, not the node, later selects the action.
         */
        fun initialize() {
            val groupNode = MutualNodeGroup("ddmodule")
            groupNode.addChild(MutualLinkNode.ofProcessor("openChat"))
            groupNode.addChild(MutualLinkNode.ofProcessor("openChatGroup"))
            groupNode.addChild(MutualLinkNode.ofProcessor("openChatEE"))
            groupNode.addChild(MutualLinkNode.ofProcessor("sendDDMsg"))
            groupNode.addChild(MutualLinkNode.ofProcessor("requestJoinGroup"))
            groupNode.addChild(MutualLinkNode.ofProcessor("openChatToB"))
            groupNode.addChild(MutualLinkNode.ofProcessor("openddNativePlugin"))
            groupNode.addChild(MutualLinkNode.ofProcessor("openTodoList"))

            groupNode.setHandler(Processor)
            MutualRegistry.register(groupNode)

        }
    }

    object Processor : MutualProcessor {
        // Acts as the waiter pin when the request carries one, otherwise as the current pin; failures are swallowed
        override fun process(
            @MutualWarns.ContextWarn context: Context?,
            req: MutualReq?,
            resp: MutualResp?,
            record: MutualRecord?
        ) {
            req?.let { request ->
                runCatching {
                    val pin = if (request.hasWaiterPin()) {
                        PinUserCache.getPinOf(request.ddParam.waiterPin)
                    } else {
                        PinUserCache.getInstance().currentPinKey
                    }
                    dispatch(
                        context,
                        pin,
                        request.api, request
                    )
                }
            }
        }

        /**
         * Only requestJoinGroup takes the IM login path; every other name, unknown ones included,
         * goes through dealOtherApi.
         */
        private fun dispatch(context: Context?, pin: String, api: String, param: MutualReq) {
            if (api == "requestJoinGroup") {
                requestJoinGroup(context, pin, api, param)
            } else {
                dealOtherApi(context, pin, api, param)
            }
        }

        private fun dealOtherApi(context: Context?, pin: String, api: String, param: MutualReq) {
            // An empty pin ends the request with no action and no toast.
            if (TextUtils.isEmpty(pin)) {
                return
            }

            // these APIs run without waiting for the DD login
            if (TextUtils.equals("openChat", api)) {
                doAction(context, pin, api, param)
                return
            }

            if (TextUtils.equals("openddNativePlugin", api)) {
                doAction(context, pin, api, param)
                return
            }

            if (TextUtils.equals("openTodoList", api)) {
                doAction(context, pin, api, param)
                return
            }

            // openChatToB, openChatEE, openChatGroup, sendDDMsg and any unlisted name reach this
            // point, and they run only once the pin is connected.
            val ddConnectCore = DDConnectCore.getDefault()
            if (!ddConnectCore.isConnected(pin)) {
                // The listener is set before login, so a successful login runs the deferred action
                // with the captured context, pin and request, and a failed login shows the
                // dd_init_failed toast instead.
                ddConnectCore.setLoginListener(object : LoginStatusListener {
                    override fun loginFailed(message: BaseMessage?, code: Int, reason: String?) {
                        ToastUtils2.showResource(context, R.string.dd_init_failed)
                    }

                    override fun loginSuccess(info: UserInfo?) {
                        doAction(context, pin, api, param)
                    }
                })
                ddConnectCore.login(pin)
            } else {
                doAction(context, pin, api, param)
            }
            // Whichever branch ran above, an IM connection that is not up for this pin also
            // triggers login(pin).
            if (!ddConnectCore.isIMConnected(pin)) {
                ddConnectCore.login(pin)
            }
        }

        /**
         * Here the join waits on the IM login, whereas dealOtherApi waits on the DD connection.
         */
        private fun requestJoinGroup(context: Context?, pin: String, api: String, param: MutualReq) {
            if (TextUtils.isEmpty(pin)) {
                return
            }

            val ddConnectCore = DDConnectCore.getDefault()
            // A missing DD connection is started with login(pin, true) but not awaited; only the
            // IM state below decides when the action runs.
            if (!ddConnectCore.isConnected(pin)) {
                ddConnectCore.login(pin, true)
            }

            if (!ddConnectCore.isIMConnected(pin)) {
                ddConnectCore.setIMLoginListener(object : LoginStatusListener {
                    override fun loginFailed(message: BaseMessage?, code: Int, reason: String?) {
                        ToastUtils2.showResource(context, R.string.dd_init_failed)
                    }

                    override fun loginSuccess(info: UserInfo?) {
                        doAction(context, pin, api, param)
                    }
                })


                // This IM login uses the main account rather than the pin, and the listener set
                // just before turns its outcome into the join or a dd_init_failed toast.
                ddConnectCore.loginIMWithMainAccount(true)
            } else {
                doAction(context, pin, api, param)
            }
        }

        /**
         * Reads every parameter up front, whatever the api; an api name that matches no branch
         * below does nothing. The local names differ from the keys: appId holds "toPin" and from
         * holds "appId".
         */
        fun doAction(context: Context?, myPin: String, api: String, mutualReq: MutualReq) {
            val appId = mutualReq.getStringParam("toPin", "")
            val groupName = mutualReq.getStringParam("gid", "")
            // isWorkMate is passed on as openCurrentPage, and only openChat and openGroupChat use
            // it.
            val openCurrentPage = mutualReq.getBooleanParam("isWorkMate")
            val entry: String? = mutualReq.getStringParam("entry", null)
            val from: String? = mutualReq.getStringParam("appId", null)
            val flutterParam = mutualReq.ddParam?.flutterExtMap
            when (api) {
                "openChat" -> {
                    DDHelper.openChat(
                        context, myPin, appId,
                        from, groupName, openCurrentPage, null, entry, flutterParam
                    )
                }

                "openChatToB" -> {
                    DDHelper.openSingleChat(
                        context, myPin, appId,
                        "im.waiter", null, entry, flutterParam
                    )

                }
                "openChatEE" -> {
                    DDHelper.openSingleChat(context, myPin, appId, "ee", null, entry, flutterParam)
                }

                "openChatGroup" -> {
                    // Group chats pass null where single chats pass the toPin value, and the group
                    // is named by gid.
                    DDHelper.openGroupChat(context, myPin, null, from, groupName, openCurrentPage, null, flutterParam)

                }
                "requestJoinGroup" -> {
                    // The whole raw parameter serves as the group identifier, and context must be
                    // an Activity or null because of the cast.
                    val aid = mutualReq.getParam()
                    DDHelper.openQRCodeGroupIn(context as Activity?, myPin, aid)
                }
                "openTodoList" -> {
                    DDHelper.openTodoList(context, myPin)
                }
                "sendDDMsg" -> {
                    // Both broadcast APIs send the same local action with the raw param. Only the
                    // dd.event.key extra, h5callback or nativeCallback, tells receivers apart, and
                    // nothing is sent when context is null.
                    val intent = Intent()
                    intent.action = "dd.event.action"
                    intent.putExtra("dd.event.key", "h5callback");
                    intent.putExtra("param", mutualReq.getParam())
                    context?.let {
                        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                    }
                }
                "openddNativePlugin" -> {
                    val intent = Intent()
                    intent.action = "dd.event.action"
                    intent.putExtra("dd.event.key", "nativeCallback");
                    intent.putExtra("param", mutualReq.getParam())
                    context?.let {
                        LocalBroadcastManager.getInstance(it).sendBroadcast(intent)
                    }
                }
            }
        }
    }
}
