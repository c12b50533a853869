package accessibility

import android.accessibilityservice.AccessibilityService
import android.accessibilityservice.GestureDescription
import android.content.Context
import android.content.Intent
import android.graphics.Path
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import automation.AutomationManager
import com.meltatix.rxbus.RxBus2

/**
 * The base of the notification-settings flows: it keeps the connected service, hands each event
 * to the flow's handleEvent, finds and clicks nodes of the active window, and runs the flow's
 * steps on delays that grow with the device's animation scale.
 */
abstract class AccessibilityHelper : AccessibilityHandler {

    private val handler = Handler(Looper.getMainLooper())
    /** Nodes already handled in this run, by their text. */
    @get:JvmName("nodeCacheMap")
    protected val nodeCache = HashMap<String, AccessibilityNodeInfo>()
    private var service: AccessibilityService? = null

    override fun onServiceConnected(service: AccessibilityService) {
        this.service = service
        AutomationManager.start(service)
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent) {
        handleEvent(event)
    }

    abstract fun handleEvent(event: AccessibilityEvent)

    /** The app's own notification settings page. */
    override fun openNotificationSettings(context: Context) {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun clear() {
        cancelCallbacks(null)
        nodeCache.clear()
    }

    override fun disableService() {
        AutomationManager.stop()
        service?.disableSelf()
        service = null
    }

    fun getNodeCache(): MutableMap<String, AccessibilityNodeInfo> = nodeCache

    /** Removes the steps posted with this token; null removes them all. */
    fun cancelCallbacks(token: Any?) {
        handler.removeCallbacksAndMessages(token)
    }

    fun postScaledDelayed(runnable: Runnable, delayMillis: Long) {
        val scale = service?.let {
            Settings.Global.getFloat(it.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 1f)
        } ?: 1f
        handler.postDelayed(runnable, (delayMillis * scale.coerceAtLeast(1f)).toLong())
    }

    fun findNodesById(id: String): List<AccessibilityNodeInfo>? =
        service?.rootInActiveWindow?.findAccessibilityNodeInfosByViewId(id)

    fun findNodesByText(text: String): List<AccessibilityNodeInfo>? =
        service?.rootInActiveWindow?.findAccessibilityNodeInfosByText(text)

    /** Clicks the node, or the nearest ancestor that takes clicks. */
    fun clickNode(node: AccessibilityNodeInfo?): Boolean {
        var target = node
        while (target != null && !target.isClickable) {
            target = target.parent
        }
        return target?.performAction(AccessibilityNodeInfo.ACTION_CLICK) ?: false
    }

    fun scrollForward(node: AccessibilityNodeInfo): Boolean =
        node.performAction(AccessibilityNodeInfo.ACTION_SCROLL_FORWARD)

    fun scrollBackward(node: AccessibilityNodeInfo): Boolean =
        node.performAction(AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD)

    /** Taps the middle of the node on screen, for views that take no click action. */
    fun tapCenter(node: AccessibilityNodeInfo) {
        val current = service ?: return
        val bounds = Rect()
        node.getBoundsInScreen(bounds)
        val path = Path().apply { moveTo(bounds.exactCenterX(), bounds.exactCenterY()) }
        val gesture = GestureDescription.Builder()
            .addStroke(GestureDescription.StrokeDescription(path, 0, 50))
            .build()
        current.dispatchGesture(gesture, null, null)
    }

    /**
     * Ends the flow: once the settings page has closed, tells the app that the notification
     * settings are done and brings the app back to the front.
     */
    fun finishAfterDelay() {
        postScaledDelayed({
            RxBus2.getDefault().post(true, COMPLETE_EVENT)
            service?.let {
                it.packageManager.getLaunchIntentForPackage(it.packageName)?.let { launch ->
                    launch.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                    it.startActivity(launch)
                }
            }
        }, 1000)
    }

    companion object {
        const val COMPLETE_EVENT = "RXBUS_MESSAGE_ACCESSIBILITY_COMPLETE"
    }
}
