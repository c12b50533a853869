/*
 * Adapts the web core's file chooser parameters to the FileChooserParams interface, forwarding the
 * capture flag and flattening the accept-type array into one comma-separated string.
 */
package com.jm.web.core;

import com.tencent.smtt.sdk.WebChromeClient;

import com.obdanor.web.helper.FileChooserParams;

public class FileChooserParamsWrapper implements FileChooserParams {

    WebChromeClient.FileChooserParams fileChooserParams;

    public FileChooserParamsWrapper(WebChromeClient.FileChooserParams fileChooserParam) {
        this.fileChooserParams = fileChooserParam;
    }

    @Override
    public boolean isCaptureEnabled() {
        return fileChooserParams.isCaptureEnabled();
    }

    @Override
    public String getAcceptType() {
        // Returns null only when no params were given; a null accept-type array gives the empty
        // string instead.
        if (fileChooserParams == null) {
            return null;
        }
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        String acceptType = "";
        if (acceptTypes != null) {
            StringBuilder stringBuilder = new StringBuilder();
            int length = acceptTypes.length;
            if (length > 0) {
                stringBuilder.append(acceptTypes[0]);
            }
            for (int i = 1; i < length; i++) {
                stringBuilder.append(",");
                stringBuilder.append(acceptTypes[i]);
            }
            acceptType = stringBuilder.toString();
        }
        return acceptType;
    }

}
