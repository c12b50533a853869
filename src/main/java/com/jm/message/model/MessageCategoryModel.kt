package com.jm.message.model

import com.jd.jmworkstation.data.entity.SMessageCategory
import com.jd.jmworkstation.data.entity.SmessageType
import com.jm.message.entity.MessageOrderSettingData
import com.jm.message.entity.SysMsgNewBuf
import com.jm.message.entity.SysMsgSettingOperation
import com.jm.message.entity.SystemMessageRespInfo
import com.jm.message.repository.MessageOrderRepositoryNew
import com.jm.message.repository.MsgAllReadRepository
import com.meltatix.repository.CompositeSubscriptionManager
import com.meltatix.rxbus.RxBus2
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

/**
 * The message centre's categories, the repository that screens get from JmAppProxy.getService.
 * It keeps the signed-in account's categories of the last getMessageCategory answer (with their
 * unread counts and message types) and posts each change as a SystemMessageRespInfo on
 * "SEND_SYS_UPDATE_NOTICE" (isFromSetting when the list itself was fetched again).
 * markAllRead ("mark all read" of the home screen and the message box) marks every message of the
 * signed-in account read on the server.
 */
class MessageCategoryModel : CompositeSubscriptionManager() {
    private val scope = MainScope()

    @Volatile
    private var categories: List<SMessageCategory>? = null

    /** Whether the message tab shows the subscribe tip: a category of the account is not subscribed. */
    @Volatile
    var isShowSubNotice = false
        private set

    fun markAllRead() {
        scope.launch { MsgAllReadRepository.msgAllRead() }
    }

    /** The categories of the last answer; null before the first. */
    fun getAllCategories(): List<SMessageCategory>? = categories

    /** Fetches the categories with their unread counts on the subscribing thread, and keeps them. */
    fun getCategories(type: SysMsgNewBuf.CategoryRequestType): Observable<List<SMessageCategory>> =
        Observable.fromCallable { fetchCategories() }

    /** The subscribed category of the code; completes without an item when there is none. */
    fun getSubscribedCategory(code: String?): Observable<SMessageCategory> =
        getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD).flatMap { list ->
            val found = list.firstOrNull { it.categoryCode == code && it.subscribe }
            if (found == null) Observable.empty() else Observable.just(found)
        }

    /** Fetches the categories again; the message box rebuilds its tabs from the answer. */
    fun refreshCategories() {
        fetchAndPost(true)
    }

    /** Fetches the categories again for a new message of the category code. */
    fun requestCategoryByCode(code: String?) {
        fetchAndPost(false)
    }

    fun fetchShowSubNotice() {
        addSubscribe(
            getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD)
                .subscribeOn(Schedulers.io())
                .subscribe({ }, { })
        )
    }

    /**
     * Applies a change to the kept category of the operation's code: 8 is a new message (unread
     * count, time, title), 3 the category's top time; then posts the list.
     */
    fun applySettingOperation(operation: SysMsgSettingOperation) {
        val list = categories ?: return
        val category = list.firstOrNull { it.categoryCode == operation.categoryCode } ?: return
        when (operation.operationType) {
            8 -> {
                category.unread = operation.secondUnread
                category.lastTitle = operation.title
                category.lastTime = operation.latestTime.toString()
            }
            3 -> category.istop = operation.top
        }
        post(list, false)
    }

    /** The list screen of the category was opened with its unread messages: the category is read. */
    fun setFirstImportant(categoryCode: String?, unread: Int) {
        categories?.firstOrNull { it.categoryCode == categoryCode }?.unread = 0
    }

    fun onLogout() {
        categories = null
        isShowSubNotice = false
    }

    private fun fetchAndPost(fromSetting: Boolean) {
        addSubscribe(
            getCategories(SysMsgNewBuf.CategoryRequestType.CATEGORY_AND_UNREAD)
                .subscribeOn(Schedulers.io())
                .subscribe({ post(it, fromSetting) }, { })
        )
    }

    private fun post(list: List<SMessageCategory>, fromSetting: Boolean) {
        val info = SystemMessageRespInfo()
        info.msgHeaderCategoryList = list.filter { it.iconType == 0 }
        info.othterCategoryList = list.filter { it.iconType != 0 }
        info.isFromSetting = fromSetting
        RxBus2.getInstance().post(info, "SEND_SYS_UPDATE_NOTICE")
    }

    private fun fetchCategories(): List<SMessageCategory> {
        val answer = runBlocking { MessageOrderRepositoryNew().getMsgSetting() }
        if (!answer.success()) {
            throw IllegalStateException(answer.msg ?: "getMessageCategory failed")
        }
        val list = answer.data?.messageCategoryDetailDTOList.orEmpty().map { toCategory(it) }
        categories = list
        isShowSubNotice = list.any { !it.subscribe }
        return list
    }

    private fun toCategory(dto: MessageOrderSettingData.MessageCategoryDetailDTO): SMessageCategory {
        val category = SMessageCategory()
        category.name = dto.categoryName
        category.categoryCode = dto.categoryCode
        category.unread = dto.unread ?: 0
        category.subscribe = dto.subscribe ?: true
        category.smessageTypeList = dto.messageTypeDetailDTOList.orEmpty().map { type ->
            SmessageType().apply {
                name = type.msgName
                typeCode = type.msgType
                typeId = type.msgCode?.toInt() ?: 0
                receive = type.defReceive == 1
                fixReceive = type.fixReceive == 1
            }
        }
        return category
    }
}
