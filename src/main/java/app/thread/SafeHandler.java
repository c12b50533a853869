/*
 * Handler that catches any Exception thrown while dispatching a message or callback. It prints the
 * stack trace and reports the error with the handler's name through TNLogger.failIfDebug. Errors
 * that are not Exceptions still propagate.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.jd.taronative.utils.TNLogger;

public class SafeHandler extends Handler {
    private String name;

    @Override
    public void dispatchMessage(Message msg) {
        try {
            super.dispatchMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
            TNLogger.failIfDebug("Thread " + name + " error :" + e.getMessage());
        }
    }

    public SafeHandler(String name, Looper looper) {
        super(looper);
        this.name = name;
    }
}
