package jd.dd.waiter.v3.dialog

/**
 * Returns null for any item.
 */
internal object RecordListDefaultKey : (Any?) -> Nothing? {
    /**
     * A null key lets the list fall back to index-based keys.
     */
    override fun invoke(item: Any?): Nothing? = null
}
