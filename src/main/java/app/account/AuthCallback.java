/*
 * Callback that reports a login result as success flag, code and message.
 */
package app.account;

public interface AuthCallback {
    void onLoginResult(boolean success, int code, String message);
}
