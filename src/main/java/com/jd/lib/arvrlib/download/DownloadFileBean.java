package com.jd.lib.arvrlib.download;

/**
 * One download of FileDownloader: the address, an id, the file to save to and whether the
 * downloader logs its steps.
 */
public class DownloadFileBean {
    private String url;
    private String id;
    private String savePath;
    private boolean printLog;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSavePath() {
        return savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public void setPrintLog(boolean printLog) {
        this.printLog = printLog;
    }
}
