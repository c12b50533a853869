/*
 * Upload outcome and message; checked sits outside data-class equality and copy.
 */
package com.melredor.activity.shopinfo

/**
 * 上传头像结果
 */
data class UploadAvatarResult(val result: Boolean, val msg: String) {

    var checked: Boolean = false
}
