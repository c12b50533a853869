/*
 * Click handler for the modify button: it navigates to the action's api route with its param when
 * an api is set, otherwise shows the action's tips, then reports the click.
 */
package com.melredor.shopManagement.floors

import android.widget.TextView
import com.obdanor.mutual.MutualRouter
import com.melredor.shopManagement.entity.ActionDto
import com.melredor.shopManagement.entity.FlowAggregationResultDto

internal class ContractModifyAction(
    private val floor: JmShopMgtReviewProgressFloor,
    private val adapter: JmShopMgtReviewProgressFloor.JmReviewProgressAdapter2,
    private val dto: FlowAggregationResultDto,
    private val actionDto: ActionDto
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // The api takes precedence over tips; when both are null or empty nothing is shown, but
        // the click is still reported.
        if (!this.actionDto.api.isNullOrEmpty()) {
            val context = this.floor.requireContext()
            MutualRouter.openWithParam(context, this.actionDto.api, this.actionDto.param.orEmpty())
        } else if (!this.actionDto.tips.isNullOrEmpty()) {
            this.adapter.showTips(this.actionDto.tips)
        }
        this.adapter.reportClick("me_contract_modify", this.dto)
    }
}
