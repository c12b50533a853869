/*
 * Stand-in for the identity SDK's ID card detection engine (com.jd.aips.detect.idcard, a native
 * library that is not in the tree): one frame's detection.
 */
package com.jd.aips.detect.idcard.bean;

public class IdCardResult {
    public int code;
}
