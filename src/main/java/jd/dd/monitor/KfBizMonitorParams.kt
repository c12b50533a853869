/*
 * Collects the fields of one monitoring event through a chained Builder and packs them into a
 * KfBizMonitorParams value. Callers create a Builder, call any subset of its setters in any order,
 * then call build(). Every field left unset arrives as null in the result. Because it is a data
 * class, equality, hashing and toString cover all twenty-two properties, including the desc map.
 */
package jd.dd.monitor

/**
 * The constructor is private, so outside code cannot call it directly and goes through
 * Builder.build(). The properties are var, so a built instance can still be changed in place
 * afterwards.
 */
data class KfBizMonitorParams private constructor(
    var bizId: String? = null, // 业务唯一id
    var eventName: String?, // 事件名称
    var sdk: String?, // 会话sdk
    var biz: String?, // 哪个业务
    var subBiz: String?, // 哪个页面或哪个控件
    var opCode: Int?, // 操作码
    var code: Int?, // 错误码
    var subCode: Int?, // 额外错误码
    var result: Boolean?, // 是否成功（一般不必填，写在错误码里就可以）
    var operation: String?, // 暂不确定，不填
    var waiterPin: String?, // 客服PIN
    var customerPin: String?, // 用户PIN
    var gid: String?, // 网关Id
    var msgId: String?, // 消息Id(发送消息、撤回消息等操作，则为被发送消息的Id)
    var skuId: String?, // 商品id
    var orderId: String?, // 订单号
    var elapsed: Long?, // 耗时时间
    var desc: Map<String, Any>?, // 额外参数
    var pageName: String?, // 页面名
    var moduleName: String?, // 模块名
    var size: Long?, // Chat列表uid集合
    var templateId: String? // 评价模版id
) {
    class Builder {
        /**
         * Every builder field starts at null, matching the constructor's nullable types, so a
         * field that is never set reaches the built instance as null.
         */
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
        private var desc: Map<String, Any>? = null
        private var pageName: String? = null
        private var moduleName: String? = null
        private var size: Long? = null
        private var templateId: String? = null

        /**
         * Each setter overwrites its field and returns this so calls can chain. Calling a setter
         * again replaces the earlier value, and passing null clears it.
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

        fun code(code: Int?): Builder {
            this.code = code
            return this
        }

        fun subCode(subCode: Int?): Builder {
            this.subCode = subCode
            return this
        }

        fun result(result: Boolean?): Builder {
            this.result = result
            return this
        }

        fun operation(operation: String?): Builder {
            this.operation = operation
            return this
        }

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

        fun elapsed(elapsed: Long?): Builder {
            this.elapsed = elapsed
            return this
        }

        /**
         * Stores the map reference as given, without copying, so the built instance and the caller
         * share the same map object.
         */
        fun desc(desc: Map<String, Any>?): Builder {
            this.desc = desc
            return this
        }

        fun pageName(pageName: String?): Builder {
            this.pageName = pageName
            return this
        }

        fun moduleName(moduleName: String?): Builder {
            this.moduleName = moduleName
            return this
        }

        fun size(size: Long?): Builder {
            this.size = size
            return this
        }

        fun templateId(templateId: String?): Builder {
            this.templateId = templateId
            return this
        }

        /**
         * Can be called more than once. Each call creates a new instance from the builder's
         * current values, so later setter calls do not alter instances already built, apart from a
         * shared desc map.
         */
        fun build(): KfBizMonitorParams {
            // Arguments are positional and must follow the constructor's declaration order.
            // Several neighbours share a type, such as code and subCode (Int?) or waiterPin and
            // customerPin (String?). A swap would still compile but would put values into the
            // wrong properties.
            return KfBizMonitorParams(
                bizId, eventName, sdk, biz, subBiz, opCode, code, subCode,
                result, operation, waiterPin, customerPin, gid, msgId,
                skuId, orderId, elapsed, desc, pageName, moduleName, size,
                templateId
            )
        }
    }
}
