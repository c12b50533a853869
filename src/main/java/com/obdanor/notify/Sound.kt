/*
 * Holds a loaded SoundPool sample id and its duration in milliseconds.
 */
package com.obdanor.notify

data class Sound(
    val id: Int,

    /**
     * 播放时长
     */
    val duration: Long
)
