package com.jd.verify;

/** Stand-in (captcha SDK, see Verify): the device details the app hands to the check. */
public interface VerifyPrivacyInfoProxy {
    String getPrivacyAndroidId();

    String getPrivacyDeviceModel();

    String getPrivacyDeviceBrand();

    String getPrivateOSRelease();

    String getPrivacyScreen();

    String getPrivacyLatitude();

    String getPrivacyLongitude();
}
