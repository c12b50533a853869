/*
 * Both checks default to false, meaning not handled; a true return ends the interceptApi or
 * interceptUri search in NetworkStateMonitor.
 */
package app.lifecycle;

import android.content.Context;
import android.net.Uri;

/**
 * 该interface的实现类为优先处理消息
 */
public interface MessageRouteHandler {

    default boolean handleApi(Context context, String apiName, String params) {
        return false;
    }

    default boolean match(Context context, Uri protocolUrl) {
        return false;// 不拦截
    }
}
