package evaapi;

/** What the security scanner's login receiver (SSOReceiver) reports: the outcome of a sign-in. */
public interface SsoCallback {
    void onLoginSuccess();

    void onLoginFailed();

    void onLoginCanceled();
}
