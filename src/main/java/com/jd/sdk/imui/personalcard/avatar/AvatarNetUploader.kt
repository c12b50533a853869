/*
 * Uploads a local image path. init and setListener come before doUpload, and progress and the
 * resulting URL arrive through OnListener.
 */
package com.jd.sdk.imui.personalcard.avatar

interface AvatarNetUploader {
    fun init(pin: String, app: String)

    fun setListener(listener: OnListener?)
    fun doUpload(path: String)

    interface OnListener {
        fun onUploadStart()
        fun onUploadProgress(progress: Int)
        fun onUploadCompleted(status: Int, description: String, url: String?)
    }
}
