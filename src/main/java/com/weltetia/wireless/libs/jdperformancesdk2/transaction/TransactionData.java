package com.weltetia.wireless.libs.jdperformancesdk2.transaction;

import java.util.HashMap;

/**
 * A finished request's record as the reporters send it (getData, a map the strategies send), with
 * what the filters read (its url, referer, error, whether it fetched an image) and, for an image,
 * the size it took once decoded.
 */
public class TransactionData {
    private static int nextId;

    private final String id;
    private final String url;
    private final String referer;
    private final HashMap<String, String> data = new HashMap<>();
    private String errorMessage;
    private boolean image;

    public TransactionData(String url, String referer) {
        synchronized (TransactionData.class) {
            id = String.valueOf(++nextId);
        }
        this.url = url;
        this.referer = referer;
        data.put("id", id);
    }

    void put(String key, String value) {
        if (value != null) {
            data.put(key, value);
        }
    }

    public String getId() { return id; }

    public String getUrl() { return url; }

    public String getReferer() { return referer; }

    public String getErrorMessage() { return errorMessage; }

    void setErrorMessage(String errorMessage) { this.errorMessage = errorMessage; }

    public boolean isImage() { return image; }

    void setImage(boolean image) { this.image = image; }

    public HashMap<String, String> getData() { return data; }

    public void setMemorySize(int memorySize) { data.put("memorySize", String.valueOf(memorySize)); }

    public void setWidth(int width) { data.put("width", String.valueOf(width)); }

    public void setHeight(int height) { data.put("height", String.valueOf(height)); }
}
