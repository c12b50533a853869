package jd.dd.contentproviders.data.pojo;

import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbGroupChatMessage;

/**
 * One group conversation of the server's session log: its last message. Two are the same
 * conversation when their messages name the same group.
 */
public class GroupChatListPojo {

    public TbGroupChatMessage message;

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GroupChatListPojo)) {
            return false;
        }
        GroupChatListPojo another = (GroupChatListPojo) o;
        if (message == null || another.message == null) {
            return message == another.message;
        }
        return TextUtils.equals(message.gid, another.message.gid);
    }

    @Override
    public int hashCode() {
        return message == null || message.gid == null ? 0 : message.gid.hashCode();
    }
}
