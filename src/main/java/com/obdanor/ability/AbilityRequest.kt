/*
 * Describes one launchable request as an activity-result contract plus its input, with an adapter
 * that forwards results to a ResultCallback; the nested scan, media maker and media picker
 * requests each hold their contract in a field and return the input they were built with.
 */
package com.obdanor.ability

import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import com.jd.lib.mediamaker.maker.MediaMakerParam
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.obdanor.scan.JmScanActivity
import com.obdanor.scan.ScanResult

/**
 * The callback is optional; when it is null, results are dropped.
 */
abstract class AbilityRequest<I, O>(private val callback: ResultCallback<O>? = null) {
    abstract fun createContract(): ActivityResultContract<I, O>

    abstract fun createInput(): I

    val resultCallback: ActivityResultCallback<O> =
        ActivityResultCallback { result ->
            if (null != callback) {
                // Success means only that the result is non-null: an empty list still counts as
                // success, and message stays at its default.
                callback.onResult(null != result, result)
            }
        }

    class ScanRequest(
        private val scanInput: JmScanInput,
        callback: ResultCallback<ScanResult>
    ) :
        AbilityRequest<JmScanInput, ScanResult>(callback) {
        /**
         * The scan activity's contract is cast unchecked to the JmScanInput-to-ScanResult types
         * that this request declares.
         */
        @Suppress("UNCHECKED_CAST")
        private val contract: ActivityResultContract<JmScanInput, ScanResult> =
            JmScanActivity.scanContract() as ActivityResultContract<JmScanInput, ScanResult>

        override fun createContract(): ActivityResultContract<JmScanInput, ScanResult> {
            return contract
        }

        override fun createInput(): JmScanInput {
            return scanInput
        }
    }

    /**
     * Input handed to the scan contract; the flashlight stays off unless asked for.
     */
    data class JmScanInput(val scanMode: Int, val defaultFlashlight:Boolean = false)

    class MediaMakerRequest(
        private val input: MediaMakerParam,
        callback: ResultCallback<List<LocalMedia>>,
    ) : AbilityRequest<MediaMakerParam, List<LocalMedia>>(callback) {
        /**
         * One contract instance is created with each request and returned by every createContract
         * call.
         */
        private val contract: ActivityResultContract<MediaMakerParam, List<LocalMedia>> =
            MediaAbility.MediaMakerContract()

        override fun createContract(): ActivityResultContract<MediaMakerParam, List<LocalMedia>> {
            return contract
        }

        override fun createInput(): MediaMakerParam {
            return input
        }
    }

    class MediaPickerRequest(
        private val input: MediaPickerParam,
        callback: ResultCallback<List<LocalMedia>>,
    ) : AbilityRequest<MediaPickerParam, List<LocalMedia>>(callback) {
        private val contract: ActivityResultContract<MediaPickerParam, List<LocalMedia>> =
            MediaAbility.MediaPickerContract()

        override fun createContract(): ActivityResultContract<MediaPickerParam, List<LocalMedia>> {
            return contract
        }

        override fun createInput(): MediaPickerParam {
            return input
        }
    }
}
