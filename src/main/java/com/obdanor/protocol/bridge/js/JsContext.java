/*
 * Host page contract that the bridge drives: navigation, reload, file-chooser results, the current
 * URL, and running script.
 */
package com.obdanor.protocol.bridge.js;

import android.net.Uri;

import com.obdanor.protocol.bridge.BridgeContext;
import com.obdanor.protocol.bridge.NativeCallback;

/**
 * 运行时JS环境接口
 */
public interface JsContext extends BridgeContext {

    void loadTargetUrl(String url);

    void backToTop();

    /**
     * JsCallback and NativeCallJs pass a full "javascript:" URL string here, always from the UI
     * thread.
     */
    void evaluate(String jsMsg);

    void callJs(String method, String jsonParam, NativeCallback nativeCallback);

    /**
     * 能返回
     *
     * @return
     */
    boolean canGoBack();

    /**
     * 回退
     */
    void goBack();

    /**
     * 刷新
     */
    void reload();

    /**
     * 选择文件返回
     *
     * @param uris
     */
    void onFileChooserResult(Uri[] uris);

    /**
     * 获取当前url
     */
    String getUrl();
}
