package jd.dd.waiter.v3.chatting.navigation

import android.app.Activity
import android.text.TextUtils
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import jd.dd.waiter.db.GroupInfoService
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo
import jd.dd.waiter.ui.main.DDUIHelper

/**
 * Panel behind the group chat's navigation bar (written from its caller, the v2 group chat page,
 * which binds it to the bar and the chat, then calls initView): back leaves the chat; 设置 opens the group's
 * settings (GroupSettingActivity, with the account, the group and the kept group's type); the bar shows
 * the kept group's name, else its gid, and again when the page resumes, once the chat server's
 * group info is kept.
 */
class GroupChatNavigationBarPanel : DefaultLifecycleObserver {
    private var activity: Activity? = null
    private var navigationBar: GroupChatNavigationBar? = null
    private var info: ChattingUserInfo? = null

    fun bind(activity: Activity?, bar: GroupChatNavigationBar?, info: ChattingUserInfo?) {
        this.activity = activity
        navigationBar = bar
        this.info = info
    }

    fun initView() {
        val bar = navigationBar ?: return
        bar.setBackOnClickListener { activity?.finish() }
        bar.setSettingOnClickListener {
            val info = info ?: return@setSettingOnClickListener
            val kept = GroupInfoService.queryGroupInfo(info.getmMyPin(), info.group)
            DDUIHelper.openGroupSettingActivity(activity, info.getmMyPin(), info.group, kept?.groupType ?: info.groupType)
        }
        showName()
    }

    private fun showName() {
        val info = info ?: return
        val kept = GroupInfoService.queryGroupInfo(info.getmMyPin(), info.group)
        navigationBar?.setNameContent(if (kept == null || TextUtils.isEmpty(kept.groupName)) info.group else kept.groupName)
    }

    override fun onResume(owner: LifecycleOwner) {
        showName()
    }
}
