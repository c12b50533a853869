/*
 * Wraps another RequestBody and passes its length and type through unchanged. It counts bytes as
 * they pass through a forwarding sink during writeTo and reports a running total and percentage to
 * the listener.
 */
package com.meltatix.net.dsm.http

import logging.logDebug

import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.internal.Util

import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.buffer

class UploadProgressRequestBody(
    private val requestBody: RequestBody,
    private val listener: UploadProgressListener2
) : RequestBody() {
    /**
     * Assigned on each writeTo call, and it buffers writes in front of the counting sink.
     */
    private lateinit var bufferedSink: BufferedSink
    /**
     * This count is reset at the start of each writeTo call on this instance.
     */
    var bytesWritten: Long = 0L

    override fun contentLength(): Long = requestBody.contentLength()

    override fun contentType(): MediaType? = requestBody.contentType()

    override fun writeTo(sink: BufferedSink) {
        var forwardingSink: ForwardingSink? = null
        bytesWritten = 0L
        try {
            //总Byte
            val max = contentLength()
            forwardingSink = object : ForwardingSink(sink) {
                override fun write(source: Buffer, byteCount: Long) {
                    bytesWritten += byteCount
                    // The percentage uses integer division, so 512 bytes written out of 2,048
                    // gives "25%". The listener is notified before the bytes are passed on to the
                    // outer sink.
                    listener.onProgress(bytesWritten, max, (bytesWritten * 100 / max).toString() + "%")
                    logDebug { (bytesWritten * 100 / max).toString() + "%" }
                    super.write(source, byteCount)
                }
            }
            // The wrapped body writes into this buffer, so progress arrives in chunks as the
            // buffer emits data to the forwarding sink.
            bufferedSink = forwardingSink.buffer()
            //写入
            requestBody.writeTo(bufferedSink)
        } catch (e: Exception) {
            // Write errors are logged and rethrown, so the caller sees the write as failed.
            e.message?.let { logDebug { it } }
            throw e
        } finally {
            // Flushing pushes any bytes still held in the buffer through the counting sink before
            // both sinks are closed.
            bufferedSink.flush()
            Util.closeQuietly(forwardingSink)
            Util.closeQuietly(bufferedSink)
        }
    }
}
