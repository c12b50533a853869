/*
 * Holds the hosts, paths and retry settings that the payload classes join into request URLs; in
 * the code here only the report request reads the retry code and delay.
 */
package com.jd.security.jdguard.eva.net.module;

public class ApiConstants {

    public static final String HOST = "https://gateway.example/";

    public static final String SSO_HOST = "https://sso.example";

    public static final String CONFIG_PATH = "api/v1/jdguard/config";

    public static final String REPORT_PATH = "api/v1/jdguard/report";

    /**
     * The leading slash is stripped by sendRequest before the path is joined to the host.
     */
    public static final String UPDATE_PATH = "/appJdst/update";

    public static final String CREATE_PATH = "/appJdst/createForJdGuard";

    public static final int RETRY_CODE = 418;

    public static final long RETRY_DELAY_MS = 3000L;
}
