/*
 * Serializable file descriptor: only fileName and filePath take part in equals, hashCode and copy;
 * the mutable body properties do not.
 */
package com.obdanor.open

import java.io.Serializable

data class FileItem(
    val fileName: String,
    val filePath: String?
) : Serializable {
    var uri: String? = null
    var resId: Int = 0
    var srcSize: Long = 0
    var size: String? = null
    var date: String? = null
    var ext: String? = null
    var lastModified: Long? = 0

    var mimeType: String? = null
}
