package com.jd.lib.arvrlib.download;

/**
 * A failed resource download (prop, filter, decal), with the downloader's reason as message.
 */
public class VAErrorException extends Exception {
    public VAErrorException(String message) {
        super(message);
    }
}
