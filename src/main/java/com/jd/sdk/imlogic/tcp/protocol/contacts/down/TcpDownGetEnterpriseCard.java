/*
 * Takes the server's enterprise-card reply, a list of user profiles, and passes it to
 * TcpContactsHelper.doUserInfo to update contacts, then sends "notify_get_user_info" with the
 * resulting contacts and the message id. The work runs in doProcess, right after the superclass
 * step. parse reads the raw body into an ArrayList of Body using a TypeToken.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountManager;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.tcp.protocol.contacts.TcpContactsHelper;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.db.framework.annotation.Transient;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**获取企联用户信息
 */
public class TcpDownGetEnterpriseCard extends BaseMessage {

    public static final String TAG = TcpDownGetEnterpriseCard.class.getSimpleName();

    public static class Body extends BaseBody{
        @Expose
        @SerializedName("pin")
        public String pin;
        @Expose
        @SerializedName("app")
        public String app;
        @Expose
        @SerializedName("ddAccount")
        public String ddAccount;
        @Expose
        @SerializedName("avatar")
        public String avatar;
        @Expose
        @SerializedName("nickname")
        public String nickname;
        @Expose
        @SerializedName("mobile")
        public String mobile;
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("signature")
        public String signature;
        @Expose
        @SerializedName("sex")
        public int sex;
        @Expose
        @SerializedName("duty")
        public String duty;
        @Expose
        @SerializedName("station")
        public String station;
        @Expose
        @SerializedName("enterpriseName")
        public String enterpriseName;
        @Expose
        @SerializedName("venderName")
        public String venderName;
        @Expose
        @SerializedName("department")
        public String department;
        @Expose
        @SerializedName("staff")
        public int staff;

        @Transient
        public String employeeName;

        @Transient
        public String remark;
    }

    /**
     * Nothing is stored unless the account manager knows the account for mMyKey. A missing manager
     * ends silently, and a missing account ends with an error log.
     */
    private void processUserInfo(AbstractCoreModel model, ArrayList<Body> body) {
        LogUtils2.verbose(TAG, "doProcess() >>>>>>" + this.body.toString());
        AccountManager accountManager = model.getCoreContext().getAccountManager();
        if(accountManager == null){
            return;
        }
        if(accountManager.getAccount(mMyKey) == null){
            LogUtils2.error(TAG, "waiter is null. myKey:" + mMyKey);
            return;
        }

        ArrayList<TbContactInfo> contactInfos = TcpContactsHelper.doUserInfo(mMyKey, body);
        // The message id goes into the bundle so listeners can match this reply to their request.
        sendEventNotify(model, "notify_get_user_info", BundleUtils.getEventBundle(mMyKey, contactInfos, id));
    }

    @Override
    public void doProcess(AbstractCoreModel model) {
        // The superclass processing runs before the profiles are handled.
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Object body = this.body;
        if(body == null){
            return;
        }
        // The cast relies on parse having built the list; an empty list stops here without an
        // event.
        ArrayList<Body> userinfo = (ArrayList<Body>) body;
        if(userinfo.isEmpty()){
            return;
        }
        processUserInfo(model, userinfo);
    }


    @Override
    public BaseMessage parse(String protocol, BaseMessage receiveMsg, Class<? extends BaseMessage> clazz) {
        LogUtils2.verbose(TAG, "parse() >>>>>>");
        if(receiveMsg != null){
            this.id = receiveMsg.id;
            this.aid = receiveMsg.aid;
            this.from = receiveMsg.from;
            this.to = receiveMsg.to;
            this.type = receiveMsg.type;
            this.ver = receiveMsg.ver;
            this.len = receiveMsg.len;
            this.timestamp = receiveMsg.timestamp;
            this.mid = receiveMsg.mid;
            this.lang = receiveMsg.lang;

            // The key comes from the received message, and processUserInfo uses it to find the
            // account.
            this.mMyKey = pickMyKey(receiveMsg);

            Object bodyData = receiveMsg.body;
            if(bodyData != null) {
                String json = GsonUtils.getInstance().toJson2(bodyData);
                Type type = new TypeToken<ArrayList<Body>>() {}.getType();
                this.body = GsonUtils.getInstance().fromStringType(json, type);
            }
        }
        return this;
    }
}
