/*
 * Stand-in for the web engine SDK of the mini-program runtime (jweb; not in the tree and not
 * rebuilt): the types that the host web view interface names.
 */
package com.weltetia.sdk.jweb;

/** The engine's chrome client (page title, progress). */
public class JWebChromeClient {
}
