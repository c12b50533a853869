/*
 * Hooks for app-specific setup that run before and after the user accepts the privacy policy; both
 * default to doing nothing.
 */
package com.obdanor.app

interface AppInitStep {

    /**
     * 用于隐私协议未同意之前初始化的组件
     */
    fun initBeforeUserAcceptPrivacy() {}

    /**
     * 同意隐私协议之后的初始化
     */
    fun initAfterUserAcceptPrivacy() {}
}
