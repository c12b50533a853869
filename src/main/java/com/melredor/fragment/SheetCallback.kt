package com.melredor.fragment

/**
 * bottom sheet 回调
 */
interface SheetCallback {
    /**
     * 取消
     */
    fun onCancel()

    /**
     * 重置
     */
    fun onReset() {}

    /**
     * 确认
     */
    fun onConfirm() {}
    /**
     * 返回结果
     */
    fun onResult(isSuccess: Boolean, json: String?) {}
}
