/*
 * Binds an array position; clicking passes the period at that index, read at click time.
 */
package com.jd.nut.components.ui

class DisplayModeItemClick(
    private val onDisplayModeChange: (StatisticsPeriod) -> Unit,
    private val list: Array<StatisticsPeriod>,
    private val index: Int,
) : () -> Unit {
    override fun invoke() {
        onDisplayModeChange(list[index])
    }
}
