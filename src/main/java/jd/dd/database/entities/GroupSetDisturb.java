package jd.dd.database.entities;

/**
 * The answer of setChatGroupsDisturb: code "0" is success.
 */
public class GroupSetDisturb {
    public String code;
    public String msg;

    @Override
    public String toString() {
        return "GroupSetDisturb{code=" + code + ", msg=" + msg + "}";
    }
}
