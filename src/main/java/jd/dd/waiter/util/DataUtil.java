/*
 * Maps a ChattingUserInfo to the numeric chat-type and chat-label codes listed in the comments
 * below, and picks a localized image description from a JSON string. Both chat methods return -1
 * for a null info. Whether a chat counts as a group depends only on whether getGroup() is empty.
 */
package jd.dd.waiter.util;

import android.text.TextUtils;

import jd.dd.DDApp;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.main.LogicHelper;

import org.json.JSONObject;

public class DataUtil {

    /**
     * 获取 聊天会话类型
     * 1- 单聊
     * 2- 群聊
     */
    public static int getPluginChatTypeParam(ChattingUserInfo mChattingInfo) {
        if (mChattingInfo == null) {
            return -1;
        }
        int groupId = -1;
        // A null or empty group means a single chat (1), and any non-empty group id means a group
        // chat (2).
        if (TextUtils.isEmpty(mChattingInfo.getGroup())) {
            groupId = 1;
        } else {
            groupId = 2;
        }
        return groupId;
    }

    /**
     * 获取聊天对象身份标签
     * 单聊：-1 未知 1 顾客 2 同事 3 EE用户
     */
    public static int getPluginChatLabelParam(ChattingUserInfo mChattingInfo) {
        if (mChattingInfo == null) {
            return -1;
        }
        int currentVenderId = -1;
        // Single chats are labelled from the app through LogicHelper, checked in the order
        // customer, workmate, EE user. The first match wins, and an empty app or no match gives
        // -1.
        if (TextUtils.isEmpty(mChattingInfo.getGroup())) {
            String app = mChattingInfo.getmCurrentChattingApp();
            if(TextUtils.isEmpty(app))
            {
                return currentVenderId;
            }else {
                if (LogicHelper.isCustomer(app)) {
                    currentVenderId = 1;
                }  else if (LogicHelper.isWorkmate(app)) {
                    currentVenderId = 2;
                }else if(LogicHelper.isEEUser(app)){
                    currentVenderId = 3;
                }
                else{
                    currentVenderId = -1;
                }
            }
        } else {
            // Group chats are labelled from the group type instead. Type 1 maps to 2, types 2 and
            // 5 map to 3, type 3 maps to 1, and any other type, including 4, gives -1.
            int groupType = mChattingInfo.getGroupType();
            switch (groupType) {
                case 1:
                    currentVenderId = 2;
                    break;

                case 2:
                    currentVenderId = 3;
                    break;

                case 3:
                    currentVenderId = 1;
                    break;

                case 5:
                    currentVenderId = 3;
                    break;

                default:
                    currentVenderId = -1;
                    break;
            }
        }

        return currentVenderId;
    }

    /**
     * 图片规则，按当前语言取 desc 中对应的描述
     * "desc": {
     * "en_US": ...,
     * "id_ID": ...,
     * "th_TH": ...,
     * "zh_CN": ...
     * }
     *
     * @param desc
     */
    public static String parseImageDescrJson(String desc) {
        // The fallback description comes from a string resource. It is returned for empty input, a
        // missing desc object, an unrecognized language or any parse error.
        String defDesc = DDApp.getApplication().getString(2131821384) ;
        if (TextUtils.isEmpty(desc)) {
            return defDesc;
        }
        // The language key is read from another string resource and must exactly match one of the
        // four keys below, otherwise the fallback is kept.
        String schema = DDApp.getApplication().getString(2131821271);
        try {
            JSONObject jsonObject = new JSONObject(desc);
            JSONObject title = jsonObject.optJSONObject("desc");
            if(title == null){
                return defDesc;
            }
            switch (schema){
                case "zh_CN":
                    // getString throws when the key is absent. The catch then leaves defDesc at
                    // the fallback, because the assignment never completes.
                    defDesc = title.getString("zh_CN");
                    break;
                case "th_TH":
                    defDesc = title.getString("th_TH");
                    break;
                case "id_ID":
                    defDesc = title.getString("id_ID");
                    break;
                case "en_US":
                    defDesc = title.getString("en_US");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return defDesc;
    }


}
