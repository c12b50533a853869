package app.events2

/**
 * 事件派发器
 * 管理事件监听
 */
object ActionDispatcher {

    private val listeners = ArrayList<ActionListener>()
    private var dispatchingAction = false

    /**
     * 添加事件监听器
     */
    @JvmStatic
    fun addActionListener(listener: ActionListener) {
        listeners.add(listener)
    }

    /**
     * 移除事件监听器
     */
    @JvmStatic
    fun removeActionListener(listener: ActionListener) {
        listeners.remove(listener)
    }

    /**
     * 派发事件
     */
    @JvmStatic
    fun dispatchAction(name: String, actionParam: Map<String, Any>) {
        // A dispatch started from inside a listener is dropped silently rather than queued.
        if (dispatchingAction) {
            return // 防止重入
        }

        dispatchingAction = true
        try {
            // Iterating over a snapshot lets listeners add or remove listeners from inside onAction.
            for (listener in listeners.toList()) {
                listener.onAction(name, actionParam)
            }
        } finally {
            // Reset even if a listener throws, so later dispatches are still delivered.
            dispatchingAction = false
        }
    }

    /**
     * 检查是否正在派发事件
     */
    fun isDispatching(): Boolean = dispatchingAction

    /**
     * 设置派发状态
     */
    fun setDispatching(dispatching: Boolean) {
        dispatchingAction = dispatching
    }
}
