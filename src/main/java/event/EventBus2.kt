package event

object EventBus2 {
    private val listeners: MutableList<EventListener2> = ArrayList()
    var isDispatching = false

    /**
     * 添加事件监听器
     *
     * @param listener
     */
    @JvmStatic
    fun addListener(listener: EventListener2) {
        listeners.add(listener)
    }

    /**
     * 移除事件监听器
     *
     * @param listener
     */
    @JvmStatic
    fun removeListener(listener: EventListener2) {
        listeners.remove(listener)
    }

    /**
     * 发送通知
     *
     * @param name 事件名称
     * @param actionParam 参数map，action处理时从这里面拿数据
     */
    @JvmStatic
    fun dispatch(name: String, actionParam: Map<String, Any?>) {
        // A dispatch made from inside a listener callback is dropped, not queued. Adding or
        // removing a listener during dispatch takes effect from the next dispatch.
        if (isDispatching) return
        isDispatching = true
        try {
            for (eventListener2 in listeners.toList()) {
                eventListener2.onAction(name, actionParam)
            }
        } finally {
            // Reset even if a listener throws, so later dispatches still run.
            isDispatching = false
        }
    }
}
