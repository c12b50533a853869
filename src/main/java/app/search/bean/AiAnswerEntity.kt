/*
 * Mutable holder for one AI answer whose SSE request state defaults to START.
 */
package app.search.bean

import com.meltatix.net.dsm.SSERequestState

data class AiAnswerEntity(
    var position: Int,
    var content: String?,
    var addStr: String,
    var state: SSERequestState = SSERequestState.START,
    val keyword: String
)
