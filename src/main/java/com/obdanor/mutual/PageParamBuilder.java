/*
 * Builds click-event params from a response. The default yields null.
 */
package com.obdanor.mutual;

public interface PageParamBuilder {
    default String buildPageParam(MutualResp req) {
        return null;
    }
}
