package com.jm.web.helper;

/**
 * Follows a page's loading: once a page (each new URL) is fully loaded, its script is active and
 * the host gets onJsActive to inject its variables.
 */
public class MonitorJs {

    private final WebPageHost host;
    private String injectedUrl;

    public MonitorJs(WebPageHost host) {
        this.host = host;
    }

    public void injectNetwork(WebPageHost pageHost, int progress) {
        WebPageHost target = pageHost != null ? pageHost : host;
        if (progress < 100 || target == null || target.getWebView() == null) {
            return;
        }
        String url = target.getWebView().getUrl();
        if (url != null && url.equals(injectedUrl)) {
            return;
        }
        injectedUrl = url;
        target.onJsActive();
    }
}
