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
}
