/*
 * Pulls the waiter's chat session list from the gateway and pages backward through it. The request
 * body is a chat-session-log protocol message. Each response is first parsed in the newer list
 * format. When the server reports more data, the request rebuilds its message from the oldest
 * session time in the batch and executes itself again, up to four extra times. It falls back to
 * the older format when the newer one does not parse. Each batch is then handled in two ways:
 * non-group last messages from other pins are saved as chat messages on a background database job,
 * and the whole batch is passed to ChatListRunnable3 to update the chat list. Nothing is stored
 * once the context has been collected.
 */
package jd.dd.network.http.color.request;

import android.content.Context;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.ChatListRunnable3;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.mta.MtaService;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.bodybean.ChatSessionData;
import jd.dd.network.tcp.protocol.down.down_chat_session_log;
import jd.dd.network.tcp.protocol.down.down_chat_session_log_list;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.LogUtils;

public class ChatSessionLogRequest extends ColorGatewayPost {

    /**
     * Starts from sequence 0; later pages replace the message through buildMessage(seq).
     */
    public ChatSessionLogRequest(Context context, String pin, boolean last) {
        super(null, pin);
        mPin = pin;
        lastMsg = last;
        mContext = new WeakReference<Context>(context);
        buildMessage(0);
    }

    private void buildMessage() {
        mReuqestMessage = MessageFactory.createChatSessionLog(WaiterManager.getInstance().getAidByPin(mPin), mPin, lastMsg);
    }


    /**
     * Runs on the database worker keyed by the pin. Sessions whose pin equals the waiter's own
     * pin, or that carry no message, are skipped.
     */
    private void parseLastMsg(final ArrayList<ChatSessionData> sessionDatas) {
        LogUtils.i(TAG, "start to parse last message");
        //在服务器拉取下来数据时，存储对话最后一条消息到首页对话列表
        ContentDatabaseManager.getInstance().post(mPin, new ContentDatabaseManager.OnDatabaseOperationRunnable() {
            @Override
            public Object doInBackground() throws Exception {
                if (sessionDatas != null && sessionDatas.size() != 0) {
                    for (ChatSessionData session : sessionDatas) {
                        if (session.msg != null && !session.pin.equals(mPin)) {
                            TbChatMessages lastMsg = session.msg.fillSessionLogColumn(mPin);
                            // Uses the waiter's pin when the converted message carries none.
                            if (TextUtils.isEmpty(lastMsg.mypin)) {
                                lastMsg.mypin = mPin;
                            }
                            //设置离线消息类型为留言消息
                            if (lastMsg.isLeaveMsg == 1) {
                                lastMsg.protocolType = "chat_leave_msg";
                            } else if (lastMsg.allocateCode != null && !TextUtils.equals("1", lastMsg.allocateCode)) {
                                lastMsg.protocolType = "chat_leave_msg";
                            }
                            lastMsg.msgSource = "unknown";
                            //若是群聊消息,直接略过
                            if (!TextUtils.isEmpty(lastMsg.gid)){
                                LogUtils.e(TAG, "chat sessionlog permit group message" + lastMsg.msgid);
                            } else {
                                ChatDbHelper.saveChatMessage(mPin, lastMsg);
                                MtaService.receiveBatchMsgPoint(lastMsg);
                            }

                        }
                    }
                }
                return null;
            }

            @Override
            public void onSuccess(Object o) {

            }
        });
    }

    @Override
    protected void onFinished(ColorGatewayPost httpRequest) {
        super.onFinished(httpRequest);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createChatList(baseMonitor())
                    .eventName("ptype_chat_session_log")
                    .pageName("chatList")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String responseContent, ColorResponsePojo cp) throws Exception {
        // If the context has been garbage-collected, the response is dropped, and no further page
        // is requested either.
        if (mContext == null || mContext.get() == null) {
            return;
        }
        ArrayList<ChatSessionData> sessionDatas = parseResponse(responseContent);
        // A null result means neither format could be parsed, so nothing is stored.
        if (sessionDatas == null)
            return;
        parseLastMsg(sessionDatas);
        // The chat-list update job is posted after the last-message job, and with the formatted
        // pin instead of the raw pin.
        ContentDatabaseManager.getInstance().post(LogicUtils.getFormattedMyPin(mPin), new ChatListRunnable3(mContext.get(), LogicUtils.getFormattedMyPin(mPin), sessionDatas));
    }


    @Override
    protected Map<String, Object> postParams() {
        return null;
    }

    @Override
    protected String getFunctionId() {
        return "ptype_chat_session_log";
    }

    @Override
    protected String postParamsJson() {
        // Sends an empty body if no message has been built.
        return null != mReuqestMessage ? mReuqestMessage.toJson() : "";
    }

    private void buildMessage(long seq) {
        mReuqestMessage = MessageFactory.createChatSessionLog(WaiterManager.getInstance().getAidByPin(mPin), mPin, seq, lastMsg);
    }


    private ArrayList<ChatSessionData> parseResponse(final String responseContent) throws Exception {
        LogUtils.i(TAG, "start to parse response");
        down_chat_session_log_list down = null;
        try {
            down = BaseGson.instance().gson().fromJson(responseContent, down_chat_session_log_list.class);
        } catch (Exception e) {
            // ignore
        }

        if (null != down && null != down.body) {
            MtaService.sendChatListShow(down);
            down_chat_session_log_list.Body body = down.body;
            // More pages are requested only while the server has not set end to 1, fewer than four
            // follow-ups have been made, and the batch has a session list.
            if (body.end != 1 && mPullCount < MAX_PULL_COUNT && body.sessions != null) {
                mPullCount++;
                // Picks the smallest session time as the next sequence. For example, times 1700,
                // 1500 and 1600 give 1500. An empty list leaves Long.MAX_VALUE.
                long seq = Long.MAX_VALUE;
                for (ChatSessionData sessioData : body.sessions) {
                    if (seq > sessioData.time) {
                        seq = sessioData.time;
                    }
                }
                // 以本批最早的时间继续拉取
                buildMessage(seq);
                // Replaces the outgoing message before executing again, so postParamsJson sends
                // the new sequence. The current batch is still returned for processing right away.
                execute();
            }
            return down.body.sessions;
        } else {
            //**************************
            // 老协议格式容错处理
            //**************************
            down_chat_session_log down1 = null;
            try {
                down1 = BaseGson.instance().gson().fromJson(responseContent, down_chat_session_log.class);
            } catch (Exception e) {
                LogUtils.e(TAG, e.getMessage());
            }
            // Older responses carry their sessions in bodys and never lead to further pages.
            if (null != down1) {
                MtaService.sendChatListShow(down1);
                return down1.bodys;
            }
        }
        return null;
    }

    private BaseMessage mReuqestMessage;

    private final String mPin;
    private final boolean lastMsg;
    private static final int MAX_PULL_COUNT = 4;
    private static final String TAG = ChatSessionLogRequest.class.getSimpleName();
    /**
     * Counts follow-up pulls on this instance. With MAX_PULL_COUNT 4, values 0 to 3 allow another
     * pull, so at most five requests are made in total.
     */
    private int mPullCount = 0;

    private final WeakReference<Context> mContext;
}
