/*
 * Converts nullable calendar responses into view beans whose fields are never null.
 * CalendarResponse becomes CalendarViewBean, each of its items passes through toCalendarItem, and
 * each item's messages pass through toCalendarMessage, so one call on the top response maps the
 * whole tree. Missing strings become empty text, missing booleans false and missing numbers 0.
 * Null entries inside the items and messages lists are dropped before mapping.
 */
package app.mapper

import com.jd.jm.workbench.model.CalendarResponse
import com.jd.jm.workbench.model.ItemsResponse
import com.jd.jm.workbench.model.MessagesResponse
import app.model.CalendarViewBean
import app.model.ItemsViewBean
import app.model.MessagesViewBean

fun CalendarResponse.toCalendarInfo() = CalendarViewBean(
    protocolId = this.protocolId ?: "",
    code = this.code ?: 0,
    month = this.month ?: "",
    param = this.param ?: "",
    display = this.display ?: false,
    moduleName = this.moduleName ?: "",
    api = this.api ?: "",
    itemsList = this.items?.filterNotNull()?.map { it.toCalendarItem() } ?: listOf(),
    desc = this.desc ?: "",
)

/**
 * messageList is always a new mutable list, even when messages is null, while itemsList above is
 * read-only.
 */
fun ItemsResponse.toCalendarItem() = ItemsViewBean(
    dateTime = this.dateTime ?: "",
    weekTime = this.weekTime ?: "",
    messageList = this.messages?.filterNotNull()?.map { it.toCalendarMessage() }?.toMutableList() ?: mutableListOf(),
    showMore = this.showMore ?: false,
    descMessage = this.descMessage ?: "",
    protocolId = this.protocolId ?: "",
    day = this.day ?: "",
    api = this.api ?: "",
    param = this.param ?: "",
)

fun MessagesResponse.toCalendarMessage() = MessagesViewBean(
    activityName = this.activityName ?: "",
    firstIndex = this.firstIndex ?: "",
    secondIndex = this.secondIndex ?: "",
    protocolId = this.protocolId ?: "",
    showTap = this.showTap ?: false,
    showPoint = try {
        // A null showPoint gives 0.
        this.showPoint?.toInt() ?: 0
    } catch (e: Exception) {
        // Any exception thrown while converting showPoint also falls back to 0, so one bad message
        // does not stop the whole calendar from mapping.
        0
    },
    api = this.api ?: "",
    param = this.param ?: "",
    sortTime = this.sortTime ?: "",
)
