/*
 * Holds one loaded page of official-account messages together with the last-get-time value that
 * the request for that page carried.
 */
package com.jd.sdk.imui.officialAcct.pojo;

import com.jd.sdk.imlogic.interf.loader.official.OfficialMessageEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class OfficialMessageListPojo implements Serializable {
    public ArrayList<OfficialMessageEntity> list;
    public long lastGetTime;
}
