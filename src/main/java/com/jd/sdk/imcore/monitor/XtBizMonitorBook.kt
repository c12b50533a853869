/*
 * Holds constants for business monitoring: result values, the SDK marker, and the biz ids, module
 * names, page names and event names used by the official-account and connection reports.
 */
package com.jd.sdk.imcore.monitor

object XtBizMonitorBook {

    // 返回结果 成功
    const val RESULT_OK = "success"

    // 返回结果 失败
    const val RESULT_FAILURE = "failure"

    /**
     * Sent as the sdk field by XtBizMonitor.connectEvent.
     */
    const val SDK = "ent_sdk"

    const val VALUE_BIZ_OFFICIAL_ACCOUNT = "dd_official_account"
    const val VALUE_SUB_BIZ_OFFICIAL_ACCOUNT = "official_account"

    // 公号相关
    const val BIZ_ID_OFFICIAL_ACCOUNT = "307"

    // 业务 - 公众号
    const val MODULE_BIZ_OFFICIAL_ACCOUNT = "公号"

    /**
     * These event names are the first element of the pairs that XtBizMonitorHelper maps from
     * request funIds.
     */
    const val EVENT_OFFICIAL_RECEIVED = "officialReceived"          // 收到公号消息
    const val EVENT_OFFICIAL_GROUP_IN = "officialGroupIn"           // 公号列表消息通知
    const val EVENT_OFFICIAL_GET_ACCOUNTS = "getOfficialAccounts"   // 获取公号列表
    const val EVENT_OFFICIAL_GET_MESSAGE = "getOfficialAcctMessages"    // 获取公号消息


    // 业务 - 长链接
    const val BIZ_ID_CONNECTION = "309"
    /**
     * Already bracketed, so connectEvent passes it straight to report and skips bizEvent's
     * wrapping.
     */
    const val MODULE_CONNECTION = "【咚咚-长链接】"
    const val PAGE_CONNECTION = "core"

    const val EVENT_NET_BREAK = "dd_net_break"

    const val EVENT_NET_CONNECT = "dd_net_connect"

    const val EVENT_REAL_CONNECT = "dd_real_connect"


    const val VALUE_OPERATION_CLIENT = "dd_client_ops"

    const val VALUE_OPERATION_HTTP = "dd_http_req"

    const val VALUE_OPERATION_TCP = "dd_tcp_req"
}
