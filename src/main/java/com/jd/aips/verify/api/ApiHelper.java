package com.jd.aips.verify.api;

/**
 * The identity service's address (the app's server setting, jm.api.host, takes its host's place
 * in the SDK's HTTP client).
 */
public final class ApiHelper {

    public static String getApiBaseUrl() {
        return "https://identify.example";
    }
}
