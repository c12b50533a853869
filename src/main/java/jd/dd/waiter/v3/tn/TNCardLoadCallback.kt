/*
 * Wraps another TN floor render callback, forwarding each call to it and reporting a tnCardRender
 * event to the business monitor with the time elapsed since this wrapper was built. Hiding the
 * loading state counts as a successful render. A load failure is forwarded and reported only once
 * the entity's retry count has reached the view's limit; earlier failures are only logged. Monitor
 * errors are caught and logged so they never break rendering.
 */
package jd.dd.waiter.v3.tn

import jd.dd.database.framework.dbtable.TbChatMessages
import jd.dd.jdbimtaronativemodule.bean.TnEntity
import jd.dd.jdbimtaronativemodule.mix.TnBaseFloorItemView.ITNFloorItemViewRenderCallBack
import jd.dd.jdbimtaronativemodule.mix.TnChatViewLayout
import jd.dd.monitor.KfBizMonitor
import jd.dd.monitor.KfBizMonitorParamsFactory
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.util.LogUtils

class TNCardLoadCallback(
    private val tnEntity: TnEntity,
    private val tnView: TnChatViewLayout,
    private val message: TbChatMessages,
    private val chattingInfo: ChattingUserInfo,
    private val callBack: ITNFloorItemViewRenderCallBack,
) :
    ITNFloorItemViewRenderCallBack {
    /**
     * Taken at construction, so the reported elapsed time runs from building the wrapper to the
     * event.
     */
    private val startTime = System.currentTimeMillis()
    private val elapsedTime: Long
        get() {
            return System.currentTimeMillis() - startTime
        }

    override fun showLoading() {
        callBack.showLoading()
    }

    override fun dismissLoading() {
        callBack.dismissLoading()
        // The delegate is notified first, so a monitor failure cannot keep the loading state from
        // closing.
        try {
            KfBizMonitor.bizEvent(
                KfBizMonitorParamsFactory.createTNModule()
                    .result(true)
                    .eventName("tnCardRender")
                    .subBiz(message.nativeId)
                    .msgId(message.msgid)
                    .templateId(tnEntity.templateId)
                    .waiterPin(chattingInfo.getmMyPin())
                    .customerPin(chattingInfo.getmCurrentChattingUID())
                    .gid(chattingInfo.getmCurrentChattingGID())
                    .elapsed(elapsedTime)
                    .build()
            )
        } catch (e: Exception) {
            LogUtils.e("error", e)
        }
    }

    override fun onLoadFailed(code: String?, desc: String?) {
        // Example: an entity retryCount of 1 with a view retryCount of 2 only logs; at 2 or more,
        // the failure is forwarded and reported.
        if (tnEntity.retryCount >= tnView.retryCount) {
            // A null code becomes "unknown" and a null desc becomes an empty string before
            // forwarding.
            callBack.onLoadFailed(code ?: "unknown", desc ?: "")
            try {
                KfBizMonitor.bizEvent(
                    KfBizMonitorParamsFactory.createTNModule()
                        .result(false)
                        .eventName("tnCardRender")
                        .subBiz(message.nativeId)
                        .msgId(message.msgid)
                        .templateId(tnEntity.templateId)
                        .waiterPin(chattingInfo.getmMyPin())
                        .customerPin(chattingInfo.getmCurrentChattingUID())
                        .gid(chattingInfo.getmCurrentChattingGID())
                        .desc(mutableMapOf<String, Any>().also {
                            it["code"]=code?:""
                            it["desc"]=desc?:""
                        })
                        .elapsed(elapsedTime)
                        .build()
                )
            } catch (e: Exception) {
                LogUtils.e("error", e)
            }
        } else {
            LogUtils.i("TNCard", "Tn cadr load failed, retry count: ${tnEntity.retryCount}")
        }
    }
}
