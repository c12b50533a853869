package com.jd.jmworkstation.service;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.constant.IntentKeys;
import com.jd.jmworkstation.constant.ResultKeys;
import com.jd.jmworkstation.data.entity.MessageItem;
import com.meltatix.protocol.http.HttpRequests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The message category settings of the older screens, as JMService runs them (absent from the
 * tree, written from the screen's actions and the app's request packages of these calls): a
 * category's reminders and items (jm.message.items.query, answer message 48), its reminder switch
 * (jm.message.remind.update, message 49) and one item's subscription (jm.message.subscribe.build /
 * .del, message 49). An answer carries the result code ("0" done) and the server's message.
 */
public class MessageSettingActions implements JMService.ActionListener {
    public static final int MSG_CATEGORY = 48;
    public static final int MSG_SHIELDING = 49;

    public static final List<String> ACTIONS = Arrays.asList(IntentKeys.ACTION_GET_MSG_CATEGORY,
            IntentKeys.ACTION_SET_SHIELDING, IntentKeys.ACTION_SET_ITEM_SHIELDING);

    @Override
    public void onAction(Intent intent) {
        String category = intent.getStringExtra(IntentKeys.KEY_CATEGORY_IDENTITY);
        JSONObject params = new JSONObject();
        params.put("category_identity", category);
        params.put("platform", "android");
        String method;
        int answer = MSG_SHIELDING;
        if (IntentKeys.ACTION_GET_MSG_CATEGORY.equals(intent.getAction())) {
            method = "jm.message.items.query";
            answer = MSG_CATEGORY;
        } else if (IntentKeys.ACTION_SET_SHIELDING.equals(intent.getAction())) {
            method = "jm.message.remind.update";
            params.put("remindType", intent.getStringExtra(IntentKeys.KEY_SHIELDING));
        } else {
            method = intent.getBooleanExtra(IntentKeys.KEY_SWITCH_STATE, false)
                    ? "jm.message.subscribe.build" : "jm.message.subscribe.del";
            params.put("message_identity", intent.getStringExtra(IntentKeys.KEY_ITEM_IDENTITY));
        }
        final ActionRequest request = new ActionRequest(intent.getStringExtra(IntentKeys.KEY_TOKEN), null, null, method, params);
        final int what = answer;
        HttpRequests.requestObservable(request)
                .subscribe(resp -> answered(what, request), error -> answered(what, request));
    }

    private static void answered(int what, ActionRequest request) {
        Bundle data = new Bundle();
        JSONObject result = request.result;
        String code = result != null && result.containsKey("code") ? result.getString("code") : "-1";
        data.putString(ResultKeys.RESULT_CODE, code);
        data.putString(ResultKeys.RESULT_MSG, result != null && result.containsKey("zh_desc")
                ? result.getString("zh_desc") : request.r_zh_desc);
        if (what == MSG_CATEGORY && "0".equals(code)) {
            // The reminder switch is on when the reminder of id 0 is checked.
            boolean remind = false;
            JSONArray reminds = result.getJSONArray("message_reminds");
            for (int i = 0; reminds != null && i < reminds.size(); i++) {
                JSONObject item = reminds.getJSONObject(i);
                if (item.getLongValue("id") == 0L && item.getIntValue("checked") == 1) {
                    remind = true;
                    break;
                }
            }
            ArrayList<MessageItem> items = new ArrayList<>();
            JSONArray array = result.getJSONArray("message_items");
            for (int i = 0; array != null && i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                items.add(new MessageItem(item.getString("messageIdentity"), item.getString("messageName"),
                        item.getString("messageDescribe"), item.getIntValue("status")));
            }
            data.putBoolean(IntentKeys.KEY_SWITCH_STATE, remind);
            data.putParcelableArrayList(IntentKeys.KEY_CATEGORY_LIST, items);
        }
        App.getInstance().postEvent(what, data);
    }
}
