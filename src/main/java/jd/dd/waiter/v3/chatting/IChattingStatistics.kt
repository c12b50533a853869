/*
 * Chat statistics contract; each implementer must return a non-null sid() string.
 */
package jd.dd.waiter.v3.chatting

/**
 * 主聊内支持统计的方法
 */
interface IChattingStatistics {
    fun sid(): String
}
