/*
 * Implements the media ability by turning each call into an AbilityRequest and passing it to
 * launchContract. The maker and picker calls use the contract classes defined here, which start
 * the library's maker or picker activity with the parameter under KEY_PARAM and read the chosen
 * media back under that same key. The visual media calls wrap the AndroidX photo picker contracts.
 * Every result reaches the caller through the request's ResultCallback, not a return value.
 */
package com.obdanor.ability

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.fragment.app.FragmentActivity
import com.jd.lib.mediamaker.maker.JdmmMediaMakerActivity
import com.jd.lib.mediamaker.maker.MediaMakerParam
import com.jd.lib.mediamaker.picker.MediaPickerParam
import com.jd.lib.mediamaker.picker.entity.LocalMedia
import com.jd.lib.mediamaker.picker.ui.JdmmMediaPickerActivity

class MediaAbility : MediaAbilityApi {
    override fun startMediaMaker(
        fragmentActivity: FragmentActivity,
        mediaMakerParam: MediaMakerParam,
        callback: ResultCallback<List<LocalMedia>>
    ) {
        launchContract(
            fragmentActivity,
            AbilityRequest.MediaMakerRequest(mediaMakerParam, callback),
        )
    }

    override fun startMediaPicker(
        fragmentActivity: FragmentActivity,
        mediaPickerParam: MediaPickerParam,
        callback: ResultCallback<List<LocalMedia>>
    ) {
        launchContract(
            fragmentActivity,
            AbilityRequest.MediaPickerRequest(mediaPickerParam, callback),
        )
    }

    override fun pickMultipleVisualMedia(
        fragmentActivity: FragmentActivity,
        mediaType: PickVisualMedia.VisualMediaType,
        maxItems: Int,
        callback: ResultCallback<List<Uri>>
    ) {
        // maxItems goes into the contract while mediaType goes into the input, so the two limits
        // are set in different places.
        launchContract(
            fragmentActivity,
            MultiVisualMediaRequest(callback, mediaType, maxItems),

            )
    }

    override fun pickVisualMedia(
        fragmentActivity: FragmentActivity,
        mediaType: PickVisualMedia.VisualMediaType,
        callback: ResultCallback<Uri>
    ) {
        launchContract(
            fragmentActivity,
            SingleVisualMediaRequest(callback, mediaType)
        )
    }

    class SingleVisualMediaRequest(
        callback: ResultCallback<Uri>,
        private val mediaType: PickVisualMedia.VisualMediaType,
    ) : AbilityRequest<PickVisualMediaRequest, Uri>(callback) {
        // PickVisualMedia gives Uri? (null when nothing is picked); resultCallback reports null as a
        // failure.
        @Suppress("UNCHECKED_CAST")
        override fun createContract(): ActivityResultContract<PickVisualMediaRequest, Uri> {
            return PickVisualMedia() as ActivityResultContract<PickVisualMediaRequest, Uri>
        }

        override fun createInput(): PickVisualMediaRequest {
            // Each launch builds a fresh input from the stored media type.
            return PickVisualMediaRequest(mediaType)
        }
    }

    class MultiVisualMediaRequest(
        callback: ResultCallback<List<Uri>>,
        private val mediaType: PickVisualMedia.VisualMediaType,
        private val maxItems: Int,
    ) : AbilityRequest<PickVisualMediaRequest, List<Uri>>(callback) {
        override fun createContract(): ActivityResultContract<PickVisualMediaRequest, List<Uri>> {
            // A new contract is built on every call; AndroidX requires maxItems to be greater than
            // 1 here, so single picks go through pickVisualMedia.
            return PickMultipleVisualMedia(maxItems = maxItems)
        }

        override fun createInput(): PickVisualMediaRequest {
            return PickVisualMediaRequest(mediaType)
        }
    }


    /**
     * Contract for the library's media maker screen, with the same result handling as
     * MediaPickerContract but a different target activity.
     */
    class MediaMakerContract : ActivityResultContract<MediaMakerParam, List<LocalMedia>>() {
        override fun createIntent(
            context: Context,
            input: MediaMakerParam
        ): Intent {
            return Intent(context, JdmmMediaMakerActivity::class.java).apply {
                // The whole parameter travels as one extra under KEY_PARAM, the same key that the
                // result list is read from.
                putExtra(KEY_PARAM, input)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): List<LocalMedia> {
            // A non-OK code, a missing intent or a missing extra all yield an empty list, never
            // null, so resultCallback reports success even on cancel. For example, pressing back
            // gives RESULT_CANCELED, then emptyList, then onResult(true, []).
            return if (RESULT_OK == resultCode) {
                intent?.getParcelableArrayListExtra<LocalMedia>(KEY_PARAM)
                    ?: emptyList()
            } else {
                emptyList()
            }
        }
    }

    class MediaPickerContract : ActivityResultContract<MediaPickerParam, List<LocalMedia>>() {
        override fun createIntent(
            context: Context,
            input: MediaPickerParam
        ): Intent {
            return Intent(context, JdmmMediaPickerActivity::class.java).apply {
                putExtra(KEY_PARAM, input)
            }
        }

        override fun parseResult(
            resultCode: Int,
            intent: Intent?
        ): List<LocalMedia> {
            // Same outcome rules as MediaMakerContract.parseResult: only RESULT_OK with the extra
            // present returns any media.
            return when {
                RESULT_OK == resultCode -> {
                    intent?.getParcelableArrayListExtra<LocalMedia>(KEY_PARAM) ?: emptyList()
                }

                else -> emptyList()
            }
        }
    }

    companion object {
        /**
         * One key, used for both the outgoing parameter and the returned media list in both
         * contracts.
         */
        const val KEY_PARAM = "KEY_PARAM"
    }
}
