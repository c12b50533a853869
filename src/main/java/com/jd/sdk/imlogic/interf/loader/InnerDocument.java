/*
 * Internal command names, built by putting INNER in front of a public name. For example,
 * GetGroupChatInfo becomes "inner-get-group-chat-info", which never equals the public
 * "get-group-chat-info", while the parameter keys stay the same. CARD_ENTRY values record where a
 * personal card request came from.
 */
package com.jd.sdk.imlogic.interf.loader;

import com.jd.sdk.imlogic.interf.RootDocument;

/**
 * 内部命令描述
 */
public interface InnerDocument extends RootDocument {

    String INNER = "inner-";

    // ******************************************** 群信息 ***********************************************

    interface GetGroupChatInfo {
        String NAME = INNER + "get-group-chat-info";
        String GID = "gid";
        String GID_LIST = "gidList";
        String LOAD_STRATEGY = "loadStrategy"; // 加载策略。1-本地；2-远端
        String TYPE = "type";
    }

    interface GetPersonalCard {
        String NAME = INNER + "get-personal-card";
        /**
         * ORIGINAL_COMMAND holds the command that triggered this internal request.
         */
        String ORIGINAL_COMMAND = "originalCommand";
        String ENTRY = "entry";
        String USER_APP = "userApp";
        String USER_PIN = "userPin";
        String USER_LIST = "userList";
    }

    interface GetGroupChatMember {
        String NAME = INNER + "get-group-chat-member";
        String ORIGINAL_COMMAND = "originalCommand";
    }

    // ************************** 手动设置个人卡片入口定义 ****************************
    int CARD_ENTRY_DEFAULT = 0;
    /**
     * Card entry values run from 0, the default, to 4, for pull.
     */
    int CARD_ENTRY_GROUP_MEMBER = 1;
    int CARD_ENTRY_SESSION_LIST = 2;
    int CARD_ENTRY_SESSION_INFO = 3;
    int CARD_ENTRY_PULL = 4;
}
