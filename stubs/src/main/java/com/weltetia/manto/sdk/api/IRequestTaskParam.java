/*
 * Stand-in for the mini-program SDK's host interface (the SDK is not in the tree and is not
 * rebuilt): what the host app implements and registers with Manto.K; only the members that the
 * host's implementations override.
 */
package com.weltetia.manto.sdk.api;

public interface IRequestTaskParam {
    String getRequestUserAgent();
}
