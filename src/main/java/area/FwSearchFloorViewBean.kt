package area

/**
 * 搜索框
 */
data class FwSearchFloorViewBean(
		val hintText: String,
		val api: String,
		val params: String
)
