package com.jd.jm.workbench.entity

/**
 * 商家版本号信息
 */
data class NewVenderVersionInfo(
    val frontVersion: String? = null
)
