/*
 * Routes each incoming page by its command to a registered handler and runs that handler on a
 * background executor, logging pages with no handler.
 */
package app.push.handler;

import com.jd.push.common.util.PushLog;
import com.weltetia.jdpush_new.entity.MessagePage;

import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import base.MessageHandler;

public class MessageDispatcher implements MessageHandler {

    public final HashMap<Short, MessageHandler<MessagePage>> handlers = new HashMap<>();

    /**
     * Static single thread, shared by every dispatcher, so handlers run one at a time in
     * submission order.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public void handle(Object object) {
        MessagePage page = (MessagePage) object;
        PushLog.e("<--- " + page.toString());
        short cmd = page.getCommand();
        MessageHandler<MessagePage> handler = handlers.get(cmd);
        if (handler != null) {
            executor.execute(new HandlerTask(this, handler, page));
        } else {
            PushLog.e("no handler for msg :"+ page);
        }
    }

}
