/*
 * Holds a month's calendar data: a code, a display flag, module and API names, a description and
 * an optional, nullable item list.
 */
package app.model

data class CalendarViewBean(
    val protocolId: String,
    val code: Int,
    val month: String,
    val param: String,
    val display: Boolean,
    val moduleName: String,
    val api: String,
    val itemsList: List<ItemsViewBean?>?,
    val desc: String,
)
