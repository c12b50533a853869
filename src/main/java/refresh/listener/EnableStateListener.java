package refresh.listener;

/**
 * Callback when the enable state changes
 */
public interface EnableStateListener {

    /**
     * @param enable 是否启用
     */
    void onEnableChanged(boolean enable, boolean isRealEnable);

}
