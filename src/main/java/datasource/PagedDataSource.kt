package datasource

/**
 * What the image viewer shows: the items at hand, and, for a paged list, the items after / before
 * the one with the given id (a fixed list loads nothing more).
 */
interface PagedDataSource<T> {
    fun items(): List<T>

    fun loadAfter(value: Long, callback: (List<T>) -> Unit) {
        callback(emptyList())
    }

    fun loadBefore(value: Long, callback: (List<T>) -> Unit) {
        callback(emptyList())
    }
}
