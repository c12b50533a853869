/*
 * Fetches one page of chat history for a waiter and customer pair over HTTP, and turns the
 * returned JSON array into TbChatMessages. It adjusts each chat message, saves the list to the
 * local chat database, and reports load time and outcome through MtaService. Callers fill the
 * public fields such as customer, venderId, maxMid, uuid and data, and putUrlSubjoins turns them
 * into query parameters. isCancel is checked between the stages of parseData, so a cancelled
 * request stops before it writes to the database. The parsed result stays in mHistoryMsgData for
 * the listener to read.
 */
package jd.dd.network.http.protocol;

import android.text.TextUtils;

import java.util.ArrayList;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.mta.MtaService;
import jd.dd.network.http.TBaseProtocol;
import jd.dd.network.http.entities.IepHistoryMsgData;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.utils.BaseGson;
import jd.dd.utils.CollectionUtils;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.db.ChatDbHelper;
import jd.dd.waiter.util.CommonCallBack;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TGetHistoryMsg extends TBaseProtocol {

    public static final String TAG = "DDChattingWG";

    public String aid;
    public String pin;
    public String venderId;
    public String clientType;
    public String customer;
    public String appId;
    public int type;
    public long maxMid = 0;
    public String data;
    public String uuid = null;
    public boolean isCancel = false;

    public IepHistoryMsgData mHistoryMsgData;

    /**
     * Taken in execute right after the base request starts. The MtaService reports in networkError
     * and parseData pass it as the load start.
     */
    private long startLoadTime;

    public String myPin;
    public TGetHistoryMsg(String pin) {
        super(pin);
        myPin = pin;
    }

    @Override
    protected void buildUrl() {
        mUrl = TcpConstant.HISTORY_CHAT_MESSAGE;
    }

    @Override
    public void execute() {
        super.execute();
        startLoadTime = System.currentTimeMillis();
        LogUtils.d(TAG, "execute() called this = " + this + " mypin = " + myPin + " customer" + customer);
    }

    @Override
    public void networkError(int resultcode) {
        super.networkError(resultcode);

        // A network failure is reported as an unsuccessful load, carrying the base class's
        // mErrorInfo.
        MtaService.sendChatHistoryLoadFinish(myPin, customer, "", startLoadTime, false,getOpCode(), mErrorInfo);
    }

    @Override
    public void parseData(String content) {

        try {
            // A cancelled request returns before parsing, and no MtaService report is sent.
            if (isCancel) {
                return;
            }
            // The response is a bare JSON array. Wrapping it as an object with a "body" key lets
            // Gson map it onto IepHistoryMsgData.body.
            JSONArray jsonArray = new JSONArray(content);
            JSONObject json = new JSONObject();
            json.put("body", jsonArray);

            mHistoryMsgData = BaseGson.instance().gson().fromJson(json.toString(), IepHistoryMsgData.class);

            if (mHistoryMsgData != null) {
                ArrayList<TbChatMessages> chattingList = mHistoryMsgData.body;

                if (isCancel) {
                    return;
                }
                CollectionUtils.apply(chattingList, new CommonCallBack<TbChatMessages>() {

                    @Override
                    public void apply(TbChatMessages item, int index) {

                        // Items that isChatMsg rejects are left unchanged, but they stay in the
                        // list that is saved.
                        if (!CommonUtil.isChatMsg(item)) return;
                        if ("text".equals(item.type)) {
                            item.content = StringUtils.trimYaoping(item.content);
                        }

                        // For template2 messages, the data object is serialized to JSON into
                        // _data. When data is null, _data keeps its current value.
                        if ("template2".equals(item.type)) {
                            if (item.data != null) {
                                item._data = BaseGson.instance().gson().toJson(item.data);
                            }
                        }

                        // Each accepted chat message gets its history columns filled for this
                        // waiter's pin before the save.
                        item.fillHistoryColumn(myPin);
                    }
                });
                if (isCancel) {
                    return;
                }
                // The last cancel check comes right before the save, so a cancel during the
                // per-item pass still prevents the database write.
                ChatDbHelper.saveChatMessageList(myPin, chattingList);
            }
            // This line is also reached when Gson returns null, and that case is reported as a
            // success.
            MtaService.sendChatHistoryLoadFinish(myPin, customer, "", startLoadTime, true,getOpCode(), msg);
        } catch (JSONException e) {
            // Only a JSONException from building the array or object is caught here. Other
            // exceptions leave the method with no report.
            MtaService.sendChatHistoryLoadFinish(myPin, customer, "", startLoadTime, false,getOpCode(), msg);
        }
    }

    @Override
    public void putUrlSubjoins() {
        // The aid is looked up from WaiterManager for myPin; the aid field is not used.
        String aid = WaiterManager.getInstance().getAidByPin(myPin);
        putUrlSubjoin("customer", customer);
        putUrlSubjoin("aid", aid);
        putUrlSubjoin("pin", myPin);
        putUrlSubjoin("waiter", myPin);
        putUrlSubjoin("clientType", "android");
        // type is always sent as 2, whatever the type field holds.
        putUrlSubjoin("type", 2);
        putUrlSubjoin("appId", ConfigCenter.getClientApp(myPin));
        putUrlSubjoin("venderId", venderId);
        putUrlSubjoin("showVideo", true);

        // uuid paging takes precedence: SingleChatHistoryFetcher sets uuid and clears maxMid.
        // "base" is added only when maxMid is positive, so 0 means loading from the latest
        // message.
        if (!TextUtils.isEmpty(uuid)) {
            putUrlSubjoin("uuid", uuid);
        }
        if (maxMid > 0) {
            putUrlSubjoin("base", maxMid);
        }
        // data goes last and is null when loading from the latest message.
        putUrlSubjoin("data", data);
    }
}
