/*
 * Manages a single floating live-video window that is added straight to the WindowManager as an
 * overlay. showLive records the live ids and calls show, which removes any current FloatVideoView,
 * works out size and position in createParams and adds a new view. A tap on the window opens the
 * live screen on the top activity. Its close button or an RXBUS_VIDEO_CLOSE event calls close,
 * which saves the window's last position in sizeHolder so the next show reuses it. suspend and
 * resume detach and reattach the same view around pausing and resuming playback.
 */
package com.ixvono.view.floatvideo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.WindowManager;

import com.jm.ui.util.DensityUtils;
import com.meltatix.application.AppActivityManager;
import com.meltatix.rxbus.RxBus2;
import com.ixvono.helper.MttResourceHelper;
import com.ixvono.mttreceiver.OrientationReciver;
import com.ixvono.utils.ViewUtils2;

/**
 * 悬浮窗的进行管理者
 */
public class FloatVideoManager {
    /**
     * Created by the first getInstance call; later calls return it whatever context they pass.
     */
    static FloatVideoManager instance = null;
    WindowManager windowManager = null;
    FloatVideoView floatView = null;
    /**
     * Holds the default size and the position saved by the last close.
     */
    FloatSizeHolder sizeHolder = null; //小窗口尺寸参数（比例16：9）
    /**
     * True from show until close, or until adding the window fails.
     */
    boolean showing = false;
    boolean pendingShow = false;
    Context appContext;
    /**
     * Set by showLive and cleared at the start of close; openLive returns early while it is null.
     */
    FloatLiveInfo liveInfo;

    public class FloatLiveInfo {
        public String liveId;
        public String anchorPin;
        boolean autoPlay;

        private FloatLiveInfo(String liveId, String anchorPin, boolean autoPlay) {
            this.liveId = liveId;
            this.anchorPin = anchorPin;
            this.autoPlay = autoPlay;
        }
    }

    public class FloatSizeHolder {
        int width;
        int height;
        private FloatVideoParams params = null;

        private FloatSizeHolder(){
            int screenWidth = DensityUtils.getScreenWidth(appContext);
            int screenHeight = DensityUtils.getScreenHeight(appContext);

            // The size comes from the shorter screen side. For a 1080x1920 screen: length 1080,
            // width (int)(594.0) = 594, height (int)(594*9/16 = 334.125) = 334.
            int length = screenWidth > screenHeight ? screenHeight : screenWidth;
            width = (int) (length * 0.55f);
            height = (int) (width * 9.0f / 16f);
        }

        private void resetParams(){
            setParams(null);
        }
        /**
         * 清除保存的尺寸位置参数
         */
        public synchronized void reset() {
            // Clearing the saved params makes the next createParams fall back to the default
            // right-edge position.
            resetParams();
        }
        public int getHeight() {
            return height;
        }

        public FloatVideoParams getParams() {
            return params;
        }

        public int getWidth() {
            return width;
        }

        /**
         * 外界传过来的 param 一般是来自 FloatVideoView 的参数
         */
        public void setParams(FloatVideoParams param) {
            this.params = param;
        }
    }


    public static FloatVideoManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatVideoManager(context);
        }
        return instance;
    }
    public FloatVideoManager(Context context) {
        // Only the application context is kept, so the manager does not hold on to the passed
        // activity.
        this.appContext = context.getApplicationContext();
        this.sizeHolder = new FloatSizeHolder();
        // Each constructed manager registers its own bus consumer and broadcast receiver.
        this.registerListeners();
    }

    /**
     * 计算小窗口的尺寸与位置
     */
    private FloatVideoParams createParams() {
        FloatVideoParams params = new FloatVideoParams();
        int navBarHeight = DensityUtils.getNavBarHeight(appContext);
        int screenWidth  = DensityUtils.getScreenWidth(appContext);
        int screenHeight = ViewUtils2.getScreenHeight(appContext);

        int width  = sizeHolder.getWidth();
        int height = sizeHolder.getHeight();
        // Example: screenHeight 1920 and height 334 give padding 960-167 = 793 and default y =
        // 1920-334-793 = 793, so the window's middle sits at the screen's middle.
        int bottomMobilePadding = screenHeight / 2 - height / 2; //自定义的距离底部的padding

        FloatVideoParams floatVideoParams = sizeHolder.getParams();
        // A position saved by close takes precedence over the default right-edge, vertically
        // centered placement.
        if (floatVideoParams != null) {
            params.width  = floatVideoParams.width;
            params.height = floatVideoParams.height;
            params.x = floatVideoParams.x;
            params.y = floatVideoParams.y;
        } else {
            params.width  = width;     //悬浮框的尺寸
            params.height = height;
            params.x = screenWidth - width;
            params.y = screenHeight - height - bottomMobilePadding;
        }
        // Screen size and navigation bar height are refreshed on every call, even when a saved
        // position is reused.
        params.screenWidth  = screenWidth;
        params.screenHeight = screenHeight;
        params.navBarHeight = navBarHeight;

        return params;
    }

    private void registerListeners() {
        RxBus2.getInstance().register(this, "RXBUS_VIDEO_CLOSE", new RxBus2.RxBusConsumer<String>() {
            @Override
            public void onEvent(String s) {
                close();
            }
        });

        IntentFilter intent = new IntentFilter();
        intent.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
        // Registered on the application context for configuration-change broadcasts.
        appContext.registerReceiver(new OrientationReciver(), intent);
    }

    /**
     * 将小窗口置在window窗口上
     * @param params 小窗口尺寸大小、坐标位置等
     */
    private void showFloatView(FloatVideoParams params) {
        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        windowParams.packageName = appContext.getPackageName();
        // NOT_FOCUSABLE and NOT_TOUCH_MODAL let key input and touches outside the window reach
        // what lies behind it; KEEP_SCREEN_ON keeps the screen on while the window is shown.
        windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_SCALED | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR;
        // From API 26 apps must use TYPE_APPLICATION_OVERLAY; older versions use
        // TYPE_SYSTEM_ALERT, and both need the overlay permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            windowParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }

        windowParams.format = PixelFormat.RGBA_8888;
        // With TOP|START gravity, x and y are offsets from the top-left corner, the same frame
        // createParams uses.
        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowParams.width  = params.width;
        windowParams.height = params.height;
        windowParams.x = params.x;
        windowParams.y = params.y;

        // The view receives the same windowParams object it is added with and changes it while
        // being dragged, so addFloatView later reattaches it at its last position.
        floatView = new FloatVideoView(appContext, liveInfo, params, windowParams);
        floatView.setFloatViewListener(new FloatViewListener() {
            @Override
            public void onClick() {
                openLive();
            }

            @Override
            public void onClose() {
                close();
            }
        });


        // On failure the unattached view is released and show() is marked as not showing.
        try {
            windowManager.addView(floatView, windowParams);
        } catch (Exception e) {
            e.printStackTrace();
            showing = false;
            floatView.release();
            floatView = null;
        }
    }

    private void addFloatView() {
        if(floatView != null){
            // Reuses the view's own layout params, so the window comes back where it was.
            WindowManager.LayoutParams windowParams = floatView.getWindowParams();
            try {
                windowManager.addView(floatView, windowParams);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void removeFloatView(){
        try {
            // Removes the window synchronously; if the view is not attached, the exception is only
            // printed.
            windowManager.removeViewImmediate(floatView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void openLive() {
        if(liveInfo == null){ return; }
        Activity topActivity = AppActivityManager.getInstance().getTopActivity();
        Bundle data = new Bundle();
        // Opens the live screen for the stored live id and anchor pin, with the screen type set to
        // 1.
        data.putInt("MTT_KEY_LIVE_SCREEN_TYPE", 1);
        data.putString("liveId", liveInfo.liveId);
        data.putString("MTT_KEY_ANCHOR_PIN", liveInfo.anchorPin);
        MttResourceHelper.openLiveScreen(topActivity, data);
    }

    /**
     * 释放 FloatVideoView
     */
    public synchronized void close() {
        // Cleared even when nothing is showing.
        liveInfo = null;
        if(showing == false){
            return;
        }
        showing = false;

        if (floatView != null) {
            FloatVideoParams params = floatView.getParams();
            // FloatVideoView.getParams snaps x to the left or right edge, so the next show starts
            // at that edge with the same y.
            sizeHolder.setParams(params);
        }
        try {
            if (windowManager != null && floatView != null) {
                // Playback is released before the window is removed.
                floatView.release(); // 停止
                removeFloatView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both are cleared, so a later suspend or resume returns early until show runs again.
        floatView = null;
        windowManager = null;
    }

    public boolean isShowing() {
        return showing;
    }

    public void setOrientation(int orientation) {
        // Ignored unless a window is currently shown.
        if(!showing || floatView == null){
            return ;
        }

        floatView.setOrientation(orientation);
    }


    public synchronized void suspend() {
        try {
            // windowManager and floatView are kept, so resume can re-add the same view and
            // continue playback.
            if(windowManager == null || floatView == null) return ;

            removeFloatView();
            floatView.pause();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized void resume() {
        try {
            if(windowManager == null || floatView == null) return ;

            // The window is attached again before playback resumes.
            addFloatView();
            floatView.resume();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 显示直播悬浮窗
     */
    public void showLive(String liveId, String anchorPin, boolean autoPlay) {
        // Replaces any earlier live info before showing.
        liveInfo = new FloatLiveInfo(liveId, anchorPin, autoPlay);
        show();
    }

    /**
     * show() does not check showing. Every call releases and removes the view already shown, then
     * builds and adds a new FloatVideoView.
     */
    public void show() {
        try {
            if (floatView != null) {
                floatView.release();
                removeFloatView();
                floatView = null;
            }
            // Set before the add, so both the failure path in showFloatView and the catch below
            // can reset it to false.
            showing = true;
            FloatVideoParams params = this.createParams();
            showFloatView(params);
        } catch (Exception e) {
            e.printStackTrace();
            showing = false;
        }

    }
}
