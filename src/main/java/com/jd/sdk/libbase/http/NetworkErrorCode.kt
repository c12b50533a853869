/*
 * Groups integer constants for client-side request failures; ResponseHelper passes
 * RESPONSE_IS_NULL, PARSE_RESPONSE_EXCEPTION and DATA_IS_NULL as a NetException code.
 */
package com.jd.sdk.libbase.http

/**
 * 网络连接错误码管理
 * >0 表示请求被取消或者其他状态
 * <0 表示异常、错误状态
 *
 */
class NetworkErrorCode {

    /**
     * Negative values mark errors and CANCELED is the only positive one. These share
     * NetException.code with server codes from BaseResponse.codeInt, so a server code of -1 or
     * -1000 looks the same as UNKNOWN or PARSE_RESPONSE_EXCEPTION. An unreadable server code also
     * becomes -1.
     */
    companion object {

        /**
         * 没有网络
         */
        const val NO_NETWORK = -4

        /**
         * 响应流为null
         */
        const val RESPONSE_STREAM_IS_NULL = -3

        /**
         * connector为null -2
         */
        const val HTTP_CONNECTOR_IS_NULL = -2

        /**
         * 未知 -1
         */
        const val UNKNOWN = -1

        /**
         * 异常 -10
         */
        const val CONNECT_EXCEPTION = -10

        /**
         * UnknownHostException -20
         */
        const val UNKNOWN_HOST_EXCEPTION = -20

        /**
         * Unknown Exception -60
         */
        const val UNKNOWN_EXCEPTION = -60

        /**
         * null response content exception
         */
        const val NULL_RESPONSE_CONTENT_EXCEPTION = -30

        /**
         * null pointer exception
         */
        const val NULL_POINTER_EXCEPTION = -31

        /**
         * NOT_SUPPORT_PROTOCOL -40
         */
        const val NOT_SUPPORT_PROTOCOL = -40

        /**
         * SOCKET_EXCEPTION -50
         */
        const val SOCKET_EXCEPTION = -50

        /**
         * SOCKET_TIMEOUT_EXCEPTION -51
         */
        const val SOCKET_TIMEOUT_EXCEPTION = -51

        /**
         * 解析响应异常 -1000
         */
        const val PARSE_RESPONSE_EXCEPTION = -1000

        /**
         * 返回数据为null -1001
         */
        const val RESPONSE_IS_NULL = -1001

        /**
         * data为null -1002
         */
        const val DATA_IS_NULL = -1002

        /**
         * 数据非法 -1003
         */
        const val ILLEGAL_DATA = -1003

        /***
         * 请求被取消 2
         */
        const val CANCELED = 2
    }
}
