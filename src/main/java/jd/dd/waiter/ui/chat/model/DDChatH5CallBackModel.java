package jd.dd.waiter.ui.chat.model;

import android.text.TextUtils;

import com.google.gson.Gson;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import jd.dd.database.entities.GroupInfo;
import jd.dd.network.tcp.protocol.bodybean.EECardData;
import jd.dd.waiter.util.LogUtils;

/**
 * What a web page hands the open chat to send ("h5callback", the param of the JS bridge's sendDDMsg), written from the
 * chat's readers and the IM SDK's twin (ChattingEventReceiver.H5Model, whose fields and card types it keeps):
 * {"type", "content", "url", "flag", "groupInfo"}. Type 1 links (url: one, or several separated by commas), 2 a
 * picture (content: its address), 3 several goods (content: a JSON array of their links), 5 a merchant-invitation
 * card and 6 a settle-in intention (content: the card's JSON); any other type is text, sent when flag is true, else
 * left in the input box.
 */
public class DDChatH5CallBackModel {

    public static final int TYPE_LINK_URL = 1;
    public static final int TYPE_IMG = 2;
    public static final int TYPE_MULTIPLE_GOODS = 3;
    public static final int TYPE_INVITE_MERCHANTS_CARD = 5;
    public static final int TYPE_ADD_MERCHANTS_INTENTION = 6;

    private static final String TAG = "DDChatH5CallBackModel";

    /** -1 when the page named none: invalid. */
    public int type = -1;
    public String content;
    public String url;
    public boolean sendFlg;
    public EECardData mEECardData;
    public GroupInfo info;

    /** The page's param read, or an invalid model when it can't be read. */
    public static DDChatH5CallBackModel modelFromJson(String param) {
        DDChatH5CallBackModel model = new DDChatH5CallBackModel();
        try {
            JSONObject object = new JSONObject(param);
            model.type = object.optInt("type", -1);
            model.sendFlg = object.optBoolean("flag", false);
            model.content = object.optString("content", null);
            model.url = object.optString("url", null);
            if (model.isEECard() || model.isEEAddMerchantsIntention()) {
                model.mEECardData = new Gson().fromJson(model.content, EECardData.class);
            }
            JSONObject group = object.optJSONObject("groupInfo");
            if (group != null) {
                model.info = new Gson().fromJson(group.toString(), GroupInfo.class);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "h5 param: " + e.getMessage());
        }
        return model;
    }

    /** True when there is nothing to send. */
    public boolean checkInvalidate() {
        return type == -1 || (TextUtils.isEmpty(content) && TextUtils.isEmpty(url));
    }

    public boolean isLinkUrl() {
        return type == TYPE_LINK_URL;
    }

    public boolean isImg() {
        return type == TYPE_IMG;
    }

    public boolean isMultipleGoods() {
        return type == TYPE_MULTIPLE_GOODS;
    }

    public boolean isEECard() {
        return type == TYPE_INVITE_MERCHANTS_CARD;
    }

    public boolean isEEAddMerchantsIntention() {
        return type == TYPE_ADD_MERCHANTS_INTENTION;
    }

    public ArrayList<String> getUrls() {
        ArrayList<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(url)) {
            for (String one : url.split(",")) {
                if (!TextUtils.isEmpty(one.trim())) {
                    urls.add(one.trim());
                }
            }
        }
        return urls;
    }

    public ArrayList<String> getMultipleGoodsUrl() {
        ArrayList<String> urls = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(content);
            for (int i = 0; i < array.length(); i++) {
                urls.add(array.getString(i));
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "goods: " + e.getMessage());
        }
        return urls;
    }
}
