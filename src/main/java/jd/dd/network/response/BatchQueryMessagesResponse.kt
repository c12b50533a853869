package jd.dd.network.response

import com.google.gson.annotations.SerializedName
import jd.dd.database.framework.dbtable.TbChatMessages

/**
 * 批量查询消息响应数据模型
 *
 * @property messages 消息列表，对应 JSON 中的 data 字段，可能为 null
 */
data class BatchQueryMessagesResponse(
    @SerializedName("data")
    val messages: List<TbChatMessages>?
)
