/*
 * Source-only annotation whose companion holds integer error codes for network failures. CANCELED
 * is the only positive value, and the -1000 range covers reply content problems: parse failures, a
 * null response or data, and illegal data.
 */
package jd.dd.network.newhttp

/**
 * 网络错误码
 */
@Retention(AnnotationRetention.SOURCE)
annotation class NetworkErrorCode {
    companion object {
        const val CONNECT_EXCEPTION = -10
        const val UNKNOWN_HOST_EXCEPTION = -20
        const val NO_NETWORK = -4
        const val RESPONSE_STREAM_IS_NULL = -3
        const val HTTP_CONNECTOR_IS_NULL = -2
        /**
         * BaseResponse.getCodeInt and getSubCodeInt fall back to this value for codes they cannot
         * parse.
         */
        const val UNKNOWN = -1
        const val NULL_RESPONSE_CONTENT_EXCEPTION = -30
        const val NULL_POINTER_EXCEPTION = -31
        const val NOT_SUPPORT_PROTOCOL = -40
        const val SOCKET_EXCEPTION = -50
        const val SOCKET_TIMEOUT_EXCEPTION = -51
        const val UNKNOWN_EXCEPTION = -60
        const val PARSE_RESPONSE_EXCEPTION = -1000
        const val RESPONSE_IS_NULL = -1001
        const val DATA_IS_NULL = -1002
        const val ILLEGAL_DATA = -1003
        const val CANCELED = 2
    }
}
