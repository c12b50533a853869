/*
 * Registers an "nps" node group with MutualRegistry and routes its "requestNPS" calls to
 * NpsRequestHandler. The handler reads nodeLevel1, nodeLevel2 and activeType from the request and
 * opens an NpsActivityWindow, either as a popup through PWManager or through reqNpsImmediately.
 * launchNps must run before any "requestNPS" call can reach the handler; IxsaTraApp calls it from
 * onCreate.
 */
package com.ixsatra

import android.app.Activity
import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.obdanor.arch.window.PWManager
import com.obdanor.mutual.MutualLinkNode
import com.obdanor.mutual.MutualNodeGroup
import com.obdanor.mutual.MutualProcessor
import com.obdanor.mutual.MutualRecord
import com.obdanor.mutual.MutualRegistry
import com.obdanor.mutual.MutualReq
import com.obdanor.mutual.MutualResp
import com.obdanor.mutual.MutualWarns
import com.ixsatra.activity.NpsActivityWindow

class NpsFeedbackLauncher {
    companion object NpsLauncherCompanion {

        // Registers the "nps" group with its "requestNPS" node and handler
        fun launchNps() {
            MutualRegistry.register(MutualNodeGroup("nps").apply {
                // The node name is a JSON string whose keys match the two string parameters the
                // handler reads.
                addChild(
                    MutualLinkNode.ofProcessor("requestNPS")
                        .setName("{\"nodeLevel1\":\"CJ_LISTEN_JM_FWSC\",\"nodeLevel2\":\"CJ_LISTEN_JM_FWSC_1\"}")
                )
                // Every node in this group is dispatched to this single handler, which filters on
                // req.api itself.
                handler = NpsRequestHandler
            })
        }
    }


    /**
     * Handles "requestNPS": shows the NPS window as a popup on a FragmentActivity,
     * otherwise requests it directly.
     */
    object NpsRequestHandler : MutualProcessor {
        override fun process(
            @MutualWarns.ContextWarn context: Context?,
            req: MutualReq?,
            resp: MutualResp?,
            record: MutualRecord?
        ) {
            // A null request is ignored, so nothing is read or shown.
            req ?: return
            // Any exception from parameter reading or window creation is caught here and does not
            // reach the caller.
            runCatching {
                when (req.api) {
                    "requestNPS" -> {
                        // Missing level parameters fall back to empty strings instead of failing.
                        val nodeLevel1 = req.getStringParam("nodeLevel1", "")
                        val nodeLevel2 = req.getStringParam("nodeLevel2", "")
                        val activeType = req.getIntParam("activeType")
                        // A null context ends processing after the parameters are read, and no
                        // window is shown.
                        context ?: return
                        if (context is FragmentActivity) {
                            PWManager.show(
                                context as Activity,
                                NpsActivityWindow(
                                    nodeLevel1,
                                    nodeLevel2,
                                    activeType
                                ),
                                10
                            )
                        } else {
                            // Contexts that are not a FragmentActivity, such as an application
                            // context, take this path with the same three values.
                            NpsActivityWindow.reqNpsImmediately(
                                context,
                                nodeLevel1,
                                nodeLevel2,
                                activeType
                            )
                        }
                    }
                }
            }
        }
    }
}
