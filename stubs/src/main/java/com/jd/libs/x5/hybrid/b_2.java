// Stand-in for the hybrid offline-package web SDK's client for the X5 engine (com.jd.libs.x5.hybrid,
// not served): a WebViewClient that, once handed a host's offline loader, would answer the page's
// requests from that package. Without a loader (HybridOfflineLoader has none) it is the engine's
// plain client.
package com.jd.libs.x5.hybrid;

import com.jd.libs.hybrid.HybridOfflineLoader;
import com.tencent.smtt.sdk.WebViewClient;

public class b_2 extends WebViewClient {

    private HybridOfflineLoader loader;

    public void b(HybridOfflineLoader loader) {
        this.loader = loader;
    }
}
