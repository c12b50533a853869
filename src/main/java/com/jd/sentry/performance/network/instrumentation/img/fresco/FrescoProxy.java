/*
 * Wraps a Fresco ImageRequest's postprocessor in a PostprocessorProxy that also carries the
 * request's source URI, sets the proxy by reflection, and returns the same request object. Any
 * failure leaves the request as it was and is logged only when logging is on.
 */
package com.jd.sentry.performance.network.instrumentation.img.fresco;

import android.net.Uri;

import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.Postprocessor;
import com.jd.sentry.util.Log;
import com.weltetia.wireless.libs.jdperformancesdk2.fresco.PostprocessorProxy;
import com.weltetia.wireless.libs.jdperformancesdk2.util.ReflectUtils;

public class FrescoProxy {
    public static ImageRequest proxy(ImageRequest imageRequest) {
        try {
            Uri uri = imageRequest.getSourceUri();
            Postprocessor postprocessor = imageRequest.getPostprocessor();
            // The field is written by name, so if no field has that name the exception path
            // returns the request unmodified.
            ReflectUtils.setField(imageRequest, "mPostprocessor", new PostprocessorProxy(uri, postprocessor));
        } catch (Exception e) {
            if(Log.LOGSWITCH){
                Log.e(e);
            }
        }
        return imageRequest;

    }
}
