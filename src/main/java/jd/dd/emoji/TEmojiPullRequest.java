/*
 * Fetches every emoji group with "getAllEmojiDetailList" and makes the local group table match the
 * returned list. The list is also kept for getResult. The request body carries only the account
 * fields, and onFinished reports a monitoring event whatever the outcome.
 */
package jd.dd.emoji;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.util.LogUtils;

/**
 * 全量拉取表情组和表情
 */
public class TEmojiPullRequest extends ColorGatewayPost {
    private static final String TAG = TEmojiPullRequest.class.getSimpleName();
    private static final int CODE_SUCCESS = 1;
    private final String mMyPin;
    /**
     * Remains null until a response with code 1 has been parsed and written to the database.
     */
    private List<TbEmojiGroup> mResult;

    public TEmojiPullRequest(String myPin) {
        super(myPin);
        mMyPin = myPin;
    }

    @Override
    protected Waiter getWaiter() {
        if (TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        return WaiterManager.getInstance().getWaiter(mMyPin);
    }

    @Override
    protected void onFinished(ColorGatewayPost origin) {
        super.onFinished(origin);
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createEmoji(super.baseMonitor())
                    .eventName("getAllEmojiDetailList")
                    .build();
            KfBizMonitor.bizEvent(params);
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String result, ColorResponsePojo response) throws Exception {
        ResponsePojo pojo = BaseGson.instance().gson().fromJson(result, ResponsePojo.class);
        if (pojo == null) {
            throw new Exception("data response is null.");
        }

        // These are recorded before the success check so a failing response still reports its code
        // and message.
        code = pojo.code;
        msg = pojo.msg;

        if (CODE_SUCCESS != code) {
            throw new Exception("data response code: " + pojo.code + ", msg: " + pojo.msg);
        }

        // data arrives as a generic Gson value; serializing it again and parsing with a TypeToken
        // yields a typed List<TbEmojiGroup>.
        final String json = BaseGson.instance().gson().toJson(pojo.data);
        Type type = new TypeToken<List<TbEmojiGroup>>() {
        }.getType();
        List<TbEmojiGroup> emojiGroupsList = BaseGson.instance().gson().fromJson(json, type);
        // The database sync runs before mResult is set, so an exception here leaves getResult
        // returning null.
        EmojiDbHelper.saveOrUpdateAndDeleteEmojiGroups(mMyPin, emojiGroupsList);
        mResult = emojiGroupsList;

    }

    public List<TbEmojiGroup> getResult() {
        return mResult;
    }

    @Override
    protected String getFunctionId() {
        return "getAllEmojiDetailList";
    }

    @Override
    protected Map<String, Object> postParams() {
        // The waiter is looked up directly rather than through getWaiter, so the empty-pin check
        // is not applied here; a missing waiter yields an empty map.
        Waiter waiter = WaiterManager.getInstance().getWaiter(mMyPin);
        HashMap<String, Object> params = new HashMap<>();
        if (waiter == null) {
            return params;
        }
        String appId = ConfigCenter.getClientApp(waiter.getMyPin());
        params.put("pin", waiter.getMyPin());
        params.put("appId", appId);
        params.put("venderId", waiter.getMallId());
        params.put("clientType", "android");
        return params;
    }

    public static class ResponsePojo implements Serializable {
        @SerializedName("code")
        @Expose
        public int code;

        @SerializedName("data")
        @Expose
        public Object data;

        @SerializedName("msg")
        @Expose
        public String msg;
    }
}
