package jd.dd.waiter.v3.dialog

/**
 * No-op action for the empty-state preview.
 */
internal object BlacklistRecordEmptyPreviewAction : () -> Unit {
    /**
     * Does nothing, so an empty-state preview can pass it as a callback.
     */
    override fun invoke() = Unit
}
