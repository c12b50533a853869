package imagepreview

/**
 * The images a preview pages through: the ones at hand, and those after / before the image with
 * the given id, handed to the callback when they are loaded.
 */
interface ImageCollection<T> {
    fun items(): List<T>

    fun loadAfter(value: Long, callback: (List<T>) -> Unit)

    fun loadBefore(value: Long, callback: (List<T>) -> Unit)
}
