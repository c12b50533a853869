/*
 * Keeps one MediaExporter per integer type in a SparseArray, keyed by each exporter's own type.
 */
package app.handler

import android.util.SparseArray
import app.export.MediaExporter

/**
 * 处理器注册表
 * 按类型管理处理器
 */
object HandlerRegistry {

    private val handlers = SparseArray<MediaExporter>()

    /**
     * 获取处理器
     */
    fun getHandler(type: Int): MediaExporter? {
        // Null when no exporter is registered for this type.
        return handlers[type]
    }

    /**
     * 注册处理器
     */
    fun register(handler: MediaExporter) {
        handlers.append(handler.type, handler)
    }
}
