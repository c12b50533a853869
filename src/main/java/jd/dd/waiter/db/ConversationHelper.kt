/*
 * Reads and updates the per-account conversation list table, and joins it with contact and group
 * data to build ConversationModel objects. Each public method gets the account's DbHandler through
 * db(), which formats the pin first. A single conversation is loaded by getConversationById.
 * getConversationModel then uses isGroup to choose group or contact enrichment, copying those
 * fields onto the base model built from the row. The list read instead runs one LEFT JOIN query
 * and maps each cursor row in fromCursor. Writes to a single conversation load the row, change it,
 * stamp rowLastUpdateTime and save it inside a transaction that is marked successful only after
 * the update succeeds.
 */
package jd.dd.waiter.db

import android.database.Cursor
import java.util.concurrent.CancellationException
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.DbHandler
import jd.dd.database.exception.DbException
import jd.dd.database.framework.dbtable.TbContactUser
import jd.dd.database.framework.dbtable.TbConversation
import jd.dd.database.framework.dbtable.TbGroupInfo
import jd.dd.database.framework.sqlite.Selector
import jd.dd.database.framework.sqlite.WhereBuilder
import jd.dd.database.framework.table.TableUtils
import jd.dd.model.ConversationModel
import jd.dd.waiter.CommonUtil
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.util.getBool
import jd.dd.waiter.util.getInt
import jd.dd.waiter.util.getLong
import jd.dd.waiter.util.getString
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * - Contact表和chat list表的数据联表查询
 */
object ConversationHelper {

    const val TAG = "ConversationHelper"

    /**
     * Every read and write in this object goes through here, so the raw pin is always passed
     * through LogicUtils.getFormattedMyPin before choosing the handler. Callers pass the
     * unformatted pin.
     */
    private fun db(myPin: String): DbHandler {
        val formattedMyPin = LogicUtils.getFormattedMyPin(myPin)
        return DbHandler.getInstance(formattedMyPin)
    }

    /**
     * 塞入群聊信息
     */
    private fun fillGroupContact(conversation: TbConversation, groupInfo: TbGroupInfo?): ConversationModel {
        // The base model carries only conversation-row fields. The group fields below are layered
        // on with copy(), so the row data is never overwritten.
        val baseConversation = toBaseConversationModel(conversation)
        // A missing group row (null groupInfo) gives isNoDisturb = false and empty strings for
        // every name and avatar field. Only a flag of exactly "1" turns no-disturb on.
        return baseConversation.copy(
            isNoDisturb = (groupInfo?.flag == "1") ,
            groupInfoName = (groupInfo?.name ?: ""),
            groupInfoGroupName = (groupInfo?.groupName ?: ""),
            groupAvatar = groupInfo?.avatar ?: "",
        )
    }

    /**
     * 塞入联系人信息
     */
    private fun fillUserContact(conversation: TbConversation, contactUser: TbContactUser?): ConversationModel {
        // Same pattern as fillGroupContact, but with contact data. When contactUser is null,
        // numbers default to 0, strings to "", isInBlack to false, and exclusiveType and plusType
        // to -1, because toInt(null) returns -1.
        val baseConversation = toBaseConversationModel(conversation)
        return baseConversation.copy(
            avatar = contactUser?.contactUserAvatar ?: "",
            onlineStatus = (contactUser?.contactUserStatus ?: 0),
            isInBlack = (contactUser?.isBlacklist == 1),
            orderStatus = contactUser?.orderStatus ?: "",
            exclusiveType = toInt(contactUser?.contactUserExclusive),
            plusType = toInt(contactUser?.contactUserPlus),
            shopMember = (contactUser?.isVip ?: 0),
            shopLevel = contactUser?.vipLevel ?: 0,
            note = contactUser?.contactUserRemarksNote ?: "",
            nickName = contactUser?.contactUserNickname ?: "",
            ddAccount = contactUser?.contactUserDdAccount ?: "",
        )
    }

    /**
     * cursor -> ConversationModel
     */
    private fun fromCursor(cursor: Cursor): ConversationModel {
        // Columns are looked up by name, so their order in the SELECT of getConversations does not
        // matter. The names must still match that query, including the group_* aliases it defines.
        val myPin = getString(cursor, "chat_list_pin")
        val targetUserPin = getString(cursor, "chat_list_user_pin")
        val targetUserApp = getString(cursor, "chat_list_use_app")
        val conversationId = getString(cursor, "chat_list_user_app_pin")
        val venderId = getString(cursor, "chat_list_column_5")
        val msgId = getString(cursor, "chat_list_msg_id")
        val msgMid = getLong(cursor, "chat_list_msg_mid")
        val msgSendStatus = getInt(cursor, "chat_list_msg_send_status")
        val msgContent = getString(cursor, "chat_list_msg_content")
        val msgKind = getString(cursor, "chat_list_msg_kind")
        val sortTimestamp = getLong(cursor, "chat_list_sort_timestamp")
        val msgTimestamp = getLong(cursor, "chat_list_msg_timestamp")
        val msgDatetime = getString(cursor, "chat_list_msg_datetime")
        val msgNativeId = getString(cursor, "chat_list_msg_native_id")
        val msgSticker = getString(cursor, "chat_list_msg_sticker")
        val msgVoiceDuration = getLong(cursor, "chat_list_msg_voice_duration")
        val msgSysFlag = getString(cursor, "chat_list_column_1")
        // The revoke status and the column_2 first-in value are stored as text, so only the exact
        // string "1" counts as true.
        val revokeStatus = getString(cursor, "chat_list_revoke_status") == "1"
        val revokeContent = getString(cursor, "chat_list_revoke_content")
        val conversationType = getInt(cursor, "chat_list_conversation_type")
        val isDraft = getBool(cursor, "chat_list_is_draft")
        val draftContent = getString(cursor, "chat_list_draft_content")
        val isSentBySelf = getBool(cursor, "chat_list_is_sent")
        val msgFromPin = getString(cursor, "chat_list_msg_from_pin")
        val msgFromApp = getString(cursor, "chat_list_column_3")
        val unreadCount = getInt(cursor, "chat_list_unread_count")
        val filter = getInt(cursor, "chat_list_filter")
        val isLeave = getBool(cursor, "chat_list_is_leave")
        val sort = getInt(cursor, "chat_list_sort")
        val firstInStatus = getString(cursor, "chat_list_column_2") == "1"
        val msgSourceFlag = getInt(cursor, "chat_list_msg_source_flag")
        val msgSourceFlagStyle = getInt(cursor, "chat_list_msg_source_flag_style")
        val isAtMe = getBool(cursor, "chat_list_is_at_me")
        // The contact_user_* and group_* columns come from LEFT JOINs. For a conversation with no
        // matching contact or group row they are SQL NULL, and the result depends on how the
        // getString and getInt helpers treat nulls.
        val contactUserAvatar = getString(cursor, "contact_user_avatar")
        val contactUserStatus = getInt(cursor, "contact_user_status")
        val isBlacklist = getBool(cursor, "isBlacklist")
        val orderStatus = getString(cursor, "orderStatus")
        // The exclusive and plus values are read as text and parsed with toInt, so a missing or
        // non-numeric value becomes -1 rather than 0.
        val contactUserExclusive = toInt(getString(cursor, "contact_user_exclusive"))
        val contactUserPlus = toInt(getString(cursor, "contact_user_plus"))
        val isShopMember = getInt(cursor, "isShopMember")
        val levelAtShop = getInt(cursor, "levelAtShop")
        val contactUserRemarksNote = getString(cursor, "contact_user_remarks_note")
        val contactUserNickname = getString(cursor, "contact_user_nickname")
        val contactUserDdAccount = getString(cursor, "contact_user_dd_account")

        val groupFlag = getString(cursor, "group_flag") == "1"
        val groupName = getString(cursor, "group_name")
        val groupGroupName = getString(cursor, "group_groupName")
        val groupAvatar = getString(cursor, "group_avatar")

        // Unlike the fill* path, this builds the model from the flat joined row in one step,
        // filling contact and group fields together whatever the conversation type is.
        return ConversationModel(
            myPin= myPin,
            targetUserPin= targetUserPin,
            targetUserApp= targetUserApp,
            conversationId= conversationId,
            venderId= venderId,
            lastMsgId= msgId,
            lastMid= msgMid,
            msgSendStatus= msgSendStatus,
            lastContent= msgContent,
            msgType= msgKind,
            msgSendTimestamp= msgTimestamp,
            msgSortTimestamp= sortTimestamp,
            msgDateTime= msgDatetime,
            msgNativeId= msgNativeId,
            msgSticker= msgSticker,
            msgVoiceDuration= msgVoiceDuration,
            sysFlag= msgSysFlag,
            isRevoke= revokeStatus,
            msgRevokeContent= revokeContent,
            conversationType= conversationType,
            isDraft= isDraft,
            draftContent= draftContent,
            isSentBySelf= isSentBySelf,
            msgFromPin= msgFromPin,
            msgFromApp= msgFromApp,
            unreadCount= unreadCount,
            filter= filter,
            isLeaveMsg= isLeave,
            sort= sort,
            firstIn= firstInStatus,
            msgSourceFlag= msgSourceFlag,
            msgSourceStyle= msgSourceFlagStyle,
            isAtMe= isAtMe,
            avatar= contactUserAvatar,
            onlineStatus= contactUserStatus,
            isInBlack= isBlacklist,
            orderStatus= orderStatus,
            exclusiveType= contactUserExclusive,
            plusType= contactUserPlus,
            shopMember= isShopMember,
            shopLevel= levelAtShop,
            note= contactUserRemarksNote,
            nickName= contactUserNickname,
            ddAccount= contactUserDdAccount,
            isNoDisturb= groupFlag,
            groupInfoName= groupName,
            groupInfoGroupName= groupGroupName,
            groupAvatar= groupAvatar
        )
    }

    /**
     * Builds the text for a SQL IN list of every filter value in 1..15 whose bits include all bits
     * of the given filter. Outside 1..15 the value is used on its own.
     */
    private fun getFilters(filter: Int): String {
        // Example: filter = 2 matches i = 2, 3, 6, 7, 10, 11, 14, 15 and gives "2 , 3 , 6 , 7 , 10
        // , 11 , 14 , 15". Since 15 contains every bit below it, 15 is always the last match, so
        // no separator is left at the end. Filter 0 or 16 returns just "0" or "16".
        if (15 >= filter && filter > 0) {
            val sb = StringBuilder()
            // 收集 1..15 中包含 filter 全部位的值
            for (i in 1..15) {
                if ((filter and i) == filter) {
                    sb.append(i)
                    if (i != 15) {
                        sb.append(" , ")
                    }
                }
            }
            return sb.toString()
        }
        return filter.toString()
    }

    /**
     * Clears the sort, leave and draft state on the in-memory row only; the caller still has to
     * save it. These are the same fields that clearConversations resets in SQL.
     */
    private fun resetStatus(conversation: TbConversation) {
        conversation.sort = 0
        conversation.isLeave = 0
        conversation.isDraft = 0
        conversation.draftContent = ""
        conversation.draftTimestamp = 0
    }

    /**
     * 剥离联系人信息和群聊信息的基础会话信息
     */
    private fun toBaseConversationModel(conversation: TbConversation): ConversationModel {
        // Nullable text fields become "". msgSendStatus, msgTimestamp and msgVoiceDuration default
        // to 0. Flags stored as "1" or 1 become booleans. Contact and group fields keep the
        // ConversationModel defaults until fillUserContact or fillGroupContact copies them in.
        return ConversationModel(
            myPin = conversation.myPin ?: "",
            targetUserPin = conversation.targetUserPin ?: "",
            targetUserApp = conversation.targetUserApp ?: "",
            conversationId = conversation.conversationId ?: "",
            venderId = conversation.venderId ?: "",
            lastMsgId = conversation.msgId ?: "",
            lastMid = conversation.msgMid,
            msgSendStatus = conversation.msgSendStatus?.toInt() ?: 0,
            lastContent = conversation.msgContent ?: "",
            msgType = conversation.msgKind ?: "",
            msgSendTimestamp = conversation.msgTimestamp?.toLong() ?: 0,
            msgSortTimestamp = conversation.sortTimestamp,
            msgDateTime = conversation.msgDatetime ?: "",
            msgNativeId = conversation.msgNativeId ?: "",
            msgSticker = conversation.msgSticker ?: "",
            msgVoiceDuration = conversation.msgVoiceDuration?.toLong() ?: 0,
            sysFlag = conversation.msgSysFlag ?: "",
            isRevoke = conversation.revokeStatus == "1",
            msgRevokeContent = conversation.revokeContent ?: "",
            conversationType = conversation.conversationType,
            isDraft = conversation.isDraft == 1,
            draftContent = conversation.draftContent ?: "",
            isSentBySelf = conversation.isSentBySelf == 1,
            msgFromPin = conversation.msgFromPin ?: "",
            msgFromApp = conversation.msgFromApp ?: "",
            unreadCount = conversation.unreadCount,
            filter = conversation.filter,
            isLeaveMsg = conversation.isLeave == 1,
            sort = conversation.sort,
            firstIn = conversation.firstInStatus == "1",
            msgSourceFlag = conversation.msgSourceFlag,
            msgSourceStyle = conversation.msgSourceFlagStyle,
            isAtMe = conversation.isAtMe == 1
        )
    }

    /**
     * Stamps the row with wall-clock milliseconds just before it is saved. Each update path in
     * this object calls it.
     */
    private fun updateRowLastUpdateTime(conversation: TbConversation) {
        conversation.rowLastUpdateTime = System.currentTimeMillis()
    }

    /**
     * Resets every row of the conversation table in this account's database, with no WHERE clause.
     * It clears unread counts, visibility, sort, leave and draft state.
     */
    fun clearConversations(pin: String): Boolean {
        val updateSql = """
        UPDATE ${TableUtils.getTableName(TbConversation::class.java)} SET
            chat_list_unread_count = 0,
            chat_list_visible = 0,
            chat_list_sort = 0,
            chat_list_is_leave = 0,
            chat_list_is_draft = 0,
            chat_list_draft_content = '',
            chat_list_draft_timestamp = 0
    """.trimIndent()
        val db = db(pin)
        // Returns true only after the update ran and the transaction was marked successful. A
        // DbException is logged and gives false. Other exception types propagate to the caller,
        // after endTransaction runs in finally.
        return try {
            db.beginTransaction()
            db.execNonQuery(updateSql)
            db.setTransactionSuccessful()
            true
        } catch (e: DbException) {
            LogUtils.e(TAG, "clearConversations failed", e)
            false
        } finally {
            db.endTransaction()
        }
    }
    /**
     * A soft delete: the row stays in the table but is hidden by visible = 0, with its sort and
     * draft state cleared. A missing conversation is only logged.
     */
    fun deleteConversationInLocal(myPin: String, conversationId: String, venderId: String) {
        // The row is looked up before the transaction is opened. Only the update itself runs
        // inside the transaction.
        val conversationInLocal = getConversationById(myPin, conversationId, venderId)
        if (conversationInLocal == null) {
            LogUtils.e(TAG, "deleteConversationInLocal failed conversation not exist, conversationId = $conversationId")
            return
        }
        resetStatus(conversationInLocal)
        conversationInLocal.visible = 0
        updateRowLastUpdateTime(conversationInLocal)
        val db = db(myPin)
        try {
            db.beginTransaction()
            db.update(conversationInLocal)
            db.setTransactionSuccessful()
        } catch (e: Exception) {
            LogUtils.e(TAG, "deleteConversationInLocal error conversationId = $conversationId", e)
        } finally {
            db.endTransaction()
        }
    }

    /**
     * For a store vender, the row must match both the conversation id and the vender id exactly.
     */
    fun getConversationById(myPin: String, conversationId: String, venderId: String): TbConversation? {
        val where = if (VenderUtils.isStoreVender(venderId)) {
            WhereBuilder.b("chat_list_user_app_pin", "=", conversationId)
                .and("chat_list_column_5", "=", venderId)
        } else {
            // For any other vender, the two vender conditions are put inside parentheses with the
            // "( " prefix and expr(")"). This way the OR applies only to column_5 and does not
            // widen the match on conversation id.
            WhereBuilder.b("chat_list_user_app_pin", "=", conversationId)
                .and("( chat_list_column_5", "=", null).or("chat_list_column_5", "=", venderId)
                .expr(")")
        }

        // Any failure is logged and turned into null, so callers cannot tell a query error from a
        // missing row.
        return try {
            val db = db(myPin)
            db.findFirstNoCache(Selector.from(TbConversation::class.java).where(where))
        } catch (e: Exception) {
            LogUtils.e(TAG, "getConversationById failed id = $conversationId", e)
            null
        }
    }

    /**
     * Fetches all conversations whose id is in appPins, running on the IO dispatcher. Unlike
     * getConversationById, it does not filter by vender.
     */
    suspend fun getConversationByIds(myPin: String, appPins: List<String>): List<TbConversation>? {
        val where =  WhereBuilder.b("chat_list_user_app_pin", "IN", appPins)
        return try {
            withContext(Dispatchers.IO) {
                val db = db(myPin)
                db.findAllNoCache(Selector.from(TbConversation::class.java).where(where))
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtils.e(TAG, "getConversationByAppPins failed appPins = $appPins", e)
            null
        }
    }

    /**
     * 关联联系人信息的会话信息
     */
    fun getConversationModel(myPin: String, conversationId: String, venderId: String): ConversationModel? {
        // Returns null when the conversation row does not exist. A missing contact or group record
        // still produces a model, with default values for those fields.
        val conversation = getConversationById(myPin, conversationId, venderId) ?: return null
        // Group conversations are enriched from the group info table keyed by the conversation id.
        // All others use the contact user table keyed by the same id.
        return if (isGroup(conversation.conversationType, conversationId)) {
            val groupInfo = GroupInfoHelper.queryGroupInfo(myPin, conversationId)
            fillGroupContact(conversation, groupInfo)
        } else {
            val user = ContactUserHelper.getContactUser(myPin, conversationId)
            fillUserContact(conversation, user)
        }
    }

    fun getConversations(myPin: String, filter: Int): MutableList<ConversationModel> {
        val start = System.currentTimeMillis()
        // A filter of -1 means no filter clause. Any other value goes through getFilters, so
        // filter 0 still adds "IN (0)".
        val filters = if (filter == -1) null else getFilters(filter)

        val filterClause =
            if (filters.isNullOrEmpty()) "" else "AND chat_list_table.chat_list_filter IN ($filters)"

        // 按具体列存别名，避免后续错位
        val sql = """
    SELECT 
        chat_list_table.*, 
        contact_user_table.*, 
        group_info.avatar AS group_avatar,
        group_info.groupName AS group_groupName,
        group_info.name AS group_name,
        group_info.flag AS group_flag
    FROM chat_list_table
    LEFT JOIN contact_user_table
      ON chat_list_table.chat_list_user_app_pin = contact_user_table.contact_user_app_pin
     AND chat_list_table.chat_list_pin = contact_user_table.contact_user_pin
    LEFT JOIN group_info
      ON chat_list_table.chat_list_user_app_pin = group_info.gid
    WHERE chat_list_table.chat_list_pin = ?
      AND chat_list_table.chat_list_visible = ?
      AND (chat_list_table.chat_list_conversation_type = ? OR chat_list_table.chat_list_conversation_type = ?)
      AND chat_list_table.chat_list_use_app <> ?
      AND chat_list_table.chat_list_use_app <> ?
      $filterClause
    ORDER BY chat_list_table.chat_list_sort DESC,
             chat_list_table.chat_list_sort_timestamp DESC,
             chat_list_table.chat_list_msg_mid DESC
    LIMIT ? OFFSET 0
""".trimIndent()

        // The arguments bind, in order: the account pin, visible = "1", conversation types "0" or
        // "1", the two excluded use_app values "ee" and "im.waiter", and a limit of 300 rows.
        val selectionArgs = arrayOf<Any>(myPin, "1", "0", "1", "ee", "im.waiter", 300)

        val list = mutableListOf<ConversationModel>()
        var cursor: Cursor? = null
        // On an error partway through reading, the rows already mapped are kept and returned. The
        // failure is only logged, so an empty list can mean either no rows or a failed query.
        try {
            cursor = db(myPin).execQuery(sql, selectionArgs)
            // Rows arrive sorted by sort value, then sort timestamp, then message mid, all
            // descending. The list order is therefore the query order.
            while (cursor.moveToNext()) {
                list.add(fromCursor(cursor))
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getConversations failed", e)
        } finally {
            cursor?.close()
        }

        LogUtils.d(TAG, "getConversations end: ${list.size} cost: ${System.currentTimeMillis() - start}")
        return list
    }

    /**
     * Conversation types 1, 2, 3 and 5 always count as groups. For any other type, the id counts
     * as a group when CommonUtil.getAppFromAppPin returns null or an empty string for it.
     */
    fun isGroup(conversationType: Int, conversationId: String): Boolean {
        if (conversationType == 1) return true
        if (conversationType == 2) return true
        if (conversationType == 3) return true
        if (conversationType == 5) return true
        return CommonUtil.getAppFromAppPin(conversationId).isNullOrEmpty()
    }

    /**
     * Sets the filter on an existing conversation. The lookup and the update both happen after the
     * transaction is opened.
     */
    fun markConversation(myPin: String, conversationId: String, venderId: String, filter: Int) {
        val db = db(myPin)
        try {
            db.beginTransaction()
            val conversationInLocal = getConversationById(myPin, conversationId, venderId)
            if (conversationInLocal != null) {
                conversationInLocal.filter = filter
                updateRowLastUpdateTime(conversationInLocal)
                db.update(conversationInLocal)
                // Only the found-row path marks the transaction successful. The return inside try
                // still runs the finally block, so endTransaction is always called. A missing row
                // ends the transaction without marking it successful.
                db.setTransactionSuccessful()
                return
            }
            LogUtils.e(TAG, "updateConversationMark failed conversation not exist, conversationId = $conversationId")

        } catch (e: Exception) {
            LogUtils.e(TAG, "updateConversationSort failed conversation not exist, conversationId = $conversationId")

        } finally {
            db.endTransaction()
        }
    }

    /**
     * Used for contact values stored as text. Null, empty or non-numeric strings all map to -1,
     * for example "abc" gives -1 and "3" gives 3.
     */
    fun toInt(str: String?): Int {
        return str?.toIntOrNull() ?: -1
    }

    /**
     * Writes a new sort value and sort timestamp. These drive the ORDER BY of getConversations, so
     * they change where the conversation appears in the list.
     */
    fun updateConversationSort(myPin: String, conversationId: String, venderId: String, sort: Int, sortTimestamp: Long) {
        val db = db(myPin)
        // beginTransaction is called before the try block, so an exception here is not caught and
        // endTransaction is not reached. Once inside the try, finally always ends the transaction.
        db.beginTransaction()
        try {
            val conversation = getConversationById(myPin, conversationId, venderId)
            if (conversation != null) {
                conversation.sort = sort
                conversation.sortTimestamp = sortTimestamp
                updateRowLastUpdateTime(conversation)
                db.update(conversation)
                // The transaction is marked successful only after the update. If the row is not
                // found, or the update throws, the transaction ends without being marked.
                db.setTransactionSuccessful()
                return
            }
            LogUtils.e(TAG, "updateConversationSort failed conversation not exist, conversationId = $conversationId")
        } catch (e: Exception) {
            LogUtils.e(TAG, "updateConversationSort error conversationId = $conversationId", e)
        } finally {
            db.endTransaction()
        }
    }

}
