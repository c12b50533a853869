/*
 * Immutable value holder for one banner entry, with every field a non-null String.
 */
package area

data class BannerFloorViewBean(
		val code: String,
		val title: String,
		val content: String,
		val imageUrl: String,
		val api: String,
		val params: String
)
