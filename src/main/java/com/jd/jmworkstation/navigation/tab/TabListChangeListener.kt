package com.jd.jmworkstation.navigation.tab

import com.obdanor.tab.TabEntity

/**
 * Interface for notifying tab list changes.
 */
interface TabListChangeListener {
    /**
     * Called when tab list changes.
     */
    fun onTabListChanged(oldTabList: List<TabEntity>, newTabList: List<TabEntity>)
}
