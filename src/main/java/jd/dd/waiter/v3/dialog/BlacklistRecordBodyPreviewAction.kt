package jd.dd.waiter.v3.dialog

/**
 * No-op action for the body preview.
 */
internal object BlacklistRecordBodyPreviewAction : () -> Unit {
    /**
     * Does nothing, so a preview can pass it where a callback is required.
     */
    override fun invoke() = Unit
}
