package com.ixvono.activity

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.ixvono.entity.LiveComment
import com.ixvono.entity.LiveNewCourse

import logging.Logger2

/**
 * Holds live room state, with defaults: chat, audio and danmaku on; text empty; counters at zero.
 */
class LiveViewModel : ViewModel() {
    val course = MutableLiveData<LiveNewCourse?>()
    val notice = MutableLiveData<String?>()
    val comment = MutableLiveData<LiveComment?>()
    val keyword = MutableLiveData<String?>()
    val draft = MutableLiveData<String?>()
    val chatVisible = MutableLiveData(true)
    val audioEnabled = MutableLiveData(true)
    val danmakuEnabled = MutableLiveData(true)
    val inputText = MutableLiveData("")
    val muted = MutableLiveData(false)
    val pinned = MutableLiveData(false)
    val duration = MutableLiveData(0L)
    val viewerCount = MutableLiveData(0)
    /**
     * -1 means that no item is selected.
     */
    val selectedIndex = MutableLiveData(-1)
    val ended = MutableLiveData(false)
    val reconnecting = MutableLiveData(false)
    val sharing = MutableLiveData(false)
    /** the room's system message over the comments; empty hides it */
    val systemMessage = MutableLiveData<String?>()
    /** the comment bar was tapped: the room opens its input */
    val inputRequested = MutableLiveData<Boolean>()
    /** the comment bar's send was tapped */
    val sendRequested = MutableLiveData<Boolean>()
    /** whether the system message's show and hide animations have ended (no value before the first) */
    val showAnimationEnded = MutableLiveData<Boolean>()
    val hideAnimationEnded = MutableLiveData<Boolean>()

    /**
     * Only logs the event here; there are no resources for it to release.
     */
    override fun onCleared() {
        Logger2.logDebug("LiveViewModel onCleared")
        super.onCleared()
    }
}
