/*
 * Pairs one page with its chosen handler as a Runnable for the dispatcher's executor.
 */
package app.push.handler;

import com.jd.push.common.util.PushLog;
import com.weltetia.jdpush_new.entity.MessagePage;

import base.MessageHandler;

public class HandlerTask implements Runnable {

    public final MessagePage page;

    public final MessageHandler handler;

    public HandlerTask(MessageDispatcher messageDispatcher, MessageHandler handler, MessagePage page) {
        this.handler = handler;
        this.page = page;
    }

    @Override
    public void run() {
        // Any Throwable from the handler is logged and swallowed, not rethrown to the executor.
        try {
            handler.handle(page);
        } catch (Throwable e) {
            PushLog.e(e);
        }
    }
}
