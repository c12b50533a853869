/*
 * Delayed task that acts only if the read-card fragment is detached when it runs: it then stops
 * NFC reading, re-enables the read button and hides the loading view with 8, which is View.GONE.
 */
package app.readcard;

/**
 * 动画结束回调：如果Fragment已脱离，终止读取并隐藏加载视图
 */
public class DetachedHideTask implements Runnable {
    public final LoadingCallback target;

    public DetachedHideTask(LoadingCallback loadingCallback) {
        this.target = loadingCallback;
    }

    @Override
    public void run() {
        if (target.fragment.isDetached()) {
            target.fragment.stopNfcReading();
            target.fragment.setReadButtonEnabled(true);
            target.fragment.loadingView.setVisibility(8);
        }
    }
}
