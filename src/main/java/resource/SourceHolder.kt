/*
 * Pairs an id with an optional extra; create stores the ResourceSource as the extra, and
 * getTypedExtra casts it back, giving null when the type does not match.
 */
package resource

class SourceHolder(val id: Long, val extra: Any? = null) {

    var state = -1

    inline fun <reified T> getTypedExtra(): T? {
        return extra as? T
    }

    companion object SourceHolderFactory {
        fun create(data: ResourceSource): SourceHolder = SourceHolder(id = data.id, extra = data)
    }
}
