/*
 * Holds one monitoring event's fields, every one nullable, and lets only the nested Builder create
 * instances because the constructor is private. Callers chain Builder setters, each storing one
 * value and returning the same builder, then call build(), which copies the current values into a
 * new instance. Properties stay var, so a built object can still be changed, as
 * XtBizMonitorUtils.appendDesc does with desc. As a data class, equality and hashCode cover all
 * twenty properties, so mutating an instance changes its hash.
 */
package com.jd.sdk.imcore.monitor

/**
 * 业务监控参数定义
 */
data class XtBizMonitorParams private constructor(
    var bizId: String?,
    var eventName: String?,
    var sdk: String?,
    var biz: String?,
    var subBiz: String?,
    var opCode: Int?,
    var code: Int?,
    var subCode: Int?,
    var result: Boolean?,
    var operation: String?,
    var waiterPin: String?,
    var customerPin: String?,
    var gid: String?,
    var msgId: String?,
    var skuId: String?,
    var orderId: String?,
    var elapsed: Long?,
    var desc: MutableMap<String, Any>?,
    var pageName: String?,
    var moduleName: String?
) {
    /**
     * Mutable accumulator: any field never set stays null in the built object, and build() may be
     * called repeatedly, each time producing a separate instance from the values held at that
     * moment.
     */
    class Builder {
        private var bizId: String? = null
        private var eventName: String? = null
        private var sdk: String? = null
        private var biz: String? = null
        private var subBiz: String? = null
        private var opCode: Int? = null
        private var code: Int? = null
        private var subCode: Int? = null
        private var result: Boolean? = null
        private var operation: String? = null
        private var waiterPin: String? = null
        private var customerPin: String? = null
        private var gid: String? = null
        private var msgId: String? = null
        private var skuId: String? = null
        private var orderId: String? = null
        private var elapsed: Long? = null
        /**
         * Held by reference: build() hands this same map to every instance it creates, so later
         * changes through any of them, or through the caller's original map, are seen by all.
         */
        private var desc: MutableMap<String, Any>? = null
        private var pageName: String? = null
        private var moduleName: String? = null

        /**
         * Every setter overwrites the previous value, so the last call wins and passing null
         * clears a field, for example one preset by XtBizMonitorParamsFactory.
         */
        fun bizId(bizId: String?) : Builder {
            this.bizId = bizId
            return this
        }
        fun biz(biz: String?) : Builder {
            this.biz = biz
            return this
        }

        fun sdk(sdk: String?) : Builder {
            this.sdk = sdk
            return this
        }

        fun subBiz(subBiz: String?) : Builder {
            this.subBiz = subBiz
            return this
        }

        fun eventName(eventName: String?) : Builder {
            this.eventName = eventName
            return this
        }

        fun operation(operation: String?) : Builder {
            this.operation = operation
            return this
        }

        fun opCode(opCode: Int?) : Builder {
            this.opCode = opCode
            return this
        }

        fun code(code: Int?) : Builder {
            this.code = code
            return this
        }

        fun subCode(subCode: Int?) : Builder {
            this.subCode = subCode
            return this
        }


        fun waiterPin(waiterPin: String?) : Builder {
            this.waiterPin = waiterPin
            return this
        }

        fun customerPin(customerPin: String?) : Builder {
            this.customerPin = customerPin
            return this
        }

        fun gid(gid: String?) : Builder {
            this.gid = gid
            return this
        }

        fun msgId(msgId: String?) : Builder {
            this.msgId = msgId
            return this
        }

        fun skuId(skuId: String?) : Builder {
            this.skuId = skuId
            return this
        }

        fun orderId(orderId: String?) : Builder {
            this.orderId = orderId
            return this
        }

        fun elapsed(elapsed: Long?) : Builder {
            this.elapsed = elapsed
            return this
        }

        fun result(result: Boolean?) : Builder {
            this.result = result
            return this
        }

        fun desc(desc: MutableMap<String, Any>?) : Builder {
            this.desc = desc
            return this
        }

        fun pageName(pageName: String?) : Builder {
            this.pageName = pageName
            return this
        }

        fun moduleName(moduleName: String?) : Builder {
            this.moduleName = moduleName
            return this
        }


        fun build() : XtBizMonitorParams {
            // Arguments are positional, and several neighbours share a type (code and subCode,
            // waiterPin and customerPin), so a reordering here would still compile but mix up
            // values.
            return XtBizMonitorParams(
                this.bizId,
                this.eventName,
                this.sdk,
                this.biz,
                this.subBiz,
                this.opCode,
                this.code,
                this.subCode,
                this.result,
                this.operation,
                this.waiterPin,
                this.customerPin,
                this.gid,
                this.msgId,
                this.skuId,
                this.orderId,
                this.elapsed,
                this.desc,
                this.pageName,
                this.moduleName
            )
        }

    }

}
