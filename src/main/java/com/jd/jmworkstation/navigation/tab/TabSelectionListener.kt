package com.jd.jmworkstation.navigation.tab

import com.obdanor.tab.TabViewEntity

/**
 * Selection change callback.
 * Triggered when a tab is selected or unselected.
 */
interface TabSelectionListener {

    /**
     * Called when a tab is selected.
     */
    fun onTabSelected(position: Int, entity: TabViewEntity, isSelected: Boolean)

    /**
     * Called when a tab is unselected.
     */
    fun onTabUnselected(position: Int, entity: TabViewEntity, isSelected: Boolean)
}
