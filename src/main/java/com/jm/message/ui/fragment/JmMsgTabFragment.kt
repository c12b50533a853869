/*
 * Serves as the message tab, registered with the router under a Fragment path. Its child is a
 * JmMsgTabParentFragment, and the child's warn bar is handed back into the inherited jmMsgWarnBar
 * through a provider callback. Each time the tab becomes visible, and only while the fragment
 * manager has not saved state, it may show a ringing-setting guide and then a multi-account
 * message guide. Each guide is limited to one showing by its own stored flag.
 */
package com.jm.message.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.jd.jm.router.Router
import com.jd.jm.router.annotation.DorsaLiaService
import com.jm.message.utils.MultiAccountPrefs
import com.jm.message.view.JmMsgWarnBar
import com.jm.performance.analytics.JdmaTracker
import com.jm.performance.analytics.TrackParam
import com.jm.ui.components.JmDialogConfig
import com.jm.ui.components.showNewDialog
import com.obdanor.login.db.PinUserCache
import com.meltatix.db.MmkvStore
import com.meltatix.utils.AppUtils
import me.yokeyword.fragmentation.ISupportFragment

@DorsaLiaService(interfaces = [Fragment::class], path = "/JmMessageModule/JmMsgTabFragment")
class JmMsgTabFragment : JmAbsMsgParentFragment() {
    /**
     * The warn bar is built by the child here, not by this class; bindWarnBar only stores the
     * instance it receives.
     */
    override fun getChildFragment(args: Bundle?): Fragment {
        return JmMsgTabParentFragment.newInstance(args,
            object : JmMsgTabParentFragment.WarnBarProvider {
                override fun bindWarnBar(jmMsgWarnBar: JmMsgWarnBar) {
                    this@JmMsgTabFragment.jmMsgWarnBar = jmMsgWarnBar
                }

            })

    }

    override fun getAsTab() = true

    /**
     * 是否显示多账号消息设置引导
     */
    private fun showMultiAccountMsgGuideDialog() {
        // Needs a live, non-finishing activity both to host the dialog and to navigate from its
        // confirm button.
        if (activity == null || (activity?.isFinishing == true)) return

        val isAlreadyShow = MultiAccountPrefs.isShowMultiAccountMsgTabGuide()
        if (isAlreadyShow) return

        showNewDialog(
            mContext,
            JmDialogConfig(
                title = "多店铺重要消息提醒",
                message = "请前往【设置】-【跨店铺消息设置】设置接收来自关联账号所在店铺的新订单等重要消息的提醒",
                confirmText = "前往设置",
                cancelText = "暂不需要"
            ),
            positiveClick = {
                activity?.let {
                    // If the activity is gone by click time, navigation is skipped, but the click
                    // event below is still sent.
                    Router.buildPostcard(it, "/message/openMultiShopMessageSettingActivity")
                        .navigate()
                }
                JdmaTracker.sendEventWithParams(
                    context,
                    "allowset_click",
                    JdmaTracker.toParamArray(
                        TrackParam.of(
                            "pin",
                            PinUserCache.getInstance().currentUserPin
                        )
                    )
                )
            }, negativeClick = {
                JdmaTracker.sendEventWithParams(
                    context,
                    "refuseset_click",
                    JdmaTracker.toParamArray(
                        TrackParam.of(
                            "pin",
                            PinUserCache.getInstance().currentUserPin
                        )
                    )
                )
            })
        // Set right after showing, not on either click, so dismissing the dialog without choosing
        // also keeps it from appearing again.
        MultiAccountPrefs.setShowMultiAccountMsgTabGuide(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        jmMsgStatusBar?.visibility = View.GONE
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Showing a DialogFragment after state is saved would throw IllegalStateException, so both
        // guides are skipped then.
        if (isVisibleToUser && !parentFragmentManager.isStateSaved) {
            // The try covers only the ringing guide; a failure there is printed, and the
            // multi-account guide still runs.
            try {
                if (AppUtils.isRingingGuideSupported() &&
                    !MmkvStore.getMmkv().getBoolean("showRingingSettingGuide", false)
                ) {
                    val ringingFragment = RingingSettingGuideFragment()
                    ringingFragment.show(parentFragmentManager, "RingingSettingGuideFragment")
                    MmkvStore.getMmkv().putBoolean(
                        "showRingingSettingGuide",
                        true
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Called on every visible event; its stored flag keeps the dialog to one showing.
            showMultiAccountMsgGuideDialog()
        }
    }

    /**
     * Only delegates to the base implementation.
     */
    override fun showHideFragment(showFragment: ISupportFragment?) {
        super.showHideFragment(showFragment)
    }
}
