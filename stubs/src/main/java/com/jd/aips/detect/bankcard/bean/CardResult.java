/*
 * Stand-in for the bank card detection engine's per-frame result (com.jd.aips.detect.bankcard, not
 * in the tree): the frame's brightness score, 0 (black) to 1.
 */
package com.jd.aips.detect.bankcard.bean;

public class CardResult {
    public float scoreLight;
}
