/*
 * Enumerates the states a voice player reports, from idle to release or error.
 */
package jd.dd.waiter.v3.voice

/**
 * 语音播放器状态.
 */
enum class PlayerState {
    Idle,
    Loaded,
    Playing,
    Completed,
    Released,
    Error
}
