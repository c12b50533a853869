/*
 * Callbacks for a share outcome; success and failure receive the channel string.
 */
package share;

public interface ShareListener {
    void onShareSuccess(String pChannel);
    void onShareFailure(String pChannel);
    void onShareCancel();
}
