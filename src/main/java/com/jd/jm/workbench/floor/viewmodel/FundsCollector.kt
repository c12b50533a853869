/*
 * Posts each non-null cached funds response into FinanceCenterViewModel, converting it for
 * fundsData and copying its auth flag. A null emission leaves both values unchanged.
 */
package com.jd.jm.workbench.floor.viewmodel

import com.jd.jm.workbench.floor.model.FundsCenterResponse
import com.jd.jm.workbench.floor.transform.toFundsCenterModel
import kotlinx.coroutines.flow.FlowCollector

internal class FundsCollector(private val viewModel: FinanceCenterViewModel) : FlowCollector<FundsCenterResponse?> {
    override suspend fun emit(localData: FundsCenterResponse?) {
        if (localData != null) {
            viewModel.fundsData.postValue(localData.toFundsCenterModel())
            viewModel.auth.postValue(localData.auth)
        }
    }
}
