/*
 * Stand-in for the Taro Native engine's live preview (the project's utils/PreviewManager.kt stays held: it renders
 * a previewed template into the engine's container, which the tree lacks; see com.jd.taronative.api.TaroNative
 * here). It keeps the web socket connector that a debug host hands it; no preview is opened.
 */
package com.jd.taronative.utils

object PreviewManager {
    var networkRequest: WebSocketConnector? = null
}
