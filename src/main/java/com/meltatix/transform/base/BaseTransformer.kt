/*
 * Serves as the base for transformers that copy the fields of a response into a result, checking
 * each field and gathering the failures. A caller runs transform(response, context, parentPath),
 * which stores the context and path, clears earlier errors and runs the subclass's transform or
 * convert. During that run, subclasses pass each field through checkField or checkFieldNullable
 * with a checker from the lazy getters or from CheckerFactory. Failed checks are collected by
 * field name and reported as one event for a top-level call, while exceptions are reported and
 * turn the result into null. Context, path and errors live on the instance, so each call
 * overwrites the previous one's.
 */
package com.meltatix.transform.base

import com.jm.performance.JmConfig
import com.obdanor.MonitorReporter
import com.meltatix.transform.factory.CheckerFactory
import java.math.BigDecimal

/**
 * 基础转换器抽象类
 * 
 * 提供通用的数据转换能力，包括基础字段的安全转换和校验
 * 所有的转换器都应该继承自此类
 */
abstract class BaseTransformer<T : BaseResponse, R : TransformResult> : ResponseTransformer<T, R> {
    /**
     * 转换逻辑：子类覆写 transform(response) 或 convert(response) 之一
     */
    open fun transform(response: T): R = convert(response)

    /**
     * transform and convert default to each other, so a subclass must override at least one of
     * them. With neither, the calls recurse until the stack overflows, which the Exception catch
     * below does not catch.
     */
    override fun convert(response: T): R = transform(response)

    /**
     * Set on each guarded transform call and read by getObjectCheck and permanceReportEvent, and
     * null until then.
     */
    private var context: TransformerContext? = null
    
    // 使用工厂方法获取检查器，延迟初始化
    private val lazyStringChecker by lazy { CheckerFactory.stringChecker() }
    private val lazyNumberChecker by lazy { CheckerFactory.integerChecker() }
    private val lazyBoolChecker by lazy { CheckerFactory.booleanChecker() }
    private val lazyBigDecimalChecker by lazy { CheckerFactory.bigDecimalChecker() }

    /**
     * These getters and the get...Checker functions return the same lazy instances, each built by
     * CheckerFactory on first use.
     */
    protected val stringChecker: FieldChecker<String, String>
        @JvmName("stringChecker") get() = lazyStringChecker
    protected val numberChecker: FieldChecker<Int, Int>
        @JvmName("numberChecker") get() = lazyNumberChecker
    protected val boolChecker: FieldChecker<Boolean, Boolean>
        @JvmName("boolChecker") get() = lazyBoolChecker
    protected val bigDecimalChecker: FieldChecker<BigDecimal, BigDecimal>
        @JvmName("bigDecimalChecker") get() = lazyBigDecimalChecker
    
    // 用于记录字段路径的成员变量
    private var fieldPath: String = ""
    
    // 检查字段并记录错误
    private val fieldErrors = mutableMapOf<String, String>()

    /**
     * 安全转换执行方法
     * 
     * @param response 原始响应对象
     * @param context 上下文信息
     * @return 转换后的结果，如果转换失败则返回null
     */
    fun transform(response: T, context: TransformerContext?, parentPath: String = ""): R? {
        // Context and path are set and old errors cleared before the subclass runs, so checkField
        // calls during it see this call's path and fill an empty error map.
        return try {
            this.context = context
            this.fieldPath = parentPath // 设置父路径
            fieldErrors.clear()
            
            // 执行转换
            val result = transform(response)
            
            // 检查是否有字段校验错误，只有顶层转换器才上报错误
            context?.let { ctx ->
                val api = ctx.api
                // The black list is one config string tested with contains, so an api found
                // anywhere in that text is skipped.
                val blackList = JmConfig.getString("apiHardening", "api_black_list","")
                if(api!=null && !blackList.contains(api)  && fieldErrors.isNotEmpty()){
                    // 只有顶层转换器才上报错误的逻辑
                    val isTopLevel = parentPath.isEmpty()
                    // Nested transformers get a non-empty parentPath, so their errors stay in
                    // their own map and only the outermost call reports. For example, errors
                    // {price: x, count: y} are sent as "x, y".
                    if (isTopLevel) {
                        // 使用上报机制，而不是抛异常
                        permanceReportEvent(
                            "check_business_key_value",
                            hashMapOf( "errorBusinessData" to fieldErrors.values.joinToString(", ") ),
                        )
                    }
                }
            }
            
            result
        } catch (e: Exception) {
            // 重要错误上报
            permanceReportEvent(
                "transform_exception",
                hashMapOf("error" to "transform exception: ${e.message}"),
            )
            // Any Exception from the subclass or its checks ends here: it is reported and the
            // caller gets null instead of a partial result.
            null
        }
    }

    /**
     * 获取对象转换器
     * 
     * @param objTransformer 对象转换器
     * @param defaultValue 默认值
     * @return 对象转换器
     */
    protected fun <BR: BaseResponse, BV: TransformResult> getObjectCheck(
        objTransformer: BaseTransformer<BR, BV>, 
        defaultValue: BV? = null
    ): FieldChecker<BR, BV?> {
        // The current context is captured now, so calling this before transform(response, context)
        // has run passes a null context.
        return CheckerFactory.createObjectChecker(
            fallback = defaultValue,
            objTransformer = objTransformer,
            ctx = context
        )
    }
    
    /**
     * 获取数字类型的校验器
     */
    protected fun getNumberChecker(): FieldChecker<Int, Int> {
        return lazyNumberChecker
    }

    /**
     * 获取布尔类型的校验器
     */
    protected fun getBoolChecker(): FieldChecker<Boolean, Boolean> {
        return lazyBoolChecker
    }

    /**
     * 获取字符串类型的校验器
     */
    /** The integer checker under the name some transformers call (same as numberChecker). */
    protected fun intChecker(): FieldChecker<Int, Int> = lazyNumberChecker

    protected fun getStringChecker(): FieldChecker<String, String> {
        return lazyStringChecker
    }
    
    /**
     * 获取BigDecimal类型的校验器
     */
    protected fun getBigDecimalChecker(): FieldChecker<BigDecimal, BigDecimal> {
        return lazyBigDecimalChecker
    }

    /**
     * 获取所有字段校验错误
     * 
     * @return 字段校验错误信息的Map，key为字段名，value为错误信息
     */
    fun getFieldErrors(): Map<String, String> {
        // Returns a copy, so callers cannot change the map this instance keeps.
        return fieldErrors.toMap()
    }
    /**
     * 获取List类型校验器
     * @param elementChecker 元素校验器
     * @return List类型校验器
     */
    protected fun <BR, BV> listChecker(elementChecker: FieldChecker<BR, BV>) : FieldChecker<List<BR>, List<BV>> {
        return CheckerFactory.listChecker(elementChecker)
    }

    /**
     * 校验业务字段并记录错误
     * @param checker 字段校验器
     * @param value 字段值
     * @param fieldName 字段名称
     * @param defaultValue 默认值
     * @return 校验结果
     */
    protected fun <T, R> checkField(field: FieldChecker<T, R>, fieldValue: T?, fieldName: String, default:R ?=null): R {
        val checker = field
        val value = fieldValue
        val defaultValue = default
        return try {
            // 构建完整的字段路径
            val fullFieldName = fieldPath.takeIf { it.isNotEmpty() }?.let { "$it.$fieldName" } ?: fieldName
            
            // The checker sees the full path: fieldPath "order" and fieldName "price" give
            // "order.price", and an empty path leaves just "price".
            val result = checker.check(value, fullFieldName, defaultValue)
            if (!result.success) {
                // Errors are keyed by the bare field name, so a later failure of the same name
                // replaces the earlier message.
                fieldErrors[fieldName] = result.errorMsg
            }
            result.value
        } catch (e: Exception) {
            // 参数校验异常上报
            permanceReportEvent(
                "check_field_exception",
                hashMapOf(
                    "error" to "check field exception: ${e.message}", 
                    "fieldName" to fieldName, 
                    "fieldValue" to (value?.toString() ?: ""), 
                    "default" to (defaultValue?.toString() ?: "")
                ),
            )
            // A throwing checker still yields a value, its orDefault of the given default, after
            // the exception is reported.
            checker.orDefault(defaultValue)
        }
    }
    
    /** An object field's checker whose fallback is [defaultValue] (the growth transformers' name for getObjectCheck). */
    protected fun <BR: BaseResponse, BV: TransformResult> getObjectCheckWithDefault(
        objTransformer: BaseTransformer<BR, BV>,
        defaultValue: BV
    ): FieldChecker<BR, BV?> = getObjectCheck(objTransformer, defaultValue)

    /** checkField with the value given when the field is absent or fails its check. */
    protected fun <T, R> checkFieldOrDefault(field: FieldChecker<T, R>, fieldValue: T?, fieldName: String, default: R): R =
        checkField(field, fieldValue, fieldName, default)

    /**
     * 校验可空字段并记录错误
     * @param checker 字段校验器
     * @param value 字段值
     * @param fieldName 字段名称
     * @return 校验结果，可能为null
     */
    protected fun <T, R> checkFieldNullable(checker: FieldChecker<T, R>, value: T?, fieldName: String): R? {
        return try {
            // 构建完整的字段路径
            val fullFieldName = fieldPath.takeIf { it.isNotEmpty() }?.let { "$it.$fieldName" } ?: fieldName
            
            // Path and error handling match checkField, but no default is passed, so the checker
            // decides what an absent value becomes.
            val result = checker.check(value, fullFieldName, null)
            if (!result.success) {
                fieldErrors[fieldName] = result.errorMsg
            }
            result.value
        } catch (e: Exception) {
            // 可空字段校验异常上报
            permanceReportEvent(
                "check_field_nullable_exception",
                hashMapOf(
                    "error" to "check field exception: ${e.message}", 
                    "fieldName" to fieldName, 
                    "fieldValue" to (value?.toString() ?: "")
                ),
            )
            checker.orDefault(null)
        }
    }

    /**
     * 统一的上报事件
     */
    protected fun permanceReportEvent(eventName: String, 
                                               eventData: HashMap<String, String>,
    ) {
        // The switch is on by default, and when it is off nothing is reported, including field
        // errors and transform exceptions.
        if (!JmConfig.getBoolean("apiHardening", "JMBusinessCheckSwitch", true)) {
            return
        }
        // 补充公共参数
        val api = context?.api ?: ""
        // The passed map is changed in place, gaining api, traceId and the transformer's class
        // name, with empty strings when there is no context.
        eventData["api"] = api
        eventData["traceId"] = context?.traceId ?: ""
        eventData["transformer"] = this.javaClass.simpleName

        // 执行上报
        MonitorReporter.reportEventWithExtraData(eventName, eventData)
    }
}
