package com.meltatix.screencapture

import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The one-shot screen capture: it goes to the foreground with its "正在截图" notice at once; started
 * without the screen capture permission's result (extra data) it has nothing to capture and stops
 * itself.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ScreenCaptureServiceTest {

    @Test
    fun withoutPermissionResultStopsAfterItsNotice() {
        val app = RuntimeEnvironment.getApplication()
        val start = Intent(app, ScreenCaptureService::class.java)
            .putExtra("code", -1).putExtra("screenWidth", 1080).putExtra("screenHeight", 1920).putExtra("densityDpi", 480)
        val service = Robolectric.buildService(ScreenCaptureService::class.java, start).create().startCommand(0, 1).get()

        val notice = shadowOf(service).lastForegroundNotification
        assertNotNull(notice)
        assertEquals("正在截图", shadowOf(notice).contentText)
        val manager = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        assertNotNull(manager.getNotificationChannel("12345"))
        assertTrue(shadowOf(service).isStoppedBySelf)
    }

    @Test
    fun aStartAsksNotToBeRestartedWithoutItsIntent() {
        val app = RuntimeEnvironment.getApplication()
        val start = Intent(app, ScreenCaptureService::class.java)
            .putExtra("code", -1).putExtra("screenWidth", 1080).putExtra("screenHeight", 1920).putExtra("densityDpi", 480)
        val controller = Robolectric.buildService(ScreenCaptureService::class.java, start).create()

        assertEquals(Service.START_NOT_STICKY, controller.get().onStartCommand(start, 0, 1))
        controller.destroy()
    }
}
