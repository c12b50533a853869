/*
 * Looks up and searches the current account's contacts, returning empty lists or Result values
 * instead of throwing. searchContact runs a fixed pipeline: it finds B-shop customer pins through
 * PinMappingRepo, loads their contact users, runs a paged keyword search over contact users, and
 * merges the two lists. It then loads conversations, builds one result per conversation (or one
 * vendor-info default when there is none), filters out the user's own pin unless asked, and sorts
 * newest first. Each stage records a lap on the caller's stopwatch.
 */
package jd.dd.repository

import java.util.concurrent.CancellationException
import jd.dd.contentproviders.data.entity.UserEntity
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.database.framework.dbtable.TbContactUser
import jd.dd.database.framework.dbtable.TbConversation
import jd.dd.database.framework.dbtable.TbPinMapping
import jd.dd.database.framework.dbtable.TbVendorInfo
import jd.dd.model.SearchResultPojo
import jd.dd.utils.PerformanceStopWatch
import jd.dd.waiter.account.VenderUtils
import jd.dd.waiter.db.ContactUserHelper
import jd.dd.waiter.db.ConversationHelper
import jd.dd.waiter.util.LogUtils
import jd.dd.waiter.util.eqIgnoreCase

/**
 * 联系人仓库
 *
 * 提供联系人相关的数据访问功能
 */
object ContactRepo {
    const val TAG = "ContactRepo"

    /**
     * 根据 myPin 和 appPin 列表同步查询联系人
     *
     * @param myPin 当前用户的 pin
     * @param pins 要查询的 pin 列表
     * @return 联系人列表，如果查询失败则返回空列表
     */
    @JvmStatic
    fun queryByAppPinsSync(myPin: String?, pins: List<String?>?): List<TbContactUser> {
        // A null list returns empty, and null entries inside the list are dropped before querying.
        val nonNullPins = pins?.filterNotNull() ?: return emptyList()
        if (myPin.isNullOrEmpty() || nonNullPins.isEmpty()) {
            return emptyList()
        }
        // A failed helper Result collapses to an empty list, so callers cannot tell an error from
        // no matches.
        return ContactUserHelper.getContactUsers(myPin, nonNullPins).getOrNull() ?: emptyList()
    }

    /**
     * 搜索联系人
     *
     * 根据关键字搜索联系人，支持以下功能：
     * - 支持 B 商城顾客搜索（通过 PinMappingRepo）
     * - 返回每个联系人的所有会话
     *
     * @param myPin 当前用户的 pin
     * @param includeMyPin 搜索结果是否包含自己
     * @param keyword 搜索关键字
     * @param page 传给 contact_user 搜索的页码
     * @param watch 性能监控器
     * @return 搜索结果列表，失败时返回 failure
     */
    suspend fun searchContact(myPin: String?, includeMyPin: Boolean, keyword: String?, page: Int, watch: PerformanceStopWatch): Result<List<SearchResultPojo>> {
        // Only null is rejected here; empty strings pass through to the queries.
        if (myPin == null || keyword == null) {
            LogUtils.w(TAG, "搜索联系人[$keyword] myPin 或 keyword 为空")
            return Result.failure(IllegalArgumentException("myPin or keyword is null"))
        }
        try {
            // ========== 1. 查询 B 商城顾客 pinMapping（通过 PinMappingRepo） ==========
            val bshopUniquePins: List<String> = (PinMappingRepo.searchPinMappings(myPin, keyword)
                .getOrNull() ?: emptyList<TbPinMapping>())
                .mapNotNull { it.uniquePin }
                .distinct()

            watch.lap { _, l -> "[${keyword}] 搜索 B 商城顾客耗时：${l}" }

            // ========== 2. 获取 B 商城顾客对应的 contactUser ==========
            var bshopContactUsers: List<TbContactUser> = emptyList()
            // Skips the contact-user query entirely when no B-shop pins matched.
            if (bshopUniquePins.isNotEmpty()) {
                bshopContactUsers = ContactUserHelper
                    .getContactUserByPins(myPin, bshopUniquePins)
                    ?.filter { LogicUtils.isBshopCustomer(it.contactUserAppType) }
                    ?: emptyList()
            }

            watch.lap { _, l -> "[${keyword}] 获取 B 商城顾客对应的 contactUser 耗时：${l}" }

            // ========== 3. 查询 contact_user（基础搜索） ==========
            val contactUsers = ContactUserHelper
                .searchContactUsers(myPin, keyword, page)
                ?: emptyList()

            watch.lap { _, l -> "[${keyword}] 在 contact_user 表搜索耗时：${l}" }

            // ========== 4. 合并 contactUser（去重） ==========
            val allContactUsers = bshopContactUsers.union(contactUsers)

            watch.lap { _, l -> "[${keyword}] 合并 contactUsers 耗时：${l}" }

            // ========== 5. 查询 chat_list_table 获取会话信息 ==========
            val allConversationIdList = allContactUsers.mapNotNull { it.contactUserAppPin }
            // An empty id list skips the conversation query.
            val dbChatListFindByIdsResult: List<TbConversation> = if (allConversationIdList.isEmpty()) {
                emptyList()
            } else {
                ConversationHelper.getConversationByIds(myPin, allConversationIdList)
                    ?: emptyList()
            }

            watch.lap { _, l -> "[${keyword}] 查询 chat_list_table 表耗时：${l}" }

            // ========== 6. 按 vendorId 拆分搜索结果 ==========
            // 将每个 contactUser 和其对应的会话列表组合
            val contactResultList = java.util.ArrayList<SearchResultPojo>()
            for (contactUser in allContactUsers) {
                // 获取该 contactUser 在当前账号下对应的所有会话
                val conversations = dbChatListFindByIdsResult.filter {
                    // A conversation matches when its id equals the contact's app pin ignoring
                    // case and it belongs to myPin.
                    eqIgnoreCase(it.conversationId, contactUser.contactUserAppPin) &&
                    eqIgnoreCase(it.myPin, myPin)
                }

                // For example, a contact with two matching conversations yields two results, while
                // a contact with none yields one result carrying vendor info for myPin's vender
                // id.
                if (conversations.isNotEmpty()) {
                    // 有对应的会话：为每个会话创建独立的 SearchResultPojo
                    val sessionResults = conversations.map { conversation ->
                        SearchResultPojo(myPin)
                            .fillByUserEntity(UserEntity(myPin).fillTbContactUser(contactUser))
                            .fillByTbConversation(conversation)
                    }
                    contactResultList.addAll(sessionResults)
                } else {
                    // 无对应会话：创建默认的 SearchResultPojo
                    contactResultList.add(
                        SearchResultPojo(myPin)
                            .fillByUserEntity(UserEntity(myPin).fillTbContactUser(contactUser))
                            .fillByVendorInfo(TbVendorInfo(VenderUtils.getVenderId(myPin)))
                    )
                }
            }

            watch.lap { _, l -> "[${keyword}] 按 vendorId 拆分耗时：${l}" }

            // ========== 7. 应用 includeMyPin 过滤并排序 ==========
            val searchResult: List<SearchResultPojo> = contactResultList
                .filter { includeMyPin || it.contactsPin != myPin }
                .sortedByDescending { it.datetime }

            watch.lap { _, l -> "[${keyword}] 应用 includeMyPin 并排序耗时：${l}" }

            return Result.success(searchResult)

        } catch (e: CancellationException) {
            LogUtils.w(TAG, "搜索联系人[$keyword] 协程被取消，搜索终止")
            throw e
        } catch (e: Exception) {
            // Every other exception from any stage is logged and returned as a failure rather than
            // thrown.
            LogUtils.e(TAG, "搜索联系人[$keyword] 查询失败：${e.message}")
            return Result.failure(e)
        }
    }

}
