/*
 * Defines the column layout of the table that maps a unique pin to its real pin, real bpin and
 * shop name.
 */
package jd.dd.contentproviders.columns

import jd.dd.contentproviders.base.AbstractColumns

/**
 * real pin 与 unique pin 的关系
 **/
object PinMapping : AbstractColumns() {
    fun createTable(): Map<String, String> {
        // LinkedHashMap keeps insertion order, so unique_pin comes first and is the only primary
        // key.
        val columns: MutableMap<String, String> = LinkedHashMap()
        columns[PinMappingColumns.UNIQUE_PIN] = " TEXT PRIMARY KEY"
        columns[PinMappingColumns.REAL_PIN] = text()
        columns[PinMappingColumns.REAL_BPIN] = integer()
        columns[PinMappingColumns.REAL_SHOP_NAME] = text()
        return columns
    }
}
