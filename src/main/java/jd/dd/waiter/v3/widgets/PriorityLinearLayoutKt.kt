/*
 * Measuring helpers used by PriorityLinearLayout.
 */
@file:JvmName("PriorityLinearLayoutKt")

package jd.dd.waiter.v3.widgets

import android.view.View

const val TAG = "PriorityLinearLayout"

/**
 * Splits total by weight, for example 260 with weights 1 and 3 gives 65 and 195.
 */
internal fun divide(total: Int, vararg weights: Float): List<Float> {
    val sum = weights.sum()
    return MutableList(weights.size) {
        total * weights[it] / sum
    }.toList()
}

internal fun measure(view: View, pair: Pair<Int, Int>) {
    view.measure(pair.first, pair.second)
}
