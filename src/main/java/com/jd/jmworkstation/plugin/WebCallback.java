package com.jd.jmworkstation.plugin;

import java.util.Map;

/**
 * What PluginNewWebView's clients (ChromeClient, WebClient) report of its page (absent from the
 * tree, written with the calls they make): the title, a finished page, the parameters of an
 * action link and a page that failed to load.
 */
public interface WebCallback {
    void onTitleReceived(String title);

    void onPageFinished(String url);

    void onActionUrl(Map params);

    void onLoadError(String failingUrl);
}
