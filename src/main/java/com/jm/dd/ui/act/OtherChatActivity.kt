/*
 * Hosts a chat fragment inside a single container, picking a theme before the view is built. On
 * creation and on every new intent, it builds a fresh fragment from the intent extras and swaps it
 * in. The companion start method packs a pin and a chat type into extras and routes to this
 * activity's path, so those values reach the fragment as its arguments. Activity results are
 * passed on to the current fragment. Clearing unread state first asks the user to confirm, and the
 * screen also supplies its own debug drag-menu items.
 */
package com.jm.dd.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.event.UnreadService
import com.jd.jm.helper.BarHelper
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaUri
import com.jd.jmworkstation.helper.DialogHelper
import com.jm.message.model.MessageCategoryModel
import com.jm.message.ui.fragment.JmChatParentFragment
import com.jm.performance.env.DragItem
import com.jm.performance.env.FragmentKeyHelper
import com.obdanor.app.JmAppProxy
import com.obdanor.router.service.ChatService
import com.obdanor.theme.ThemeManager
import com.meltatix.account.AccountHelper2
import com.meltatix.base.JMSimpleActivity
import com.meltatix.entity.DebugDragItem
import com.meltatix.entity.DebugUIDragItem
import com.meltatix.entity.HostSwitchDragItem
import com.meltatix.entity.LoginDragItem
import com.meltatix.entity.RuntimeInfoDragItem

@DorsaLiaUri(path = "/DDModule/OtherChatActivity")
class OtherChatActivity : JMSimpleActivity(), UnreadService, FragmentKeyHelper {
    private var container: View? = null
    override fun getLayoutID(): Int {
        return R.layout.activity_other_chat
    }

    private var mFragment: Fragment? = null
    override fun isNeedDarkFont(): Boolean {
        return false
    }

    override fun onCreate(bundle: Bundle?) {
        // A routing value of 2 forces the routing theme and, later, a light status bar; the
        // light-theme check alone only changes the theme.
        val isRouting = AccountHelper2.getLoginHelper()?.getRouting() == 2
        if (isRouting || ThemeManager.isLightThemeForRouting()) {
            // setTheme must run before super.onCreate so the layout inflated there picks up the
            // chosen style.
            setTheme(R.style.JmTheme_Chat_Routing)
        } else {
            setTheme(R.style.JmTheme_Chat_Default)
        }
        super.onCreate(bundle)
        // Looked up before startFragment, which does nothing while container is null.
        container = findViewById(R.id.container_fl)
        startFragment()
        if (isRouting) {
            BarHelper.setLightStatusBar(window, true)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Each new intent replaces the shown fragment with a new one under the same tag.
        startFragment()
    }

    override fun needNavgationBar(): Boolean {
        return false
    }

    override fun showDragIcon(): Boolean {
        return true
    }

    private fun startFragment() {
        container?.let {
            mFragment = JmChatParentFragment()
            // If the intent has no extras, the fragment receives null arguments.
            mFragment!!.setArguments(getIntent().getExtras())
            // commitAllowingStateLoss avoids an exception when this runs after state is saved, but
            // that change can be lost on restore.
            mFragment?.let { frag ->
                supportFragmentManager.beginTransaction()
                    .replace(it.id, frag, "OtherChatActivity")
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Nothing is cleared unless the user confirms; the confirm callback clears unread state for
     * curPin and then marks everything read, but only if a MessageCategoryModel service is
     * registered.
     */
    override fun clearUnreadAll(iDongDongService: ChatService, curPin: String) {
        DialogHelper.showConfirmDialog(
            this,
            false,
            "全部标记已读",
            "将当前账号下的会话及系统消息标为已读，请确认后操作",
            "确定",
            "取消",
            { v: View? ->
                iDongDongService.cleanUnread(this@OtherChatActivity, curPin)
                JmAppProxy.getService(MessageCategoryModel::class.java)?.markAllRead()
            }, null
        )
    }

    override fun getSelfDragItem(): MutableList<DragItem> {
        // A new list is built on every call, always with the same five items in this order.
        val selfList: MutableList<DragItem> = ArrayList()
        // 登录态管理
        selfList.add(LoginDragItem())
        //调试开关入口
        selfList.add(DebugDragItem())
        //环境地址切换
        selfList.add(HostSwitchDragItem())
        selfList.add(DebugUIDragItem())
        selfList.add(RuntimeInfoDragItem())
        return selfList
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results go only to the most recently created fragment.
        if (mFragment != null) {
            mFragment?.onActivityResult(requestCode, resultCode, data)
        }
    }

    companion object {
        const val OTHER_CHAT_PAGE: String = "/DDModule/OtherChatActivity"
        @JvmStatic
        fun start(context: Context, pin: String, chatType: Int) {
            // startFragment passes these chatPin and chatType extras on unchanged as the
            // fragment's arguments.
            val bundle = Bundle()
            bundle.putString("chatPin", pin)
            bundle.putInt("chatType", chatType)
            Router.buildPostcard(context, OTHER_CHAT_PAGE)
                .withExtras(bundle).navigate()
        }
    }
}
