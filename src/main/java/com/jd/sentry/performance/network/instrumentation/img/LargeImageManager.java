/*
 * Keeps pending image transactions keyed by URL and sends them through the image strategy of the
 * SDK configuration. saveImageInfo takes the entry for one URL out of the map, fills in memory
 * size, width and height, and sends it. report sends every entry still in the map when the
 * strategy is enabled. The map is a public static field, so every caller of the singleton shares
 * it.
 */
package com.jd.sentry.performance.network.instrumentation.img;

import com.jd.sentry.Sentry;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.transaction.TransactionData;

import java.util.HashMap;

public class LargeImageManager {
    /**
     * Keyed by image URL; saveImageInfo removes an entry when it matches, so on that path each URL
     * is sent at most once.
     */
    public static HashMap<String, TransactionData> IMAGE_REQUEST_INFO_MAP = new HashMap<>();

    private LargeImageManager() {

    }

    /**
     * The holder class creates the instance the first time it is loaded, which happens on the
     * first call here.
     */
    public static LargeImageManager getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        static LargeImageManager instance = new LargeImageManager();
    }

    public void report() {
        try {
            Log.d("enter into image report");
            // Nothing is sent while the image strategy is disabled.
            if (!Sentry.getSentryConfig().getImageStrategy().isEnabled()) {
                return;
            }
            if (!IMAGE_REQUEST_INFO_MAP.isEmpty()) {
                for (TransactionData imageRequest : IMAGE_REQUEST_INFO_MAP.values()) {
                    Log.d("clear TransactionData on switch to background, url : " + imageRequest.getUrl());
                    Sentry.getSentryConfig().getImageStrategy().sendData(imageRequest.getData());
                }
            } else {
                Log.d("no TransactionData data left");
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }

    public void saveImageInfo(String imgUrl, int imageSize, int height, int width, String contentType) {
        try {
            Log.i("img memory size is " + imageSize + " , url " + imgUrl);
            // remove both looks up and consumes the entry; a URL with no pending transaction is
            // only logged.
            TransactionData imageRequest = IMAGE_REQUEST_INFO_MAP.remove(imgUrl);
            if (imageRequest != null) {
                imageRequest.setMemorySize(imageSize);
                imageRequest.setWidth(width);
                imageRequest.setHeight(height);
                Log.i("ImageReport", "checkContentType report44444 = " + imgUrl);
                Sentry.getSentryConfig().getImageStrategy().sendData(imageRequest.getData());
            } else {
                Log.i("ImageReport", "checkContentType get url33 = " + imgUrl);
            }
        } catch (Exception e) {
            Log.e(e);
        }
    }
}
