package jd.dd.database.entities;

/**
 * The answer of getChatMembers: code "0" is success; chat_users holds the members, encrypted.
 */
public class GroupUserInfoList {
    public String code;
    public String msg;
    public String chat_users;

    @Override
    public String toString() {
        return "GroupUserInfoList{code=" + code + ", msg=" + msg + "}";
    }
}
