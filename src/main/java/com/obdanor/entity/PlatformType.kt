/*
 * Pairs each platform constant with the lowercase string held in value.
 */
package com.obdanor.entity

/**
 * 文件描述：区分不同平台
 */
enum class PlatformType(val value: String) {
    PC("pc"),
    APP("app")
}
