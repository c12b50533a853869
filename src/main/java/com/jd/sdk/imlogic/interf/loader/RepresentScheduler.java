/*
 * Creates the data loaders for one account pin and connects them back to this scheduler. Each
 * loader gets this object as its listener, the scheduler's mResponseCache and mRepositoryStore,
 * and its init() call before it is added. Loaders report through two callbacks. Finished responses
 * go on to onResponseReady. Commands a loader wants run go back into execute, so one loader can
 * start work in another without either holding a reference to the other.
 */
package com.jd.sdk.imlogic.interf.loader;

import com.jd.sdk.imlogic.interf.Command;
import com.jd.sdk.imlogic.interf.Response;
import com.jd.sdk.imlogic.interf.loader.chatlist.SessionListLoader;
import com.jd.sdk.imlogic.interf.loader.chatlist.SessionLoader;
import com.jd.sdk.imlogic.interf.loader.chatlist.SessionStatusLoader;
import com.jd.sdk.imlogic.interf.loader.chatting.ChatMessageLoader;
import com.jd.sdk.imlogic.interf.loader.chatting.DraftLoader;
import com.jd.sdk.imlogic.interf.loader.chatting.MergeForwardLoader;
import com.jd.sdk.imlogic.interf.loader.chatting.PullLoader;
import com.jd.sdk.imlogic.interf.loader.chatting.RevokeMessageLoader;
import com.jd.sdk.imlogic.interf.loader.chatting.SendChatMessageLoader;
import com.jd.sdk.imlogic.interf.loader.chatting.SessionReadLoader;
import com.jd.sdk.imlogic.interf.loader.compute.UnreadComputeLoader;
import com.jd.sdk.imlogic.interf.loader.contact.ContactsLoader;
import com.jd.sdk.imlogic.interf.loader.contact.PersonalCardLoader;
import com.jd.sdk.imlogic.interf.loader.groupchat.GroupGetLoader;
import com.jd.sdk.imlogic.interf.loader.groupchat.GroupManageLoader;
import com.jd.sdk.imlogic.interf.loader.groupchat.GroupMembersLoader;
import com.jd.sdk.imlogic.interf.loader.groupchat.GroupOperateLoader;
import com.jd.sdk.imlogic.interf.loader.myoperator.MyOperatorLoader;
import com.jd.sdk.imlogic.interf.loader.official.OfficialAcctLoader;
import com.jd.sdk.imlogic.interf.loader.roster.RosterApplyLoader;
import com.jd.sdk.imlogic.interf.loader.search.SearchLoader;
import com.jd.sdk.libbase.log.LogUtils2;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 创建各个数据加载器，并把它们产生的结果和新命令转回调度器
 */
public class RepresentScheduler extends DataLoaderScheduler implements DataLoader.IListener {

    private static final String TAG = "RepresentScheduler";

    public RepresentScheduler(String pin) {
        super(pin);
    }

    @Override
    protected List<DataLoader> createDataLoaders() {
        // A CopyOnWriteArrayList lets the list be iterated while another thread adds to or removes
        // from it, without a ConcurrentModificationException; each iteration sees a snapshot.
        List<DataLoader> loaders = new CopyOnWriteArrayList<>();

        addToList(new SessionListLoader(mPin), loaders);
        addToList(new SessionLoader(mPin), loaders);
        addToList(new PersonalCardLoader(mPin), loaders);
        addToList(new ContactsLoader(mPin), loaders);
        addToList(new SessionStatusLoader(mPin), loaders);
        addToList(new SearchLoader(mPin), loaders);
        addToList(new ChatMessageLoader(mPin), loaders);
        addToList(new UnreadComputeLoader(mPin), loaders);
        addToList(new SessionReadLoader(mPin), loaders);
        addToList(new RevokeMessageLoader(mPin), loaders);
        addToList(new GroupOperateLoader(mPin), loaders);
        addToList(new GroupGetLoader(mPin), loaders);
        addToList(new GroupMembersLoader(mPin), loaders);
        addToList(new GroupManageLoader(mPin), loaders);
        addToList(new SendChatMessageLoader(mPin), loaders);
        addToList(new PullLoader(mPin), loaders);
        addToList(new DraftLoader(mPin), loaders);
        addToList(new MergeForwardLoader(mPin), loaders);
        addToList(new OfficialAcctLoader(mPin), loaders);
        addToList(new RosterApplyLoader(mPin), loaders);
        addToList(new MyOperatorLoader(mPin), loaders);

        return loaders;
    }

    /**
     * The listener and both stores are set before init() is called. A loader that starts listening
     * in init, as SessionListLoader does by registering a message receiver, therefore already has
     * somewhere to send results and commands. The cache and store are read as they stand when each
     * loader is built.
     */
    private void addToList(DataLoader dataLoader, List list) {
        dataLoader.setListener(this, null);
        dataLoader.setResponseCache(mResponseCache);
        dataLoader.setRepositoryStore(mRepositoryStore);
        dataLoader.init();
        list.add(dataLoader);
    }

    @Override
    public void onDataReady(Response response, Object localExtra, DataLoader loader) {
        // A null loader is tolerated here; the empty tag only affects the log line.
        String loaderTag = (null == loader) ? "" : loader.TAG;
        LogUtils2.debug(TAG, "[" + mPin + "] Data is ready with cookie " + localExtra + " from a data loader " + loaderTag);
        // The loader's response is passed straight on; the cookie and loader are used only for
        // logging.
        onResponseReady(response);
    }

    @Override
    public void onNewCommand(Command command, Object localExtra, DataLoader loader) {
        // As above, a null loader only changes the logged value to 0.
        int loaderHash = (null == loader) ? 0 : loader.hashCode();
        LogUtils2.debug(TAG, "[" + mPin + "] New command " + command + " with cookie " + localExtra + " from a data loader " + loaderHash);
        // The command goes back into the scheduler's own execute. A command raised by one loader
        // can therefore be handled by any loader in the list, including the one that raised it.
        execute(command);
    }
}
