/*
 * Carries an account's new status together with an error code and message.
 */
package usermanager;

public interface WaiterStatusCallback {
    /**
     * 状态变化后进行ui等操作回调
     */
    void onStatusChanged(String account, int status, int errorCode, String errorMessage);
}
