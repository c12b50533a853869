/*
 * Holds the column name constants used by the pin mapping table definition.
 */
package jd.dd.contentproviders.columns

interface PinMappingColumns : BaseColumns {
    companion object {
        const val UNIQUE_PIN = "unique_pin"
        const val REAL_PIN = "real_pin"
        const val REAL_BPIN = "real_bpin"
        const val REAL_SHOP_NAME = "real_shop_name"
    }
}
