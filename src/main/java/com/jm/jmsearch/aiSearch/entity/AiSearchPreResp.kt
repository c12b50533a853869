/*
 * Bundles five nullable, mutable lists into one serializable response, so callers must null-check
 * each list before reading it.
 */
package com.jm.jmsearch.aiSearch.entity

import java.io.Serializable

data class AiSearchPreResp(
    val acquiesceWordList: MutableList<PromotionWordListItem>?,
    val hotWordList: MutableList<HotWordListItem>?,
    val tabList: MutableList<TabSearchResult>?,
    val guessSearchList: MutableList<GuessSearchListItem>?,
    val shortcutList: MutableList<ShortcutListItem>?
):Serializable
