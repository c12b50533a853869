package com.jd.jm.cbench.floor.view.dialog

/**
 * The compose screens' remote art, by key (e.g. "publish-close-svg"): each key's image url.
 * A key that has none answers an entry with an empty url, which the screens check before drawing.
 */
class JmComposeResourceManager private constructor() {

    /** One resource: its key and where its image is. */
    data class ResourceEntity(val key: String, val url: String)

    private val resources = HashMap<String, ResourceEntity>()

    fun get(key: String): ResourceEntity = resources[key] ?: ResourceEntity(key, "")

    companion object {
        private val instance = JmComposeResourceManager()

        @JvmStatic
        fun manager(): JmComposeResourceManager = instance
    }
}
