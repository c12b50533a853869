package com.belneza.jdf_container_plugin.components.channel.protocol;

/**
 * The answer to a call across the container's channel: a value, an error, or that no one handles the
 * method (the forms of a Flutter method channel's result).
 */
public interface IJDFMessageResult<T> {
    void success(T result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
}
