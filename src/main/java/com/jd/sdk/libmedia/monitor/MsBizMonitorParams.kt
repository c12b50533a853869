/*
 * Carries the fields of one monitor event. The constructor is private, so instances come from
 * Builder: its setters store one value each and return the builder for chaining, and build copies
 * the current values into a new instance. Every field is nullable and stays mutable after build.
 */
package com.jd.sdk.libmedia.monitor

/**
 * @description 业务指标实体
 */
class MsBizMonitorParams private constructor(
    /** 业务id  */
    var bizId: String?,
    /** 事件名称  */
    var eventName: String?,
    /** sdk 产品线  */
    var sdk: String?,
    /** 业务线  */
    var biz: String?,
    /** 子业务  */
    var subBiz: String?,
    /** 功能（业务）码  */
    var opCode: Int?,
    /** 返回码  */
    var code: Int?,
    /** 子码(错误码描述)  */
    var subCode: Int?,
    /** 成功或者失败  */
    var result: Boolean?,
    /** 操作  */
    var operation: String?,
    /** 被监控用户staffId  */
    var waiterPin: String?,
    /** 接待用户的staffId  */
    var customerPin: String?,
    /** 群组id  */
    var gid: String?,
    /** 消息id  */
    var msgId: String?,
    /** 商品id  */
    var skuId: String?,
    /** 订单id  */
    var orderId: String?,
    /** 耗时 毫秒  */
    var elapsed: Long?,
    /** 上报扩展信息  */
    var desc: Map<String, Any>?,
    /** 页面名称  */
    var pageName: String?,
    /** 打点归属模块  */
    var moduleName: String?,
) {
    /**
     * Every field starts as null, and passing null to a setter clears it again. A builder can be
     * built more than once; each build sees the values set so far, and the desc map is handed over
     * as the same reference, not copied.
     */
    class Builder {
        /** sdk 产品线  */
        private var sdk: String? = null

        /** 业务线  */
        private var biz: String? = null

        /** 子业务  */
        private var subBiz: String? = null

        /** 功能（业务）码  */
        private var opCode: Int? = null

        /** 返回码  */
        private var code: Int? = null

        /** 子码(错误码描述)  */
        private var subCode: Int? = null

        /** 成功或者失败  */
        private var result: Boolean? = null

        /** 操作  */
        private var operation: String? = null

        /** 被监控用户staffId  */
        private var waiterPin: String? = null

        /** 接待用户的staffId  */
        private var customerPin: String? = null

        /** 群组id  */
        private var gid: String? = null

        /** 消息id  */
        private var msgId: String? = null

        /** 商品id  */
        private var skuId: String? = null

        /** 订单id  */
        private var orderId: String? = null

        /** 耗时 毫秒  */
        private var elapsed: Long? = null

        /** 上报扩展信息  */
        private var desc: Map<String, Any>? = null

        /** 页面名称  */
        private var pageName: String? = null

        /**
         * 业务id（约定用于上报值）
         */
        private var bizId: String? = null

        /**
         * 事件名称
         */
        private var eventName: String? = null

        /** 打点归属模块  */
        private var moduleName: String? = null

        /**
         * Arguments are positional and most share the type String?, so they must follow the
         * constructor's parameter order; swapping two would still compile but mislabel both
         * fields.
         */
        fun build(): MsBizMonitorParams {
            return MsBizMonitorParams(
                bizId, eventName, sdk, biz, subBiz,
                opCode, code, subCode, result, operation,
                waiterPin, customerPin, gid, msgId, skuId, orderId,
                elapsed, desc, pageName, moduleName
            )
        }

        /**
         * An empty or null bizId makes MsBizMonitor.bizEvent log the event instead of reporting
         * it.
         */
        fun bizId(bizId: String?): Builder {
            this.bizId = bizId
            return this
        }

        fun eventName(eventName: String?): Builder {
            this.eventName = eventName
            return this
        }

        fun sdk(sdk: String?): Builder {
            this.sdk = sdk
            return this
        }

        fun biz(biz: String?): Builder {
            this.biz = biz
            return this
        }

        fun subBiz(subBiz: String?): Builder {
            this.subBiz = subBiz
            return this
        }

        fun opCode(opCode: Int?): Builder {
            this.opCode = opCode
            return this
        }

        /**
         * MsBizMonitorHelper sets this from the response's code string, so code "200" becomes 200.
         */
        fun code(code: Int?): Builder {
            this.code = code
            return this
        }

        fun subCode(subCode: Int?): Builder {
            this.subCode = subCode
            return this
        }

        /**
         * MsBizMonitorHelper sets true for any non-empty response and false for an exception or
         * empty body.
         */
        fun result(result: Boolean?): Builder {
            this.result = result
            return this
        }

        fun operation(operation: String?): Builder {
            this.operation = operation
            return this
        }

        /**
         * MsBizMonitorHelper takes this from the request tag's waiter entry, and leaves it null
         * when that entry is absent.
         */
        fun waiterPin(waiterPin: String?): Builder {
            this.waiterPin = waiterPin
            return this
        }

        fun customerPin(customerPin: String?): Builder {
            this.customerPin = customerPin
            return this
        }

        fun gid(gid: String?): Builder {
            this.gid = gid
            return this
        }

        fun msgId(msgId: String?): Builder {
            this.msgId = msgId
            return this
        }

        fun skuId(skuId: String?): Builder {
            this.skuId = skuId
            return this
        }

        fun orderId(orderId: String?): Builder {
            this.orderId = orderId
            return this
        }

        /**
         * Milliseconds; MsBizMonitorHelper passes the TraceTimes time since the request's start
         * point.
         */
        fun elapsed(elapsed: Long?): Builder {
            this.elapsed = elapsed
            return this
        }

        fun desc(desc: Map<String, Any>?): Builder {
            this.desc = desc
            return this
        }

        /**
         * Left null or empty, it is reported as "ui".
         */
        fun pageName(pageName: String?): Builder {
            this.pageName = pageName
            return this
        }

        /**
         * Put into the reported module title through a string template, so null shows there as the
         * text null.
         */
        fun moduleName(moduleName: String?): Builder {
            this.moduleName = moduleName
            return this
        }
    }
}
