/*
 * Starts an NPS survey request and shows the survey page when the server reports questions.
 * requestNps builds a MutualRequest named "nps" whose call is "requestNPS" with two node ids
 * packed as JSON params, attaches Processor as its handler and hands it to MutualManager.
 * Processor reads the node ids and activeType back from the call and asks NPSRepository for the
 * survey. In the callback it opens NPSActivity with the response when there are questions, and
 * otherwise only logs.
 */
package com.ixsatra

import android.content.Context
import android.os.Bundle
import com.jd.jm.router.Router
import com.jd.lib.d
import com.obdanor.mutual.MutualCall
import com.obdanor.mutual.MutualCallBuilder
import com.obdanor.mutual.MutualExtra
import com.obdanor.mutual.MutualManager
import com.obdanor.mutual.MutualProcessor
import com.obdanor.mutual.MutualRequest
import com.obdanor.mutual.MutualResp
import com.obdanor.mutual.MutualWarns
import com.obdanor.nps.NPSRepository

/**
 * nps 分发器
 */
class JmNpsOpen {

    companion object {

        /**
         * Takes no arguments because the node ids are fixed in the JSON params, so every call asks
         * for the same node pair.
         */
        fun requestNps() {
            val requestNPS = MutualRequest("nps").apply {
                setCall(
                    MutualCallBuilder.create("requestNPS")
                        .params("{\"nodeLevel1\":\"CJ_LISTEN_JM_FWSC\",\"nodeLevel2\":\"CJ_LISTEN_JM_FWSC_1\"}")
                )
                setProcessor(Processor)
            }
            MutualManager.send(requestNPS)
        }
    }

    object Processor : MutualProcessor {
        override fun process(
            @MutualWarns.ContextWarn context: Context?,
            call: MutualCall?,
            callBackProcessor: MutualResp?,
            extraInfo: MutualExtra?
        ) {
            try {
                call?.apply {
                    // Calls with any other method name are ignored, so this processor only serves
                    // requestNPS.
                    if (getMethodName() == "requestNPS") {
                        val nodeLevel1 = getString("nodeLevel1", "")
                        val nodeLevel2 = getString("nodeLevel2", "")
                        val activeType = getInt("activeType")
                        // Without a context nothing is requested, since the router needs one to
                        // open the page.
                        context?.let { safeContext ->
                            NPSRepository.requestSurvey(
                                nodeLevel1,
                                nodeLevel2,
                                activeType
                            ) {
                                // 请求成功，打开 nps 页面
                                it?.let { response ->
                                    val bundle = Bundle()
                                    // The node ids are copied onto the response so the opened page
                                    // receives them along with the survey data.
                                    response.npsNodeIdLv1 = nodeLevel1
                                    response.npsNodeIdLv2 = nodeLevel2

                                    // Only hasQuestion equal to 1 opens the page; 0 or any other
                                    // value just logs the node ids and response.
                                    if (response.hasQuestion == 1) {
                                        // 有题目
                                        bundle.putSerializable("data", response)
                                        Router.build(safeContext, "/IxsaTra/NPSActivity")
                                            .enterAnim(R.anim.jm_store_anim_bottom_in)
                                            .exitAnim(R.anim.jm_store_anim_bottom_out)
                                            .extras(bundle)
                                            .navigate()
                                    } else {
                                        d {
                                            "$nodeLevel1 : $nodeLevel2 nps 无题目 $response"
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (e: Throwable) {

            }
        }
    }


}
