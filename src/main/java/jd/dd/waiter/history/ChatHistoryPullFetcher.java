/*
 * Pulls chat history from the server for one conversation, then asks the chat task to reload. roam
 * stores the top message and, on a pooled thread, builds a HistoryMsgPullRequest whose start time
 * comes from the adapter cache key "firstMsgTimeStamp". onUpdate writes new timestamps back under
 * that same key. When the request ends, onFinished checks that the fragment is still valid and
 * that the response code is 0. It then starts work id 1, with or without load parameters, and
 * passes UI message 2002 with 300 to viewCallback. viewCallback is cast to both Fragment and
 * BaseFragment, so it must be both.
 */
package jd.dd.waiter.history;

import android.os.Message;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.HistoryMsgPullRequest;
import jd.dd.utils.DateUtils;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.ui.base.IWorkTask;
import jd.dd.waiter.ui.chat.ViewCallback;
import jd.dd.waiter.ui.chat.adapter.AbsChattingMessageAdapter;
import jd.dd.waiter.ui.chat.model.history.ChatHistory;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;

public class ChatHistoryPullFetcher implements ChatHistory.HistoryFetcher, HttpTaskRunner.IEventInThreadListener, HistoryMsgPullRequest.OnUpdateTimeStampListener {
    private static final String TAG = "ChatHistoryPullFetcher";

    private final AbsChattingMessageAdapter mChattingMsgAdapter;
    private final ViewCallback viewCallback;
    private final IWorkTask mChattingTask;
    private final String mCurrentChattingApp;
    private final String mCurrentChattingUID;
    private final String mMyPin;
    private final String mVenderId;
    /**
     * Set on a pool thread in roam and read in onFinished; each roam replaces it.
     */
    private HistoryMsgPullRequest mRequest;
    private TbChatMessages mTopMessage;
    /**
     * Start time of the latest request, which onFinished sends as the last history time when
     * positive.
     */
    private long requestTime;

    public ChatHistoryPullFetcher(String myPin, String currentChattingApp, String currentChattingUID,
                                  String venderId, ViewCallback viewCallback,
                                  AbsChattingMessageAdapter mChattingMsgAdapter,
                                  IWorkTask mChattingTask) {
        this.mMyPin = myPin;
        this.mChattingMsgAdapter = mChattingMsgAdapter;
        this.mCurrentChattingApp = currentChattingApp;
        this.mCurrentChattingUID = currentChattingUID;
        this.mVenderId = venderId;
        this.viewCallback = viewCallback;
        this.mChattingTask = mChattingTask;
    }

    /**
     * Returns 0 when there is no top message or no adapter; otherwise it converts the cached
     * timestamp string to milliseconds. topMessage is only checked for null.
     */
    private long getStartTime(TbChatMessages topMessage) {
        if (topMessage == null) {
            return 0l;
        }

        if (mChattingMsgAdapter == null) {
            return 0l;
        }

        String s = (String) mChattingMsgAdapter.getCache("firstMsgTimeStamp");
        return DateUtils.convertDateTime2MsecAsLong(s);
    }

    private boolean isNeedLoadPrevious() {
        if (mRequest == null) {
            return false;
        }

        // A positive requestTimeStamp on the finished request selects the branch that passes load
        // parameters.
        if (mRequest.requestTimeStamp > 0) {
            return true;
        }
        return false;
    }

    private boolean isRequestSuccess() {
        if (mRequest == null) {
            return false;
        }

        HistoryMsgPullRequest.ResponsePojo responseData = mRequest.mResponseData;
        if (responseData == null) {
            return false;
        }

        // Only code 0 counts as success; a missing response or any other code ends onFinished
        // early.
        if (responseData.code == 0) {
            return true;
        }
        return false;
    }

    @Override
    public void onFinished(Object data) {
        TimeTracker.end(TimeTracker.TrackEvent.TS_SESSION);
        // Returns before touching the adapter or the task once the fragment behind viewCallback is
        // no longer valid.
        boolean cancel = AsyncUtils.checkInValid((Fragment) viewCallback);
        if(cancel){
            return ;
        }
        if (mChattingMsgAdapter == null || mChattingTask == null) {
            return;
        }

        if (!isRequestSuccess()) {
            return;
        }

        if (isNeedLoadPrevious()) {
            HashMap<String, Object> hashMapParams = new HashMap<>();
            // With a start time of 0 the time key is left out, and only the top item is passed.
            if (requestTime > 0) {
                hashMapParams.put("load_params_last_history_time", DateUtils.convertLong2FullDate(requestTime));
            }

            hashMapParams.put("load_params_top_item", mTopMessage);
            mChattingTask.startWorkById(1, hashMapParams);
        } else {
            mChattingTask.startWorkById(1);
        }

        Message newMsgObtain = Message.obtain();
        newMsgObtain.what = 2002;
        viewCallback.processUiMsg(newMsgObtain, 300);
    }

    @Override
    public void onUpdate(String newTimeStamp) {
        if (mChattingMsgAdapter == null) {
            return;
        }

        // Stored so that the next roam's getStartTime starts from this timestamp.
        mChattingMsgAdapter.putCache("firstMsgTimeStamp", newTimeStamp);
    }

    @Override
    public void roam(final TbChatMessages topMessage, final long localFirstMessageStartTime) {
        mTopMessage = topMessage;
        // mTopMessage is read inside the runnable, so a second roam before it runs changes which
        // top message is used.
        DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().submit(new Runnable() {
            @Override
            public void run() {
                final HistoryMsgPullRequest.HistoryRequestBean bean = new HistoryMsgPullRequest.HistoryRequestBean();
                long startTime = getStartTime(mTopMessage);
                bean.startTime = startTime;
                requestTime = startTime;
                bean.customerApp = mCurrentChattingApp;
                bean.customerPin = mCurrentChattingUID;
                bean.myPin = mMyPin;
                bean.venderId = mVenderId;
                bean.pullType = 0;

                mRequest = new HistoryMsgPullRequest(bean);
                // The same instance receives both the completion callback and the timestamp
                // updates.
                mRequest.setOnEventInThreadListener(ChatHistoryPullFetcher.this);
                mRequest.setUpdateTimeListener(ChatHistoryPullFetcher.this);
                ((BaseFragment) viewCallback).addAutoFinishTasker(mRequest);
                mRequest.execute();
            }
        });
    }
}
