package com.meltatix.login.qr

import android.app.Activity
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import com.google.protobuf.GeneratedMessageLite
import com.jd.jm.router.Router
import com.meltatix.interceptor.Interceptor
import com.meltatix.interceptor.TcpInterceptor
import com.meltatix.protocol.tcp.MessageBuf
import com.meltatix.protocol.tcp.TcpPacket
import com.meltatix.login.viewmodel.QrLoginActivityComposeViewModel
import com.meltatix.login.viewmodel.ScanLoginRepository
import com.obdanor.protocol.buf.ScanLoginBuf
import io.reactivex.plugins.RxJavaPlugins
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The compose QR scan sign-in (route /LoginModule/QrLoginActivityCompose, extra qrid): the code's
 * info (cmd 5100) asks to confirm the sign-in on its platform; "确认登录" sends the confirm (5101)
 * for that code, and an accepted confirm closes the screen with result 100.
 */
@RunWith(RobolectricTestRunner::class)
class QrLoginActivityComposeTest {

    /** Answers the long connection's packets as the server would. */
    private val sent = java.util.concurrent.CopyOnWriteArrayList<TcpPacket<*>>()
    private val failures = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
    private val server = object : Interceptor {
        override fun onPacket(packet: TcpPacket<*>): Boolean {
            sent.add(packet)
            val answer: GeneratedMessageLite<*, *> = when (packet.cmd) {
                5100 -> ScanLoginBuf.LoginScanQrinfoResp.newBuilder().setCode(1).setPlatform("PC").setState("0").build()
                5102 -> ScanLoginBuf.LoginScanQrstateResp.newBuilder().setCode(1).setState("0").build()
                else -> ScanLoginBuf.LoginScanQrconfirmResp.newBuilder().setCode(1).setState("1").build()
            }
            // the answer comes over the network a little later, as a server's does
            Thread {
                Thread.sleep(200)
                try {
                    @Suppress("UNCHECKED_CAST")
                    (packet as TcpPacket<GeneratedMessageLite<*, *>>).requstCallback.onTcpDataResponse(
                        packet, MessageBuf.JMTransfer.newBuilder().setCmd(packet.cmd).setBody(answer.toByteString()).buildPartial()
                    )
                } catch (e: Throwable) {
                    failures.add(e)
                }
            }.start()
            return true
        }

        override fun onError(cmd: Int, code: Int, msg: String?, packet: TcpPacket<*>?) = false
    }

    private var pageController: ActivityController<QrLoginActivityCompose>? = null

    @After
    fun tearDown() {
        // the page polls the code's state until it pauses, and its icons' animation keeps a frame
        // asked of this test's choreographer: close the page and let that frame come, so that
        // compose's main-thread dispatcher has nothing pending for the tests after it
        pageController?.pause()?.stop()?.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        TcpInterceptor.getInstance().removeInterceptor(server)
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("_instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun confirmsTheScannedCode() {
        TcpInterceptor.getInstance().addInterceptor(server)
        // frames come only as the clock moves, as on a device
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val scanner = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(scanner, "/LoginModule/QrLoginActivityCompose")
            .withExtras(Bundle().apply { putString("qrid", "qr-1") }).withFlags(2).navigate()
        val started = shadowOf(scanner).nextStartedActivity
        pageController = Robolectric.buildActivity(QrLoginActivityCompose::class.java, started).setup()
        val page = pageController!!.get()

        val root = waitFor(page) { "确认在PC上登录" in texts(it) }
        assertTrue(texts(root).toString(), texts(root).containsAll(listOf("确认登录", "取消登录")))
        assertEquals(5100, sent.first().cmd)

        click(root, "确认登录")
        waitFor(page) { page.isFinishing }
        val confirm = sent.last { it.cmd == 5101 }
        val bytes = TcpPacket::class.java.getDeclaredMethod("getRequestTransData").apply { isAccessible = true }.invoke(confirm) as com.google.protobuf.ByteString
        val body = ScanLoginBuf.LoginScanQrconfirmReq.parseFrom(bytes)
        assertEquals("qr-1", body.qrid)
        assertTrue(body.confirm)
        assertEquals(100, shadowOf(page).resultCode)
    }

    @Test
    fun pollsTheCodeAgainAfterComingBack() {
        TcpInterceptor.getInstance().addInterceptor(server)
        com.obdanor.arch.compose.ComposeDispatcherReset.reset()
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val scanner = Robolectric.buildActivity(Activity::class.java).setup().get()
        Router.buildPostcard(scanner, "/LoginModule/QrLoginActivityCompose")
            .withExtras(Bundle().apply { putString("qrid", "qr-1") }).withFlags(2).navigate()
        pageController = Robolectric.buildActivity(QrLoginActivityCompose::class.java, shadowOf(scanner).nextStartedActivity).setup()
        val page = pageController!!.get()
        // the code's info asks to confirm, and its state is polled (5102) meanwhile
        waitFor(page) { "确认在PC上登录" in texts(it) && sent.any { p -> p.cmd == 5102 } }

        // the screen is left for a moment and shown again: the state is polled again
        pageController!!.pause()
        sent.clear()
        pageController!!.resume()
        waitFor(page) { sent.any { it.cmd == 5102 } }
    }

    @Test
    fun aConfirmThatTimesOutReachesNoGlobalErrorHandler() {
        val unhandled = java.util.concurrent.CopyOnWriteArrayList<Throwable>()
        val earlierHandler = RxJavaPlugins.getErrorHandler()
        RxJavaPlugins.setErrorHandler { unhandled.add(it) }
        // the server does not answer the confirm in time
        val timeout = object : Interceptor {
            override fun onPacket(packet: TcpPacket<*>): Boolean {
                sent.add(packet)
                @Suppress("UNCHECKED_CAST")
                (packet as TcpPacket<GeneratedMessageLite<*, *>>).requstCallback.onTcpTimeout(packet)
                return true
            }

            override fun onError(cmd: Int, code: Int, msg: String?, packet: TcpPacket<*>?) = false
        }
        TcpInterceptor.getInstance().addInterceptor(timeout)
        try {
            val model = QrLoginActivityComposeViewModel(RuntimeEnvironment.getApplication(), ScanLoginRepository)
            model.modifyQRCodeLoginStatus(true, "qr-1")
            for (i in 0 until 50) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
                if (unhandled.isNotEmpty() || model.messageMapPublic.containsKey("msg")) break
                Thread.sleep(20)
            }
            assertEquals(listOf(5101), sent.map { it.cmd })
            assertTrue(unhandled.toString(), unhandled.isEmpty())
            assertTrue(model.messageMapPublic.containsKey("msg"))
        } finally {
            TcpInterceptor.getInstance().removeInterceptor(timeout)
            RxJavaPlugins.setErrorHandler(earlierHandler)
        }
    }

    /** Runs the main looper (the answers come back through the io thread) until [done] holds. */
    private fun waitFor(page: Activity, done: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(100) {
            // the answers reach the screen's state outside composition: their changes are applied as
            // a frame would, not left to compose's global snapshot manager, which an earlier test's
            // dispatcher reset may have cut off
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val node = root(page)
            if (done(node)) return node
            Thread.sleep(20)
        }
        error("not shown: " + texts(root(page)) + " sent " + sent.map { it.cmd } + " failures " + failures.map { it.stackTraceToString().take(600) })
    }

    private fun root(page: Activity): SemanticsNode =
        (findRoot(page.findViewById<ViewGroup>(android.R.id.content)) ?: error("no compose root"))
            .semanticsOwner.unmergedRootSemanticsNode

    private fun findRoot(view: View): ViewRootForTest? {
        if (view is ViewRootForTest) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) findRoot(view.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun click(node: SemanticsNode, text: String): Boolean {
        if (text !in texts(node)) return false
        if (node.children.any { click(it, text) }) return true
        val onClick = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: return false
        onClick()
        return true
    }
}
