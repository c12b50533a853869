/*
 * Groups an engine with its id and channel, plus the last status-bar icon brightness that
 * PlatformHandlerHolder records, null until one is set.
 */
package com.jm.flutter.core

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.systemchannels.PlatformChannel

class EngineHolder(val id: String,
                   val engine: FlutterEngine,
                   val channel: JmFlutterChannel) {
    var brightness: PlatformChannel.Brightness? = null
}
