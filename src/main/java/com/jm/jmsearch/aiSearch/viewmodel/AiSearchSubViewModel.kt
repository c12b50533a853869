/*
 * Loads one page of results for an AI search sub-tab and publishes the built item list on
 * searchResults. For label 13 page 1, requestSubData reads local search data. Every other request
 * calls the network repository inside viewModelScope, and label 3 also tries to merge in local
 * plugin data. Each path turns its raw data into items through AiSearchTabBuilder before posting.
 */
package com.jm.jmsearch.aiSearch.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jm.jmsearch.aiSearch.entity.AiSearchTabData
import com.jm.jmsearch.aiSearch.helper.AiSearchTabBuilder
import com.jm.jmsearch.aiSearch.repository.AiTabLocalDataRepository
import com.jm.jmsearch.aiSearch.repository.AiTabNetDataRepository
import kotlinx.coroutines.launch

class AiSearchSubViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Observers receive a null list when getDDSearchData returns null on the label 13, page 1
     * path.
     */
    val searchResults = MutableLiveData<List<AiSearchTabData<out Any?>?>?>()

    fun requestSubData(
        label: Int,
        subLabel: Int,
        subName: String,
        keywords: String,
        page: Int,
        searchId: String
    ) {
        // Both repositories are created anew on every call.
        val localData = AiTabLocalDataRepository()
        val remoteData = AiTabNetDataRepository()

        // 只有 label 13 的第一页走本地数据，其余都走网络请求
        if (label != 13 || page != 1) {
            viewModelScope.launch {
                val response = remoteData.requestData(
                    label, subLabel, keywords, page, false
                )

                // Built from the network response alone; for label 3 this list is posted as the
                // fallback.
                val itemList = AiSearchTabBuilder.buildSearchResultItems(
                    null,
                    null,
                    response,
                    false,
                    keywords,
                    searchId,
                    page,
                    subName
                )

                if (label == 3) {
                    // When getLocalPluginData returns null, the elvis branch posts the
                    // network-only list; otherwise the plugin data goes in as the first builder
                    // argument. For example, label 3 page 2 takes this path.
                    localData.getLocalPluginData(keywords, searchId)?.subscribe {
                        val pluginItems = AiSearchTabBuilder.buildSearchResultItems(
                            it,
                            null,
                            response,
                            false,
                            keywords,
                            searchId,
                            page,
                            subName
                        )
                        searchResults.postValue(pluginItems)
                    } ?: searchResults.postValue(itemList)
                } else {
                    searchResults.postValue(itemList)
                }
            }
        } else {
            // Label 13 page 2 goes to the network path instead; this local subscription runs
            // outside viewModelScope.
            localData.getDDSearchData(keywords, getApplication(), false, searchId)?.subscribe {
                val resultItems =
                    AiSearchTabBuilder.buildMessageItems(it, false, searchId, keywords, null, subName)

                // postValue may be called from any thread, unlike setValue.
                searchResults.postValue(resultItems)
            } ?: searchResults.postValue(null)
        }
    }
}
