/*
 * Declares system setting reads and writes, each keyed by the account key myKey.
 */
package com.jd.sdk.imlogic.api;

import com.jd.sdk.imlogic.tcp.protocol.system.up.TcpUpSetSysSetting;

import java.util.ArrayList;

public interface SysSettingApi {
    String sendGetSysSetting(String myKey, String name);

    String sendSetSysSetting(String myKey, ArrayList<TcpUpSetSysSetting.Body> bodyList);
}
