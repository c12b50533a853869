/*
 * Declares a callback-based hot-words fetch and three shared string keys for search extras.
 */
package com.obdanor.router.service

import search.HotWordsCallback

interface SearchService2 {
    fun fetchHotWords(callback: HotWordsCallback)

    companion object {
        const val SEARCH_TRACK_ID = "JM_SEARCH_TRACK_ID"
        const val SEARCH_MENU_WORD_OBJ = "JM_SEARCH_MENU_WORD_OBJ"
        const val SEARCH_FROM_TAG = "JM_SEARCH_FROM_TAG"
    }
}
