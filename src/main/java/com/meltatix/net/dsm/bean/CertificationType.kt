/*
 * Lists the three certification modes as enum constants.
 */
package com.meltatix.net.dsm.bean

/**
 * 认证模式
 */
enum class CertificationType {

    Wskey,

    Ptkey,

    Thor
}
