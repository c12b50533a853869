/*
 * Interceptor step that answers from cached values in UuidStore: a stored uuid, or else one built
 * from the stored IMEI and MAC. An IMEI-MAC value is returned as cached and top priority. Any
 * other cached value is returned only when the request does not ask to regenerate; otherwise the
 * chain moves on.
 */
package com.weltetia.sdk.uuid.interceptors;

import android.text.TextUtils;

import com.weltetia.sdk.uuid.Chain;
import com.weltetia.sdk.uuid.ImeiMacUuidMatcher;
import com.weltetia.sdk.uuid.Interceptor2;
import com.weltetia.sdk.uuid.Logger2;
import com.weltetia.sdk.uuid.Request;
import com.weltetia.sdk.uuid.UuidResponse;
import com.weltetia.sdk.uuid.UuidStore;

/**
 * 从本地缓存中获取uuid
 */
public final class CacheInterceptor implements Interceptor2 {

    @Override
    public final UuidResponse intercept2(Chain chain) {

        Logger2.log("Enter CacheInterceptor intercept()");

        Request request = chain.request;

        UuidStore.bind(request);

        request.initSlot();  // 初始化cache slot

        String uuid = UuidStore.getInstance().values.get("uuid");  // 取uuid

        // 取imei&mac
        if (TextUtils.isEmpty(uuid)) {
            String imei = UuidStore.getInstance().values.get("imei");
            String mac = UuidStore.getInstance().values.get("mac");
            if (!TextUtils.isEmpty(imei) && !TextUtils.isEmpty(mac)) {
                // Both parts must be present, so imei "123" and mac "ab" give "123-ab".
                uuid = String.format("%s-%s", imei, mac);
            }
        }

        if (!TextUtils.isEmpty(uuid)) {
            // A value built just above always matches, since the matcher reads the same store
            // entries, while a stored uuid matches only if it equals the current IMEI-MAC pair.
            if (ImeiMacUuidMatcher.matchesImeiMac(uuid)) {
                // 如果缓存的uuid是imei-mac, 则标记为最高优先级
                UuidResponse response = new UuidResponse(true);
                response.uuid = uuid;
                response.isCached = true;
                return response;
            }
            // 缓存的不是最高优先级的uuid时, 若请求要求重新生成, 则按正常流程获取
            if (!request.shouldReGenerate()) {
                UuidResponse response = new UuidResponse(false);
                response.uuid = uuid;
                response.isCached = true;
                return response;
            }
        }

        // 继续下一个interceptor
        return chain.proceed();
    }

}
