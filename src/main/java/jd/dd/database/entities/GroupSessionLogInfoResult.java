package jd.dd.database.entities;

import java.io.Serializable;

/**
 * The color gateway's answer to the group session log query: code "0" on success, res the JSON
 * list of GroupSessionLogInfo.
 */
public class GroupSessionLogInfoResult implements Serializable {

    public String code;
    public String msg;
    public String res;

    @Override
    public String toString() {
        return "GroupSessionLogInfoResult{code='" + code + "', msg='" + msg + "', res='" + res + "'}";
    }
}
