/*
 * Holds one file's details: name, date text, path, MIME type, extension, size both as a raw long
 * and as a separate string, last-modified time, a resource id, a URI and an optional BaseMessage.
 * It is a serializable bean that only stores and returns values and computes nothing.
 */
package jd.dd.waiter.ui.chat.entity;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;

public class FileBean implements Serializable {

    private String fileName;
    private String date;
    private String filePath;
    private String mimeType;
    /**
     * srcSize and size are set independently; nothing here keeps the string in step with the
     * numeric value.
     */
    private long srcSize;
    private String size;
    private String ext;
    private long lastModified;
    private int resId;
    private String uri;
    /**
     * Null until setBaseMessage is called. Because the class is Serializable, serializing a
     * FileBean with this set also serializes the message, which then must itself be serializable.
     */
    private BaseMessage mBaseMessage;

    public BaseMessage getBaseMessage() {
        return mBaseMessage;
    }

    public String getDate() {
        return date;
    }

    public String getExt() {
        return ext;
    }

    public String getFileName() {
        return fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public long getLastModified() { return lastModified; }

    public String getMimeType() {
        return mimeType;
    }

    public int getResId() {
        return resId;
    }

    public String getSize() {
        return size;
    }

    public long getSrcSize() {
        return srcSize;
    }

    public String getUri() {
        return uri;
    }

    public void setBaseMessage(BaseMessage baseMessage) {
        mBaseMessage = baseMessage;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public void setSrcSize(long srcSize) {
        this.srcSize = srcSize;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setLastModified(long lastModified) { this.lastModified = lastModified; }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
