/*
 * Stand-in for the web engine SDK of the mini-program runtime (jweb; not in the tree and not
 * rebuilt): the types that the host web view interface names.
 */
package com.weltetia.sdk.jweb;

public class JDWebView {
    /** What a long press on the page hit. */
    public static class HitTestResult {
        public int type;
        public String extra;
    }
}
