/*
 * Runs as a foreground service that takes one screenshot through a media projection and then stops
 * itself. onStartCommand reads the projection result and the screen size from the intent extras,
 * builds an ImageReader that a mirroring VirtualDisplay draws into, and polls that reader every
 * 300 ms. The first frame the reader yields stops the polling, becomes a screen-sized Bitmap, and
 * goes to the callback held by ScreenCaptureManager before the service stops. onDestroy disposes
 * the timer and then releases the projection, display and reader.
 */
package com.meltatix.screencapture

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.PixelFormat
import android.hardware.display.DisplayManager
import android.hardware.display.VirtualDisplay
import android.media.Image
import android.media.ImageReader
import android.media.projection.MediaProjection
import android.media.projection.MediaProjectionManager
import android.os.IBinder
import android.os.Parcelable
import com.meltatix.utils.ResourceUtils
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import logging.Logger2
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit

class ScreenCaptureService : Service() {

    companion object {
        private const val TAG = "ScreenCaptureService"
    }

        /**
         * Its string form is what ResourceUtils receives as the notification id, while
         * startForeground itself is passed 1.
         */
        private val notificationId = 12345;

    private var mediaProjectionManager: MediaProjectionManager? = null
    private var mediaProjection: MediaProjection? = null
    private var resultCode = 0
    private var resultData: Parcelable? = null
    private var screenWidth = 0
    private var screenHeight = 0
    private var densityDpi = 0
    /**
     * Interval subscription that polls the reader, disposed by the first delivered frame or by
     * onDestroy.
     */
    private var captureTimer: Disposable? = null;
    var virtualDisplay: VirtualDisplay? = null
    private var imageReader: ImageReader? = null


    //获得Bitmap通知回调
    private fun deliverBitmap(image: Image?) {
        Logger2.logDebug(TAG,"startactivity_createCapture:${image==null}");
        // A null image is logged and returns without stopping the service.
        image?: return;
        val width = image.width
        val height = image.height
        val planes: Array<Image.Plane> = image.planes
        val buffer: ByteBuffer = planes[0].buffer
        val pixelStride: Int = planes[0].pixelStride
        val rowStride: Int = planes[0].rowStride
        // Row padding is the bytes each row carries beyond its pixels: with width 1080,
        // pixelStride 4 and rowStride 4352 it is 4352 - 4320 = 32.
        val rowPadding: Int = rowStride - pixelStride * width
        // The bitmap is widened by the padding in pixels (32 / 4 = 8, so 1088 wide) so that
        // copyPixelsFromBuffer takes whole padded rows.
        var bitmap = Bitmap.createBitmap(width + rowPadding / pixelStride, height, Bitmap.Config.ARGB_8888)
        bitmap.copyPixelsFromBuffer(buffer)
        // Crops back to the real width, dropping the padding columns.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height)
        image.close()
        if (ScreenCaptureManager.getInstance().callback != null) {
            ScreenCaptureManager.getInstance().callback.onCapture(this, bitmap)
        }
        // The service ends after a single capture, whether or not a callback was set.
        stopForeground(true);
        stopSelf();
    }


    override fun onCreate() {
        Logger2.logInfo("onCreate ScreenCaptureService")
        super.onCreate()
    }

    override fun onBind(intent: Intent): IBinder? {
        return null;
    }

    override fun onDestroy() {
        super.onDestroy()
        captureTimer?.dispose()
        releaseResources()
    }


    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {

        startForegroundNotification();

        // Extras are read on every start, so missing sizes stay 0 and a missing code is -1.
        resultCode = intent.getIntExtra("code", -1)
        resultData = intent.getParcelableExtra("data")
        screenWidth = intent.getIntExtra("screenWidth", 0)
        screenHeight = intent.getIntExtra("screenHeight", 0)
        densityDpi = intent.getIntExtra("densityDpi", 0)
        if (resultData == null) {
            stopSelf()
        }

        Logger2.logInfo("onStartCommand ScreenCaptureService")
        // The reader must exist before polling starts, since each tick reads from it.
        setUpVirtualDisplay()
        startIntervalCapture()
        // If the process is killed, the system does not restart the service with this intent.
        return Service.START_NOT_STICKY
    }

    /**
     * 关闭 VirtualDisplay
     */
    private fun releaseResources() {
        // The projection is stopped and dropped here.
        if (mediaProjection != null) {
            // The projection is stopped first, then the display and reader it drew into are
            // released.
            mediaProjection!!.stop()
            mediaProjection = null
        }
        if (virtualDisplay != null) {
            virtualDisplay!!.release()
            virtualDisplay = null
        }
        if (imageReader != null) {
            imageReader!!.close()
            imageReader = null
        }
    }

    /**
     * 开启虚拟屏幕
     */
    @SuppressLint("WrongConstant")
    private fun setUpVirtualDisplay() {

        if (mediaProjectionManager == null) {
            mediaProjectionManager = application
                .getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
        }
        // Extras that are not an Intent leave no projection, display or reader, so every poll
        // finds a null reader.
        val data= resultData as? Intent;
        data ?: return;
        val projection = mediaProjectionManager?.getMediaProjection(resultCode, data);
        projection ?: return;
        mediaProjection = projection
        if (imageReader == null) {
            // Screen-sized, with two buffered images whose 4-byte pixels deliverBitmap copies into
            // an ARGB_8888 bitmap.
            imageReader =  ImageReader.newInstance(screenWidth, screenHeight, PixelFormat.RGBA_8888, 2)
        }
        // AUTO_MIRROR copies the main screen's content into the reader's surface at the given size
        // and density.
        virtualDisplay = projection.createVirtualDisplay(
            "ScreenCapture",
            screenWidth,
            screenHeight,
            densityDpi,
            DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR,
            imageReader?.surface,
            null,
            null
        )
    }

    private fun startIntervalCapture() {
        // Ticks run on RxJava's computation scheduler every 300 ms until disposed, and the first
        // tick comes after 300 ms.
        captureTimer =  (Observable.interval(300, TimeUnit.MILLISECONDS)).subscribe{
            Logger2.logDebug(TAG,"acquireNextImage");
            // acquireNextImage gives null while no new frame is queued, so early ticks just wait
            // for a later one.
            val image = imageReader?.acquireNextImage()
            if (image != null) {
                Logger2.logDebug(TAG,"acquireNextImage：${(image==null)}");
                handleCapturedImage(image);
            }
        }
    }

    // 停止轮询，并处理首张截取到的图像
    private fun handleCapturedImage(image: Image?){
        // The disposed check lets only one frame through, so the bitmap is delivered and the
        // service stopped once.
        if (captureTimer?.isDisposed == false) {
            captureTimer?.dispose()

            Logger2.logDebug(TAG,"getScreenShotcat");
            deliverBitmap(image)
        }
    }

    private fun startForegroundNotification(){
        val builder=ResourceUtils.createNotificationBuilder(this, notificationId.toString(), true, R.drawable.ic_stat_notify)
        builder.setContentText("正在截图")
        builder.setCategory(Notification.CATEGORY_SERVICE);

        ResourceUtils.showNotification(this, notificationId.toString(), "正在截图");
        val notification = builder.build()
        // Puts the service in the foreground with the built notification before any capture work
        // begins.
        startForeground(1, notification)

    }

}
