/*
 * Posts an "updateEmoji" call for adding, deleting or reordering emojis, singly or in batches, as
 * chosen by a method string. The request is a JSON string from buildBody, returned through
 * postParamsJson, while postParams returns null. After a code 1 reply, parseResponse updates the
 * local emoji table and calls callback.onSuccess(null). Code 5 on a delete removes the local rows
 * and also counts as success. Every other outcome calls onError(-1, ""). parseResponse throws only
 * when the reply cannot be parsed, never because of the code.
 */
package jd.dd.emoji;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbEmoji;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParams;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.monitor.KfBizMonitorUtils;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.EmojiDbHelper;
import jd.dd.waiter.util.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TEmojiUpdateRequest extends ColorGatewayPost {

    /**
     * The server returns this code when it cannot find the emoji; parseResponse treats it as
     * success for deletes only.
     */
    private static final int CODE_EMOJI_NOT_FOUND = 5;

    public static final String ADD_METHOD = "addEmoji";
    public static final String ADD_LIST_METHOD = "addEmojiList";
    public static final String DEL_METHOD = "delEmoji";
    public static final String DEL_LIST_METHOD = "delEmojiList";
    public static final String UPDATE_ORDER_METHOD = "updateEmojiOrder";
    private static final String TAG = TEmojiUpdateRequest.class.getSimpleName();
    private static final int CODE_SUCCESS = 1;

    private final String mMyPin;
    private final String mMethod;
    //单个操作也是传入list的第一个
    private final List<TbEmoji> mEmojiList;
    /**
     * Optional raw-typed callback; it only ever receives onSuccess(null) or onError(-1, "").
     */
    private final EmojiHttpCallback callback;

    public TEmojiUpdateRequest(String method, String myPin, List<TbEmoji> emojiList, EmojiHttpCallback callback) {
        super(myPin);
        mMethod = method;
        mMyPin = myPin;
        this.callback = callback;
        mEmojiList = emojiList;
    }

    /**
     * addEmoji addEmojiList 封装如下参数
     * groupId,emojiUrl,emojiName,emojiDesc,lenovo,md5
     */

    private String buildBody() {
        // An empty list or a missing waiter sends an empty string as the body.
        if (mEmojiList == null || mEmojiList.isEmpty()) {
            return "";
        }
        Waiter waiter = getWaiter();
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR:waiter is null");
            return "";
        }
        final String appId = ConfigCenter.getClientApp(waiter.getMyPin());
        JSONObject json = new JSONObject();
        // A JSONException is logged, and the object is still returned with whatever fields were
        // set before the failure.
        try {
            json.put("method", mMethod);
            if (ADD_METHOD.equals(mMethod)) {
                TbEmoji model = mEmojiList.get(0);
                json.put("groupId", model.groupId);
                json.put("emojiUrl", model.url);
                json.put("emojiName", model.name);
                json.put("emojiDesc", model.desc);
                json.put("lenovo", model.lenovo);
                json.put("md5", model.md5);
            } else if (ADD_LIST_METHOD.equals(mMethod)) {
                JSONArray emojiList = new JSONArray();

                // The batch is sent under the first emoji's groupId; the other emojis' groupIds
                // are not sent, so a batch is assumed to be one group.
                json.put("groupId", mEmojiList.get(0).groupId);

                for (TbEmoji model : mEmojiList) {
                    JSONObject emojiJson = new JSONObject();
                    emojiJson.put("emojiUrl", model.url);
                    emojiJson.put("emojiName", model.name);
                    emojiJson.put("emojiDesc", model.desc);
                    emojiJson.put("lenovo", model.lenovo);
                    emojiJson.put("md5", model.md5);
                    emojiJson.put("emojiOrder", model.order);
                    emojiList.put(emojiJson);
                }

                json.put("emojisList", emojiList);

            } else if (DEL_METHOD.equals(mMethod)) {
                TbEmoji model = mEmojiList.get(0);
                json.put("groupId", model.groupId);
                json.put("emojiId", model.emojiId);
            } else if (DEL_LIST_METHOD.equals(mMethod)) {
                JSONArray emojiList = new JSONArray();

                // Delete-list entries carry only emojiId, again under the first emoji's group.
                json.put("groupId", mEmojiList.get(0).groupId);
                for (TbEmoji model : mEmojiList) {
                    JSONObject emojiJson = new JSONObject();
                    emojiJson.put("emojiId", model.emojiId);
                    emojiList.put(emojiJson);
                }
                json.put("emojisList", emojiList);

            } else if (UPDATE_ORDER_METHOD.equals(mMethod)) {
                JSONArray emojiList = new JSONArray();

                json.put("groupId", mEmojiList.get(0).groupId);

                for (TbEmoji model : mEmojiList) {
                    JSONObject emojiJson = new JSONObject();
                    // Each entry is a one-key object mapping the id to the order, both as strings.
                    // For example, emojiId 12 with order 3 gives {"12":"3"}, and these are
                    // collected into an array.
                    emojiJson.put(String.valueOf(model.emojiId), String.valueOf(model.order));
                    emojiList.put(emojiJson);
                }

                json.put("emojiOrderIdMap", emojiList);
            }

            //以下是公用参数
            json.put("pin", waiter.getMyPin());
            // These account fields are added for every method, including unhandled method strings.
            json.put("appId", appId);
            json.put("venderId", waiter.getMallId());
            json.put("clientType", "android");

        } catch (JSONException e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return json.toString();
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
                    .eventName("updateEmoji")
                    .build();
            KfBizMonitorUtils.appendDesc(params, "method", mMethod);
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
        // The server code and message go into the base fields before branching, whatever the code
        // turns out to be.
        code = pojo.code;
        msg = pojo.msg;
        if (CODE_SUCCESS == pojo.code) {
            if (ADD_METHOD.equals(mMethod)) {
                Object data = pojo.data;
                if (data != null) {
                    // The added emoji's reply data is round-tripped through Gson to turn the
                    // generic value into a TbEmoji before saving.
                    String obj = BaseGson.instance().gson().toJson(data);
                    if (!TextUtils.isEmpty(obj)) {
                        TbEmoji emoji = BaseGson.instance().gson().fromJson(obj, TbEmoji.class);
                        EmojiDbHelper.saveOrUpdateEmoji(mMyPin, emoji);
                    }
                }
            } else if (ADD_LIST_METHOD.equals(mMethod)) {
                Object data = pojo.data;
                if (data != null) {
                    String obj = BaseGson.instance().gson().toJson(data);
                    if (!TextUtils.isEmpty(obj)) {
                        // Batch adds save the list returned by the server, not the caller's list.
                        Type type = new TypeToken<List<TbEmoji>>() {
                        }.getType();
                        List<TbEmoji> targetEmojiList = BaseGson.instance().gson().fromJson(obj, type);
                        EmojiDbHelper.saveOrUpdateEmojis(mMyPin, targetEmojiList);
                    }
                }
            } else if (DEL_METHOD.equals(mMethod)) {
                // Deletes and reorders apply the caller's own list locally, since their replies
                // are not read.
                if (mEmojiList != null && mEmojiList.size() > 0) {
                    TbEmoji targetEmoji = mEmojiList.get(0);
                    EmojiDbHelper.deleteEmoji(mMyPin, targetEmoji);
                }
            } else if (DEL_LIST_METHOD.equals(mMethod)) {
                if (mEmojiList != null && mEmojiList.size() > 0) {
                    EmojiDbHelper.deleteEmojis(mMyPin, mEmojiList);
                }
            } else if (UPDATE_ORDER_METHOD.equals(mMethod)) {
                if (mEmojiList != null && mEmojiList.size() > 0) {
                    EmojiDbHelper.updateEmojiOrder(mMyPin, mEmojiList);
                }
            }
            // This runs only after the database step; if that step throws, the callback is skipped
            // and the exception propagates.
            if (callback != null) {
                callback.onSuccess(null);
            }

        } else if (CODE_EMOJI_NOT_FOUND == pojo.code) {
            //服务端找不到表情，说明本地数据有误，直接删除本地对应的表情
            if (DEL_LIST_METHOD.equals(mMethod)) {
                // The local copies are removed so the client matches a server that no longer has
                // them.
                if (mEmojiList != null && mEmojiList.size() > 0) {
                    EmojiDbHelper.deleteEmojis(mMyPin, mEmojiList);
                }
            } else if (DEL_METHOD.equals(mMethod)) {
                if (mEmojiList != null && mEmojiList.size() > 0) {
                    TbEmoji targetEmoji = mEmojiList.get(0);
                    EmojiDbHelper.deleteEmoji(mMyPin, targetEmoji);
                }
            }
            if (callback != null) {
                // A delete of an emoji the server lacks is reported as success. Any other method
                // with code 5 is reported as an error, and nothing is changed locally.
                if (DEL_LIST_METHOD.equals(mMethod) || DEL_METHOD.equals(mMethod)) {
                    callback.onSuccess(null);
                } else {
                    callback.onError(-1, "");
                }
            }
        } else {
            // Other codes reach the callback as an error; no exception is thrown, and the real
            // server code stays only in the code field.
            if (callback != null) {
                callback.onError(-1, "");
            }

        }

    }

    @Override
    protected Map<String, Object> postParams() {
        // A null map is returned because the body is sent as a JSON string from postParamsJson.
        return null;
    }

    @Override
    protected String postParamsJson() {
        return buildBody();
    }

    @Override
    protected String getFunctionId() {
        return "updateEmoji";
    }

    /**
     * The fields are private but can still be read by the enclosing request class.
     */
    private static class ResponsePojo implements Serializable {
        @SerializedName("code")
        @Expose
        private int code;

        @SerializedName("data")
        @Expose
        private Object data;

        @SerializedName("msg")
        @Expose
        private String msg;

    }
}
