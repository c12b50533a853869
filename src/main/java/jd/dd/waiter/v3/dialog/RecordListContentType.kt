package jd.dd.waiter.v3.dialog

/**
 * Maps an index to the content type of the item there.
 */
internal class RecordListContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    /**
     * Throws if index is outside items.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
