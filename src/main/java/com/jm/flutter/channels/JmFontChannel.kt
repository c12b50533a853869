/*
 * Serves font bytes to Flutter over a binary message channel. setup installs a handler on the
 * given messenger. Each message is read as a font family name, the font is loaded from app assets
 * by NativeFontLoader, and the bytes are sent back as the reply.
 */
package com.jm.flutter.channels

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.BinaryCodec
import io.flutter.plugin.common.BinaryMessenger
import logging.Logger3
import java.nio.ByteBuffer

object JmFontChannel {

    private fun handleMessage(message: ByteBuffer?, result: BasicMessageChannel.Reply<ByteBuffer?>) {

        // A null message decodes to an empty name; otherwise the backing array is read as text in
        // the default charset.
        val fontFamilyName = String(message?.array() ?: ByteArray(0))

        try {
            val loader = NativeFontLoader(fontFamilyName)
            val byteBuffer = loader.load()
            result.reply(byteBuffer)
        } catch (t: Throwable) {
            Logger3.logError { "JmFontChannel LoadNativeFont MessageHandler Error: $t $fontFamilyName" }
            result.reply(null)
        }

    }

    fun setup(binaryMessenger: BinaryMessenger) {
        BasicMessageChannel<ByteBuffer?>(
            binaryMessenger,
            "dev.flutter.jm.NativeFontApi.loadNativeFont",
            BinaryCodec.INSTANCE
        ).setMessageHandler(BasicMessageChannel.MessageHandler<ByteBuffer?> { message, reply ->
            handleMessage(message, reply)
        })
    }

}
