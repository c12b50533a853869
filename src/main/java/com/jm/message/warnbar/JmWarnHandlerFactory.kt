/*
 * Turns a warning-bar type into a WarnBarEntry that pairs the caller's isAdded flag with a bar
 * built from param. NOTIFICATIONERROR and MSGAISUBSCRIBE bars are built here. Every other type is
 * forwarded in one map to a ChatService that the router returns for a fixed URI, and that
 * service's reply becomes the entry.
 */
package com.jm.message.warnbar

import com.jd.jm.router.Router
import com.jm.message.view.JmMsgWarnBar
import com.obdanor.router.service.ChatService
import logging.Logger2 as JmLogger
import message.warnbar.DiagnoseWarnBar
import message.warnbar.OpenNotifyWarnBar

class JmWarnHandlerFactory {
    companion object {
        @JvmStatic
        fun createWarnBar(
            isAdded: Boolean,
            type: HandlerType,
            param: Map<String, Any?>?
        ): JmMsgWarnBar.WarnBarEntry? {
            JmLogger.logVerbose("zg===msg", "create")
            return when (type) {
                HandlerType.NOTIFICATIONERROR -> JmMsgWarnBar.WarnBarEntry(
                    isAdded,
                    OpenNotifyWarnBar(param)
                )

                HandlerType.MSGAISUBSCRIBE -> JmMsgWarnBar.WarnBarEntry(
                    isAdded,
                    DiagnoseWarnBar(param)
                )

                else -> {
                    // Other warning types are provided by the DD module
                    val iChatService: ChatService?
                    val interfaceDDService = Router.getServiceByUri(
                        ChatService::class.java,
                        "/DDModule/DDInterface"
                    )
                    if (interfaceDDService != null) {
                        iChatService = interfaceDDService
                    } else {
                        iChatService = null
                    }
                    // When the router has no service for that URI, the let is skipped and
                    // createWarnBar returns null. Callers must therefore accept a null entry for
                    // any type other than the two built here.
                    iChatService?.let {
                        // The delegate receives isAdded, type and param in one map; the cast
                        // throws if it returns anything other than an WarnBarEntry, and a
                        // null result also fails the non-null cast.
                        it.getDDWarn(
                            hashMapOf<String, Any?>(
                                "isAdded" to isAdded,
                                "type" to type,
                                "param" to param
                            )
                        ) as JmMsgWarnBar.WarnBarEntry
                    }
                }
            }
        }
    }

    /**
     * The delegate receives the enum constant itself, not its name, under the "type" key. Only
     * NOTIFICATIONERROR and MSGAISUBSCRIBE are handled without it.
     */
    enum class HandlerType {
        OFFLINE, HANGUP,
        CONNECTTING,
        NONETWORK,
        NOTIFICATIONERROR,
        RECEPTIONERROR,
        //接待异常
        MSGAISUBSCRIBE,
        //智能诊断
    }
}
