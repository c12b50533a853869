/*
 * Gson-mapped holder of a single voice URL string stored under the opus key.
 */
package com.jd.sdk.imlogic.tcp.protocol.bean;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VoiceUrls implements Serializable {
    @SerializedName("opus")
    @Expose
    public String opus;
}
