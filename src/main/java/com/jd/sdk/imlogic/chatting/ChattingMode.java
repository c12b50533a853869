/*
 * Holds the three chat-mode int constants in a source-retained IntDef, so lint can check ints
 * annotated with Mode.
 */
package com.jd.sdk.imlogic.chatting;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ChattingMode {

    /**
     * 聊天模式，分为单聊、群聊和官方帐号
     */
    @IntDef({Mode.MODE_SINGLE, Mode.MODE_GROUP, Mode.OFFICIAL_ACCOUNT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Mode {
        int MODE_SINGLE = 1;
        int MODE_GROUP = 2;
        int OFFICIAL_ACCOUNT = 3;
    }
}
