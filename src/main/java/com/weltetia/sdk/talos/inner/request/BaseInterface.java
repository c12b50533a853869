package com.weltetia.sdk.talos.inner.request;

/**
 * Common super type of the request interfaces (RequestConfig).
 */
public interface BaseInterface {
}
