package com.weltetia.app.mall.bundle.jdrhsdk.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 风控处理界面的尺寸适配: 设计稿尺寸(手机宽 750, 平板宽 1536)按屏幕宽换算成像素; 图片加载; 文字样式
 */
public class ScreenUtil2 {

    private static final float PHONE_DESIGN_WIDTH = 750f;
    private static final float PAD_DESIGN_WIDTH = 1536f;

    private static int screenWidth;

    public static void updateScreenInfo(Activity activity) {
        if (activity != null) {
            screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        }
    }

    private static int width(Context context) {
        if (screenWidth <= 0 && context != null) {
            screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        }
        return screenWidth;
    }

    public static boolean isPad(Context context) {
        return context != null && context.getResources().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public static int phoneSize(Context context, float size) {
        return Math.round(size * width(context) / PHONE_DESIGN_WIDTH);
    }

    public static int padSize(Context context, float size) {
        return Math.round(size * width(context) / PAD_DESIGN_WIDTH);
    }

    public static void styleTextView(TextView textView) {
        if (textView != null) {
            textView.setIncludeFontPadding(false);
        }
    }

    public static void styleButton(Button button) {
        if (button != null) {
            button.setAllCaps(false);
            button.setIncludeFontPadding(false);
        }
    }

    /** 在后台下载图片, 回到主线程设置; 失败时保持原样 */
    public static void loadImage(final String url, ImageView imageView) {
        if (url == null || imageView == null) {
            return;
        }
        final WeakReference<ImageView> ref = new WeakReference<>(imageView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(10000);
                    conn.setReadTimeout(10000);
                    InputStream in = conn.getInputStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    conn.disconnect();
                    if (bitmap != null) {
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                ImageView view = ref.get();
                                if (view != null) {
                                    view.setImageBitmap(bitmap);
                                }
                            }
                        });
                    }
                } catch (Exception ignored) {
                }
            }
        }, "jdrh-image").start();
    }
}
