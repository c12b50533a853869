/*
 * Handles the reply to a presence query, whose body is a list of per-user status entries. parse
 * copies the header fields from the parent message and re-reads the parent's body as a typed list
 * through a JSON round trip. doProcess then merges each entry into the shared presence cache under
 * the current account and sends all updated entries in one event.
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

/**
 * Desc: 获取状态接口
 */

public class TcpDownStatus extends BaseMessage {

    private static final String TAG = TcpDownStatus.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel model) {
        super.doProcess(model);
        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Object object = this.body;
        // The body must be a List, as produced by parse; any other type, or an empty list, ends
        // processing with no cache change and no event.
        if (!(object instanceof List)) {
            return;
        }
        List<TcpDownStatus.Body> bodyList = (List<TcpDownStatus.Body>) object;
        if (ListUtils.isEmpty(bodyList)) {
            return;
        }

        CacheManager cacheManager = CacheManager.getInstance();
        ArrayList<PresenceInfo> list = new ArrayList<>();
        for (TcpDownStatus.Body body : bodyList) {
            String userKey = AccountUtils.assembleUserKey(body.pin, body.app);
            // The cached entry is looked up by the key built from pin and app. On a hit the
            // existing object is filled in place; on a miss a fresh one is created.
            PresenceInfo presenceInfo = cacheManager.getPresenceInfo(mMyKey,userKey);
            if (presenceInfo == null) {
                presenceInfo = new PresenceInfo();
            }
            presenceInfo.fill(mMyKey,body);
            // The entry is put back after filling so that a newly created entry enters the cache.
            // The event list holds the same objects, in body order.
            cacheManager.putPresenceInfo(mMyKey, presenceInfo);
            list.add(presenceInfo);
        }

        sendEventNotify(model, "notify_get_user_presence", BundleUtils.getEventBundle(mMyKey, list, this.id));
        // this.body cannot be null here, because the instanceof check above passed.
        LogUtils2.verbose(TAG, "doProcess() <<<<< " + this.body.toString());
    }

    @Override
    public BaseMessage parse(String json, BaseMessage parent, Class<? extends BaseMessage> cls) {
        // Without a parent nothing is copied and the instance is returned unchanged, so body keeps
        // whatever value it had.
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
            // Serializing the parent's loosely typed body and reading it back with a TypeToken
            // turns it into List<Body>. The TypeToken is needed because a plain class literal
            // cannot carry the list's element type.
            String bodyJson = GsonUtils.getInstance().toJson2(parent.body);
            this.body = GsonUtils.getInstance().fromStringType(bodyJson, new TypeToken<List<TcpDownStatus.Body>>() {}.getType());
        }
        return this;
    }

    public static class Body extends BaseBody implements Serializable {

        @Expose
        @SerializedName("pin")
        public String pin;

        @Expose
        @SerializedName("app")
        public String app;

        @Expose
        @SerializedName("ct")
        public String ct;

        /**
         * 在线状态
         */
        @Expose
        @SerializedName("status")
        public String status;

    }
}
