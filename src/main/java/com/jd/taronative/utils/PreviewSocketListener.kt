/*
 * Callbacks that a preview WebSocket connection delivers to PreviewManager's listeners.
 */
package com.jd.taronative.utils

import okio.ByteString

/**
 * 内部接口，作为PreviewManager的两个实现类之间的桥梁
 */
interface PreviewSocketListener{
    fun onOpen()
    fun onMessage(message: String?)
    fun onFailure(t: Throwable?)
    fun onBytesMessage(bytes: ByteString?)
    fun onClosed();
}
