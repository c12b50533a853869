/*
 * A no-argument action that pairs the StatisticsPeriod label for dateName with date and passes the
 * pair to onDateSelected.
 */
package com.jd.nut.components.ui

import kotlin.Pair

class DateSelectAction(
    private val onDateSelected: (Pair<String, String>) -> Unit,
    private val dateName: Int,
    private val date: String
) : () -> Unit {

    override fun invoke() {
        onDateSelected(Pair(StatisticsPeriod.labelOf(dateName), date))
    }
}
