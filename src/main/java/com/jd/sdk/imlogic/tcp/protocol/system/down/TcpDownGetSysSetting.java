/*
 * Handles an inbound system-setting message. After the base processing it casts the body to a
 * single name/value pair and forwards that whole Body object in a notify_get_sys_setting event
 * keyed by mMyKey.
 */
package com.jd.sdk.imlogic.tcp.protocol.system.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.libbase.log.LogUtils2;

public class TcpDownGetSysSetting extends BaseMessage {

    private static final String TAG = TcpDownGetSysSetting.class.getSimpleName();

    @Override
    public void doProcess(AbstractCoreModel coreService) {
        super.doProcess(coreService);

        LogUtils2.verbose(TAG, "doProcess() >>>>>>");
        Body body = (Body) this.body;
        // Without a body no event is sent.
        if (null == body) {
            return;
        }
        LogUtils2.verbose(TAG, "doProcess() >>>>>>" + "body: " + body);

        sendEventNotify(coreService, "notify_get_sys_setting", BundleUtils.getEventBundle(mMyKey, body));
    }

    public static class Body extends BaseBody  {

        @SerializedName("name")
        @Expose
        public String name;
        /**
         * The JSON key val binds to the field value, the same mapping TcpUpSetSysSetting.Body
         * uses.
         */
        @SerializedName("val")
        @Expose
        public String value;
    }
}
