/*
 * Shared string constants for the client: app key, platform name, version code, base URLs for
 * production, beta, test and file endpoints, and access and secret key values.
 */
package com.obdanor.dsm;

public interface CardFragment {

    String APP_KEY = "YOUR_APP_KEY";
    String PLATFORM = "app";
    String VERSION_CODE = "178";
    String PROD_BASE_URL = "https://api.example/";
    String BETA_BASE_URL = "https://beta-api.example/";
    String TEST_BASE_URL = "https://test-api.example/";

    String ACCESS_KEY = "YOUR_ACCESS_KEY";
    String ACCESS_KEY_ALT = "YOUR_ACCESS_KEY";
    String SECRET_KEY = "YOUR_SECRET_KEY";

    /**
     * These two alternates hold the same URLs as TEST_BASE_URL and BETA_BASE_URL above.
     */
    String TEST_BASE_URL_ALT = "https://test-api.example/";
    String BETA_BASE_URL_ALT =  "https://beta-api.example/";
    String FILE_BASE_URL = "https://file-api.example/";
}
