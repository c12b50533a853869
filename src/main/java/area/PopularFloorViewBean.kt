/*
 * Holds one popular service entry; score, userCount and price are strings, not numbers.
 */
package area

public data class PopularFloorViewBean(
		val score: String,
		val userCount: String,
		val serviceCode: String,
		val iconUrlList: List<String>?,
		val price: String,
		val serviceLogo: String,
		val api: String,
		val serviceName: String,
		val logoType: Number,
		val params: String
)
