/*
 * Handles pushed presence changes for subscribed contacts, in two phases. parse rebuilds the
 * header from the parent and converts the body into a typed list. doProcess only checks that list
 * and queues this message in the model under "status_sub". onGlobalAction later merges each entry
 * into the presence cache and sends one presence-changed event; it casts the body directly, so it
 * relies on parse having produced the list.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.stroage.PresenceInfo;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;
import com.jd.sdk.libbase.utils.GsonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Desc: 订阅联系人状态返回
 */

public class TcpDownStatusSub extends BaseMessage {

    private static final String TAG = TcpDownStatusSub.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");

        Object object = this.body;
        // A body that is not a list, or an empty list, is never queued, so no cache update or
        // event follows for it.
        if (!(object instanceof List)) {
            return;
        }
        List<TcpDownStatusSub.Body> list = (List<TcpDownStatusSub.Body>) object;
        if (ListUtils.isEmpty(list)) {
            return;
        }

        // Queuing here moves the cache writes and the event to onGlobalAction, which runs later on
        // the same message object.
        model.putIncomeMsg("status_sub", this);
        LogUtils2.verbose(TAG, "doProcess() <<<<< " + list.toString());
    }

    @Override
    public void onGlobalAction(AbstractCoreModel model, Map<String, Object> context) {
        LogUtils2.info(TAG, "onGlobalAction() >>>>>>");

        // The cast has no instanceof check, because the body is expected to be the List that parse
        // set. An empty list returns before the cache is touched.
        List<TcpDownStatusSub.Body> bodyList = (List<TcpDownStatusSub.Body>) this.body;
        if (ListUtils.isEmpty(bodyList)) {
            return;
        }
        CacheManager cacheManager = CacheManager.getInstance();
        ArrayList<PresenceInfo> presenceInfoList = new ArrayList<>();
        for (TcpDownStatusSub.Body body : bodyList) {
            // Entries are keyed by uid rather than pin, combined with app. They are then merged
            // like the query reply: reuse the cached entry or create one on a miss, fill it, and
            // store it back.
            String userKey = AccountUtils.assembleUserKey(body.uid, body.app);
            PresenceInfo presenceInfo = cacheManager.getPresenceInfo(mMyKey, userKey);
            if (presenceInfo == null) {
                presenceInfo = new PresenceInfo();
            }
            presenceInfo.fill(mMyKey,body);
            cacheManager.putPresenceInfo(mMyKey, presenceInfo);
            presenceInfoList.add(presenceInfo);
        }
        // A single event carries every updated entry in body order, together with this message's
        // id.
        sendEventNotify(model, "notify_user_presence_changed", BundleUtils.getEventBundle(mMyKey, presenceInfoList, this.id));
    }

    @Override
    public BaseMessage parse(String json, BaseMessage parent, Class<? extends BaseMessage> cls) {
        // A missing parent leaves this instance unchanged, including its body.
        if (parent == null) {
            return this;
        }

        this.id = parent.id;
        this.aid = parent.aid;
        this.from = parent.from;
        this.to = parent.to;
        this.type = parent.type;
        this.ver = parent.ver;
        this.len = parent.len;
        this.timestamp = parent.timestamp;
        this.mid = parent.mid;
        this.gid = parent.gid;
        this.lang = parent.lang;
        mMyKey = pickMyKey(parent);
        if (parent.body != null) {
            String bodyJson = GsonUtils.getInstance().toJson2(parent.body);
            // The JSON round trip with a TypeToken turns the parent's untyped body into
            // List<Body>, which doProcess and onGlobalAction both cast to.
            this.body = GsonUtils.getInstance().fromStringType(bodyJson, new TypeToken<List<TcpDownStatusSub.Body>>() {}.getType());
        }
        return this;
    }

    public static class Body extends BaseBody implements Serializable {

        /**
         * 订阅联系人的用户id
         */
        @Expose
        @SerializedName("uid")
        public String uid;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("inf")
        public String inf;

        /**
         * client type
         */
        @Expose
        @SerializedName("ct")
        public int ct;


        /**
         * error code 错误码
         */
        @Expose
        @SerializedName("ec")
        public int ec;
    }
}
