/*
 * Holds the floor UI state in LiveData and loads it in two stages through the repository.
 * requestData turns loading on. Inside viewModelScope it first collects the disk flow if no
 * modules exist yet, then collects the floor-code query. The two collector classes write into the
 * state through getUiState and mapResponse, so the query results land after any disk results and
 * overwrite them.
 */
package com.jm.market.view.sub.NoteFloor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class NoteFloorViewModel() : ViewModel() {
    private val repository = NoteFloorRepository()
    /**
     * Starts loading with null modules, so the first requestData also reads the disk flow.
     */
    private val uiState = MutableLiveData(NoteFloorUiState(isLoading = true, modules = null))

    /**
     * 响应数据 转化 视图数据
     */
    internal fun mapResponse(response: NoteFloorResponse): NoteFloorResponseViewBean {

        // A null list becomes empty, null entries are dropped and each null field becomes an empty
        // string. For example, a list [null, item] maps to one bean.
        val noteFloorContentsViewBeans = response.noteFloorContents
            ?.filterNotNull()
            ?.map {
                NoteFloorContentsViewBean(
                    it.code ?: "",
                    it.api ?: "",
                    it.params ?: "",
                    it.content ?: "",
                    it.imageUrl ?: "",
                    it.title ?: ""
                )
            } ?: emptyList()

        val contentListsViewBeans = response.contentLists
            ?.filterNotNull()
            ?.map {
                NoteFloorContentsViewBean(
                    it.code ?: "",
                    it.api ?: "",
                    it.params ?: "",
                    it.content ?: "",
                    it.imageUrl ?: "",
                    it.title ?: ""
                )
            } ?: emptyList()
        return NoteFloorResponseViewBean(noteFloorContentsViewBeans, contentListsViewBeans)

    }

    /**
     * 笔记本楼层数据
     */
    fun getUiState(): MutableLiveData<NoteFloorUiState> {
        return uiState
    }

    fun getRepository(): NoteFloorRepository {
        return repository
    }

    /**
     * 获取笔记本楼层数据
     */
    fun requestData(floorCode: String) {
        //加载中
        uiState.value = uiState.value?.copy(isLoading = true)

        viewModelScope.launch {
            //如果之前没有数据，则查询稳定楼层信息
            if (uiState.value?.modules == null) {
                // collect suspends until the disk flow completes, so the floor query starts only
                // afterwards.
                repository.getDiskFlow().collect(ResponseCollector(this@NoteFloorViewModel))
            }

            //查询楼层数据
            repository.queryByFloorCode(floorCode)
                .collect(ApiResponseCollector(this@NoteFloorViewModel))
        }

    }
}
