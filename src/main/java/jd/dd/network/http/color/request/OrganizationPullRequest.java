/*
 * Pulls the organization tree in increments and applies it locally. postParamsJson builds the JSON
 * body with the last saved update time, and a stored 0 asks for the full list. parseResponse
 * stores the new time and queues OrgNewRunnable on the per-pin database queue. It then requests
 * contact cards for every user found, in batches of 10, and queues the update broadcast behind the
 * tree write. postParams returns null because the body comes from postParamsJson.
 */
package jd.dd.network.http.color.request;

import android.content.Context;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.runnable.OrgNewRunnable;
import jd.dd.contentproviders.utils.LogicUtils;
import jd.dd.monitor.KfBizMonitor;
import jd.dd.monitor.KfBizMonitorParamsFactory;
import jd.dd.network.http.color.ColorGatewayPost;
import jd.dd.network.http.color.ColorResponsePojo;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.down_org_new;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.utils.BaseGson;
import jd.dd.v3.utils.FallbackConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.LogUtils;

public class OrganizationPullRequest extends ColorGatewayPost {

    /**
     * Which of the two keys is used depends on a fallback flag, so each mode keeps its own
     * last-update time per pin.
     */
    private static final String LAST_UPDATE_TIME_KEY = "org_last_update_time_key";
    private static final String LAST_UPDATE_TIME_KEY_V2 = "org_last_update_time_key_v2";

    private final String mPin;
    private final Context context;

    private static final String TAG = OrganizationPullRequest.class.getSimpleName();

    public OrganizationPullRequest(Context context, String userPin) {
        super(userPin);
        this.mPin = userPin;
        this.context = context;
    }

    /**
     * With the flag off, the key is "org_last_update_time_key_v2_" followed by the formatted pin,
     * for example.
     */
    private String buildUpdateTimeKey(String myPin) {
        String rootKey;
        if (FallbackConfig.INSTANCE.downgradeOrgGroupOpenTransferFilter()) {
            rootKey = LAST_UPDATE_TIME_KEY;
        } else {
            rootKey = LAST_UPDATE_TIME_KEY_V2;
        }

        return rootKey + "_" + LogicUtils.getFormattedMyPin(myPin);
    }

    private long getUpdateTime(String myPin) {
        // If nothing has been stored yet, the default 0 is returned, which makes the next request
        // pull the whole tree.
        long lastUpdateTime = AppPreference.getLong(this.context, buildUpdateTimeKey(myPin), 0L);
        if (lastUpdateTime == 0) {
            LogUtils.d(TAG, "getUpdateTime=0, will pull full org list, key:" + buildUpdateTimeKey(myPin));
        }
        return lastUpdateTime;
    }

    /**
     * Walks two levels of groups and gathers users only from the second-level subgroups. Pins are
     * deduplicated in a map that keeps the first entry for each pin, so a user who appears in
     * several subgroups gets one card request.
     */
    private void getUserInfoByOrgNew(String mPin, down_org_new.Body data) {
        if (data == null) {
            return;
        }

        HashMap<String, get_card.Body> pinSet = new HashMap<>();
        get_card.Body body;

        for (down_org_new.Body b : data.groups) {
            if (b == null) {
                continue;
            }

            for (down_org_new.Body sub : b.groups) {
                if (sub == null) {
                    continue;
                }

                List<down_org_new.Body.User> users = sub.users;

                if (users == null || users.size() == 0) {
                    continue;
                }

                if (users.size() > 0) {

                    for (down_org_new.Body.User u : users) {
                        body = new get_card.Body();
                        body.pin = u.pin;
                        body.app = ConfigCenter.getClientApp(body.pin);
                        if (!pinSet.containsKey(body.pin)) {
                            pinSet.put(body.pin, body);
                        }
                    }

                }
            }
        }

        // Sends cards in chunks of 10. For example, 23 unique pins produce sends of 10, 10 and 3.
        // Each chunk is copied before the shared list is cleared.
        List<get_card.Body> list = new ArrayList<>();
        for (Map.Entry<String, get_card.Body> entry : pinSet.entrySet()) {
            body = entry.getValue();
            list.add(body);
            if (list.size() >= 10) {
                ServiceManager.getInstance().sendGetCard(mPin, new ArrayList<>(list));
                list.clear();
            }
        }

        if (list.size() > 0) {
            ServiceManager.getInstance().sendGetCard(mPin, new ArrayList<>(list));
        }
    }

    /**
     * Stores latestUpdateTime from the response under the current key, so the next pull continues
     * from that point.
     */
    private void saveUpdateTime(String userPin, down_org_new.Body data) {
        if (data == null) {
            return;
        }
        long time = data.latestUpdateTime;
        AppPreference.putLong(this.context, buildUpdateTimeKey(userPin), time);
    }

    public static class ResponsePojo implements Serializable {
        @SerializedName("code")
        @Expose
        public int code;
        @SerializedName("msg")
        @Expose
        public String msg;
    }

    @Override
    protected void onFinished(ColorGatewayPost task) {
        super.onFinished(task);
        try {
            KfBizMonitor.bizEvent(KfBizMonitorParamsFactory
                    .createAddressBook(baseMonitor())
                    .eventName("ptype_org_with_update_time")
                    .subBiz("org")
                    .pageName("core")
                    .build());
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }
    }

    @Override
    protected void parseResponse(String data, ColorResponsePojo pojo) throws Exception {

        ResponsePojo data1 = BaseGson.instance().gson().fromJson(data, ResponsePojo.class);
        // A response whose code is 100001 is dropped completely: no time is saved, nothing is
        // written and no broadcast is sent.
        if (data1 != null && data1.code == 100001) {
            return;
        }

        down_org_new response =
                BaseGson.instance().gson().fromJson(data, down_org_new.class);
        if (response == null) {
            return;
        }
        if (response.body != null) {
            // 保存updateTime作为下次拉取时间
            saveUpdateTime(mPin, response.body);
            OrgNewRunnable runnable = new OrgNewRunnable(context, mPin, response.body);
            ContentDatabaseManager.getInstance().post(mPin, runnable);
            // Card requests go out right away rather than on the database queue, so they can start
            // before the tree has been written.
            getUserInfoByOrgNew(mPin, response.body);
            // told from the same queue, once the tree above is written
            ContentDatabaseManager.getInstance().post(mPin, () -> BCLocaLightweight.notifyOrganizationUpdate(context, response.body.groupId));
        }
    }

    @Override
    protected Map<String, Object> postParams() {
        return null;
    }

    @Override
    protected String postParamsJson() {
        try {
            String aid = WaiterManager.getInstance().getAidByPin(mPin);
            // The only changing value in the body is the update time from getUpdateTime. The other
            // arguments are fixed literals.
            return MessageFactory.createOrgNew(aid, mPin,
                    String.valueOf(1L), "ById",
                    "ByIdAsc",
                    getUpdateTime(mPin)).toJson();
        } catch (Exception e) {
            LogUtils.e(TAG, e.getMessage());
        }

        // If building the body throws, an empty string is returned as the body.
        return "";
    }

    @Override
    protected String getFunctionId() {
        return "ptype_org_with_update_time";
    }
}
