/*
 * Immutable value pairing an uploaded file's address with its name.
 */
package com.ixsatra.entity

data class AdditionalFile(
    val url: String,//上传文件地址
    val fileName: String,//文件名称
)
