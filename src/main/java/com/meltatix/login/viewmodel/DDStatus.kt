package com.meltatix.login.viewmodel

/**
 * Declaration order fixes each value's ordinal; reordering changes ordinal-based results.
 */
enum class DDStatus {
    ONLINE, //在线
    DND,
    OFFLINE,//不在线
    UNINIT // 未初始化
}
