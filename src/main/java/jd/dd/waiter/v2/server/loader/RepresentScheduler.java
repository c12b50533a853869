/*
 * Scheduler for one account pin that builds a fixed list of twelve loaders and serves as the
 * listener for all of them. The base class's init calls createDataLoaders, which gives each loader
 * this scheduler as listener and the current response cache, then runs its init. The base class's
 * execute then runs each command through the list in that order. Responses from any loader go to
 * the scheduler's response listener. New commands a loader emits are fed back into execute, so
 * they reach every loader again, including the sender.
 */
package jd.dd.waiter.v2.server.loader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jd.dd.waiter.v2.server.Command;
import jd.dd.waiter.v2.server.Response;
import jd.dd.waiter.v2.server.loader.account.AccountDbDataLoader;
import jd.dd.waiter.v2.server.loader.chatlist.ChatListLocalLoader;
import jd.dd.waiter.v2.server.loader.chatlist.ChatListRemoteLoader;
import jd.dd.waiter.v2.server.loader.chatlist.ChatListTaskDataLoader;
import jd.dd.waiter.v2.server.loader.chatlist.GroupInfoLoader;
import jd.dd.waiter.v2.server.loader.chattask.ChattingTaskDataLoader;
import jd.dd.waiter.v2.server.loader.groupchat.GroupChatDbLoader;
import jd.dd.waiter.v2.server.loader.groupchat.GroupChatTaskDataLoader;
import jd.dd.waiter.v2.server.loader.search.SearchDataLoader;
import jd.dd.waiter.v2.server.loader.singlechat.SingleChatDbLoader;
import jd.dd.waiter.v2.server.loader.singlechat.SingleChatRemoteLoader;
import jd.dd.waiter.v2.server.loader.singlechat.SingleChatTaskDataLoader;

/**
 * The scheduler of the loaders.
 *
 */
public class RepresentScheduler extends DataLoaderScheduler implements DataLoader.IListener {
    // tag
    private static final String TAG = "RepresentScheduler";

    /**
     * The matcher scheduler which organize all of the required data loaders.
     *
     * @param pin The pin of the account.
     */
    public RepresentScheduler(String pin) {
        super(pin);
    }

    /**
     * The cookie is null because every loader shares this listener and the callbacks do not tell
     * loaders apart. The cache reference is copied now, so it must be set on the scheduler before
     * init.
     */
    private void addToList(DataLoader loader, List result) {
        loader.setListener(this, null);
        loader.setResponseCache(mResponseCache);
        loader.init();
        result.add(loader);
    }

    @Override
    protected List createDataLoaders() {
        // Its iterators read a snapshot, so the base class's loops over this list are not
        // disturbed by changes to the list while they run.
        List result = new CopyOnWriteArrayList();

        // The order of additions is the order in which every command visits the loaders.
        DataLoader loader =  new AccountDbDataLoader(mPin);
        addToList(loader, result);

        loader =  new ChatListTaskDataLoader(mPin);
        addToList(loader, result);

        loader =  new ChatListLocalLoader(mPin);
        addToList(loader, result);

        loader =  new GroupInfoLoader(mPin);
        addToList(loader, result);

        loader =  new ChatListRemoteLoader(mPin);
        addToList(loader, result);

        loader =  new ChattingTaskDataLoader(mPin);
        addToList(loader, result);

        loader = new SingleChatTaskDataLoader(mPin);
        addToList(loader, result);

        loader = new SingleChatDbLoader(mPin);
        addToList(loader, result);

        loader = new SingleChatRemoteLoader(mPin);
        addToList(loader, result);

        loader = new GroupChatTaskDataLoader(mPin);
        addToList(loader, result);

        loader = new GroupChatDbLoader(mPin);
        addToList(loader, result);

        loader = new SearchDataLoader(mPin);
        addToList(loader, result);

        return result;
    }

    /**
     * Notify the data is ready.
     *
     * @param response
     */
    @Override
    public void onDataReady(Response response, Object cookie, DataLoader loader) {
        if (null != loader) {
            loader.hashCode();
        }
        // Passed to the listener given to setListener. An AccountRepresentor registers itself
        // there and fans the response out to its channels.
        onResponseReady(response);
    }

    @Override
    public void onNewCommand(Command command, Object cookie, DataLoader loader) {
        if (null != loader) {
            loader.hashCode();
        }
        // Runs synchronously: the new command goes through all loaders, the sender included,
        // before the sender's sendNewCommand call returns.
        execute(command);
    }
}
