/*
 * Posts an "updateEmojiGroup" gateway call for one emoji-group operation, chosen by a method
 * string. postParams builds the request fields, and parseResponse checks the reply. On success,
 * parseResponse copies the change into the local group table through EmojiDbHelper. Every handled
 * operation reads only the first group in mEmojiGroupList. onFinished always reports a monitoring
 * event tagged with the method, even after a failure.
 */
package jd.dd.emoji;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.dbtable.TbEmojiGroup;
import jd.dd.encrypt.color.EncryptTool;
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

/**
 * 更新表情组
 */
public class TEmojiGroupUpdateRequest extends ColorGatewayPost {
    /**
     * Only this server code counts as success; parseResponse throws on every other code after
     * recording it.
     */
    private static final int CODE_SUCCESS = 1;
    private static final String TAG = TEmojiGroupUpdateRequest.class.getSimpleName();
    public static final String ADD_METHOD = "addGroup";
    public static final String DEL_METHOD = "delGroup";
    public static final String UPDATE_NAME_METHOD = "updateGroupName";
    public static final String UPDATE_ORDER_METHOD = "updateGroupOrder";

    private final String mMyPin;
    private final String mMethod;
    //单个操作也是传入list的第一个
    private List<TbEmojiGroup> mEmojiGroupList;
    private ResponsePojo mResult;//返回结果

    public TEmojiGroupUpdateRequest(String method, String myPin, List<TbEmojiGroup> emojiGroupsList) {
        super(myPin);
        mMethod = method;
        mMyPin = myPin;
        mEmojiGroupList = emojiGroupsList;
        // This constructor also passes the new request to EncryptTool once its fields are set.
        EncryptTool.encryptColorHeaderJECIfNeed(myPin, this);
    }

    public TEmojiGroupUpdateRequest(String method, String myPin, TbEmojiGroup emojiGroups) {
        super(myPin);
        mMethod = method;
        mMyPin = myPin;

        // A null group leaves the list null, so postParams later sends an empty map and
        // parseResponse changes nothing locally.
        if (emojiGroups != null) {
            mEmojiGroupList = new ArrayList<>();
            mEmojiGroupList.add(emojiGroups);
        }
    }

    public ResponsePojo getResult() {
        return mResult;
    }

    @Override
    protected Waiter getWaiter() {
        // An empty pin gives no waiter, which makes postParams skip the method and account fields.
        if (TextUtils.isEmpty(mMyPin)) {
            return null;
        }
        return WaiterManager.getInstance().getWaiter(mMyPin);
    }

    public boolean isSucceed() {
        // Stays false before a response is parsed, and also when the parsed code is not 1.
        final ResponsePojo result = getResult();
        if (result == null) return false;
        return getResult().code == CODE_SUCCESS;
    }

    @Override
    protected void onFinished(ColorGatewayPost origin) {
        super.onFinished(origin);
        // Monitoring errors are caught and logged, so a failed report cannot disturb the request's
        // own completion.
        try {
            KfBizMonitorParams params = KfBizMonitorParamsFactory.createEmoji(super.baseMonitor())
                    .eventName("updateEmojiGroup")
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

        // code and msg are copied into the base fields before the success check, so a failed call
        // still exposes the server's code and message.
        code = pojo.code;
        msg = pojo.msg;

        // The result is stored before the check, so getResult returns the response even when
        // parseResponse then throws.
        mResult = pojo;

        if (CODE_SUCCESS != code) {
            throw new Exception("data response code: " + pojo.code + ", msg: " + pojo.msg);
        }

        // For add, the created group comes back in data as a generic Gson value. It is
        // re-serialized and parsed as TbEmojiGroup, and the saved row therefore holds the server's
        // version of the group.
        if (ADD_METHOD.equals(mMethod)) {
            Object data = pojo.data;
            if (data != null) {
                String obj = BaseGson.instance().gson().toJson(data);
                if (!TextUtils.isEmpty(obj)) {
                    TbEmojiGroup emojiGroup = BaseGson.instance().gson().fromJson(obj, TbEmojiGroup.class);
                    EmojiDbHelper.saveOrUpdateEmojiGroup(mMyPin, emojiGroup);
                }
            }
        } else if (DEL_METHOD.equals(mMethod)) {
            // Delete and rename use the group the caller passed in, not the response. Any other
            // method string, including the order update, leaves local data unchanged.
            if (mEmojiGroupList != null && mEmojiGroupList.size() > 0) {
                EmojiDbHelper.deleteEmojiGroup(mMyPin, mEmojiGroupList.get(0));
            }
        } else if (UPDATE_NAME_METHOD.equals(mMethod)) {
            if (mEmojiGroupList != null && mEmojiGroupList.size() > 0) {
                EmojiDbHelper.saveOrUpdateEmojiGroup(mMyPin, mEmojiGroupList.get(0));
            }
        }
    }

    @Override
    protected String getFunctionId() {
        return "updateEmojiGroup";
    }

    @Override
    protected Map<String, Object> postParams() {
        HashMap<String, Object> params = new HashMap<>();
        // With no group to send, the map goes out empty, without even the method field.
        if ((mEmojiGroupList == null || mEmojiGroupList.size() <= 0)) {
            return params;
        }
        Waiter waiter = getWaiter();
        if (waiter == null) {
            LogUtils.e(TAG, "ERROR:waiter is null");
            return params;
        }
        String appId = ConfigCenter.getClientApp(waiter.getMyPin());
        params.put("method", mMethod);
        // Each handled method adds its own fields from the first group. Other method strings send
        // only the method and the shared fields below.
        if (ADD_METHOD.equals(mMethod)) {
            TbEmojiGroup groupModel = mEmojiGroupList.get(0);
            params.put("groupImg", groupModel.img);
            params.put("groupName", groupModel.name);
            params.put("groupDesc", groupModel.desc);
            params.put("md5", groupModel.md5);
        } else if (DEL_METHOD.equals(mMethod)) {
            TbEmojiGroup groupModel = mEmojiGroupList.get(0);
            params.put("groupId", groupModel.groupId);
        } else if (UPDATE_NAME_METHOD.equals(mMethod)) {
            TbEmojiGroup groupModel = mEmojiGroupList.get(0);
            params.put("groupId", groupModel.groupId);
            params.put("groupName", groupModel.name);
        }

        //以下是公用参数
        params.put("pin", waiter.getMyPin());
        params.put("appId", appId);
        params.put("venderId", waiter.getMallId());
        params.put("clientType", "android");
        return params;
    }

    /**
     * data is kept as a plain Object because its shape depends on the method; only the add branch
     * reads it.
     */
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
