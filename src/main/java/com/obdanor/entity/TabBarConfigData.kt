/*
 * Serializable pair of nullable TabEntity lists, typed as java.util.ArrayList rather than Kotlin
 * List.
 */
package com.obdanor.entity

import com.obdanor.tab.TabEntity
import java.io.Serializable
import java.util.ArrayList

data class TabBarConfigData(val expandTabs: ArrayList<TabEntity>?,
                            val dockedTabs: ArrayList<TabEntity>?) : Serializable
