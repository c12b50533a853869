/*
 * Reads and writes rows of the contact-user table for one account, resolving the database from the
 * formatted account pin on every call. Lookups by app pin go through getContactUsers, which wraps
 * the query in a Result; getContactUser either runs its own single-row query or reuses that path,
 * depending on a fallback switch. The suspend methods run their database work on the IO
 * dispatcher, rethrow coroutine cancellation and turn any other failure into a log entry plus a
 * null result. The list-taking updateContactUsers loads rows by user pin, lets the caller edit
 * them, and passes them to the other overload, which writes them in one transaction.
 */
package jd.dd.waiter.db

import java.util.concurrent.CancellationException

import jd.dd.contentproviders.utils.DbUtils
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.DbHandler
import jd.dd.database.framework.dbtable.TbContactUser
import jd.dd.database.framework.sqlite.Selector
import jd.dd.database.framework.sqlite.WhereBuilder
import jd.dd.v3.utils.FallbackSwitch
import jd.dd.waiter.util.LogUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ContactUserHelper {
    const val TAG = "ContactUserHelper"

    /**
     * Each call resolves the handler again from the formatted pin, so rows belong to the account
     * the pin names.
     */
    private fun db(myPin: String): DbHandler = DbHandler.getInstance(LogicUtils.getFormattedMyPin(myPin))

    fun getContactUser(myPin: String, contactUserAppPin: String): TbContactUser? {
        return try {
            // With the switch on, a single findFirst query runs; otherwise the IN query of
            // getContactUsers is reused with one pin and its first row is taken.
            if (FallbackSwitch.downgradeSearchPerformanceOptimization()) {
                val wb = WhereBuilder.b("contact_user_app_pin", "=", contactUserAppPin)

                db(myPin).findFirst(Selector.from(TbContactUser::class.java).where(wb))
            } else {
                // getOrNull yields null for a failed Result, whose error getContactUsers has
                // already logged.
                getContactUsers(myPin, listOf(contactUserAppPin)).getOrNull()?.firstOrNull()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "getContactUser 查询失败", e)
            null
        }
    }

    suspend fun getContactUserByPins(
        myPin: String,
        userPins: List<String>
    ): List<TbContactUser>? {
        val wb = WhereBuilder.b("contact_user_user_pin", "IN", userPins)


        return try {

            withContext(Dispatchers.IO) {
                val temp = db(myPin).findAll<TbContactUser>(
                    Selector.from(
                        TbContactUser::class.java
                    ).where(wb)
                )
                temp
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtils.e(TAG, "getContactUserByPins 查询失败", e)
            null
        }
    }

    fun getContactUsers(
        myPin: String,
        contactUserAppPins: List<String>
    ): Result<List<TbContactUser>> {
        return runCatching {

            val wb =
                WhereBuilder.b("contact_user_app_pin", "IN", contactUserAppPins)

            // Reading without the cache is the default path; the downgrade switch falls back to
            // the cached findAll.
            if (!FallbackSwitch.downgradeFixConversationNote()) {

                db(myPin).findAllNoCache<TbContactUser>(
                    Selector.from(TbContactUser::class.java).where(wb)
                )

            } else {
                db(myPin).findAll<TbContactUser>(Selector.from(TbContactUser::class.java).where(wb))

            }
        }.onFailure {
            // cancellation is passed on instead of becoming a failed result
            if (it is CancellationException) {
                throw it
            }
            LogUtils.e(TAG, "getContactUsers 查询失败", it)
        }
    }

    suspend fun searchContactUsers(
        myPin: String,
        key: String,
        limit: Int
    ): List<TbContactUser>? {


        LogUtils.i(
            "ContactRepo",
            "searchContactUsers - keyword: ${DbUtils.sqliteEscape(key)}, myPin: $myPin, limit: $limit"
        )
        // Wrapping in % makes a substring match, so the key "li" matches a nickname such as
        // "alice".
        val keyword = "%$key%"
        // Each of the four OR branches repeats the app-type and owner-pin conditions, so every
        // branch keeps those filters whichever of user pin, dd account, nickname or remarks note
        // matches.
        val wb = WhereBuilder.b("contact_user_app_type", "<>", "ee")
            .and("contact_user_pin", "=", myPin)
            .and("contact_user_user_pin", "LIKE", keyword)
            .or("contact_user_app_type", "<>", "ee")
            .and("contact_user_pin", "=", myPin)
            .and("contact_user_dd_account", "LIKE", keyword)
            .or("contact_user_app_type", "<>", "ee")
            .and("contact_user_pin", "=", myPin)
            .and("contact_user_nickname", "LIKE", keyword)
            .or("contact_user_app_type", "<>", "ee")
            .and("contact_user_pin", "=", myPin)
            .and("contact_user_remarks_note", "LIKE", keyword)
        return try {

            withContext(Dispatchers.IO) {
                val selector =
                    Selector.from(TbContactUser::class.java).where(wb)

                // A limit of zero or less leaves the query unbounded.
                if (limit > 0) {
                    selector.limit(limit)
                }
                db(myPin).findAll<TbContactUser>(
                    selector
                )
            }

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            LogUtils.e(TAG, "searchContactUsers 查询失败", e)
            null
        }

    }

    /**
     * Writes the given contact users back in one transaction, matched by their user pin.
     */
    suspend fun updateContactUsers(
        myPin: String,
        contactUsers: List<TbContactUser>
    ) {
        // An empty list returns before any database or transaction is opened.
        if (contactUsers.isEmpty()) {
            return
        }
        withContext(Dispatchers.IO) {
            try {
                val db = db(myPin)

                // endTransaction sits in the finally block so the transaction is always closed; an
                // update that throws skips setTransactionSuccessful.
                db.beginTransaction()
                try {
                    contactUsers.forEach { item ->

                        val userPin = item.contactUserUserPin ?: return@forEach

                        val wb = WhereBuilder.b("contact_user_user_pin", "=", userPin)
                        db.update(item, wb)
                    }
                    db.setTransactionSuccessful()
                } finally {
                    db.endTransaction()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Failures other than cancellation are only logged; the caller gets no signal that
                // nothing was written.
                LogUtils.e(TAG, "updateContactUsers error", e)
            }
        }

    }


    /**
     * Loads the contact users with the given user pins, applies [update] to each and writes them back.
     */
    suspend fun updateContactUsers(
        myPin: String,
        userPins: List<String>,
        update: (TbContactUser) -> Unit
    ) {
        if (userPins.isEmpty()) {
            return
        }
        // A null result means the load failed and was logged, so nothing is written; an empty list
        // reaches the other overload, which returns early.
        val items = getContactUserByPins(myPin, userPins) ?: return
        // update edits each loaded row in place before the rows are written back.
        items.forEach { item ->
            update.invoke(item)
        }
        updateContactUsers(myPin, items)
    }

}
