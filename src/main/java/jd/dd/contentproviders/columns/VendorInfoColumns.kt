/*
 * Names the vendor table columns, which the VendorInfo table definition uses as the keys of its
 * column map.
 */
package jd.dd.contentproviders.columns

/**
 * 商家基础信息
 **/
interface VendorInfoColumns : BaseColumns {
    companion object {
        /**
         * vendor ID
         */
        const val VENDOR_ID = "vendor_id"

        /**
         * 最新的vendor 名字
         */
        const val VENDOR_NAME = "vendor_name"

        /**
         * 最后一次更新时间
         */
        const val LAST_UPDATE_TIMESTAMP = "last_update_timestamp"
    }
}
