/*
 * Has the same fields as ActivityFloorViewBean, but none of them may be null.
 */
package area

data class AreaContentViewBean(
    val code: String,
    val title: String,
    val content: String,
    val imageUrl: String,
    val api: String,
    val params: String
)
