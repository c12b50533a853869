/*
 * A task with a fixed id, the class simple name, and priority 1, which releases the given
 * connection panel and then tells its release listener. Because the id is fixed, PriorityTaskQueue
 * keeps only one running at a time.
 */
package com.jd.sdk.imcore.tcp.core.auth;

import com.jd.sdk.imcore.tcp.core.connection.ConnectionPanel;
import com.jd.sdk.libbase.log.LogUtils2;

public class ReleaseCommand extends RunnableTask {

    private static final String TAG = ReleaseCommand.class.getSimpleName();

    private ConnectionPanel mConnectionPanel;

    private ReleaseListener mListener;

    public ReleaseCommand(ConnectionPanel panel) {
        mConnectionPanel = panel;
        setId(ReleaseCommand.class.getSimpleName());
        // 1 equals RunnableTask.LOW.
        setPriority(1);
    }

    @Override
    protected void cancel() {
    }

    @Override
    public void execute() {
        if (mConnectionPanel != null) {
            LogUtils2.debug(TAG, "ReleaseCommand() start");
            mConnectionPanel.release();
        }

        // Called even when no panel was given, so the listener hears of completion in both cases.
        if (mListener != null) {
            mListener.finishRelease();
        }
    }

    public void setReleaseListener(ReleaseListener l) {
        mListener = l;
    }


    public interface ReleaseListener {
        void finishRelease();
    }
}
