/*
 * Holds the reply to an upgrade check, from whether an upgrade is needed to the download link,
 * checksum and notes for the user.
 */
package com.obdanor.update.entity

import java.io.Serializable

/**
 * Every field is mutable and nullable, and a no-argument instance has needUpgrade set to false and
 * every other field set to null.
 */
data class VersionUpgradeResp(
        /**
         * 是否需要升级
         */
        var needUpgrade: Boolean? = false,
        /**
         * 更新方式
         */
        var updateMode: String? = null,
        /**
         * 升级版本
         */
        var targetVersion: String? = null,
        /**
         * 升级文件类型
         */
        var downloadFileType: String? = null,
        /**
         * 下载地址
         */
        var downloadUrl: String? = null,
        /**
         * md5值
         */
        var md5: String? = null,
        /**
         * 升级说明
         */
        var tips: String? = null
): Serializable
