package com.jd.sdk.imlogic.utils;

import android.text.TextUtils;

import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;

/**
 * The group details shown for a group chat.
 */
public class GroupInfoUtils {

    /**
     * The group's name; a group that has none yet shows its id.
     */
    public static String getShowName(TbGroupChatInfo info) {
        if (info == null) {
            return "";
        }
        return TextUtils.isEmpty(info.name) ? info.gid : info.name;
    }

    /**
     * The kind of a group of the account (its busType: 3 and 5/6 are the merchant kinds that show
     * a label), 0 when the group is not kept.
     */
    public static int showGroupMerchantsFlag(String myKey, String gid) {
        TbGroupChatInfo info = com.jd.sdk.imlogic.stroage.CacheManager.getInstance().getGroupChatInfo(myKey, gid, false);
        return info == null ? 0 : info.busType;
    }
}
