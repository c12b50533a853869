/*
 * Callback interface that receives an action name and its parameter map.
 */
package app.events2

/**
 * 事件监听器接口
 */
interface ActionListener {
    fun onAction(action: String, params: Map<String, Any>)
}
