package jd.dd.database.entities;

import java.io.Serializable;

/**
 * The color gateway's answer to a group's do-not-disturb query: code "0" on success, the group's
 * flag in data.
 */
public class GroupGetDisturb implements Serializable {

    public String code;
    public String msg;
    public Data data;

    public static class Data implements Serializable {
        public String flag;
    }

    /**
     * Whether the group's messages are blocked: its flag is "1" (TbGroupInfo.DND).
     */
    public boolean isDND() {
        return data != null && "1".equals(data.flag);
    }

    @Override
    public String toString() {
        return "GroupGetDisturb{code='" + code + "', msg='" + msg + "', flag=" + (data == null ? null : data.flag) + '}';
    }
}
