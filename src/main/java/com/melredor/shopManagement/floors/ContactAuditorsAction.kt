/*
 * Click handler that opens a chat with the flow's current checker and then reports the click. It
 * looks up the chat service through the router and needs it to be connected for the current user
 * pin; when it is not, the floor is told the chat is not connected. The context comes from the
 * view given to the constructor, and the TextView passed to invoke is not used.
 */
package com.melredor.shopManagement.floors

import android.widget.TextView
import com.jd.jm.router.Router
import com.obdanor.login.db.PinUserCache
import com.obdanor.mutual.MutualRouter
import com.obdanor.router.service.ChatService
import com.melredor.shopManagement.entity.FlowAggregationResultDto
import org.json.JSONObject

internal class ContactAuditorsAction(
    private val adapter: JmShopMgtReviewProgressFloor.JmReviewProgressAdapter2,
    private val dto: FlowAggregationResultDto,
    private val view: TextView,
    private val floor: JmShopMgtReviewProgressFloor
) : (TextView) -> Unit {
    override fun invoke(it: TextView) {
        // If no service is registered at this uri, no chat opens and no not-connected notice is
        // shown; only the click is reported.
        val ddService = Router.getServiceByUri(
            ChatService::class.java,
            "/DDModule/DDInterface"
        )
        if (ddService != null) {
            if (ddService.isConnected(PinUserCache.getInstance().currentPinKey)) {
                val currentChecker = this.dto.currentChecker
                // Only the first checker pin is used; a null or empty list, or a null or empty
                // first entry, means no chat is opened.
                if (!currentChecker.isNullOrEmpty() && !currentChecker[0].isNullOrEmpty()) {
                    val checkerPin = this.dto.currentChecker?.getOrNull(0)
                    // Type 1 opens the openChatToB route and type 2 openChatEE, both with a JSON
                    // object holding toPin; any other type opens nothing.
                    when (this.dto.checkerType) {
                        1 -> {
                            val chatParams = JSONObject()
                            chatParams.put("toPin", checkerPin)
                            MutualRouter.openWithParam(
                                this.view.context,
                                "openChatToB",
                                chatParams.toString()
                            )
                        }

                        2 -> {
                            val chatParams = JSONObject()
                            chatParams.put("toPin", checkerPin)
                            MutualRouter.openWithParam(
                                this.view.context,
                                "openChatEE",
                                chatParams.toString()
                            )
                        }
                    }
                }
            } else {
                JmShopMgtReviewProgressFloor.onChatNotConnected(this.floor)
            }
        }
        this.adapter.reportClick("me_contract_service", this.dto)
    }
}
