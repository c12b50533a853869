/*
 * Wraps one Pair, reviewPari, of a Long and a FlowAggregationResultDto list.
 */
package com.melredor.shopManagement.viewModel

import com.melredor.shopManagement.entity.FlowAggregationResultDto

data class ReviewsRequestResult(
    val reviewPari: Pair<Long, List<FlowAggregationResultDto>>
)
