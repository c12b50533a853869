package com.huawei.hms.ml.scan;

/**
 * Stand-in for Huawei's HMS Scan Kit (not served by Maven Central): the kinds of content (forms) a
 * scanned code holds.
 */
public class HmsScan extends HmsScanBase {
    public static final int PURE_TEXT_FORM = 1;
    public static final int URL_FORM = 2;
    public static final int CONTACT_DETAIL_FORM = 3;
    public static final int EMAIL_CONTENT_FORM = 4;
    public static final int EVENT_INFO_FORM = 5;
    public static final int TEL_PHONE_NUMBER_FORM = 6;
    public static final int WIFI_CONNECT_INFO_FORM = 7;
    public static final int LOCATION_COORDINATE_FORM = 8;
    public static final int DRIVER_INFO_FORM = 9;
    public static final int SMS_FORM = 10;
    public static final int ARTICLE_NUMBER_FORM = 11;
    public static final int ISBN_NUMBER_FORM = 12;
}
