/*
 * Sends a get_customer_starred_flag protocol message through the color gateway and hands the
 * decoded reply to a database runnable. postParamsJson builds the body from the waiter's aid, the
 * pin and the user list, while postParams supplies no map. parseResponse decodes the reply into
 * the TCP down-message type and queues SetFilterBatchRunnable on ContentDatabaseManager under the
 * pin. The context is held weakly, so a reply that arrives after the context is collected is
 * dropped.
 */
package jd.dd.network.http.color.request;

import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Map;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.SetFilterBatchRunnable;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_get_customer_starred_flag;
import jd.dd.network.tcp.protocol.up.get_customer_starred_flag;
import jd.dd.utils.BaseGson;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public class CustomerStarredRequest extends ColorGatewayPost {

    private static final String TAG = CustomerStarredRequest.class.getSimpleName();
    private final String mPin;
    private final ArrayList<get_customer_starred_flag.Body> users;
    /**
     * Weak reference so a pending request does not keep the context alive.
     */
    private final WeakReference<Context> mContext;

    public CustomerStarredRequest(Context context, String mPin,
                                  ArrayList<get_customer_starred_flag.Body> users) {
        super(mPin);
        this.mPin = mPin;
        this.users = users;
        mContext = new WeakReference<>(context);
    }

    @Override
    protected void onFinished(ColorGatewayPost ColorGatewayPost) {
        super.onFinished(ColorGatewayPost);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory.createChatList(baseMonitor())
                    .eventName("ptype_get_customer_starred_flag").build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }


    @Override
    public void parseResponse(String text, ColorResponsePojo pojo) {
        // If the context has been collected, the reply is discarded and nothing is written.
        if (mContext == null || mContext.get() == null) {
            return;
        }
        down_get_customer_starred_flag downGetCustomerStarredFlag = BaseGson.instance().gson().fromJson(text, down_get_customer_starred_flag.class);
        // A reply that fails to parse or lacks a body is ignored without error.
        if (downGetCustomerStarredFlag == null || downGetCustomerStarredFlag.body == null) return;
        // The write is handed to ContentDatabaseManager under mPin instead of being done here.
        ContentDatabaseManager.getInstance().post(mPin, new SetFilterBatchRunnable(mContext.get(), mPin, downGetCustomerStarredFlag));
    }

    @Override
    protected String getFunctionId() {
        return "ptype_get_customer_starred_flag";
    }

    @Override
    protected Map<String, Object> postParams() {
        // No map parameters; the body comes from postParamsJson below.
        return null;
    }

    @Override
    protected String postParamsJson() {
        try {
            // The aid is looked up from WaiterManager for mPin, and the message is built from it
            // together with the user list.
            get_customer_starred_flag downGetCustomerStarredFlag = (get_customer_starred_flag) MessageFactory.create_get_customer_starred_flag(WaiterManager.getInstance().getAidByPin(mPin), mPin, users);
            return downGetCustomerStarredFlag.toJson();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
        return "";
    }
}
