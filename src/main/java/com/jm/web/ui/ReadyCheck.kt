/*
 * Declares a single readiness query, isReady, for implementers to answer.
 */
package com.jm.web.ui

/**
 * 检查是否已准备完毕
 */
interface ReadyCheck {
    fun isReady(): Boolean
}
