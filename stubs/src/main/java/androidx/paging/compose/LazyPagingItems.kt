// Stand-in for paging-compose's LazyPagingItems (androidx.paging:paging-compose), which the registry here does not
// serve: the pages of a PagingData flow for a lazy list, kept by paging-common's PagingDataPresenter (served), with
// the members that the app calls (the item count, the load states, refresh and retry) and the collection that
// feeds them.
package androidx.paging.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

class LazyPagingItems<T : Any>(private val flow: Flow<PagingData<T>>) {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) {
            itemCount = size
        }
    }

    /** The items loaded so far. */
    var itemCount by mutableIntStateOf(0)
        private set

    /** The refresh, prepend and append states, as the presenter reports them. */
    var loadState by mutableStateOf(
        CombinedLoadStates(
            refresh = LoadState.Loading,
            prepend = LoadState.NotLoading(false),
            append = LoadState.NotLoading(false),
            source = LoadStates(LoadState.Loading, LoadState.NotLoading(false), LoadState.NotLoading(false))
        )
    )
        private set

    /** Loads the data again from the start. */
    fun refresh() = presenter.refresh()

    /** Loads again what failed. */
    fun retry() = presenter.retry()

    /** Feeds the presenter from the flow; runs while the list is shown. */
    suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }

    /** Keeps loadState up to date; runs while the list is shown. */
    suspend fun collectLoadState() {
        presenter.loadStateFlow.filterNotNull().collect { loadState = it }
    }
}
