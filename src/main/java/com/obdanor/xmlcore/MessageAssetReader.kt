/*
 * Reads one bundled message template from the jmmodel/message asset folder as UTF-8 text, closing
 * the stream after reading.
 */
package com.obdanor.xmlcore

import com.obdanor.app.JmAppProxy
import java.util.concurrent.Callable

internal class MessageAssetReader internal constructor(val fileName: String) : Callable<String?> {
    override fun call(): String {
        return JmAppProxy.getInstance().application.assets.open("jmmodel/message/" + fileName).use { stream -> stream.bufferedReader(charset = Charsets.UTF_8).readText() }
    }
}
