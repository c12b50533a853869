/*
 * Stand-in for the OPPO (Heytap) push SDK (not served by any registry): its result callback. The
 * app holds two versions of it: the OPPO receivers implement the earlier form (registration id and
 * message alone), the OPPO channel (OppoChannel) the later one (with the package names). Each form
 * is here, empty unless implemented; the manager answers both.
 */
package com.heytap.msp.push.callback;

public interface ICallBackResultService {
    default void onRegister(int responseCode, String registerId) {
    }

    default void onRegister(int responseCode, String registerId, String packageName, String miniPackageName) {
    }

    default void onUnRegister(int responseCode) {
    }

    default void onUnRegister(int responseCode, String packageName, String miniPackageName) {
    }

    void onGetPushStatus(int responseCode, int status);

    void onSetPushTime(int responseCode, String pushTime);

    void onGetNotificationStatus(int responseCode, int status);

    default void onError(int code, String message) {
    }

    default void onError(int code, String message, String packageName, String miniPackageName) {
    }
}
