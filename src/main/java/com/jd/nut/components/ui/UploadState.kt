/*
 * Lists five upload states; NutUploadView picks its icon, title and layout from them.
 */
package com.jd.nut.components.ui

enum class UploadState {
    Normal,
    Loading,
    Uploading,
    Failure,
    Finished
}
