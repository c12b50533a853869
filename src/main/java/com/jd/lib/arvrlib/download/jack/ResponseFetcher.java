/*
 * Contract for turning a download request plus extra headers into an open HTTP response.
 */
package com.jd.lib.arvrlib.download.jack;

import com.jd.lib.arvrlib.download.DownloadRequest2;

import java.util.Map;

public interface ResponseFetcher {
    public HttpResponse2 fetch(DownloadRequest2 request, Map<String, String> extendedHeaders) throws Exception;
}
