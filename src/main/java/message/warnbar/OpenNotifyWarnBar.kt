/*
 * Defines a warning bar handler that shows a string-resource prompt and a "去开启" button. Clicking
 * the button routes to the new message reminder settings page with a location_error flag. Closing
 * the bar records a diagnose check time in MsgPrefs.
 */
package message.warnbar

import android.content.Context
import android.os.Bundle

import com.jd.jm.router.Router
import com.jm.message.R
import com.jm.message.utils.MsgPrefs
import com.jm.message.view.JmMsgWarnBar

/**
 * 提示条，点击进入新消息提醒设置页
 */
class OpenNotifyWarnBar(args: Map<String, Any?>?) : JmMsgWarnBar.WarnBarHandler(args) {


    override fun getDegree(): Int {
        return 6
    }

    override fun needHande(): Boolean {
        return true
    }

    override fun onlyInMain(): Boolean {
        return true
    }

    override fun getContent(context: Context): String {
        return context.getString(R.string.diagnose_open_set)
    }

    override fun getButtonText(context: Context): String {
        return "去开启"
    }

    override fun onClose(context: Context) {
        // This stores a different time from DiagnoseWarnBar, which calls
        // updateSubscribeCloseCheckTime instead.
        MsgPrefs.getInstance4().updateDiagnoseCheckTime()
    }

    override fun onCLick(activity: Context, args: Map<String, Any?>?) {
        val bundle = Bundle()
        // Attached to the postcard through withExtras, so the target page receives location_error
        // set to true.
        bundle.putBoolean("location_error", true)
        Router.buildPostcard(activity, "/JmMessageModule/NewMsgReminderSettingActivity").withExtras(bundle).navigate()
    }

    override fun needClose(): Boolean {
        return true
    }

    override fun needOnClickAndClose(): Boolean {
        return false
    }
}
