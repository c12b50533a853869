/*
 * Hands out a new XtBizMonitorParams.Builder per call, some with operation preset.
 * createOfficialAccount builds on createHttpBuilder, so it carries the HTTP operation plus fixed
 * bizId, biz, subBiz and moduleName. Because each call returns a fresh builder, presets do not
 * carry over between callers, and any preset can still be overridden by calling its setter again.
 */
package com.jd.sdk.imcore.monitor

/**
 * 监控参数工厂
 */
object XtBizMonitorParamsFactory {

    /**
     * 创建原始构建器
     */
    @JvmStatic
    fun createBuilder() : XtBizMonitorParams.Builder{
        return XtBizMonitorParams.Builder()
    }

    /**
     * 创建Client监控builder
     */
    @JvmStatic
    fun createClientBuilder() : XtBizMonitorParams.Builder{
        return XtBizMonitorParams.Builder()
            .operation("dd_client_ops")
    }


    /**
     * 创建Http请求监控builder
     */
    @JvmStatic
    fun createHttpBuilder() : XtBizMonitorParams.Builder{
        return XtBizMonitorParams.Builder()
            .operation("dd_http_req")
    }

    /**
     * 创建Tcp监控builder
     */
    @JvmStatic
    fun createTcpBuilder() : XtBizMonitorParams.Builder{
        return XtBizMonitorParams.Builder()
            .operation("dd_tcp_req")
    }

    /**
     * 创建公众号监控类型
     */
    @JvmStatic
    fun createOfficialAccount(): XtBizMonitorParams.Builder{
        return createHttpBuilder()
            .bizId("307")
            .biz("dd_official_account")
            .subBiz("official_account")
            .moduleName("\u516c\u53f7")
    }
}
