/*
 * Pulls one batch of chat history between the waiter and a customer, starting from the
 * HistoryRequestBean's start time. postParams describes the terminal, waiter uid, customer and
 * vender and asks for 10 messages in reverse order. parseResponse reads its own envelope instead
 * of the shared one and copies code, subCode and msg into the inherited fields. It throws on a
 * missing envelope or a non-zero code. Returned messages go through ResponseUtils.handleQueryLogs,
 * and the last converted message's timestamp is passed to the update listener. execute records a
 * start time that both the success and failure load reports measure from, and onFinished sends a
 * monitor event carrying the server's requestId.
 */
package jd.dd.network.http.color.request;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.mta.MtaService;
import jd.dd.network.ResponseUtils;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.utils.BaseGson;
import jd.dd.utils.ManifestUtils;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

/**
 * 历史消息拉取请求
 */
public class HistoryMsgPullRequest extends ColorGatewayPost {
    private static final String TAG = HistoryMsgPullRequest.class.getSimpleName();
    /**
     * Any other code makes parseResponse throw with code, subCode and msg in the text.
     */
    public static final int CODE_SUCCESS = 0;
    // 外部指令触发
    public static final int PULL_TYPE_COMMAND = 0;
    // 自动触发
    public static final int PULL_TYPE_AUTO = 1;

    /**
     * Required non-null: the constructor reads myPin and startTime from it at once.
     */
    private final HistoryRequestBean requestBean;
    //请求返回数据
    public ResponsePojo mResponseData;
    //请求时间戳
    public long requestTimeStamp;

    /**
     * Null until a response envelope is parsed, so onFinished may report null after a failure.
     */
    private String requestId;
    private OnUpdateTimeStampListener mUpdateTimeListener;
    private long startLoadTime;

    /**
     * @param requestBean 请求相关联数据
     */
    public HistoryMsgPullRequest(@NonNull HistoryRequestBean requestBean) {
        super(null, requestBean.myPin);
        this.requestBean = requestBean;
        this.requestTimeStamp = requestBean.startTime;
    }

    /**
     * Only the last converted message matters; with ten converted messages the listener gets the
     * timestamp of the tenth. An empty list, a null last element or no listener means nothing is
     * reported.
     */
    private void recordLastMessageTime(List<TbChatMessages> messageList) {
        if (messageList == null || messageList.isEmpty()) {
            return;
        }
        TbChatMessages lastChatMessage = messageList.get(messageList.size() - 1);
        if (lastChatMessage == null) {
            return;
        }
        String timestamp = lastChatMessage.timestamp;
        if (mUpdateTimeListener != null) {
            mUpdateTimeListener.onUpdate(timestamp);
        }
    }

    @Override
    public void execute() {
        super.execute();
        // Taken after super.execute() returns; both load-finish reports use it as their start.
        startLoadTime = System.currentTimeMillis();
    }

    @Override
    protected void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // Failures are reported with code -1 and the failure message and no customer details.
        MtaService.sendChatHistoryLoadFinish(requestBean.myPin, "", "", startLoadTime, false, -1, msg);
    }

    @Override
    protected void onFinished(ColorGatewayPost post) {
        super.onFinished(post);
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createChatting(baseMonitor())
                    .subBiz("message_list")
                    .eventName("queryLog")
                    .waiterPin(requestBean.myPin)
                    .customerPin(requestBean.customerPin)
                    .build();
            KfBizMonitorUtils.appendDesc(params, "requestId", requestId);
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String content, ColorResponsePojo responsePojo) throws Exception {
        // The content is decoded into this class's own envelope; the passed responsePojo is not
        // used.
        mResponseData = BaseGson.instance().gson().fromJson(content, ResponsePojo.class);
        if (mResponseData == null) {
            throw new Exception("data response is null.");
        }
        // Copied into inherited fields so the base sees the server's own code and message.
        code = mResponseData.code;
        subCode = mResponseData.subCode;
        msg = mResponseData.msg;
        requestId = mResponseData.requestId;

        if (code != CODE_SUCCESS) {
            throw new Exception("data response code: " + code + ", subCode: " + subCode + ", msg: " + msg);
        }
        ArrayList<chat_message> messageList = mResponseData.data;
        // An empty or missing list skips conversion and the listener but still counts as a
        // successful load below.
        if (messageList != null && !messageList.isEmpty()) {
            List<TbChatMessages> tbChatMessages = ResponseUtils.handleQueryLogs(messageList, requestBean.myPin);
            recordLastMessageTime(tbChatMessages);
        }
        MtaService.sendChatHistoryLoadFinish(requestBean.myPin, "", "", startLoadTime, true, mResponseData.code, mResponseData.msg);
    }

    @Override
    protected Map<String, Object> postParams() {
        Map<String, Object> params = new HashMap<>();
        Terminal terminal = new Terminal();
        terminal.version = ManifestUtils.getVersionName(DDApp.getApplication());
        // 0 marks a pull from an outside command and 1 an automatic one, per the constants above.
        terminal.pullType = requestBean.pullType;
        params.put("terminal", terminal);
        //aid
        params.put("aid", WaiterManager.getInstance().getAidByPin(requestBean.myPin));

        BaseMessage.Uid uid = new BaseMessage.Uid();
        uid.pin = requestBean.myPin;
        uid.app = ConfigCenter.getClientApp(uid.pin);
        uid.clientType = "android";
        uid.art = "customerGroupMsg";
        params.put("uid", uid);

        params.put("customer", requestBean.customerPin);
        params.put("cAppId", requestBean.customerApp);
        params.put("venderId", requestBean.venderId);
        params.put("startTimeStamp", requestBean.startTime);
        // Requests ten messages in reverse order from startTimeStamp.
        params.put("reverse", true);
        params.put("num", 10);
        return params;
    }

    public void setUpdateTimeListener(OnUpdateTimeStampListener listener) {
        mUpdateTimeListener = listener;
    }

    @Override
    protected String getFunctionId() {
        return "queryLastLogs";
    }

    /**
     * Receives the timestamp string of the last message converted from a response.
     */
    public interface OnUpdateTimeStampListener {
        void onUpdate(String timestamp);
    }

    static public class ResponsePojo implements Serializable {
        @Expose
        @SerializedName("code")
        public int code;
        @Expose
        @SerializedName("subCode")
        public int subCode;
        @Expose
        @SerializedName("data")
        public ArrayList<chat_message> data;
        @Expose
        @SerializedName("msg")
        public String msg;

        /**
         * 每次请求接口返回的请求id
         */
        @Expose
        @SerializedName("requestId")
        public String requestId;
    }

    /**
     * Plain holder for the request inputs; myPin is used for the gateway, the uid and the aid
     * lookup.
     */
    static public class HistoryRequestBean implements Serializable {
        public String myPin;
        public String venderId;// 供应商ID
        public String customerPin;
        public String customerApp;
        //请求拉取时间戳
        public long startTime;
        //拉取消息触发类型
        public int pullType;
    }

    static public class Terminal implements Serializable {
        @Expose
        @SerializedName("version")
        public String version;
        /**
         * 0 外部指令触发
         * 1 自动触发
         */
        @Expose
        @SerializedName("pullType")
        public int pullType;
    }
}
