/*
 * Defines a warning bar handler that shows a string-resource message and a "去设置" button. Clicking
 * the button opens a diagnose screen through a chat service looked up by router URI. Closing the
 * bar records a subscribe-close check time in MsgPrefs.
 */
package message.warnbar

import android.content.Context

import com.jd.jm.router.Router
import com.jm.message.R
import com.jm.message.utils.MsgPrefs
import com.jm.message.view.JmMsgWarnBar
import com.obdanor.router.service.ChatService

/**
 * 消息订阅诊断提示条，点击进入诊断页
 */
class DiagnoseWarnBar(args: Map<String, Any?>?) : JmMsgWarnBar.WarnBarHandler(args) {

    /**
     * Fixed at 7, one above the 6 returned by OpenNotifyWarnBar.
     */
    override fun getDegree(): Int {
        return 7
    }

    override fun needHande(): Boolean {
        return true
    }

    override fun onlyInMain(): Boolean {
        return true
    }

    override fun getContent(context: Context): String {
        return context.getString(R.string.diagnose_msgsub_warning)
    }

    override fun getButtonText(context: Context): String {
        return "去设置"
    }

    override fun onClose(context: Context) {
        MsgPrefs.getInstance4().updateSubscribeCloseCheckTime()
    }

    override fun onCLick(activity: Context, args: Map<String, Any?>?) {
        // If the router returns null for this URI, the ?. skips gotoDiagnose and the click does
        // nothing.
        Router.getServiceByUri(ChatService::class.java, "/DDModule/DDInterface")?.gotoDiagnose(activity)
    }

    override fun needClose(): Boolean {
        return true
    }

    override fun needOnClickAndClose(): Boolean {
        return false
    }

}
