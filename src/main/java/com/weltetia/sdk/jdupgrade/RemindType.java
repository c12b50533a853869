package com.weltetia.sdk.jdupgrade;

/**
 * 提醒类型: 提醒下载新版本, 或新版本已下载好提醒安装
 */
public enum RemindType {
    REMIND_DOWNLOAD,
    REMIND_INSTALL
}
