package com.obdanor.open

import androidx.fragment.app.FragmentActivity
import com.obdanor.protocol.entity.UploadImageResponse
import com.obdanor.protocol.helper.ImagePickUploader
import com.obdanor.protocol.helper.ImagePickUploader.PickResult
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Picks images in the album and uploads them one by one, reporting each step to the upload state
 * listener and the end to the result callback (code 0 with the uploaded images, 1 when nothing was
 * picked, 2 when an upload failed). Picking and uploading run through ImagePickUploader.
 */
class JmMediaChooser(private val activity: FragmentActivity) {
    private var maxCount = 1
    private var uploadStateListener: UploadStateListener? = null
    private var filePaths: List<String>? = null

    fun setMaxCount(maxCount: Int): JmMediaChooser = apply { this.maxCount = maxCount }

    fun setUploadStateListener(listener: UploadStateListener): JmMediaChooser =
        apply { uploadStateListener = listener }

    /** Uploads these files (paths separated by commas) instead of picking in the album. */
    fun withFilePaths(paths: String): JmMediaChooser =
        apply { filePaths = paths.split(",").map { it.trim() }.filter { it.isNotEmpty() } }

    fun start(callback: ListResultCallback<UploadImageResponse.ResultBean>) {
        val paths = filePaths
        if (paths != null) {
            ImagePickUploader.uploadFiles(paths).toList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ callback.onResult(CODE_SUCCESS, it) }, { callback.onResult(CODE_UPLOAD_FAILED, emptyList()) })
            return
        }
        ImagePickUploader.create(activity)
            .setMaxCount(maxCount)
            .setSourceType(ImagePickUploader.UploadState.STATE_UPLOADING)
            .setProgressMode(ImagePickUploader.UploadState.STATE_IDLE)
            .observable
            // The uploader hands on one PickResult that it keeps changing: each step is copied.
            .map { UploadState(it.status, it.total, ArrayList(it.images)) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ state ->
                when (state.state) {
                    PickResult.STATUS_PENDING -> uploadStateListener?.onStateChanged(state)
                    PickResult.STATUS_DONE -> {
                        uploadStateListener?.onStateChanged(state)
                        callback.onResult(CODE_SUCCESS, state.imageUrls)
                    }
                    PickResult.STATUS_CANCELLED -> callback.onResult(CODE_NOTHING_PICKED, emptyList())
                    else -> callback.onResult(CODE_UPLOAD_FAILED, state.imageUrls)
                }
            }, { callback.onResult(CODE_UPLOAD_FAILED, emptyList()) })
    }

    /** One step of a pick: its PickResult status, how many images and those uploaded so far. */
    class UploadState(val state: Int, val total: Int, val imageUrls: List<UploadImageResponse.ResultBean>)

    fun interface UploadStateListener {
        fun onStateChanged(state: UploadState)
    }

    fun interface ListResultCallback<T> {
        fun onResult(code: Int, results: List<T>)
    }

    companion object {
        const val CODE_SUCCESS = 0
        const val CODE_NOTHING_PICKED = 1
        const val CODE_UPLOAD_FAILED = 2
    }
}
