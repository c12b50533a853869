/*
 * String keys for login-related values such as account, password and device fields, plus two
 * distinct integer request codes.
 */
package com.meltatix.config;

public interface LoginKeys {

    String fromTypeKey = "fromType";
    String accountKey = "account";
    String pwdKey = "pwd";
    String deviceNameKey = "DEVICE_NAME";
    String devicePlateKey = "DEVICE_PLATE";
    String deviceIdKey = "DEVICE_ID";
    int requestCodeFirst = 1010;
    int requestCodeSecond = 1011;
}
