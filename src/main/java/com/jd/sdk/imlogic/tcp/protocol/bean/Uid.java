/*
 * Gson-mapped user identity made of pin, app, clientType, dvc and art, with a readable toString.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Uid implements Serializable {

    @SerializedName("pin")
    @Expose
    public String pin;

    @SerializedName("app")
    @Expose
    public String app;

    @SerializedName("clientType")
    @Expose
    public String clientType;

    @SerializedName("dvc")
    @Expose
    public String dvc;


    @Expose
    public String art;

    @Override
    public String toString() {
        // Prints pin, app, clientType and dvc only; art is left out of the text.
        return "Uid{" +
                "pin='" + pin + '\'' +
                ", app='" + app + '\'' +
                ", clientType='" + clientType + '\'' +
                ", dvc='" + dvc + '\'' +
                '}';
    }
}
