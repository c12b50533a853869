/*
 * Gathers local search data for the search screens: contacts and chat hits from ChatService,
 * message categories from PushService and plugins from PluginService, each found through Router by
 * URI. getDDSearchData wraps the ChatService contact and chat searches in the nested callback
 * Observables, maps every source to SearchDateEntity rows on the io scheduler, turns errors and
 * empty sources into empty lists, and zips the three into sections through buildSearchSections.
 * chatResults is the one shared state: getDDSearchData clears it, the chat mapping fills it, and
 * buildSearchSections copies it into the chat header. The open methods send taps on the built rows
 * back to the same services.
 */
package com.jm.jmsearch.aiSearch.repository

import android.content.Context
import com.jd.jm.router.Router
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.OfficialPluginData
import com.jm.jmsearch.aiSearch.helper.AiSearchTabBuilder
import com.jm.jmsearch.help.SearchUiHelper
import com.obdanor.app.JmAppProxy
import com.obdanor.entity.DDSearchResultEntity
import com.obdanor.entity.SearchDateEntity
import com.obdanor.login.db.PinUserCache
import com.obdanor.router.service.ChatService
import com.obdanor.router.service.PluginService
import com.obdanor.router.service.PushService
import com.meltatix.utils.CollectionUtils2
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

/**
 * Its only state is chatResults, so two getDDSearchData calls running at once on one instance
 * share, clear and fill the same list.
 */
class AiTabLocalDataRepository{

    /**
     * Raw chat hits from the latest chat search run by this instance are collected here, and the non-AI
     * chat header carries them.
     */
    private val chatResults: MutableList<DDSearchResultEntity> = ArrayList()


    /**
     * 加载消息分类数据
     *
     */
    private fun loadMessageCategories(): Observable<List<SearchDateEntity>>? {
        return try {
            // Any exception from the router lookup or from reading messageCategoryList is printed
            // and turned into null, and getDDSearchData then uses an empty category list.
            val pushServer = Router.getServiceByUri(
                PushService::class.java,
                "/JmMessageModule/MessageService"
            )
            pushServer?.messageCategoryList
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 搜索聊天记录
     *
     */
    private fun searchChats(keyword: String, context: Context): Observable<List<DDSearchResultEntity>> {
        // Nothing runs until subscription, and each subscriber starts its own
        // ChatService.searchChat call.
        return DDChatSearchObservable(context, keyword)
    }

    /**
     * 搜索联系人
     *
     */
    private fun searchContacts(keyword: String, context: Context): Observable<List<DDSearchResultEntity>> {
        // The 4 is passed unchanged as the count argument of ChatService.searchContacts.
        return DDContactSearchObservable(
            context,
            keyword,
            4
        )
    }

    /**
     * 构建搜索结果分组
     *
     */
    private fun buildSearchSections(
        contactData: List<SearchDateEntity>,
        chatData: List<SearchDateEntity>,
        categoryData: List<SearchDateEntity>,
        keyword: String,
        isAiTab: Boolean
    ): List<SearchDateEntity> {
        // The output is one flat list. On the non-AI tab each non-empty group adds a header
        // followed by its rows, in the order contacts, chats, categories. The AI tab gets the rows
        // with no headers.
        val result = ArrayList<SearchDateEntity>()

        // 添加联系人分组
        var contactEntities = SearchUiHelper.filterByKeyword(contactData, keyword)
        if (CollectionUtils2.isListNotEmpty(contactEntities)) {
            if (isAiTab) {
                // Example: 5 matching contacts on the AI tab are cut to the first 2 before
                // addWithMoreEntry sees them, while the other tab passes all 5, with 4 as the last
                // argument in both cases.
                contactEntities = contactEntities.take(2)
            }
            if (!isAiTab) {
                val header = SearchUiHelper.createHeaderEntity(
                    JmAppProxy.getInstance().application.getString(R.string.search_contacts),
                    false
                )
                result.add(header)
            }
            SearchUiHelper.addWithMoreEntry(result, contactEntities, 4)
        }

        // 添加聊天记录分组
        var chatEntities = SearchUiHelper.filterByKeyword(chatData, keyword)
        if (CollectionUtils2.isListNotEmpty(chatEntities)) {
            if (isAiTab) {
                chatEntities = chatEntities.take(2)
            }
            if (!isAiTab) {
                val header = SearchUiHelper.createHeaderEntity(
                    JmAppProxy.getInstance().application.getString(R.string.search_chats),
                    false
                )
                // The header only gets the accumulated chat list when it is non-empty.
                // openSearchChatList does nothing for an item whose ddChatsList is empty.
                if (CollectionUtils2.isListNotEmpty(chatResults)) {
                    // A copy is stored, so clearing chatResults for the next search does not
                    // change a header that has already been emitted.
                    header.ddChatsList = ArrayList(chatResults)
                }
                result.add(header)
            }
            SearchUiHelper.addWithMoreEntry(result, chatEntities, 4)
        }

        // 添加消息分组
        var categoryEntities = SearchUiHelper.filterByKeyword(categoryData, keyword)
        if (CollectionUtils2.isListNotEmpty(categoryEntities)) {
            if (isAiTab) {
                categoryEntities = categoryEntities.take(2)
            }
            if (!isAiTab) {
                val header = SearchUiHelper.createHeaderEntity(
                    JmAppProxy.getInstance().application.getString(R.string.search_messages),
                    false
                )
                result.add(header)
            }
        }
        SearchUiHelper.addWithMoreEntry(result, categoryEntities, 4)

        return result
    }

    /**
     * 获取 D+ 搜索数据（联系人 + 聊天 + 消息分类）
     * 内部组合：searchContacts/searchChats/loadMessageCategories
     */
    fun getDDSearchData(
        keyword: String,
        context: Context,
        isAiTab: Boolean,
        searchId: String
    ): Observable<List<SearchDateEntity>>? {
        // 搜索联系人
        val contactRaw = searchContacts(keyword, context)
        // Contact rows keep the raw hit in object, which openChatFromSearch reads later. A null
        // showName or avatar leaves the entity's own value in place. Errors become an empty list,
        // and a source that completes with no value also yields an empty list, so zip still gets a
        // contact value in those cases.
        val contactObservable = contactRaw
            .map { list ->
                val result = ArrayList<SearchDateEntity>()
                for (entity in list) {
                    val item = SearchDateEntity().apply {
                        entity.showName?.let { this.name = it }
                        entity.avatar?.let { this.iconUrl = it }
                        this.searchId = searchId
                        this.`object` = entity
                        // Item type 23 marks contact rows, apart from the 24 and 21 set on chat
                        // and category rows below.
                        setItemType(23)
                        this.keyword = keyword
                    }
                    result.add(item)
                }
                result
            }
            .onErrorReturnItem(ArrayList())
            .defaultIfEmpty(ArrayList())
            .subscribeOn(Schedulers.io())

        // 搜索聊天记录
        chatResults.clear()
        // chatResults is cleared when this method is called, not when the returned Observable is
        // subscribed, so subscribing the same result twice appends the hits twice.
        val chatRaw = searchChats(keyword, context)
        val chatObservable = chatRaw
            .map<List<SearchDateEntity>> { list ->
                val result = ArrayList<SearchDateEntity>()
                for (entity in list) {
                    val item = SearchDateEntity().apply {
                        entity.showName?.let { this.name = it }
                        entity.msgContent?.let { this.description = it }
                        entity.avatar?.let { this.iconUrl = it }
                        this.searchId = searchId
                        // Each chat row carries a one-element ddChatsList holding its own hit, so
                        // openSearchChatList on a single row shows only that hit, while the header
                        // gets the whole collected set.
                        val chatsList = ArrayList<DDSearchResultEntity>().apply { add(entity) }
                        if (CollectionUtils2.isListNotEmpty(chatsList)) {
                            this.ddChatsList = chatsList
                        }
                        this.`object` = entity
                        setItemType(24)
                        this.count = entity.getMsgCount()
                        this.keyword = keyword
                    }
                    result.add(item)
                }
                // This is a side effect inside map: every emission appends to chatResults, which
                // is cleared when a new search is started on this instance.
                if (CollectionUtils2.isListNotEmpty(list)) {
                    chatResults.addAll(list)
                }
                result
            }
            .onErrorReturnItem(ArrayList())
            .defaultIfEmpty(ArrayList())
            .subscribeOn(Schedulers.io())

        // 加载消息分类
        val categoryRaw = loadMessageCategories()
        // categoryRaw may be null, in which case an empty category list is used for
        // categoryObservable.
        val categoryObservable = categoryRaw
            ?.map { list ->
                val result = ArrayList<SearchDateEntity>()
                // Category entities from PushService are changed in place, not copied: searchId
                // and item type 21 are written onto the emitted objects themselves.
                for (entity in list) {
                    entity.searchId = searchId
                    entity.setItemType(21)
                    result.add(entity)
                }
                result
            }
            ?.onErrorReturnItem(ArrayList())
            ?.defaultIfEmpty(ArrayList())
            ?.subscribeOn(Schedulers.io())
            ?: Observable.just(ArrayList<SearchDateEntity>())

        // zip pairs the n-th emission of each source, so sections are built only once contacts,
        // chats and categories have each produced a value. buildSearchSections runs on the thread
        // that delivered the last of the three.
        return Observable.zip(
            contactObservable,
            chatObservable,
            categoryObservable
        ) { contactData, chatData, categoryData ->
            buildSearchSections(contactData, chatData, categoryData, keyword, isAiTab)
        }
    }

    /**
     * 查询本地插件数据
     * 内部组合：PluginService.getPlugins()
     */
    fun getLocalPluginData(keyword: String, searchId: String): Observable<List<OfficialPluginData>>? {
        // Returns null when the lookup throws, when no service is registered or when plugins is
        // null, so callers must handle null as well as an empty list.
        try {
            val pluginServer = Router.getServiceByUri(
                PluginService::class.java,
                "/JmWorkbenchModule/PluginKit"
            )
            if (pluginServer != null) {
                // pluginList is created once per call, outside map, so every emission from plugins
                // appends to this same list before highlighting.
                val pluginList = ArrayList<OfficialPluginData>()
                val plugins = pluginServer.plugins
                if (plugins != null) {
                    return plugins
                        .map<List<OfficialPluginData>> { pluginBeans ->
                            // 将结果添加到列表中
                            pluginBeans.forEach { pluginBean ->
                                pluginList.add(
                                    OfficialPluginData(
                                        pluginBean.iconUrl,
                                        pluginBean.serviceName,
                                        pluginBean,
                                        searchId
                                    )
                                )
                            }
                            // Whatever list highlightPluginNames returns is the value the
                            // Observable emits.
                            AiSearchTabBuilder.highlightPluginNames(pluginList, keyword)
                        }
                        .onErrorReturnItem(ArrayList())
                        .defaultIfEmpty(ArrayList())
                        .subscribeOn(Schedulers.io())
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 从搜索结果打开聊天页面
     * 内部：获取当前 Pin 并调用 ChatService
     */
    fun openChatFromSearch(context: Context, item: SearchDateEntity) {
        // Only rows whose object holds a DDSearchResultEntity open a chat, and the contact and
        // chat mappings set such an object. Other rows are ignored.
        val ddSearchResultEntity = item.`object`
        if (ddSearchResultEntity is DDSearchResultEntity) {
            try {
                val chatService = Router.getServiceByUri(
                    ChatService::class.java,
                    "/DDModule/DDInterface"
                )
                chatService?.searchToChattingActivity(
                    context,
                    PinUserCache.getInstance().currentPinKey,
                    item.keyword,
                    ddSearchResultEntity
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * 打开搜索到的聊天记录列表
     * 内部：调用 ChatService 展示搜索得到的聊天记录列表
     */
    fun openSearchChatList(context: Context, item: SearchDateEntity) {
        // A header carries ddChatsList only when chat hits were collected, and each chat row
        // carries its own single hit. When that list is empty this method ends without navigating.
        if (CollectionUtils2.isListNotEmpty(item.ddChatsList)) {
            try {
                val chatService = Router.getServiceByUri(
                    ChatService::class.java,
                    "/DDModule/DDInterface"
                )
                chatService?.toSearchChatActivity(
                    context,
                    PinUserCache.getInstance().currentPinKey,
                    item.keyword,
                    item.ddChatsList
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    /**
     * 从搜索结果打开消息分类详情页
     */
    fun openMessageCategory(context: Context?, categoryId: String?, categoryName: String?, categoryType: String?) {
        try {
            val pushServer = Router.getServiceByUri(
                PushService::class.java,
                "/JmMessageModule/MessageService"
            )
            // A null context or a missing service makes this call do nothing. Exceptions from the
            // lookup or from the service are printed and swallowed.
            if (pushServer != null && context != null) {
                pushServer.openMessageCategory(context, categoryId, categoryName, categoryType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    
    /**
     * D+ 联系人搜索 Observable
     * - 内部调用 ChatService.searchContacts
     */
    class DDContactSearchObservable(
        private val context: Context,
        private val keyword: String,
        private val count: Int
    ) : Observable<List<DDSearchResultEntity>>() {
        /**
         * Each subscription runs a fresh contact search for the current pin. Results reach the
         * observer only through the ChatService callback; a missing service completes empty.
         */
        override fun subscribeActual(observer: Observer<in List<DDSearchResultEntity>>) {
            // The empty Disposable lets the subscriber stop later deliveries through the
            // isDisposed checks. It is not linked to ChatService, so it does not cancel a search
            // that has already started.
            val disposable = Disposables.empty()
            observer.onSubscribe(disposable)
            try {
                val chatService = Router.getServiceByUri(
                    ChatService::class.java,
                    "/DDModule/DDInterface"
                )
                if (chatService == null) {
                    // Completing with no value lets defaultIfEmpty in getDDSearchData pass on an
                    // empty list in its place.
                    if (!disposable.isDisposed) observer.onComplete()
                    return
                }
                chatService.searchContacts(
                    context,
                    PinUserCache.getInstance().currentPinKey,
                    keyword,
                    count
                ) { success, data ->
                    if (!disposable.isDisposed) observer.onNext(data)
                }
            } catch (e: Exception) {
                // Only exceptions thrown at once while looking up the service or starting the
                // search reach onError. onErrorReturnItem in getDDSearchData then emits an empty
                // list.
                if (!disposable.isDisposed) observer.onError(e)
            }
        }
    }
    
    /**
     * D+ 聊天/消息记录搜索 Observable
     * - 内部调用 ChatService.searchChat
     */
    class DDChatSearchObservable(
        private val context: Context,
        private val keyword: String
    ) : Observable<List<DDSearchResultEntity>>() {
        /**
         * Follows the same contract as the contact search: an empty Disposable, completion when
         * the service is absent, and each callback result passed to onNext. No count is given to
         * searchChat.
         */
        override fun subscribeActual(observer: Observer<in List<DDSearchResultEntity>>) {
            val disposable = Disposables.empty()
            observer.onSubscribe(disposable)
            try {
                val chatService = Router.getServiceByUri(
                    ChatService::class.java,
                    "/DDModule/DDInterface"
                )
                if (chatService == null) {
                    if (!disposable.isDisposed) observer.onComplete()
                    return
                }
                chatService.searchChat(
                    context,
                    PinUserCache.getInstance().currentPinKey,
                    keyword
                ) { success, data ->
                    if (!disposable.isDisposed) observer.onNext(data)
                }
            } catch (e: Exception) {
                if (!disposable.isDisposed) observer.onError(e)
            }
        }
    }
    
}
