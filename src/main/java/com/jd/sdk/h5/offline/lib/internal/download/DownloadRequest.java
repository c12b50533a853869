package com.jd.sdk.h5.offline.lib.internal.download;

import com.jd.sdk.h5.offline.lib.internal.download.http.HttpMethod2;

/** A file to fetch: its url, method, the folder and name to save it under. */
public class DownloadRequest {

    public final String url;
    public final HttpMethod2 method;
    public final String savedPath;
    public final String fileName;
    /** replace a file of that name that is already there */
    public final boolean override;
    /** make the folder when it is missing */
    public final boolean createDir;

    public DownloadRequest(String url, HttpMethod2 method, String savedPath, String fileName,
                           boolean override, boolean createDir) {
        this.url = url;
        this.method = method;
        this.savedPath = savedPath;
        this.fileName = fileName;
        this.override = override;
        this.createDir = createDir;
    }
}
