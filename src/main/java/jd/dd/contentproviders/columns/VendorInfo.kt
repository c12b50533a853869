/*
 * Builds the ordered column map for the vendor table, keyed by vendor id.
 */
package jd.dd.contentproviders.columns

import jd.dd.contentproviders.base.AbstractColumns

/**
 * 商家基础信息（如名称等）
 **/
object VendorInfo : AbstractColumns() {
    fun createTable(): Map<String, String> {
        val columns: MutableMap<String, String> = LinkedHashMap()

        // vendor_id is the primary key, so the table holds one row per vendor.
        columns[VendorInfoColumns.VENDOR_ID] = " TEXT PRIMARY KEY"
        columns[VendorInfoColumns.VENDOR_NAME] = text()
        columns[VendorInfoColumns.LAST_UPDATE_TIMESTAMP] = integer()

        return columns
    }
}
