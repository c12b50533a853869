/*
 * Loads, sorts and changes the stored conversations of one pin, and each suspend call moves its
 * database work onto Dispatchers.IO. One comparator sets the list order: getConversations sorts
 * with it, and getOrderedInsertIndex expects a list already in that order. Conversations that are
 * loaded can pass through the enrichment methods, which fill in bshop pin and shop name, vendor
 * names, and a masking flag from other repositories. Each enrichment method returns its input
 * unchanged when no conversation qualifies or its lookup gives nothing.
 */
package jd.dd.repository

import jd.dd.AppId
import jd.dd.contentproviders.utils.LogicUtils
import jd.dd.model.ConversationModel
import jd.dd.model.TimerDataAfterRevoke
import jd.dd.utils.isNotNullOrEmpty
import jd.dd.waiter.db.ChatDbHelper
import jd.dd.waiter.db.ConversationHelper
import jd.dd.waiter.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConversationListRepo {

    private const val TAG = "ConversationListRepo"

    /**
     * Higher sort values come first, ties go to the newer msgSortTimestamp and then the larger
     * lastMid. A negative result means the first argument belongs earlier in the list.
     */
    private val comparator =
        compareByDescending<ConversationModel> { it.sort }
            .thenByDescending { it.msgSortTimestamp }
            .thenByDescending { it.lastMid }

    suspend fun clearAllConversation(pin: String) {
        withContext(Dispatchers.IO) {
            ConversationHelper.clearConversations(pin)
        }
    }

    suspend fun deleteConversation(conversation: ConversationModel) {
        withContext(Dispatchers.IO) {
            ConversationHelper.deleteConversationInLocal(conversation.myPin, conversation.conversationId, conversation.venderId)
        }
    }

    suspend fun markConversation(conversation: ConversationModel) {
        withContext(Dispatchers.IO) {
            ConversationHelper.markConversation(conversation.myPin, conversation.conversationId, conversation.venderId, conversation.filter)
        }
    }

    suspend fun updateConversationSort(conversation: ConversationModel) {
        withContext(Dispatchers.IO) {
            ConversationHelper.updateConversationSort(conversation.myPin, conversation.conversationId, conversation.venderId, conversation.sort, conversation.msgSortTimestamp)
        }
    }

    suspend fun getConversationModel(myPin: String, conversationId: String, venderId: String): ConversationModel? {
        return withContext(Dispatchers.IO) {
            ConversationHelper.getConversationModel(myPin, conversationId, venderId)?.let {
                // A null from updateBshopPin ends the whole lookup with null, so violation masking
                // runs only on a model that came back from the bshop step.
                updateBshopPin(it, myPin) ?: return@withContext null
            }?.let {
                updateViolationPinMask(it, myPin)
            }
        }
    }

    suspend fun getTimerDataAfterRevoke(pin: String, msgId: String): TimerDataAfterRevoke? {
        return withContext(Dispatchers.IO) {
            // Returns null when either the revoked message or its conversation is missing from the
            // local database.
            val message = ChatDbHelper.findMessageByMsgId(pin, msgId) ?: return@withContext null
            val conversation = ConversationHelper.getConversationById(pin, message.app_pin, message.venderId) ?: return@withContext null
            val timeMessage = ChatDbHelper.findMessageForTiming(pin, message.app_pin, message.datetime, message.mid)
            TimerDataAfterRevoke(message, conversation, timeMessage)
        }
    }

    /**
     * The list must already be in comparator order, because binarySearch gives wrong positions on
     * an unsorted list. Example: with sorts 5, 3, 1 and a new item of sort 4, binarySearch returns
     * -2, and -(-2) - 1 gives index 1, between 5 and 3.
     */
    fun getOrderedInsertIndex(currentList: List<ConversationModel>, insertConversation: ConversationModel): Int {
        if (currentList.isEmpty()) {
            return 0
        }
        // An item that sorts before the head goes to the front at once, without a search.
        if (comparator.compare(insertConversation, currentList[0]) < 0) {
            return 0
        }
        // When an equal item exists, binarySearch returns the index of one such item, so the new
        // item is placed just before it.
        return when (val index = currentList.binarySearch(insertConversation, comparator)) {
            in Int.MIN_VALUE..-1 -> -index - 1
            else -> index
        }
    }

    suspend fun getConversations(
        myPin: String,
        filter: Int,
        postProcess: suspend (List<ConversationModel>) -> List<ConversationModel>
    ): List<ConversationModel> {
        return withContext(Dispatchers.IO) {
            val conversations = ConversationHelper.getConversations(myPin, filter).sortedWith(comparator)
            // postProcess is skipped on an empty result, and whatever it returns replaces the
            // sorted list.
            postProcess.takeIf { conversations.isNotNullOrEmpty() }?.invoke(conversations) ?: conversations
        }
    }

    suspend fun updateVendorInfo(model: ConversationModel, myPin: String): ConversationModel? {
        val updated = updateVendorInfo(listOf(model), myPin)
        return updated.firstOrNull()
    }

    suspend fun updateBshopPin(model: ConversationModel, myPin: String): ConversationModel? {
        val updated = updateBshopPins(listOf(model), myPin)
        return updated.getOrNull(0)
    }

    suspend fun updateViolationPinMask(model: ConversationModel, myPin: String): ConversationModel? {
        val updated = updateViolationPinMask(listOf(model), myPin)
        return updated.firstOrNull()
    }

    suspend fun updateBshopPins(conversations: List<ConversationModel>, myPin: String): List<ConversationModel> {
        val bshopConversations = conversations.filter { LogicUtils.isBshopCustomer(it.targetUserApp) }
        if (bshopConversations.isEmpty()) return conversations

        // Blank pins are dropped and repeated pins are merged, so each pin is queried only once.
        val pins = bshopConversations.mapNotNull { it.targetUserPin.takeIf { pin -> pin.isNotNullOrEmpty() } }.distinct()
        val mappings = PinMappingRepo.queryPinMappingsFromLocal(myPin, pins).getOrNull()
        // A failed or empty-result query leaves every conversation as it was.
        val mappingMap = mappings?.associateBy { it.uniquePin } ?: return conversations

        // Changes the models in place, unlike the vendor and violation steps, which copy. A
        // mapping changes a field only when its realPin or realShopName is non-null.
        bshopConversations.forEach { conv ->
            mappingMap[conv.targetUserPin]?.let { mapping ->
                mapping.realPin?.let { conv.bshopPin = it }
                mapping.realShopName?.let { conv.bshopShopName = it }
            }
        }
        return conversations
    }

    suspend fun updateVendorInfo(conversations: List<ConversationModel>, myPin: String): List<ConversationModel> {
        val vendorIds = conversations.mapNotNull { it.venderId.takeIf { venderId -> venderId.isNotNullOrEmpty() } }.distinct()
        if (vendorIds.isEmpty()) return conversations

        val vendorInfoList = VendorInfoRepo.queryVendorName(myPin, vendorIds).getOrNull()
        // A failed vendor query returns the input list without any vendor names set.
        val vendorMap = vendorInfoList?.associate { it.vendorId to it.vendorName } ?: return conversations

        // Falls back to the vendor id when no name is known
        return conversations.map { conversation ->
            conversation.copy(
                vendorName = vendorMap[conversation.venderId] ?: conversation.venderId
            )
        }
    }

    suspend fun updateViolationPinMask(conversations: List<ConversationModel>, myPin: String): List<ConversationModel> {
        val customerConversations = conversations.filter { AppId.ImCustomer.match(it.targetUserApp) }
        val pins = customerConversations.mapNotNull { it.targetUserPin.takeIf { pin -> pin.isNotNullOrEmpty() } }.distinct()
        if (pins.isEmpty()) return conversations

        LogUtils.d(TAG, "getConversations: enriched violation status for ${pins.size} pins")
        // Only pins whose status is exactly true mark a conversation. A pin that is missing from
        // the map or set to false leaves the conversation as it was.
        val violationStatus = ViolationPinRepo.queryViolationStatus(myPin, pins)

        return conversations.map { conversation ->
            if (AppId.ImCustomer.match(conversation.targetUserApp) &&
                violationStatus[conversation.targetUserPin] == true
            ) {
                // Copies only the flagged conversations. All others are returned as the same
                // objects.
                conversation.copy(targetPinNeedDesen = true)
            } else {
                conversation
            }
        }
    }
}
