/*
 * Receives one String result; having a single method, it can be a lambda.
 */
package jd.fenlevo_sdk.util.result;

public interface StringCallback {
    void onResult(String result);
}
