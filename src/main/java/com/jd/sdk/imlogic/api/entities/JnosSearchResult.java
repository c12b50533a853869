/*
 * Converts an organization search reply into a TcpDownSearchUniverse.Body, turning each matched
 * user into a MatesBean.
 */
package com.jd.sdk.imlogic.api.entities;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imlogic.tcp.protocol.search.down.TcpDownSearchUniverse;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class JnosSearchResult extends JnosResponse {

    public static class Data extends BaseData {
        @Expose
        @SerializedName(value = "users")
        public List<JnosUserEntity> users;

        @Expose
        @SerializedName(value = "groups")
        public List<?> groups;
    }

    @Expose
    @SerializedName(value = "data")
    public Data data;

    /**
     * Copies uid, appId, avatar, userName, email and mobile into a new MatesBean for each user,
     * keeping order. results must be non-null, and convert checks this before calling.
     */
    private List<TcpDownSearchUniverse.Body.MatesBean> getMates(List<JnosUserEntity> results) {
        List<TcpDownSearchUniverse.Body.MatesBean> mates = new ArrayList<>();
        for (JnosUserEntity user : results) {
            TcpDownSearchUniverse.Body.MatesBean mate = new TcpDownSearchUniverse.Body.MatesBean();
            mate.pin = user.uid;
            mate.app = user.appId;
            mate.avatar = user.avatar;
            mate.name = user.userName;
            mate.email = user.email;
            mate.mobile = user.mobile;
            mates.add(mate);
        }
        return mates;
    }


    /**
     * Both lists are created before any check, so a null data still returns a body whose groups
     * and mates are empty and non-null.
     */
    public TcpDownSearchUniverse.Body convert() {

        TcpDownSearchUniverse.Body body = new TcpDownSearchUniverse.Body();
        body.groups = new ArrayList<>();
        body.mates = new ArrayList<>();

        if (data == null) {
            return body;
        }

        if (ListUtils.isEmpty(data.groups)) {
            // 群组信息
        }

        // Users are added only when the list is non-empty; otherwise mates stays empty.
        if (!ListUtils.isEmpty(data.users)) {
            body.mates.addAll(getMates(data.users));
        }

        return body;
    }
}
