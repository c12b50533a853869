/*
 * Looks up and stores vendor info rows through the database handler resolved from the formatted
 * pin. The id lookup logs its timing and turns any Exception into an empty list, while saving lets
 * failures reach the caller.
 */
package jd.dd.waiter.db

import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.DbHandler
import jd.dd.database.framework.dbtable.TbVendorInfo
import jd.dd.database.framework.sqlite.Selector
import jd.dd.waiter.util.LogUtils

object VendorInfoDbHelper {

    const val TAG = "VendorInfoDbHelper"

    /**
     * The handler is resolved again on every call rather than kept in a field.
     */
    private fun db(myPin: String): DbHandler =
        DbHandler.getInstance(LogicUtils.getFormattedMyPin(myPin))

    fun getVendorNameByVendorIds(myPin: String, vendorIds: List<String>): List<TbVendorInfo> {
        return try {
            LogUtils.i(TAG, "开始在 vendor_info 库中查找 $vendorIds")
            val start = System.currentTimeMillis()
            // One IN query covers all the given ids and skips the cache.
            val result = db(myPin).findAllNoCache<TbVendorInfo>(
                Selector.from(TbVendorInfo::class.java).where("vendor_id", "IN", vendorIds)
            )
            LogUtils.d(TAG, "getVendorNameByVendorId end: ${result.size} cost: ${System.currentTimeMillis() - start}")
            result
        } catch (e: Exception) {
            LogUtils.e(TAG, "getVendorNameByVendorId 失败：" + e.message)
            emptyList()
        }
    }

    fun saveOrUpdateVendorInfos(myPin: String, vendorInfoList: List<TbVendorInfo>) {
        db(myPin).saveOrUpdateAll(vendorInfoList)
    }
}
