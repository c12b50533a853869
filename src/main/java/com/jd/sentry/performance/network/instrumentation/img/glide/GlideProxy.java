/*
 * Adds a RequestListenerProxy to a Glide SingleRequest's listener list by reflection and returns
 * the same request object. Any failure is logged and leaves the request's listeners as they were.
 */
package com.jd.sentry.performance.network.instrumentation.img.glide;

import com.bumptech.glide.request.SingleRequest;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.glide.RequestListenerProxy;
import com.weltetia.wireless.libs.jdperformancesdk2.util.ReflectUtils;

import java.util.ArrayList;
import java.util.List;

public class GlideProxy {
    public static SingleRequest proxy(SingleRequest request) {
        try {
            Log.d("GlideProxy", "proxy-> " + request);
            List listeners = (List) ReflectUtils.getField(request, "requestListeners");
            // A request with no listeners holds null here, so a new list is created and then
            // written into the field below.
            if (listeners == null) {
                listeners = new ArrayList<>();
            }
            listeners.add(new RequestListenerProxy());
            // Writing the field back is what installs a newly created list; for an existing list
            // it stores the same object again.
            ReflectUtils.setField(request, "requestListeners", listeners);
        } catch (Exception e) {
            Log.e("", e);
        }
        return request;
    }
}
