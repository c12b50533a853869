package jd.dd.eventdata

import jd.dd.network.http.color.request.WaiterExamInfoRequest

/**
 * 更新考试信息
 */
data class EventExamInfo(val pin: String, val url: String, val hintList: List<WaiterExamInfoRequest.Hint>)
