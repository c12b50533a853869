package com.jd.sentry.performance.network.setting;

import java.net.URL;
import java.util.HashMap;

/**
 * Gives the identity under which a network request is reported.
 */
public interface RequestIdentityResolver {
    String generateRequestIdentity(URL url, HashMap<String, String> params);
}
