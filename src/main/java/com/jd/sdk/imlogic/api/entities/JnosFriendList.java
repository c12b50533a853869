/*
 * Maps the roster list from the organization service into a TcpDownGetRosters.Body with one Roster
 * per entry.
 */
package com.jd.sdk.imlogic.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.tcp.protocol.contacts.down.TcpDownGetRosters;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * description: GET_ROSTERS 的返回
 */
public class JnosFriendList extends JnosResponse {

    /**
     * One roster entry; data holds one of these per contact, in response order.
     */
    public static class Data extends BaseData {

        @Expose
        @SerializedName(value = "appId")
        public String appId;

        @Expose
        @SerializedName(value = "avatar")
        public String avatar;

        @Expose
        @SerializedName(value = "contact")
        public String contact;

        @Expose
        @SerializedName(value = "employeeName")
        public String employeeName;

        @Expose
        @SerializedName(value = "remark")
        public String remark;

        @Expose
        @SerializedName(value = "uid")
        public String uid;

        @Expose
        @SerializedName(value = "userName")
        public String userName;

    }

    @Expose
    @SerializedName(value = "data")
    public List<Data> data;

    /**
     * The body and every roster get label id 100. Fields are renamed on the way: uid becomes pin,
     * appId becomes app, remark becomes note and userName becomes nickname. The contact field is
     * not copied.
     */
    public TcpDownGetRosters.Body convert() {
        TcpDownGetRosters.Body body = new TcpDownGetRosters.Body();
        // Long.valueOf("100") gives the same value as the 100L set on each roster below.
        body.labelId = Long.valueOf("100");
        body.rosters = new ArrayList<>(); // 用于存放rosters

        // An empty list still yields a body with label 100 and an empty, non-null rosters list.
        if (ListUtils.isEmpty(data)) {
            return body;
        }


        for (Data data1 : data) {
            TcpDownGetRosters.Roster roster = new TcpDownGetRosters.Roster();
            roster.app = data1.appId;
            roster.labelId = 100L;
            roster.pin = data1.uid;
            roster.note = data1.remark;
            roster.employeeName = data1.employeeName;
            roster.nickname = data1.userName;
            roster.avatar = data1.avatar;
            body.rosters.add(roster);
        }
        return body;
    }
}
