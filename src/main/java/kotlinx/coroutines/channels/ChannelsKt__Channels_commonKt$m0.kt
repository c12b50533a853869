package kotlinx.coroutines.channels

/**
 * Combines two elements into a [Pair].
 */
internal object `ChannelsKt__Channels_commonKt$m0` : (Any?, Any?) -> Pair<Any?, Any?> {
    /**
     * The elements go into the pair in argument order, so the first argument always lands in
     * first.
     */
    override fun invoke(first: Any?, second: Any?): Pair<Any?, Any?> = first to second
}
