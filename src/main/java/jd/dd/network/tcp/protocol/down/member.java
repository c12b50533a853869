/*
 * Holds a user's pin, app, nickname and originalApp, parsed from the JSON keys of the same names.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class member {

    @SerializedName("pin")
    @Expose
    public String pin;
    @SerializedName("app")
    @Expose
    public String app;
    @SerializedName("nickName")
    @Expose
    public String nickName;
    @SerializedName("originalApp")
    @Expose
    public String originalApp;
}
