package app.event;

/**
 * @Description: 事件结果
 */
public interface ResultListener {
    /**
     * 事件结果回调
     */
    void onResult(boolean isSuccess, String target, String action, String flowNo, int code, String message);
}
