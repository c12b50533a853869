/*
 * Holds the settings for one HTTP call: url, host, a function id, a tag, an optional media type
 * with raw content, plus ordered query params, headers and files. Every setter and add, remove and
 * clear method returns the same instance, so calls can be chained. getStrUrl joins the url and
 * params into one string. The getters return the maps themselves, not copies, so changes made
 * through them show up in this object.
 */
package com.jd.sdk.libbase.http.request;

import androidx.collection.ArrayMap;

import okhttp3.MediaType;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class HttpRequestParam {

    private String mFuncId;
    private String mUrl;
    private String mContent;
    private String mHost;
    private MediaType mMediaType;
    /**
     * A LinkedHashMap keeps params in insertion order, which sets their order in getStrUrl;
     * putting an existing key again replaces its value but keeps its first position.
     */
    private final LinkedHashMap<String, String> mParams = new LinkedHashMap<>();
    /**
     * Headers and files are keyed by name, so adding a key that is already present replaces the
     * earlier value.
     */
    private final ArrayMap<String, String> mHeader = new ArrayMap<>();
    private final ArrayMap<String, File> mFiles = new ArrayMap<>();
    /**
     * Opaque object, stored and returned as is by setTag and tag; this class never reads it.
     */
    private Object mTag;

    public HttpRequestParam addFile(String key, File file) {
        mFiles.put(key, file);
        return this;
    }

    public HttpRequestParam addHeader(String key, String value) {
        mHeader.put(key, value);
        return this;
    }

    public HttpRequestParam addParams(String key, String value) {
        mParams.put(key, value);
        return this;
    }

    public HttpRequestParam clearFiles() {
        mFiles.clear();
        return this;
    }

    public HttpRequestParam clearHeader() {
        mHeader.clear();
        return this;
    }

    public HttpRequestParam clearParams() {
        mParams.clear();
        return this;
    }

    public String content() {
        return mContent;
    }

    public String funcId() {
        return mFuncId;
    }

    public ArrayMap<String, File> getFiles() {
        return mFiles;
    }

    public ArrayMap<String, String> getHeader() {
        return mHeader;
    }

    /**
     * Declared as HashMap, but it returns the LinkedHashMap itself, so iterating it still follows
     * insertion order.
     */
    public HashMap<String, String> getParams() {
        return mParams;
    }

    /**
     * Appends params to mUrl as a query string, e.g. url "a" with {x=1, y=2} gives "a?x=1&y=2";
     * neither keys nor values are encoded. It starts from mUrl, so setUrl must have been called
     * first, since a null mUrl makes the StringBuilder constructor throw.
     */
    public String getStrUrl() {
        StringBuilder stringBuilder = new StringBuilder(mUrl);
        //开始构建路径
        if (mParams != null && !mParams.isEmpty()) {
            int i = 0;
            for (String str : mParams.keySet()) {
                String value = mParams.get(str);
                if (i == 0) {
                    stringBuilder.append("?");
                } else {
                    stringBuilder.append("&");
                }
                stringBuilder.append(str);
                stringBuilder.append("=");
                stringBuilder.append(value);
                i++;
            }
        }
        return stringBuilder.toString();
    }

    public String host() {
        return mHost;
    }

    public MediaType mediaType() {
        return mMediaType;
    }

    public HttpRequestParam removeFile(String key) {
        mFiles.remove(key);
        return this;
    }

    public HttpRequestParam removeHeader(String key) {
        mHeader.remove(key);
        return this;
    }

    public HttpRequestParam removeParam(String key) {
        mParams.remove(key);
        return this;
    }

    public HttpRequestParam setContent(String content) {
        this.mContent = content;
        return this;
    }

    public HttpRequestParam setFuncId(String funcId) {
        this.mFuncId = funcId;
        return this;
    }

    public HttpRequestParam setHost(String host) {
        this.mHost = host;
        return this;
    }

    public HttpRequestParam setMediaType(MediaType mediaType) {
        mMediaType = mediaType;
        return this;
    }

    public HttpRequestParam setTag(Object mTag) {
        this.mTag = mTag;
        return this;
    }

    public HttpRequestParam setUrl(String url) {
        this.mUrl = url;
        return this;
    }

    public Object tag() {
        return mTag;
    }

    public String url() {
        return mUrl;
    }

    /**
     * Overload that sets the media type and then the content in one chained call.
     */
    public HttpRequestParam setMediaType(MediaType mediaType, String content) {
        setMediaType(mediaType);
        setContent(content);
        return this;
    }

}
