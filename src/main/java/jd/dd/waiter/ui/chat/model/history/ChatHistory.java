package jd.dd.waiter.ui.chat.model.history;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.waiter.ui.base.IWorkTask;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.v2.flavors.IChattingFlavor;

/**
 * The single chat's older messages: roam asks the history fetcher for the messages before the
 * given one. Without a fetcher of its own the chat fetches the server's history of the customer
 * (SingleChatHistoryFetcher), which reloads the list through the chat's worker.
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
                : new SingleChatHistoryFetcher(myPin, chattingApp, chattingUid, viewCallback, adapter, workTask);
    }

    public void roam(TbChatMessages base, long readMaxMid) {
        mFetcher.roam(base, readMaxMid);
    }
}
