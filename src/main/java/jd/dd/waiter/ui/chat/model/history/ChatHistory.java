package jd.dd.waiter.ui.chat.model.history;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.history.ChatHistoryPullFetcher;
import jd.dd.waiter.ui.base.IWorkTask;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.v2.flavors.IChattingFlavor;

/**
 * The single chat's older messages: roam asks the history fetcher for the messages before the
 * given one. Without a fetcher of its own the chat pulls the server's history of the customer
 * (ChatHistoryPullFetcher, queryLastLogs), which reloads the list through the chat's worker.
 */
public class ChatHistory {

    public interface HistoryFetcher {
        void roam(TbChatMessages base, long readMaxMid);
    }

    private final HistoryFetcher mFetcher;

    public ChatHistory(String myPin, String chattingApp, String chattingUid, String venderId,
                       ViewCallback viewCallback, AbsChattingMessageAdapter adapter, IWorkTask workTask,
                       HistoryFetcher fetcher, IChattingFlavor chattingFlavor) {
        mFetcher = fetcher != null ? fetcher
                : new ChatHistoryPullFetcher(myPin, chattingApp, chattingUid, venderId, viewCallback, adapter, workTask);
    }

    public void roam(TbChatMessages base, long readMaxMid) {
        mFetcher.roam(base, readMaxMid);
    }
}
