/*
 * Configuration contract that adds a host, an app ID and a secret key to AppConfigInfo.
 */
package com.jd.sdk.imcore.config;

import com.jd.sdk.libbase.config.AppConfigInfo;

public interface ColorGateway extends AppConfigInfo {

    String host();

    String appId();

    String secretKey();

}
