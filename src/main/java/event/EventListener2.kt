package event

/**
 * 监听接口：接收事件后只有一个回调 onAction()
 */
interface EventListener2 {
    //onAction 无线程切换关系，请注意
    fun onAction(name: String, actionParam: Map<String, Any?>)
}
