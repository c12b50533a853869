/*
 * Interceptor step that resolves an Android ID. It reads the ID from UuidStore and falls back to
 * BaseInfo when none is stored. A found value is saved back into the store and returned as a
 * response that is not top priority. If neither source yields a usable ID, the chain continues to
 * the next interceptor.
 */
package com.weltetia.sdk.uuid.interceptors;

import android.text.TextUtils;

import com.weltetia.sdk.baseinfo.BaseInfo;
import com.weltetia.sdk.uuid.Chain;
import com.weltetia.sdk.uuid.Interceptor2;
import com.weltetia.sdk.uuid.Logger2;
import com.weltetia.sdk.uuid.Request;
import com.weltetia.sdk.uuid.UuidResponse;
import com.weltetia.sdk.uuid.UuidStore;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 获取androidId并缓存
 */
public final class AndroidIdInterceptor implements Interceptor2 {

    /**
     * IDs equal to this single entry are rejected by isValidBackupID.
     */
    private static final String[] INVALID_IDS = new String[]{"9774d56d682e549c"};

    @Override
    public final UuidResponse intercept2(Chain chain) {

        Logger2.log("Enter AndroidIDInterceptor intercept()");

        Request request = chain.request;

        // 从缓存(memory/sp)获取androidId
        UuidStore.bind(request);
        String androidId = UuidStore.getInstance().values.get("androidId");

        if (TextUtils.isEmpty(androidId)) {
            // 从调用方获取androidId
            request.getContext();
            androidId = getAndroidId();
        }

        // An ID read from the store is put back and reported with isCached false, the same as a
        // newly fetched one.
        if (!TextUtils.isEmpty(androidId)) {
            // 获取到androidId之后, 缓存
            UuidStore.getInstance().values.put("androidId", androidId);
            UuidResponse response = new UuidResponse(false);
            response.uuid = androidId;
            response.isCached = false;
            return response;
        }

        // 继续下一个interceptor
        return chain.proceed();
    }

    private static boolean isValidBackupID(String id) {
        // Accepts non-empty IDs of at least 15 characters that differ from INVALID_IDS[0], so a
        // 14-character ID is rejected.
        return !TextUtils.isEmpty(id) && !TextUtils.equals(INVALID_IDS[0], id) && id.length() >= 15;
    }

    private static String getAndroidId() {

        String androidId = "";

        // Invalid IDs become an empty string, which makes intercept2 pass to the next interceptor.
        try {
            androidId = BaseInfo.getAndroidId();
            if (isValidBackupID(androidId)) {
                return androidId;
            }
            return "";
        } catch (Exception e) {
            // 调试模式下整理异常堆栈
            if (Logger2.debug) {
                try {
                    StringWriter writer = new StringWriter();
                    e.printStackTrace(new PrintWriter(writer));
                    writer.getBuffer().toString();
                } catch (Throwable t) {
                    new StringBuilder("[Logger]: ").append(t.getMessage());
                }
            }
            // If BaseInfo.getAndroidId throws, androidId still holds the empty string, so the
            // result is the same as for an invalid ID.
            return androidId;
        }
    }

}
