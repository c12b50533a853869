/*
 * Fetches an opaque byte payload from ACRequestManager and returns it as URL-safe Base64 text. It
 * returns an empty string when the class is absent, the call throws, or the payload is empty, so
 * callers only need to test for emptiness.
 */
package com.selroza.risk.device.info;

import android.content.Context;
import android.util.Base64;

import com.selroza.acr.ACRequestManager;

public class AcrHelper {
    /**
     * 调用抽取原语安全服务获取数据
     * @param context    安卓上下文
     * @param appId      appId
     * @param mappingKey 传给抽取原语的 mappingKey
     */
    public static String requestAcrData(Context context, String appId, String mappingKey) {
        // The reflective probe runs first. A build without ACRequestManager, or without its
        // ACRequest method, then falls through to the empty result instead of failing at the call.
        boolean acrAvailable = false;
        try {
            Class.forName("com.selroza.acr.ACRequestManager");
            ACRequestManager.class.getMethod("ACRequest");
            acrAvailable = true;
        } catch (Throwable t) {

        }

        if (acrAvailable) {
            try {
                byte[] byteArray = ACRequestManager.newInstance(context, appId, mappingKey).ACRequest();
                if (byteArray != null && byteArray.length > 0) {
                    // Only URL_SAFE is passed, so the text uses '-' and '_' and keeps '=' padding
                    // and Base64's default line breaks.
                    return new String(Base64.encode(byteArray, Base64.URL_SAFE));
                }
            } catch (Throwable t) {

            }
        }

        return "";
    }
}
