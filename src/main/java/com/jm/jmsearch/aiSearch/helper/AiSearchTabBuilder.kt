/*
 * Turns the server's search modules (AiSearchTabResp) into one flat list of AiSearchTabData rows,
 * and tags each row with a numeric item type through setItemType. buildSearchResultItems is the
 * entry point. In chat mode it filters and sorts the modules, and then buildTabResultItems sends
 * each module to a type-specific builder and joins the results in module order. In AI mode
 * (isAiFrom) the builders cap most lists at two entries, put a title row (type 41) in front and
 * leave out the divider (type 40) after the last entry. In the other mode they keep every entry
 * and add a divider after each one. Every row carries TrackData from searchId, keyword, a tab
 * label and the group name, plus its module's tabId and queryType. The object holds no state, but
 * some builders write highlighted text back into the entities they are given.
 */
package com.jm.jmsearch.aiSearch.helper

import app.search.bean.AiAnswerEntity
import app.search.bean.AiSearchPlugViewBean
import app.search.bean.BestRecPluginAndAnswerViewBean
import app.search.bean.SearchGoodsViewBean
import app.search.bean.SearchVideoViewBean
import com.jm.jmsearch.R
import com.jm.jmsearch.aiSearch.entity.AcquiesceWord
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.entity.AiSearchTabResp
import com.jm.jmsearch.aiSearch.entity.AladdinCardData
import com.jm.jmsearch.aiSearch.entity.GapData
import com.jm.jmsearch.aiSearch.entity.GuessSearchListItem
import com.jm.jmsearch.aiSearch.entity.HotWordListItem
import com.jm.jmsearch.aiSearch.entity.MarketPluginData
import com.jm.jmsearch.aiSearch.entity.OfficialPluginData
import com.jm.jmsearch.aiSearch.entity.RouterMessage
import com.jm.jmsearch.aiSearch.entity.SkuData
import com.jm.jmsearch.aiSearch.entity.TitleData
import com.jm.jmsearch.aiSearch.entity.TrackData
import com.obdanor.entity.SearchDateEntity
import com.obdanor.util.ImageTextHelper
import com.meltatix.utils.CollectionUtils2
import com.meltatix.utils.CommonUtils
import com.meltatix.utils.FormatUtils
import com.meltatix.utils.UrlNormalizer
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * 搜索结果构建器
 */
object AiSearchTabBuilder {

    /**
     * Keeps only plugins whose name contains keyword (case-sensitive; a null name never matches)
     * and replaces each match's name in place with ImageTextHelper's highlighted text. The objects
     * are the same ones held in allPlugin, so the caller's list sees the new names too. With an
     * empty keyword, String.contains("") is true, so every plugin with a non-null name matches.
     */
    fun highlightPluginNames(allPlugin: List<OfficialPluginData>, keyword: String): MutableList<OfficialPluginData> {
        val result: MutableList<OfficialPluginData> = mutableListOf()
        val tempMatchPluginList = allPlugin.filter { it.name?.contains(keyword) == true }
        tempMatchPluginList.forEach {
            it.name = ImageTextHelper.highlightMatches(keyword, it.name.toString())
            result.add(it)
        }
        return result.toMutableList()
    }

    /**
     * 构建选项卡结果列表
     *
     * @param allPlugin 所有可用插件列表
     * @param messageList 消息列表数据
     * @param tabList 选项卡数据列表
     * @param isFromChat 是否来自AI聊天页面
     * @param keyword 搜索关键词
     * @param searchId 搜索ID
     * @param position 位置
     * @param subTabName 分组名称
     * @return 选项卡项列表
     */
    fun buildSearchResultItems(
        allPlugin: List<OfficialPluginData>?,
        messageList: List<SearchDateEntity>?,
        tabList: List<AiSearchTabResp?>?,
        isFromChat: Boolean,
        keyword: String,
        searchId: String,
        position: Int,
        subTabName: String = "",
        ): List<AiSearchTabData<*>>? {
        // A null tabList returns null, and CollectionUtils2.isListEmpty decides the empty case.
        // When modules exist but none builds a row, the result is an empty list rather than null,
        // so callers must handle both.
        if (tabList == null || CollectionUtils2.isListEmpty(tabList)) {
            return null
        }

        // 使用扩展函数根据isAiFrom参数决定是否进行过滤和排序
        val resultList = if (isFromChat) {
            // In chat mode, null modules and modules with a null positionNum both count as -1 and
            // are dropped, and the rest are sorted ascending. sortedBy is stable, so equal
            // positions keep their server order. For example, positions [2, null, 0, 1] become [0,
            // 1, 2]. Outside chat the list passes through unchanged, nulls included.
            tabList.filter {
                (it?.positionNum ?: -1) >= 0
            }
                .sortedBy { it?.positionNum }
        } else tabList

        // 构建结果列表
        return buildTabResultItems(
            allPlugin = allPlugin,
            messageList = messageList,
            tabResps = resultList,
            isAiFrom = isFromChat,
            keyword = keyword,
            searchId = searchId,
            position = position,
            groupName = subTabName
        )
    }

    /**
     * 构建选项卡结果项列表
     * 返回包含标题和内容的列表
     */
    private fun buildTabResultItems(
        allPlugin: List<OfficialPluginData>?,
        messageList: List<SearchDateEntity>?,
        tabResps: List<AiSearchTabResp?>?,
        isAiFrom: Boolean,
        keyword: String,
        searchId: String,
        position: Int,
        groupName: String = ""
    ): List<AiSearchTabData<*>> {
        // Rows from each module are appended in turn, so the final order follows the (possibly
        // sorted) module order.
        val result = mutableListOf<AiSearchTabData<*>>()


        // index is the module's position in the filtered list and becomes parentIndex on the rows
        // built from it. A null module has no type name, falls to the else branch and adds
        // nothing.
        tabResps?.forEachIndexed { index, tabResp ->
            // AI数据和图文数据的typeName字段可能不同
            val currentTypeName = if (!isAiFrom) {
                // The routing key differs by source. Note that buildTypedItems picks its data by
                // tabResp.typeName no matter which key routed the module there, so the two names
                // must line up for it to produce rows.
                tabResp?.typeName  // 图文数据使用typeName
            } else {
                tabResp?.moduleName  // AI数据使用moduleName
            }

            // 处理不同类型的标签页
            val items = when (currentTypeName) {
                //图文区域
                //图文区域B类插件
                "plugin" -> buildPluginItems(
                    allPlugin, tabResp, index, isAiFrom, searchId, keyword, position, groupName
                )
                //图文区域C类订单卡片
                "alading" -> buildTypedItems(
                    tabResp, index, isAiFrom, searchId, keyword, groupName
                )
                "article" -> buildArticleItems(tabResp, keyword, index, isAiFrom, searchId, groupName)
                //图文区域AI逛一逛
                "AI" -> buildAiEntry(tabResp, index, keyword, searchId, groupName)

                //图文区域AI快问快答
                "qAa" -> buildQuestionAnswerItems(tabResp, keyword, index, isAiFrom, searchId, groupName)
                //图文区域AC类商品
                "sku" -> buildTypedItems(tabResp, index, isAiFrom, searchId, keyword, groupName)
                //图文区域AC类最近浏览
                "zjtj" -> buildTypedItems(tabResp, index, isAiFrom, searchId, keyword, groupName)
                //图文区域C类订单
                "order" -> buildTypedItems(tabResp, index, isAiFrom, searchId, keyword, groupName)
                //图文区域视频
                "video" -> buildVideoItems(tabResp, keyword, index, isAiFrom, searchId, groupName)
                //图文区域消息
                "message" -> buildMessageItems(messageList, isAiFrom, keyword, searchId, tabResp, groupName)
                else -> null
            }
            // A builder that returns null or an empty list adds nothing, and the module simply has
            // no rows.
            if (items != null && items.isNotEmpty()) {
                result.addAll(items)
            }
        }
        return result
    }

    /**
     * 构建带分组名称的TabData
     */
    private fun buildTabData(
        tabResp: AiSearchTabResp?,
        index: Int,
        searchId: String,
        keyword: String,
        currentTab: String,
        groupName: String,
        isAiFrom: Boolean,
        typeInt: Int,
        dataList: List<*>?,
        isSingleData: Boolean
    ): AiSearchTabData<*>? {
        // In single mode the row holds only the first element. It returns null when dataList is
        // null, empty, or starts with a null element. In list mode the row holds the whole list,
        // capped at two entries in AI mode, and it returns null only for a null list, so an empty
        // but non-null list still gives a row. childIndex is always 0.
        return if (isSingleData) {
            val data = dataList?.firstOrNull() ?: return null
            AiSearchTabData(
                originalPos = tabResp?.positionNum,
                parentIndex = index,
                childIndex = 0,
                trackData = TrackData(searchId, keyword, currentTab, groupName),
                tabId = tabResp?.tabId,
                queryType = tabResp?.queryType,
                data = data
            ).apply { setItemType(typeInt) }
        } else {
            dataList?.let {
                val limitedData = if (isAiFrom) it.take(2) else it
                AiSearchTabData(
                    originalPos = tabResp?.positionNum,
                    parentIndex = index,
                    childIndex = 0,
                    trackData = TrackData(searchId, keyword, currentTab, groupName),
                    tabId = tabResp?.tabId,
                    queryType = tabResp?.queryType,
                    data = limitedData
                ).apply { setItemType(typeInt) }
            }
        }
    }

    /**
     * 格式化万为单位的数字
     */
    private fun formatWanCount(count: Double, threshold: Double = 10000.0): String {
        // At or above threshold the count is divided by it and shown with two decimals plus the 万
        // suffix. For example, 15678 becomes 1.5678, shown as "1.57万". Below it, the count is
        // rounded to a whole number: 9999.5 gives "10000" without the suffix, because the check
        // runs before rounding. Negative values always take the lower branch. Both patterns have
        // no grouping, so no separators appear.
        return if (count >= threshold) {
            val df = DecimalFormat("#0.00").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            "${df.format(count / threshold)}万"
        } else {
            val df = DecimalFormat("#0").apply {
                roundingMode = RoundingMode.HALF_UP
            }
            df.format(count)
        }
    }


    /**
     * Builds video rows of item type 50, each holding a SearchVideoViewBean, with an optional
     * title row and dividers.
     */
    private fun buildVideoItems(
        tabResp: AiSearchTabResp?,
        keyword: String,
        index: Int,
        isAiFrom: Boolean,
        searchId: String,
        groupName: String = ""
    ): List<AiSearchTabData<*>> {
        val result = mutableListOf<AiSearchTabData<*>>()
        val currentTab = if (isAiFrom) "AI搜索" else "视频"
        // AI mode keeps at most the first two videos. takeIf turns an empty result into null, so a
        // module with no videos returns an empty list.
        val videoList = tabResp?.videoList?.let {
            if (isAiFrom) {
                it.take(2)
            } else {
                it
            }
        }.takeIf { !it.isNullOrEmpty() }
        videoList?.let { list ->
            val typeInt = 50
            // Only AI mode gets a title row, and it passes showArrow as true.
            if (isAiFrom) {
                // 添加标题
                result.add(
                    buildTitleItem(
                        type = typeInt, isAiFrom = true,
                        tabResp = tabResp,
                        trackData = TrackData(searchId, keyword, currentTab, groupName)
                    )
                )
            }
            // Null entries are skipped but still use up an itemIndex, so childIndex can have gaps.
            // The divider check also counts them in list.size.
            list.forEachIndexed { itemIndex, item ->
                if (item == null) {
                    return@forEachIndexed // 跳过null对象
                }
                var totalPlayTime = ""
                var playCount = "0"
                var commentCount = "0"
                // These steps run in sequence inside one try. If one throws, the values after it
                // keep their defaults ("" for time, "0" for counts) and the row is still built.
                try {
                    totalPlayTime = item.duration?.let { CommonUtils.formatDuration(it.toLong()) } ?: ""
                    //变成x万
                    playCount = formatWanCount(item.viewCount?.toDouble() ?: 0.0)
                    //变成x万
                    commentCount = formatWanCount(item.commentCount?.toDouble() ?: 0.0)
                } catch (e: Exception) {

                }

                // The cover is the first picture, or an empty string passed to UrlNormalizer when
                // there is none.
                val viewBean = SearchVideoViewBean(
                    iconUrl = UrlNormalizer.normalize(item.pictures?.getOrNull(0) ?: ""),
                    duration = totalPlayTime,
                    tagText = if (item.videoType == "LIVE") {
                        // Only an exact "LIVE" videoType gets the live label and red tag. Any
                        // other value, null included, gets the video label and its own color.
                        R.string.ai_search_live
                    } else {
                        R.string.ai_search_video
                    },
                    tagColorRes = if (item.videoType == "LIVE") {
                        R.color.communal_ff0033
                    } else {
                        R.color.communal_ff65
                    },
                    title = item.title ?: "",
                    author = item.author ?: "",
                    viewCount = playCount, commentCount = commentCount,
                    routerMessage = item.routerMessage
                )
                val data = AiSearchTabData(
                    originalPos = tabResp?.positionNum,
                    parentIndex = index, childIndex = itemIndex,
                    trackData = TrackData(
                        searchId, keyword, currentTab, groupName
                    ), tabId = tabResp?.tabId,
                    queryType = tabResp?.queryType, data = viewBean
                ).apply {
                    setItemType(typeInt)
                }
                result.add(data)
                // 添加分割线
                if (itemIndex < list.size - 1 || !isAiFrom) {
                    result.add(
                        buildDivider(
                            16f, -1, -1,
                            currentTab, tabResp, searchId, keyword, groupName
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * 构建消息内容列表
     *
     * @param isAiFrom         是否来自于AI聊天
     * @param keyword          搜索关键字
     * @param searchId         搜索ID
     * @param messageData      消息数据
     * @param tabResp          模块数据
     * @param subTabName       分组名称
     */
    fun buildMessageItems(
        messageData: List<SearchDateEntity>?,
        isAiFrom: Boolean,
        keyword: String,
        searchId: String,
        tabResp: AiSearchTabResp?,
        subTabName: String
    ): List<AiSearchTabData<*>>? {
        // Returns null rather than an empty list when there are no messages. The module's own data
        // is never read here, only its tabId and queryType.
        if (messageData.isNullOrEmpty()) return null

        val list = mutableListOf<AiSearchTabData<*>>()
        // Every message row and its title share item type 51.
        val itemType = 51
        val currentTab = if (isAiFrom) {
            "AI搜索"
        } else "消息"

        if (isAiFrom) {
            list.add(
                buildTitleItem(
                    type = itemType,
                    isAiFrom = true,
                    tabResp = tabResp,
                    trackData = TrackData(searchId, keyword, currentTab, subTabName)
                )
            )
        }
        // All messages go into one row as the full list, with no cap even in AI mode. originalPos
        // and parentIndex are fixed at 0 instead of the module's position and index.
        list.add(
            AiSearchTabData(
                originalPos = 0, parentIndex = 0, childIndex = 0,
                trackData = TrackData(searchId, keyword, currentTab, subTabName),
                tabId = tabResp?.tabId,
                queryType = tabResp?.queryType, data = messageData
            ).apply {
                setItemType(itemType)
            })

        return list
    }

    /**
     * 构建AI逛一逛入口项
     */
    private fun buildAiEntry(
        tabResp: AiSearchTabResp?,
        index: Int,
        keyword: String,
        searchId: String,
        groupName: String
    ): List<AiSearchTabData<*>> {
        // Always returns exactly two rows, whatever tabResp contains. The first is a title with
        // showArrow false. The second is a placeholder AiAnswerEntity with position -1, empty
        // content and the current keyword.
        val itemType = 46
        return listOf(
            buildTitleItem(
                type = itemType,
                isAiFrom = false,
                tabResp = tabResp,
                trackData = TrackData(searchId, keyword, "AI搜索", groupName)
            ),
            AiSearchTabData(
                originalPos = tabResp?.positionNum,
                parentIndex = index,
                childIndex = 0,
                trackData = TrackData(searchId, keyword, "AI搜索", groupName),
                tabId = tabResp?.tabId,
                queryType = tabResp?.queryType,
                data = AiAnswerEntity(
                    position = -1, content = "",
                    addStr = "", keyword = keyword
                )
            ).apply {
                setItemType(itemType)
            }
        )
    }

    /**
     * 构建分割线
     */
    private fun buildDivider(
        height: Float,
        positionNum: Int,
        level: Int,
        currentTab: String,
        tabResp: AiSearchTabResp?,
        searchId: String,
        keyword: String,
        groupName: String
    ): AiSearchTabData<*> {
        // Divider rows are item type 40 and carry only a GapData height. positionNum and level
        // fill originalPos and parentIndex, and every caller in this object passes -1 for both.
        return AiSearchTabData(
            originalPos = positionNum,
            parentIndex = level,
            childIndex = 0,
            trackData = TrackData(searchId, keyword, currentTab, groupName),
            tabId = tabResp?.tabId,
            queryType = tabResp?.queryType,
            data = GapData(height)
        ).apply {
            setItemType(40)
        }
    }

    //图文区域C类订单卡片
    private fun buildTypedItems(
        tabResp: AiSearchTabResp?,
        index: Int,
        isAiFrom: Boolean,
        searchId: String,
        keyword: String,
        groupName: String
    ): List<AiSearchTabData<*>> {
        // Each branch below yields a triple of item type, data list and single-row flag. HotWord,
        // alading and AcquiesceWord return early when their list is empty, and any typeName not
        // listed returns an empty list.
        val currentTab = if (isAiFrom) "AI搜索" else "订单/商品"
        val result = mutableListOf<AiSearchTabData<*>>()
        val (dataType, dataList, isSingleType) = when (tabResp?.typeName) {
            "HotWord" -> {
                if (!tabResp?.hotWordList.isNullOrEmpty()) {
                    // Every hot word is mapped to a bean, but single mode means buildTabData keeps
                    // only the first bean in the row.
                    Triple(42, buildRecommendBeforeItems(tabResp?.hotWordList), true)
                } else {
                    return emptyList()
                }
            }

            "plugin" -> Triple(43, buildPluginCardItems(tabResp?.pluginList), true)

            "alading" -> {
                if (!tabResp?.aladdinCardInfoList.isNullOrEmpty()) {
                    Triple(
                        43,
                        buildAladingItems(tabResp?.aladdinCardInfoList), true
                    )
                } else {
                    return emptyList()
                }
            }

            "qAa" -> Triple(42, tabResp?.questionAndAnswerList, true)

            "sku" -> Triple(
                45,
                buildSkuItems(isAiFrom, tabResp?.skuList), false
            )

            "order" -> {
                // AI mode shows one order card (type 44, first order only). Otherwise every order
                // becomes its own type-53 row, handled by the loop below.
                if (isAiFrom) {
                    Triple(44, tabResp?.orderList, true)
                } else {
                    Triple(53, tabResp?.orderList, false)
                }
            }

            "AcquiesceWord" -> {
                if (!tabResp?.acquiesceWordList.isNullOrEmpty()) {
                    Triple(42, buildAcquiesceWordItems(tabResp?.acquiesceWordList), true)
                } else {
                    return emptyList()
                }
            }

            "GuessSearch" -> Triple(42, buildGuessSearchItems(tabResp?.guessSearchList), true)

            else -> return emptyList()
        }
        //图文数据需要处理成多个数据
        if (dataType == 53) {
            // A null order list gives no rows. Each order is followed by a divider, the last one
            // included, and childIndex stays 0 for all of them.
            for (data in dataList.orEmpty()) {
                val tabData = AiSearchTabData(
                    originalPos = tabResp?.positionNum,
                    parentIndex = index, childIndex = 0,
                    trackData = TrackData(
                        searchId, keyword, currentTab, groupName
                    ), tabId = tabResp?.tabId,
                    queryType = tabResp?.queryType, data = data
                ).apply {
                    setItemType(dataType)
                }
                result.add(tabData)
                // 添加分割线
                result.add(
                    buildDivider(
                        16f, -1, -1,
                        currentTab, tabResp, searchId, keyword, groupName
                    )
                )
            }
            return result
        }
        // In AI mode a title row goes before the data row, but this path passes showArrow as
        // false. No title is added when buildTabData returns null.
        buildTabData(
            tabResp, index, searchId, keyword, currentTab,
            groupName, isAiFrom, dataType, dataList, isSingleType
        )?.also {
            if (isAiFrom) {
                result.add(
                    buildTitleItem(
                        type = dataType,
                        isAiFrom = false,
                        tabResp = tabResp,
                        trackData = TrackData(searchId, keyword, currentTab, groupName)
                    )
                )
            }
            result.add(it)
        }
        return result
    }

    /**
     * 构建SKU项列表
     */
    private fun buildSkuItems(
        isAiFrom: Boolean,
        skuList: List<SkuData?>?
    ): List<SearchGoodsViewBean>? {
        // mapNotNull drops null SKUs. A status of 1 picks the red stroke and tag color, and any
        // other status picks grey. isSmallStyle follows isAiFrom.
        return skuList?.mapNotNull { sku ->
            sku?.let {
                // The time label is the online label when onlineDate is non-blank and sourceStatus
                // is 1. If not, it is the offline label when offlineDate is non-blank, and null
                // otherwise. timeDate below is chosen by sourceStatus alone.
                val onlineTime = if (!FormatUtils.isNullOrBlank(it.onlineDate)
                    && it.sourceStatus == 1
                ) {
                    "上架时间: "
                } else if (!FormatUtils.isNullOrBlank(it.offlineDate)) {
                    "下架时间: "
                } else null
                SearchGoodsViewBean(
                    isSmallStyle = isAiFrom,
                    iconUrl = UrlNormalizer.normalize(it.imageUrl ?: ""),
                    tagText = it.sourceStatusName ?: "",
                    bgStrokeColor = if (it.sourceStatus == 1) R.color.communal_d41b08
                    else R.color.communal_b3bac5,
                    tabColorRes = if (it.sourceStatus == 1) R.color.communal_d41b08
                    else R.color.communal_b3bac5,
                    goodsTitle = it.sourceName ?: "",
                    sku = it.sourceId.toString(),
                    stockNum = it.stockNum.toString(),
                    price = it.jdPrice ?: "",
                    timeDate = if (it.sourceStatus == 1) it.onlineDate
                    else it.offlineDate,
                    routerMessage = it.routerMessage, timeTitle = onlineTime
                )
            }
        }
    }

    /**
     * 构建智能推荐之前项列表
     */
    private fun buildRecommendBeforeItems(
        hotWordList: List<HotWordListItem?>?
    ): List<BestRecPluginAndAnswerViewBean> {
        // A null list gives an empty list. Null entries are not dropped: each becomes a bean with
        // an empty title and null fields, and its RouterMessage is built from routerApi and param.
        return hotWordList?.map { hotWord ->
            BestRecPluginAndAnswerViewBean(
                imgUrl = UrlNormalizer.normalize(hotWord?.icon),
                title = hotWord?.text ?: "",
                subTitle = null,
                routerMessage = RouterMessage(hotWord?.routerApi, hotWord?.param),
                btnText = null
            )
        } ?: emptyList()
    }

    /**
     * 构建默认词项列表
     */
    private fun buildAcquiesceWordItems(
        wordList: List<AcquiesceWord?>?
    ): List<BestRecPluginAndAnswerViewBean> {
        // Mapped the same way as hot words, except the title comes from promotionWord and the
        // router parameter from routerParam. Null entries still produce beans.
        return wordList?.map { word ->
            BestRecPluginAndAnswerViewBean(
                imgUrl = UrlNormalizer.normalize(word?.icon),
                title = word?.promotionWord ?: "",
                subTitle = null,
                routerMessage = RouterMessage(word?.routerApi, word?.routerParam),
                btnText = null
            )
        } ?: emptyList()
    }

    /**
     * 构建猜你想搜项列表
     */
    private fun buildGuessSearchItems(
        guessList: List<GuessSearchListItem?>?
    ): List<BestRecPluginAndAnswerViewBean> {
        // Guess-search entries map title and iconUrl, and null entries produce beans with an empty
        // title.
        return guessList?.map { guess ->
            BestRecPluginAndAnswerViewBean(
                imgUrl = UrlNormalizer.normalize(guess?.iconUrl),
                title = guess?.title ?: "",
                subTitle = null,
                routerMessage = RouterMessage(guess?.routerApi, guess?.routerParam),
                btnText = null
            )
        } ?: emptyList()
    }

    /**
     * 构建插件卡片项列表
     */
    private fun buildPluginCardItems(
        pluginList: List<MarketPluginData?>?
    ): List<BestRecPluginAndAnswerViewBean> {
        // Unlike the other mappers, title has no default here, so a missing serviceName stays
        // null. The plugin's own routerMessage is reused rather than built.
        return pluginList?.map { plugin ->
            BestRecPluginAndAnswerViewBean(
                imgUrl = UrlNormalizer.normalize(plugin?.serviceLogo),
                title = plugin?.serviceName,
                subTitle = plugin?.introduce,
                routerMessage = plugin?.routerMessage,
                btnText = null
            )
        } ?: emptyList()
    }

    //构建阿拉丁
    private fun buildAladingItems(
        skuList: List<AladdinCardData?>?
    ): List<BestRecPluginAndAnswerViewBean> {
        // The only mapper that fills btnText. A null list yields a new empty mutable list.
        return skuList?.map { sku ->
            BestRecPluginAndAnswerViewBean(
                imgUrl = UrlNormalizer.normalize(sku?.icon),
                title = sku?.title,
                routerMessage = sku?.routerMessage,
                subTitle = sku?.subTitle,
                btnText = sku?.btnText
            )
        } ?: mutableListOf()
    }

    /**
     * 构建内容区域项列表
     */
    private fun buildArticleItems(
        tabResp: AiSearchTabResp?,
        keyword: String,
        index: Int,
        isAiFrom: Boolean,
        searchId: String,
        groupName: String = ""
    ): List<AiSearchTabData<*>> {
        // Builds article rows of item type 52 with the same layout rules as buildVideoItems: at
        // most two items and a title row in AI mode, and dividers between items or after each one.
        val result = mutableListOf<AiSearchTabData<*>>()
        val currentTab = if (isAiFrom) "AI搜索" else "文章"

        tabResp?.textImageList?.let {
            if (isAiFrom) {
                it.take(2)
            } else {
                it
            }
        }.takeIf { !it.isNullOrEmpty() }?.let { list ->
            val typeInt = 52

            if (isAiFrom) {
                // 添加标题
                result.add(
                    buildTitleItem(
                        type = typeInt, isAiFrom = true,
                        tabResp = tabResp,
                        trackData = TrackData(searchId, keyword, currentTab, groupName)
                    )
                )
            }
            list.forEachIndexed { itemIndex, item ->

                if (item == null) {
                    return@forEachIndexed // 跳过null对象
                }

                // Each count has its own try, so a bad viewCount does not reset praiseCount and a
                // bad commentCount does not reset lookCount.
                var lookCount = "0"
                var praiseCount = "0"
                try {
                    // A string that is not a number throws here; each catch keeps its "0" default.
                    lookCount = formatWanCount((item.viewCount ?: "0").toDouble())
                } catch (e: Exception) {
                }
                try {
                    praiseCount = formatWanCount((item.commentCount ?: "0").toDouble())
                } catch (e: Exception) {

                }

                val contentType = item.textType
                // textType 1, 2 and 5 pick a label string and color. Any other value, null
                // included, gives 0 for both, meaning no resource ID is set for the tag.
                val (labelResId, backColorId) = when (contentType) {
                    1 -> R.string.ai_search_peiShi to R.color.communal_3399ff
                    2 -> R.string.ai_search_goods to R.color.communal_eb5d57
                    5 -> R.string.ai_search_kuaiXun to R.color.communal_0dc3c9
                    else -> 0 to 0
                }

                // Articles reuse the video view bean with an empty duration, so the duration field
                // is blank for them.
                val viewBean = SearchVideoViewBean(
                    iconUrl = UrlNormalizer.normalize(
                        item.pictures?.getOrNull(0) ?: ""
                    ),
                    duration = "",
                    tagText = labelResId,
                    tagColorRes = backColorId,
                    title = item.title ?: "",
                    author = item.author ?: "",
                    viewCount = lookCount.toString(),
                    commentCount = praiseCount.toString(),
                    routerMessage = item.routerMessage
                )

                result.add(
                    AiSearchTabData(
                        originalPos = tabResp?.positionNum, parentIndex = index,
                        childIndex = itemIndex,
                        trackData = TrackData(searchId, keyword, currentTab, groupName),
                        tabId = tabResp?.tabId,
                        queryType = tabResp?.queryType, data = viewBean
                    ).apply { setItemType(typeInt) }
                )
                if (itemIndex < list.size - 1 || !isAiFrom) {
                    // 添加分割线
                    result.add(
                        buildDivider(
                            16f, -1, -1,
                            currentTab, tabResp, searchId, keyword, groupName
                        )
                    )
                }
            }
        }
        return result
    }

    /**
     * 构建问答项列表
     */
    private fun buildQuestionAnswerItems(
        tabResp: AiSearchTabResp?,
        keyword: String,
        index: Int,
        isAiFrom: Boolean,
        searchId: String,
        groupName: String = ""
    ): List<AiSearchTabData<*>>? {
        // Returns null, not an empty list, when the module has no Q&A entries.
        if (tabResp?.questionAndAnswerList.isNullOrEmpty()) return null
        val result = mutableListOf<AiSearchTabData<*>>()
        val currentTab = if (isAiFrom) "AI搜索" else "问答"
        val itemType = 49
        // AI mode keeps the first two entries. Null entries are skipped but still count toward
        // itemIndex and list.size for the divider rule.
        tabResp?.questionAndAnswerList?.let {
            if (isAiFrom) {
                it.take(2)
            } else {
                it
            }
        }.let { list ->
            list?.forEachIndexed { itemIndex, item ->
                item?.let {
                    // Highlighting reads from questionName and content and writes to question and
                    // answer on the same entity, so calling again starts from the unmodified
                    // source fields. Text is highlighted only when it contains the keyword;
                    // otherwise it is copied as is.
                    val questionName = it.questionName
                    it.question = if (questionName != null && questionName.contains(keyword)) {
                        ImageTextHelper.highlightMatches(keyword, questionName)
                    } else questionName

                    val content = it.content
                    it.answer = if (content != null && content.contains(keyword)) {
                        ImageTextHelper.highlightMatches(keyword, content)
                    } else content

                    result.add(
                        AiSearchTabData(
                            originalPos = tabResp?.positionNum,
                            parentIndex = index, childIndex = itemIndex,
                            trackData = TrackData(searchId, keyword, currentTab, groupName),
                            tabId = tabResp?.tabId, queryType = tabResp?.queryType,
                            data = it
                        ).apply {
                            setItemType(itemType)
                        }
                    )
                    if (itemIndex < list.size - 1 || !isAiFrom) {
                        // 添加分割线
                        result.add(
                            buildDivider(
                                16f, -1, -1,
                                currentTab, tabResp, searchId, keyword, groupName
                            )
                        )
                    }
                }
            }
        }
        // The title is inserted at index 0 after the loop, so it appears only in AI mode and only
        // when at least one non-null entry produced a row.
        if (result.isNotEmpty() && isAiFrom) {
            result.add(
                0, buildTitleItem(
                    type = itemType,
                    isAiFrom = true,
                    tabResp = tabResp,
                    trackData = TrackData(searchId, keyword, currentTab, groupName)
                )
            )
        }
        return result
    }

    /**
     * 构建AiSearchTabData类型的标题项
     */
    private fun buildTitleItem(
        type: Int,
        isAiFrom: Boolean,
        tabResp: AiSearchTabResp?,
        trackData: TrackData
    ): AiSearchTabData<TitleData> {
        // Title rows are always item type 41, with originalPos and parentIndex set to -1. The
        // section's own item type goes into TitleData so the title records which kind of block it
        // heads.
        return AiSearchTabData(
            originalPos = -1,
            parentIndex = -1, childIndex = 0,
            trackData = trackData,
            tabId = tabResp?.tabId,
            queryType = tabResp?.queryType,
            data = TitleData(itemType = type, showArrow = isAiFrom)
        ).apply {
            setItemType(41)
        }
    }

    /**
     * 构建插件项列表
     */
    private fun buildPluginItems(
        allPlugin: List<OfficialPluginData>?,
        tabResp: AiSearchTabResp?,
        index: Int,
        isAiFrom: Boolean,
        searchId: String,
        keyword: String,
        position: Int,
        groupName: String = ""
    ): List<AiSearchTabData<*>> {
        // Produces up to two blocks: an optional grid of all local plugins (type 47) and
        // per-plugin rows from the module (type 48). Both are added only when their data exists.
        val result = mutableListOf<AiSearchTabData<*>>()
        val currentTab = if (isAiFrom) "AI搜索" else "功能"
        //非AI搜索显示全部，否则最多显示4个
        val maxCount = if (!isAiFrom && !allPlugin.isNullOrEmpty()) allPlugin.size else 4

        // The local plugin block appears only when position is 1. It is a title plus a single row
        // holding the capped plugin list. The lambda parameter shadows the allPlugin argument.
        allPlugin?.takeIf { position == 1 && it.isNotEmpty() }?.let { allPlugin ->
            val limitedTabRespImageText = allPlugin.take(maxCount)

            val pluginTitle = buildTitleItem(
                type = 47,
                isAiFrom = isAiFrom,
                tabResp = tabResp,
                trackData = TrackData(searchId, keyword, currentTab, groupName)
            )
            result.add(pluginTitle)
            val itemType = 47//图文
            result.add(
                AiSearchTabData(
                    originalPos = tabResp?.positionNum,
                    parentIndex = index, childIndex = 0,
                    trackData = TrackData(searchId, keyword, currentTab, groupName),
                    tabId = tabResp?.tabId,
                    queryType = tabResp?.queryType,
                    data = limitedTabRespImageText
                ).apply {
                    setItemType(itemType)
                })
        }

        val typeInt = 48
        //如果是ai搜索拿接口最多提供的2个
        val plugins = tabResp?.pluginList?.let {
            if (isAiFrom) {
                it.take(2)
            } else {
                tabResp.pluginList
            }
        }.takeIf { !it.isNullOrEmpty() }

        // The title for this block is also added only when position is 1. The per-plugin rows are
        // built at any position.
        plugins?.let { pluginList ->
            if (position == 1) {
                val pluginTitle = buildTitleItem(
                    type = 48,
                    isAiFrom = isAiFrom,
                    tabResp = tabResp,
                    trackData = TrackData(searchId, keyword, currentTab, groupName)
                )
                result.add(pluginTitle)
            }
            // Null plugins are not skipped here. They still become rows with null fields, and
            // avgScore.toString() on a null value gives the text "null". userCount falls back to
            // 0.
            pluginList.forEachIndexed { itemIndex, item ->
                val viewBean = AiSearchPlugViewBean(
                    icon = UrlNormalizer.normalize(item?.serviceLogo),
                    title = item?.serviceName,
                    avgScore = item?.avgScore.toString(),
                    useCount = ImageTextHelper.formatCount(item?.userCount ?: 0L),
                    supportSense = item?.iconList?.toMutableList(),
                    routerMessage = item?.routerMessage
                )
                val data = AiSearchTabData(
                    originalPos = tabResp?.positionNum,
                    parentIndex = index, childIndex = itemIndex,
                    trackData = TrackData(
                        searchId, keyword, currentTab, groupName
                    ), tabId = tabResp?.tabId,
                    queryType = tabResp?.queryType, data = viewBean
                ).apply {
                    setItemType(typeInt)
                }
                result.add(data)
                // Plugin dividers are 10f high instead of 16f, and they follow the same rule:
                // between items in AI mode, after every item otherwise.
                if (itemIndex < pluginList.size - 1 || !isAiFrom) {
                    // 添加分割线
                    result.add(
                        buildDivider(
                            10f, -1, -1,
                            currentTab, tabResp, searchId, keyword, groupName
                        ))
                }
            }
        }
        return result
    }

}
