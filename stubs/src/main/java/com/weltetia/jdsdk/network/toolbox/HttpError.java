/*
 * Stand-in for the maker's network toolbox (com.weltetia.jdsdk.network.toolbox, not in the tree
 * and not served): why a request failed.
 */
package com.weltetia.jdsdk.network.toolbox;

public class HttpError {

    private final String message;

    public HttpError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HttpError " + message;
    }
}
