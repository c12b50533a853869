package com.jd.lib.arvrlib.download;

/**
 * A download of DownloadManager: the address, the name to show, and the file to save to.
 */
public class DownloadTask extends DownloadFileBean {
    public final String fileName;

    public DownloadTask(String url, String fileName, String savePath) {
        this.fileName = fileName;
        setUrl(url);
        setId(url);
        setSavePath(savePath);
    }
}
