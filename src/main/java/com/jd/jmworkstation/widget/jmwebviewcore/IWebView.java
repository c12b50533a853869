/*
 * Common _JM operations that JMWebView, X5WebView and JMWebViewWrapper implement, so callers can
 * drive either engine, or the wrapper around it, through one type; page events come back through
 * the listener set here.
 */
package com.jd.jmworkstation.widget.jmwebviewcore;

import android.graphics.Paint;
import androidx.annotation.Nullable;

import java.util.Map;

public interface IWebView {
    /**
     * JMWebView appends this to the platform default user agent, followed directly by the app
     * version name.
     */
    static final String CUSTOM_AGENT = ";JM_ANDROID/";

    void loadUrl_JM(String url);

    void loadUrl_JM(String url, Map<String, String> additionalHttpHeaders);

    void setWebChromeClient_JM();

    void setWebViewClient_JM();

    void addJavascriptInterface_JM(Object obj, String name);

    void setLayerType_JM(int layerType, @Nullable Paint paint);

    void setJmWebviewLoadingListener(JMWebviewLoadingListener jmWebviewLoadingListener);

    boolean canGoBack_JM();

    void goBack_JM();

    String getUrl_JM();

    void reload_JM();

    void onResume_JM();

    void onPause_JM();

    void destory_JM();

    void setVisible_JM(int visibility);

    void setCacheMode_JM(int cacheMode);
    
 
}
