package com.jd.taronative.api.interfaces;

/**
 * The host's URL coder for the templates (the basic config's URL coder provider): a text encoded or decoded in the
 * named charset.
 */
public interface ITNUrlCoderProvider {
    String urlEncode(String text, String charset);

    String urlDecode(String text, String charset);
}
