/*
 * Click handler for the cancel button of the withdraw confirmation dialog; it only reports a
 * "me_apply_cancel" click event through the adapter.
 */
package com.melredor.shopManagement.floors

import com.melredor.shopManagement.entity.FlowAggregationResultDto

internal class ApplyCancelAction(
    private val adapter: JmShopMgtReviewProgressFloor.JmReviewProgressAdapter2,
    private val dto: FlowAggregationResultDto
) : () -> Unit {
    override fun invoke() {
        this.adapter.reportClick("me_apply_cancel", this.dto)
    }
}
