package jd.dd.waiter.v3.voice

/**
 * 播放进度信息.
 *
 * @param posMs   当前播放位置(毫秒)
 * @param totalMs 音频总时长(毫秒)
 */
data class Progress(val posMs: Long, val totalMs: Long)
