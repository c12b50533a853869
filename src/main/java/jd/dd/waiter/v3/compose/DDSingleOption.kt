/*
 * Holds one choice's id, optional text and image, and changeable enabled/selected flags.
 */
package jd.dd.waiter.v3.compose

data class DDSingleOption(
    val id: String,
    val text: String? = "",
    val imageUrl: String? = "",
    var enabled: Boolean = true,
    var selected: Boolean = false,
)
