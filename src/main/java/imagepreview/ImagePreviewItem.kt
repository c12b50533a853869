package imagepreview

/**
 * One image of a preview: a drawable resource (type [TYPE_RESOURCE], its id kept as text in
 * resourceId) or a path / url (type [TYPE_PATH]); id tells the images of a list apart.
 */
open class ImagePreviewItem private constructor(
    val id: Long,
    val type: Int,
    val resourceId: String?,
    val path: String?,
) {
    constructor(id: Long, resource: Int) : this(id, TYPE_RESOURCE, resource.toString(), null)

    constructor(id: Long, path: String?) : this(id, TYPE_PATH, null, path)

    constructor(id: Int, path: String?) : this(id.toLong(), path)

    companion object {
        const val TYPE_RESOURCE = 1
        const val TYPE_PATH = 2
    }
}
