package callback;

/**
 * 监听回调
 */
public interface ActionListener {
    /**
     * 执行成功
     * @param object
     */
    void onComplete(String object);
    /**
     * 执行失败
     * @param message
     */
    void onError(String message);
    /**
     *  执行取消
     */
    void onCancel();
    /**
     *  点击事件
     */
    void onClick(String message);
}
