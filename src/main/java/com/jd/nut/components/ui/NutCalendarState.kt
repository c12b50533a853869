/*
 * Holds a Compose calendar's selected period in a MutableState taken from NutStateData, exposes it
 * as an integer index, and saves or restores it through NutStateData's saver.
 */
package com.jd.nut.components.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Stable
import androidx.compose.runtime.saveable.Saver

@Stable
class NutCalendarState private constructor(val stateData: NutStateData) {

    /**
     * Fetched once at construction, so every selectedIndex read or write goes through the state
     * object that stateData holds.
     */
    private val selectedState: MutableState<StatisticsPeriod> = stateData.selectedPeriodState()

    constructor(
        startDateMillis: Long?,
        endDateMillis: Long?,
        selectableYearsRange: IntRange,
        initialSelectedPeriod: StatisticsPeriod
    ) : this(
        stateData = NutStateData(
            startDateMillis,
            null,
            endDateMillis,
            selectableYearsRange,
            initialSelectedPeriod,
        )
    )

    // StatisticsPeriod wraps the selected index
    var selectedIndex: Int
        get() = selectedState.value.index
        set(index) {
            // Each write wraps the index in a new StatisticsPeriod and replaces the whole state
            // value.
            selectedState.value = StatisticsPeriod(index)
        }

    companion object {
        const val DEFAULT_INDEX = 0

        /**
         * Both directions go through NutStateData.saver(); the !! on restore throws if that saver
         * yields null.
         */
        fun createSaver(): Saver<NutCalendarState, *> = Saver<NutCalendarState, Any>(
            save = { with(NutStateData.saver()) { save(it.stateData) } },
            restore = {
                NutCalendarState(
                    stateData = NutStateData.saver().restore(it)!!,
                )
            }
        )
    }
}
