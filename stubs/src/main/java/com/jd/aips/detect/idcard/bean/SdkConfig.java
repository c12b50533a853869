/*
 * Stand-in for the identity SDK's ID card detection engine (com.jd.aips.detect.idcard, a native
 * library that is not in the tree): the detector's settings.
 */
package com.jd.aips.detect.idcard.bean;

public class SdkConfig {
}
