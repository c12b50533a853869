package com.jd.jmworkstation.media;

import android.app.Activity;

/**
 * Who answers a web page's media and order-template requests (absent from the tree, written with
 * what NativeJSBridge calls): a screen that records video or takes an order template registers its
 * callback; with none registered the request does nothing.
 */
public final class CallbackRegistry {

    public interface VideoRecorder {
        void recordVideo(Activity activity);
    }

    public interface OrderTemplateListener {
        void onOrderTemplate(String info);
    }

    private static VideoRecorder videoRecorder;
    private static OrderTemplateListener orderTemplateListener;

    private CallbackRegistry() {
    }

    public static void setVideoRecorder(VideoRecorder recorder) {
        videoRecorder = recorder;
    }

    public static void setOrderTemplateListener(OrderTemplateListener listener) {
        orderTemplateListener = listener;
    }

    public static void recordVideo(Activity activity) {
        if (videoRecorder != null) {
            videoRecorder.recordVideo(activity);
        }
    }

    public static void handleOrderTemplate(String info) {
        if (orderTemplateListener != null) {
            orderTemplateListener.onOrderTemplate(info);
        }
    }
}
