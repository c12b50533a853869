/*
 * Confirm-button handler for the withdraw dialog: it asks the floor's view model to recall the
 * flow, passing the action's api and param (empty when null), then reports the click.
 */
package com.melredor.shopManagement.floors

import com.melredor.shopManagement.entity.ActionDto
import com.melredor.shopManagement.entity.FlowAggregationResultDto

internal class ApplyConfirmAction(
    private val floor: JmShopMgtReviewProgressFloor,
    private val adapter: JmShopMgtReviewProgressFloor.JmReviewProgressAdapter2,
    private val dto: FlowAggregationResultDto,
    private val actionDto: ActionDto
) : () -> Unit {
    override fun invoke() {
        val flowId = this.dto.flowId
        // Without a flow id no recall is requested, but the click is still reported; the id text
        // is parsed with toLong, which throws on non-numeric text.
        if (flowId != null) {
            JmShopMgtReviewProgressFloor.getViewModel(this.floor)
                .recallApplyFlow(flowId.toLong(), this.actionDto.api.orEmpty(), this.actionDto.param.orEmpty())
        }
        this.adapter.reportClick("me_apply_confirm", this.dto)
    }
}
