package jd.fenlevo_sdk.util.listener;

/** Hears the body of a request that succeeded. */
public interface SuccessListener {
    void onSuccess(String response);
}
