/*
 * Parameters for a file-picker request: an accept type and a capture switch, handed to
 * WebViewListener.onShowFileChooser.
 */
package com.obdanor.web.helper;

public interface FileChooserParams {
    String getAcceptType();

    /* 相机入口开关 */
    boolean isCaptureEnabled();
}
