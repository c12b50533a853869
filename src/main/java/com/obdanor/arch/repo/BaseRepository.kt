/*
 * Turns a protobuf request builder into a TCP packet, sends it through the shared TcpManager and
 * reports the outcome to a TcpCallback, either directly or as a suspend call. awaitTcpResp
 * switches to the IO dispatcher and suspends on sendTcpPacket until the callback produces a
 * holder. sendTcpPacket fills in the packet's metadata. When offline it goes straight to onNoNet;
 * otherwise it attaches the callback and a config and then sends. The private TcpRequest supplies
 * the request bytes and decodes replies with the caller's converter.
 */
package com.obdanor.arch.repo

import android.app.Application
import com.google.protobuf.ByteString
import com.google.protobuf.GeneratedMessageLite
import com.obdanor.arch.cache.ProtoConverter
import com.meltatix.config.PacketHelper
import com.meltatix.net.tcp.TcpManager
import com.meltatix.net.tcp.TcpMessageHolder
import com.meltatix.protocol.tcp.TcpPacket
import com.meltatix.utils.NetworkUtils
import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

open class BaseRepository(app: Application): Repository {

    val application = app

    // Sends the packet and suspends until the callback delivers a response.
    suspend inline fun <reified R : GeneratedMessageLite<R, *>> awaitTcpResp(
        cmd: Int,
        dataBuilder: GeneratedMessageLite.Builder<*, *>? = null,
        cmdVersion: String? = null,
        format: Int = 1,
        flag: Int = 0,
        seq: Long? = null,
        name: String? = null,
        a2: String? = null,
        respConverter: ProtoConverter<R>,
    ): TcpMessageHolder<R> = withContext(Dispatchers.IO) {
        // Cancelling the coroutine does not withdraw the packet. The isActive check only drops a
        // callback that arrives after cancellation.
        suspendCancellableCoroutine { cont ->
            sendTcpPacket(
                cmd,
                dataBuilder,
                respConverter,
                cmdVersion,
                format,
                flag,
                seq,
                name,
                a2,
                TcpCallback { _, resp ->
                    if (cont.isActive) {
                        // Each of TcpCallback's three handlers ends in onResult, so no network,
                        // timeout and server errors all resume here as a holder with a subCode
                        // rather than as an exception.
                        cont.resume(resp)
                    }
                }
            )
        }
    }

    fun <R : GeneratedMessageLite<R, *>> sendTcpPacket(
        cmd: Int,
        builder: GeneratedMessageLite.Builder<*, *>?,
        respConverter: ProtoConverter<R>,
        cmdVersion: String?,
        format: Int,
        flag: Int,
        seq: Long? = null,
        name: String? = null,
        a2: String? = null,
        callback: TcpCallback<R>
    ) {
        // cmd goes into the constructor as msgCmd, which the converter uses when parsing, and is
        // also set as the packet's wire command.
        val packet = TcpRequest(respConverter, cmd, builder).apply {
            this.cmd = cmd
            this.format = format
            this.flag = flag
            this.cmdVersion = cmdVersion ?: ""
            this.seq = seq ?: 0L
            // With no name, cmd 1024 gives "TcpPacket(1024)".
            this.name = name ?: "TcpPacket(${cmd})"
        }
        // When offline, no callback or config is attached and nothing reaches TcpManager.
        if (!NetworkUtils.isNetworkConnected(application)) {
            callback.onNoNet(packet)
        } else {
            packet.requstCallback = callback
            if (packet.paramProvider == null) {
                // A null or empty a2 selects the default config; any other value builds an
                // a2-specific one.
                packet.paramProvider =  if (a2.isNullOrEmpty()) {
                    PacketHelper.createTcpConfig()
                } else {
                    PacketHelper.createTcpConfigForA2(a2)
                }
            }
            TcpManager.getInstance().sendPacketSync(packet)
        }
    }

    // Packet that serializes the builder and parses replies with the converter.
    private class TcpRequest<R : GeneratedMessageLite<R, *>>(
        val converter: ProtoConverter<R>,
        val msgCmd: Int,
        val dataBuilder: GeneratedMessageLite.Builder<*, *>?
    ) : TcpPacket<R>() {
        override fun getRequestTransData(): ByteString? {
            // A null builder yields null transfer data, so the packet goes out without a body.
            return dataBuilder?.let {
                it.build()?.toByteString()
            }
        }

        /**
         * Parsing is keyed by the request's cmd, not by anything in the reply, and the holder
         * argument is not used.
         */
        override fun parseResponse(data: ByteArray, resp: TcpMessageHolder<*>): R {
            return converter.fromBytes(msgCmd, data)
        }
    }
}
