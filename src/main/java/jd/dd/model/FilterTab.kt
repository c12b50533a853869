/*
 * Two filter tabs with display labels; `all` keeps declaration order.
 */
package jd.dd.model

enum class FilterTab(private val label: String) {
    ALL("全部"),
    TODO("待处理");

    fun getLabel(): String = label

    companion object {
        val all = listOf(ALL, TODO)
    }
}
