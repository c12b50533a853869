/*
 * Singleton created through the holder-class idiom that stores one FloatVideoParams for later
 * reuse and reports fixed default dimensions of 960 by 640. setState and getState are not
 * synchronized; only reset is.
 */
package com.ixvono.view.floatvideo;

public class FloatVideoStateHolder {
    private FloatVideoParams state = null;

    private FloatVideoStateHolder() {

    }
    private void clearState(){
        setState(null);
    }
    /**
     * 清除保存的参数
     */
    public synchronized void reset() {
        clearState();
    }
    public FloatVideoParams getState() {
        return state;
    }

    public void setState(FloatVideoParams param) {
        this.state = param;
    }

    public int getDefaultWidth() {
        return 960;
    }

    public int getDefaultHeight() {
        return 640;
    }

    public static FloatVideoStateHolder getInstance() {
        return SingletonHolder.getInstance();
    }

    private static class SingletonHolder {
        /**
         * The nested class is initialized on the first getInstance call, so the instance is
         * created once, on first use, under class initialization.
         */
        private final static FloatVideoStateHolder INSTANCE = new FloatVideoStateHolder();
        static FloatVideoStateHolder getInstance() {
            return INSTANCE;
        }
    }
}
