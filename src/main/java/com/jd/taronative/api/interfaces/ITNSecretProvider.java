package com.jd.taronative.api.interfaces;

/**
 * The host's cipher for template data (the basic config's secret provider): a template names the type
 * ("des" or "cbc"), the key and the content; an unknown type or a failure gives "".
 */
public interface ITNSecretProvider {
    String decrypt(String type, String secretKey, String content);

    String encrypt(String type, String secretKey, String content);
}
