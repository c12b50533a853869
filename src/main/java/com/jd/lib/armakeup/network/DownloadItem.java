/*
 * Mutable holder of a download's id, source URL and local save path; the dispatchers match tasks
 * and key resume offsets by its id, while DownloadQueue keys offsets by its URL.
 */
package com.jd.lib.armakeup.network;

public class DownloadItem {
    public String itemId;

    public String url;

    public String localPath;

    public DownloadItem() {
    }

    public String getId() {
        return itemId;
    }

    public String getLocalPath() {
        return localPath;
    }

    public String getUrl() {
        return url;
    }

    public void setId(String id) {
        this.itemId = id;
    }

    public void setLocalPath(String path) {
        this.localPath = path;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public DownloadItem(String id, String url, String localPath) {
        this.itemId = id;
        this.url = url;
        this.localPath = localPath;
    }
}
