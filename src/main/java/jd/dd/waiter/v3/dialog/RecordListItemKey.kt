package jd.dd.waiter.v3.dialog

/**
 * Maps an index to the key of the item there.
 */
internal class RecordListItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
