/*
 * Defines four enums nested in one interface, each constant carrying a fixed String or Int in
 * `value` that callers can read instead of the constant's name. Spellings differ from the names in
 * places, for example FAIL gives "failed", and the CacheType codes are MEMORY 0 and DATABASE 1.
 */
package com.jm.performance.buried

/**
 * ApmType declares no members of its own and only scopes the enums, which are referenced as
 * ApmType.ModuleType, ApmType.StatusType and so on.
 */
interface ApmType {

    /**
     * 请求模块
     */
    enum class ModuleType(val value: String) {
        /**
         * 保活
         */
        KEEPLIVE("keepAlive"),

        /**
         * 登录
         */
        LOGIN("login"),

        /**
         * 埋点
         */
        BURIED("buried"),

        /**
         * 系统异常
         */
        SYS_EXCEPTION("systemException"),

        /**
         * 作业首页
         */
        PageView("jmPageView"),
        /**
         * 登录链接
         */
        LoginLink("loginLink"),

        /**
         * 消息配置
         */
        JmMsgConfigProxy("msgConfig")
    }

    /**
     * 登录类型
     */
    enum class LoginType(val value: String) {
        /**
         * 手动登录
         */
        HAND("hand"),

        /**
         * 自动登录
         */
        AUTO("auto"),

        /**
         * 扫码登录
         */
        SCAN("scan")
    }

    /**
     * 请求结果
     */
    enum class StatusType(val value: String) {
        /**
         * 成功
         */
        SUCCESS("success"),

        /**
         * 失败
         */
        FAIL("failed")
    }

    /**
     * 缓存类型
     */
    enum class CacheType(val value: Int) {
        /**
         * 内存
         */
        MEMORY(0),

        /**
         * 数据库
         */
        DATABASE(1),
    }
}
