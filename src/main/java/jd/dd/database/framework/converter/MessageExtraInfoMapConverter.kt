/*
 * Stores a MessageExtraInfoMap in a TEXT column as Gson JSON and reads it back. On write, a null
 * or empty map becomes SQL NULL. Reads from a cursor and from a raw string both go through parse,
 * which returns null for null, empty or unparseable text.
 */
package jd.dd.database.framework.converter

import android.database.Cursor
import com.google.gson.reflect.TypeToken
import jd.dd.database.framework.dbtable.MessageExtraInfoMap
import jd.dd.database.framework.sqlite.ColumnDbType
import jd.dd.utils.BaseGson
import jd.dd.waiter.util.LogUtils

class MessageExtraInfoMapConverter : ColumnConverter<MessageExtraInfoMap> {
    private companion object {
        const val TAG = "MessageExtraInfoMap"
    }

    override fun getColumnDbType(): ColumnDbType {
        return ColumnDbType.TEXT
    }

    override fun fieldValue2ColumnValue(from: MessageExtraInfoMap?): Any? {
        return if (from.isNullOrEmpty()) null else BaseGson.instance().gson()
            .toJson(from)
    }

    override fun getFieldValue(cursor: Cursor, index: Int): MessageExtraInfoMap? {
        // SQL NULL is checked before getString, so a NULL column maps straight to null.
        return if (cursor.isNull(index)) null else parse(cursor.getString(index))
    }

    override fun getFieldValue(fieldValue: String?): MessageExtraInfoMap? {
        return parse(fieldValue)
    }

    private fun parse(json: String?): MessageExtraInfoMap? {
        var ret: MessageExtraInfoMap? = null
        if (json == null || json.isEmpty()) {
            return null
        }
        try {
            val type =
                object : TypeToken<Map<String, String>>() {}.type
            val map: Map<String, String>? = BaseGson.instance().gson()
                .fromJson(json, type)
            val extraInfo = MessageExtraInfoMap()
            // Gson returns null for the JSON literal null; in that case an empty map is returned
            // instead of null.
            if (map != null) {
                extraInfo.putAll(map)
            }
            ret = extraInfo
        } catch (e: Exception) {
            LogUtils.e(
                TAG,
                "parse message extraInfo failed",
                e
            )
        }
        return ret
    }
}
