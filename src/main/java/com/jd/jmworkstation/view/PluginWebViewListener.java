package com.jd.jmworkstation.view;

import java.util.Map;

/**
 * A plugin page's screen as PluginWebView reports to it (absent from the tree, written with the
 * members its screens implement): loading starts and ends, the page's title, the navigation data
 * of an action link (title, backbtn_status) and a page that failed to load.
 */
public interface PluginWebViewListener {
    void showLoading();

    void hideLoading();

    void updateTitle(String title);

    void updateNavigation(Map navigationData);

    void showErrorView(String url);
}
