/*
 * Maps the reply to a group list request: a body with an overall version, a label id and a list of
 * groups. Each group carries its id, name, avatar, encryption flag and two version counters. Gson
 * fills every field from the JSON, and nothing here holds logic.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 入站获取群列表消息
 */
public class down_get_groups extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable{
        /**
         * ver : 10
         * groups : [{"gid":"aef3d88e3d5647fc82bb370bfe2bbd4b","ver":9,"name":"测试","encrypt":1}]
         */
        @Expose
        @SerializedName("ver")
        public int ver;
        /**
         * labelId is a string beside the integer list version, and both are read on their own.
         */
        @Expose
        @SerializedName("labelId")
        public String labelId;
        /**
         * gid : aef3d88e3d5647fc82bb370bfe2bbd4b
         * gVer : 9
         * name : 测试
         * encrypt : 1
         */
        @Expose
        @SerializedName("groups")
        public List<GroupsBean> groups;

        /**
         * One group entry, in which gVer and mVer are separate integer counters read from the keys
         * gVer and mVer; each reads 0 when its key is absent.
         */
        public static class GroupsBean implements Serializable{
            @Expose
            @SerializedName("gid")
            public String gid;
            @Expose
            @SerializedName("gVer")
            public int gVer;
            @Expose
            @SerializedName("name")
            public String name;
            @Expose
            @SerializedName("avatar")
            public String avatar;
            @Expose
            @SerializedName("encrypt")
            public int encrypt;
            @Expose
            @SerializedName("mVer")
            public int mVer;
        }
    }
}
