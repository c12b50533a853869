/*
 * Immutable data for an activity floor entry, where every field may be null.
 */
package area

data class ActivityFloorViewBean(
    val code: String?,
    val title: String?,
    val content: String?,
    val imageUrl: String?,
    val api: String?,
    val params: String?
)
