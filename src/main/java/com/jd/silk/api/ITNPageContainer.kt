package com.jd.silk.api

import com.jd.taronative.api.TNContainerConfig
import com.jd.taronative.api.interfaces.LoadCallback
import com.jd.taronative.api.interfaces.templatefetcher.TNLoadInfo

/**
 * A screen's page container: it makes the screen's card containers and carries the page's script (its page card,
 * messages, broadcasts and lifecycle).
 */
interface ITNPageContainer {
    fun createCardContainer(config: TNContainerConfig): ITNCardContainer?

    fun broadcastJSMethod(methodName: String, vararg params: Any?)

    fun checkTemplateMatch(templateId: String): Boolean

    fun eraseData(dataHandle: String)

    fun executeJSMethod(methodName: String, jsCallback: ITNExecuteJSResult, timeout: Int, retry: Int, vararg params: Any)

    fun executeJSUseSingleThread(methodName: String, jsCallback: ITNExecuteJSResult, timeout: Int, retry: Int, vararg params: Any)

    fun getPageCard(): ITNCardContainer?

    fun getTemplateId(): String?

    fun getVersion(): String?

    fun publishMessage(eventName: String, data: Any?)

    fun refresh()

    fun refreshWithoutBuild()

    /** The page starts over; its cards stay. */
    fun reset() {
    }

    fun subscribe(eventName: String, callback: IMessageCallback): SubscriptionInfo?

    fun triggerLifecycle(event: LifecycleEvent)

    fun unsubscribe(info: SubscriptionInfo)

    fun reloadPage(loadInfo: TNLoadInfo, callback: LoadCallback?)

    /** A message the page's script sent to the host. */
    class Message(val messageId: String, val data: Any?)

    interface IMessageCallback {
        fun onMessage(message: Message)
    }

    class SubscriptionInfo(val eventName: String, val subscriptionId: Long)

    enum class LifecycleEvent {
        ON_CREATE, ON_START, ON_RESUME, ON_PAUSE, ON_STOP, ON_DESTROY
    }
}
