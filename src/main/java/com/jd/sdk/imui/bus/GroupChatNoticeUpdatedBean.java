/*
 * Serializable payload carrying the owner key, group id, new notice text and the users mentioned
 * in the notice.
 */
package com.jd.sdk.imui.bus;

import com.jd.sdk.imlogic.utils.AtHelper;

import java.io.Serializable;
import java.util.List;

/**
 * @Description：群通知已更新
 */
public class GroupChatNoticeUpdatedBean implements Serializable {
    public String mMyKey;
    public String mGid;
    public String notice;
    public List<AtHelper.AtUser> mAtUserList;
}
