package v4

/**
 * Text fallbacks for composables: a text that is missing or empty shows the given default.
 */
object TextDefaults {

    fun orDefault(text: String?, default: String): String =
        if (text.isNullOrEmpty()) default else text
}
