/*
 * Decides whether to open NPSActivity for a pair of node ids and a survey type. It asks
 * NPSRepository for a response, copies both node ids onto it, and routes to the path declared on
 * NPSActivity with the response as the "data" extra. Navigation happens only when hasQuestion
 * equals 1. show does this inside the activity's lifecycleScope. The companion method does the
 * same through a callback and has no dismissal hook.
 */
package com.ixsatra.activity

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.jd.jm.router.Router
import com.jd.lib.Logger2
import com.jm.feedback.R
import com.obdanor.arch.window.ActivityWindow
import com.obdanor.nps.NPSRepository
import kotlinx.coroutines.launch

class NpsActivityWindow(
    private val nodeLevel1: String,
    private val nodeLevel2: String,
    private val npsType: Int
) : ActivityWindow<NPSActivity>() {
    /**
     * Returns true right after launching the coroutine, before the request finishes. onDismiss is
     * invoked only when nothing will be shown: a null response or a hasQuestion other than 1.
     */
    override fun show(activity: FragmentActivity): Boolean {
        activity.lifecycleScope.launch {
            val respTh = NPSRepository.requestNps(nodeLevel1, nodeLevel2, npsType)
            if (respTh != null) {
                val bundle = Bundle()
                // The node ids are copied onto the response before it is serialized, so the
                // activity receives them inside the "data" extra.
                respTh.npsNodeIdLv1 = nodeLevel1
                respTh.npsNodeIdLv2 = nodeLevel2
                if (respTh.hasQuestion == 1) {
                    bundle.putSerializable("data", respTh)
                    Router.buildPostcard(activity, "/IxsaTra/NPSActivity").withEnterAnim(
                        R.anim.fade_in_silent
                    ).withExitAnim(R.anim.pop_dialog_out)
                        .withBundle(bundle).navigate()
                } else {
                    onDismiss?.invoke()
                    Logger2.d { "$nodeLevel1 : $nodeLevel2 nps 无题目 $respTh" }
                }
            } else {
                onDismiss?.invoke()
            }
        }
        return true
    }


    companion object {
        fun reqNpsImmediately(
            context: Context,
            nodeLevel1: String,
            nodeLevel2: String,
            npsType: Int
        ) {
            NPSRepository.fetchQuestion(nodeLevel1, nodeLevel2, npsType) {
                // A null result ends without any navigation or log, and there is no onDismiss to
                // signal it.
                it ?: return@fetchQuestion
                val bundle = Bundle()
                it.npsNodeIdLv1 = nodeLevel1
                it.npsNodeIdLv2 = nodeLevel2
                if (it.hasQuestion == 1) {
                    bundle.putSerializable("data", it)
                    Router.buildPostcard(context, "/IxsaTra/NPSActivity").withEnterAnim(
                        R.anim.fade_in_silent
                    ).withExitAnim(R.anim.pop_dialog_out)
                        .withBundle(bundle).navigate()
                } else {
                    Logger2.d { "$nodeLevel1 : $nodeLevel2 nps 无题目 $it" }
                }
            }
        }
    }
}
