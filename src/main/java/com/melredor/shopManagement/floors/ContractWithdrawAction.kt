/*
 * Click handler for the withdraw button: it opens the floor's confirmation dialog and reports the
 * click at once, before the user answers.
 */
package com.melredor.shopManagement.floors

import android.widget.TextView
import com.melredor.shopManagement.entity.ActionDto
import com.melredor.shopManagement.entity.FlowAggregationResultDto

internal class ContractWithdrawAction(
    private val floor: JmShopMgtReviewProgressFloor,
    private val adapter: JmShopMgtReviewProgressFloor.JmReviewProgressAdapter2,
    private val dto: FlowAggregationResultDto,
    private val actionDto: ActionDto
) : (TextView) -> Unit {
    override fun invoke(view: TextView) {
        // The cancel handler only reports a click; the confirm handler issues the recall request,
        // so the withdrawal is sent only after the user confirms.
        JmShopMgtReviewProgressFloor.showConfirmDialog(
            this.floor,
            ApplyCancelAction(this.adapter, this.dto),
            ApplyConfirmAction(this.floor, this.adapter, this.dto, this.actionDto)
        )
        this.adapter.reportClick("me_contract_withdraw", this.dto)
    }
}
