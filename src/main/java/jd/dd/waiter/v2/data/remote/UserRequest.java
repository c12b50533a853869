package jd.dd.waiter.v2.data.remote;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.data.entity.ChatListEntity;
import jd.dd.network.http.HttpConstant;
import jd.dd.network.http.entities.ExclusiveUser;
import jd.dd.network.http.okhttp.BaseHttpRequest;
import jd.dd.network.http.okhttp.HttpCallBack;
import jd.dd.network.http.color.request.GetCustomerLevelRequest;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.up.get_card;
import jd.dd.network.tcp.protocol.up.status_sub;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.util.LogUtils;

/**
 * An account's chat state requests (written from its callers, the status dialogs and the host's chat starter):
 * sign out, switch the state of a signed-in account (waiter_status_switch), or sign an account in again with the A2
 * that the core keeps for it, in the chosen state; and, for the chat list, the cards of its customers (get_card), their
 * online states (status_sub), their membership and level at the shop (kept by GetCustomerLevelRequest) and their
 * exclusive-customer states at the shop (queryExclusiveUsers on the http gateway).
 */
public final class UserRequest {

    private static final String TAG = "UserRequest";

    private UserRequest() {
    }

    public static void logout(String myPin) {
        ServiceManager.getInstance().logout(myPin);
    }

    public static void changeStatus(String myPin, int status) {
        ServiceManager.getInstance().sendWaiterStatusSwitch(myPin, status);
    }

    public static void login(Waiter waiter, int status) {
        try {
            ServiceManager.getInstance().loginAsA2v2(waiter.getMyPin(), waiter.getA2(), status, null, true);
        } catch (Exception e) {
            LogUtils.e(TAG, "login " + waiter.getMyPin() + ": " + e.getMessage());
        }
    }

    public static void getCard(String myPin, ArrayList<get_card.Body> users) {
        ServiceManager.getInstance().sendGetCard(myPin, users);
    }

    public static void statusSub(String myPin, ArrayList<status_sub.Body> users) {
        ServiceManager.getInstance().sendPacket(
                MessageFactory.createStatusSub(WaiterManager.getInstance().getAidByPin(myPin), myPin, new ArrayList<>(users)));
    }

    /** The shop membership and level of the customers of the chat list's conversations. */
    public static void getCustomerLevel(String myPin, List<ChatListEntity> chatList) {
        if (chatList == null || chatList.isEmpty()) {
            return;
        }
        List<String> pins = new ArrayList<>();
        for (ChatListEntity entity : chatList) {
            if (entity != null && !TextUtils.isEmpty(entity.getTargetUserPin())) {
                pins.add(entity.getTargetUserPin());
            }
        }
        if (!pins.isEmpty()) {
            new GetCustomerLevelRequest(myPin, pins).execute();
        }
    }

    /** The exclusive-customer states of the conversations' customers at the shop (venderId). */
    public static void getExclusiveStatus(String myPin, String venderId, List<ChatListEntity> chatList,
                                          HttpCallBack<ExclusiveUser.ExclusiveUserList> callBack) {
        JsonArray users = new JsonArray();
        for (ChatListEntity entity : chatList) {
            JsonObject user = new JsonObject();
            user.addProperty("pin", entity.getTargetUserPin());
            user.addProperty("app", entity.getTargetUserApp());
            users.add(user);
        }
        JsonObject body = new JsonObject();
        body.addProperty("venderId", venderId);
        body.add("users", users);
        new GatewayGet().get(callBack, HttpConstant.QUERY_EXCLUSIVE_USERS, body.toString(), myPin);
    }

    private static final class GatewayGet extends BaseHttpRequest {
        void get(HttpCallBack<?> callBack, String functionId, String body, String myPin) {
            setUrlSubjoin(functionId, body);
            execute(callBack, ConfigCenter.HttpGateway.HOST_HTTP(), myPin, ConfigCenter.getClientApp(myPin));
        }
    }
}
