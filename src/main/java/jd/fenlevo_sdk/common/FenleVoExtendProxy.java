package jd.fenlevo_sdk.common;

/**
 * The host app's extension of the sign-in SDK's requests (handed to the client info writer).
 */
public interface FenleVoExtendProxy {
}
