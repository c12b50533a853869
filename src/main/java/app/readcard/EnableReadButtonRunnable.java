/*
 * Runnable that clears the fragment's shared reading flag and then re-enables its read button, in
 * that order.
 */
package app.readcard;

/**
 * 停止读卡并启用读卡按钮的任务
 */
public class EnableReadButtonRunnable implements Runnable {
    public final ReadCardFragment fragment;

    public EnableReadButtonRunnable(ReadCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.stopNfcReading();
        fragment.setReadButtonEnabled(true);
    }
}
