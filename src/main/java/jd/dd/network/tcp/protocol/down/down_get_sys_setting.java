package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.up.set_sys_setting;

/**
 * Answer of get_sys_setting: the account's settings, one name and value each.
 */
public class down_get_sys_setting extends BaseMessage {
    @Expose
    @SerializedName("body")
    public ArrayList<set_sys_setting.Value> body;
}
