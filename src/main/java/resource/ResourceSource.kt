/*
 * Describes where a resource comes from and fixes its type at construction. The Int constructor
 * marks a resource id; the String constructor parses the text as a Uri, where a missing scheme
 * with a leading slash makes a path and any other missing-scheme text is an error.
 */
package resource

import android.net.Uri

open class ResourceSource {

    companion object {
        const val TYPE_ERROR = -1
        const val TYPE_RESOURCE = 1
        const val TYPE_PATH = 2
        const val TYPE_URI = 3
    }

    constructor(id: Long, resource: Int) {
        this.id = id
        this.resourceId = resource
        this.type = TYPE_RESOURCE
    }

    constructor(id: Long, srcUri: String) {
        this.id = id
        this.srcUri = srcUri
        val uri = Uri.parse(srcUri)
        type = if (uri.scheme == null) {
            if (srcUri.startsWith("/")) {
                path = srcUri
                TYPE_PATH
            } else {
                TYPE_ERROR
            }
        } else {
            if (uri.scheme!!.contains("http", true)) {
                TYPE_URI
            } else if (uri.scheme!!.contains("file", true)) {
                path = srcUri
                TYPE_PATH
            } else {
                TYPE_ERROR
            }
        }
    }

    val type : Int
    var resourceId: Int? = null
    var srcUri: String? = null
    var path: String? = null
    val id: Long

}
