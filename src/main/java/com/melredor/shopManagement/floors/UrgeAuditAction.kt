/*
 * Click handler that submits an urge-audit request for a flow through the floor's view model and
 * then reports the click.
 */
package com.melredor.shopManagement.floors

import android.widget.TextView
import com.melredor.shopManagement.entity.FlowAggregationResultDto
import com.melredor.shopManagement.entity.UrgeAuditRequestDto

internal class UrgeAuditAction(
    private val floor: JmShopMgtReviewProgressFloor,
    private val item: FlowAggregationResultDto,
    private val adapter: JmShopMgtReviewProgressFloor.JmReviewProgressAdapter2,
    private val dto: FlowAggregationResultDto
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // The request is built from item and the report uses dto; missing values become an empty
        // checker pin, an empty flow id and flow type 0.
        JmShopMgtReviewProgressFloor.getViewModel(this.floor)
            .submitUrgeAudit(
                UrgeAuditRequestDto(
                    item.currentChecker?.getOrNull(0).orEmpty(),
                    item.flowId.orEmpty(),
                    item.flowType ?: 0
                )
            )
        this.adapter.reportClick("me_contract_Urge", this.dto)
    }
}
