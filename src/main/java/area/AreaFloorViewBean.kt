/*
 * Groups an area's code, icon and title with its AreaContentViewBean entries.
 */
package area

data class AreaFloorViewBean(
    val areaCode: String,
    val iconUrl: String,
    val title: String,
    val contentList: List<AreaContentViewBean>
)
