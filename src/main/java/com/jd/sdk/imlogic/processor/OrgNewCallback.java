/*
 * Handles one account's HTTP reply with organisation data. The reply is first checked for a status
 * code that ends processing, then parsed into a TcpDownOrgNew. When the reply has a body, the
 * account's stored labels and label users are deleted and rebuilt by the packet's own doProcess,
 * using the core model given at construction. The reply's latest update time is then saved as
 * org_updated_time, which getOrgLabel sends with the next request. Request failures are only
 * logged and leave local data as it was.
 */
package com.jd.sdk.imlogic.processor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imlogic.database.org.OrgLabelDao;
import com.jd.sdk.imlogic.database.org.OrgLabelUserDao;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownOrgNew;
import com.jd.sdk.libbase.http.callback.HttpStringCallback;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.GsonUtils;
import storage.MMKVManager;

import java.io.Serializable;

/**
 * 处理 HTTP 接口拉取的组织架构数据
 */
public class OrgNewCallback implements HttpStringCallback {

    private static final String TAG = OrgNewCallback.class.getSimpleName();
    /**
     * Account key for every database and storage call; it is also set on the parsed packet before
     * doProcess.
     */
    private final String myKey;
    private final AbstractCoreModel mCoreModel;

    public OrgNewCallback(String myKey, AbstractCoreModel coreModel) {
        this.myKey = myKey;
        this.mCoreModel = coreModel;
    }

    @Override
    public void onFail(Exception e) {
        LogUtils2.error(TAG, "ERROR:", e);
    }

    @Override
    public void onSuccess(String result) {
        ResponsePojo pojo = GsonUtils.getInstance().fromString(result, ResponsePojo.class);

        // Code 100001 means no update follows: its message is logged, and nothing is parsed or
        // cleared.
        if (pojo != null && pojo.code == 100001) {
            LogUtils2.info(TAG, ">>>" + pojo.msg);
            return;
        }

        TcpDownOrgNew orgNew = GsonUtils.getInstance().fromString(result, TcpDownOrgNew.class);

        if (orgNew == null || orgNew.body == null) {
            return;
        }
        LogUtils2.info(TAG, ">>> 开始更新组织架构数据 >>>");

        orgNew.mMyKey = myKey;

        // The body is converted back to JSON and parsed again so that it becomes a
        // TcpDownOrgNew.Body object. A reply without a body returns above, before local data
        // is cleared.
        String bodyJson = GsonUtils.getInstance().toJson2(orgNew.body);
        TcpDownOrgNew.Body body = GsonUtils.getInstance().fromString(bodyJson, TcpDownOrgNew.Body.class);
        orgNew.body = body;

        //这里清除之前的组织架构数据
        OrgLabelDao.deleteAll(myKey);
        OrgLabelUserDao.deleteAll(myKey);

        orgNew.doProcess(mCoreModel);

        // Saved only after doProcess returns, so if doProcess throws, the previous time stays
        // stored.
        MMKVManager.getInstance().getDataVersionMMKV(myKey).encode("org_updated_time", body.latestUpdateTime);

        LogUtils2.info(TAG, "<<< 组织架构数据更新完毕 <<<");

    }

    /**
     * Reads only code and msg from the same reply string, so the status check works whatever the
     * rest of the payload holds.
     */
    private static class ResponsePojo implements Serializable {
        @Expose
        @SerializedName("code")
        public int code;

        @Expose
        @SerializedName("msg")
        public String msg;
    }
}
