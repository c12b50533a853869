/*
 * Builds a request identity string from a URL's protocol, host and path, ignoring port, query and
 * the params map.
 */
package com.weltetia.wireless.libs.jdperformancesdk2.requestparams;

import com.jd.sentry.performance.network.setting.RequestIdentityResolver;

import java.net.URL;
import java.util.HashMap;

public class UrlIdentityResolver implements RequestIdentityResolver {

    @Override
    public String generateRequestIdentity(URL url, HashMap<String, String> params) {
        return new StringBuilder()
                .append(url.getProtocol())
                .append("://")
                .append(url.getHost())
                .append(url.getPath())
                .toString();
    }

}
