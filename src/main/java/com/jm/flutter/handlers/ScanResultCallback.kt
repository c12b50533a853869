package com.jm.flutter.handlers

import com.obdanor.ability.ResultCallback
import com.obdanor.scan.ScanResult
import io.flutter.plugin.common.MethodChannel

/**
 * 扫码结果回调
 *
 * 将 Flutter 的 MethodChannel.Result 适配为 ResultCallback<ScanResult> 接口,
 * 用于扫码 Ability 的结果回传,
 * 将扫码结果(ScanResult)转换为 Flutter 可识别的 Map 格式。
 *
 * 回调数据格式:
 * - 成功: mutableMapOf("result" to 条码内容, "fromPL" to fromPL)
 * - 失败: mutableMapOf("result" to "")
 */
internal class ScanResultCallback(private val flutterResult: MethodChannel.Result) : ResultCallback<ScanResult> {
    /**
     * 扫码结果回传入口
     *
     * @param success  是否成功识别到二维码
     * @param result   扫码结果对象,成功时包含 origin(条码内容) 和 fromPL
     * @param errorMsg 失败时的错误信息
     */
    override fun onResult(success: Boolean, result: ScanResult?, errorMsg: String) {
        // A failed scan is still reported through success, with an empty result and no fromPL key,
        // so the Dart side tells failure apart by the empty string. errorMsg is dropped.
        if (success) {
            // 扫码成功,返回条码内容和 fromPL
            flutterResult.success(
                mutableMapOf(
                    "result" to (result?.origin ?: ""),
                    "fromPL" to (result?.fromPL ?: false)
                )
            )
        } else {
            // 扫码失败,返回空结果
            flutterResult.success(
                mutableMapOf(
                    "result" to ""
                )
            )
        }
    }
}
