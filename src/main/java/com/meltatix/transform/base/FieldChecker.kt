package com.meltatix.transform.base

/**
 * 字段校验器接口
 */
interface FieldChecker<T, R> {
    /**
     * 获取字段并进行类型检查和默认值校验
     */
    fun check(value: T?, fieldName: String, defaultValue: R?): CheckResult<R>

    /**
     * 转换默认值
     */
    fun orDefault(defaultValue: R?): R
}
