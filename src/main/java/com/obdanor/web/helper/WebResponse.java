/*
 * An optional response for intercepted requests. Every getter defaults to null, or to 0 for the
 * status, so implementations override only what they supply.
 */
package com.obdanor.web.helper;

import java.io.InputStream;
import java.util.Map;

public interface WebResponse {

    default Map<String,String> getResponseHeaders() {
        return null;
    }

    default int getStatusCode() {
        return 0;
    }
    default String getMimeType(){return null;}
    default String getEncoding(){return null;}
    default String getReasonPhrase(){return null;}
    default InputStream getData() {
        return null;
    }


}
