package album.logging

/**
 * Tag defaults to "Album" when callers omit it.
 */
interface Logger {

    /**
     * 错误日志
     *
     * @param logMessage   日志信息
     * @param tag       日志tag
     */
    fun e(logMessage: String, tag: String = "Album")

    /**
     * info日志
     *
     * @param logMessage   日志信息
     * @param tag      日志tag
     */
    fun i(logMessage: String, tag: String = "Album")

}
