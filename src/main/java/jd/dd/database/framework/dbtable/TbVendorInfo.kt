/*
 * Maps one row of the vendor_info table and its JSON form, holding a vendor's id, name and last
 * update timestamp, with vendorId as the key. The companion rebuilds an instance from a database
 * cursor.
 */
package jd.dd.database.framework.dbtable

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tencent.wcdb.Cursor

import java.io.Serializable

import jd.dd.database.framework.annotation.Column
import jd.dd.database.framework.annotation.Id
import jd.dd.database.framework.annotation.Table
import jd.dd.waiter.util.getLong
import jd.dd.waiter.util.getString

@Table(name = "vendor_info")
data class TbVendorInfo(
        @Expose
        @SerializedName("vendor_id")
        @Column(column = "vendor_id")
        @Id
        var vendorId: String? = null,
        @Expose
        @SerializedName("vendor_name")
        @Column(column = "vendor_name")
        var vendorName: String? = null,
        @Expose
        @SerializedName("last_update_timestamp")
        @Column(column = "last_update_timestamp")
        var lastUpdateTimestamp: Long? = null

) : Serializable {


    companion object {

        /**
         * Reads each value by column name with the getString and getLong cursor helpers, so these
         * names must match the Column annotations, and the cursor must already be on a row.
         */
        fun fromCursor(cursor: Cursor): TbVendorInfo = TbVendorInfo(
                cursor.getString("vendor_id"),
                cursor.getString("vendor_name"),
                cursor.getLong("last_update_timestamp")
        )
    }
}
