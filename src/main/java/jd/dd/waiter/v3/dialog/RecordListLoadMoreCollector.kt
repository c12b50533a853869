package jd.dd.waiter.v3.dialog

import kotlinx.coroutines.flow.FlowCollector

/**
 * Starts loading when the visible range reaches near the end.
 */
internal class RecordListLoadMoreCollector(
    private val onLoadMore: () -> Unit
) : FlowCollector<Pair<Int, Int>> {
    override suspend fun emit(value: Pair<Int, Int>) {
        val (lastVisible, total) = value
        // Fires when within three of the end, e.g. total 20 fires from index 17; an empty list
        // never fires.
        if (total > 0 && lastVisible >= total - 3) {
            onLoadMore()
        }
    }
}
