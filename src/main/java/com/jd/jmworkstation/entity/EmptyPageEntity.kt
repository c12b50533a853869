package com.jd.jmworkstation.entity

data class EmptyPageEntity constructor(
    val tabId: Int,
    val tabName: String,
) : PageEntity(tabId,tabName) {

    /**
     * Copies the data class values into the base id and name.
     */
    init {
        // Keep the base properties in sync with the data class values.
        id = tabId
        name = tabName
    }
}
