/*
 * Maps an organization tree. Each Body is one department with its id, name, type, version, open
 * flag and users. The nested group list reuses Body, so Gson turns the nested JSON into a tree of
 * Body objects of any depth, and the lowest departments carry no group list.
 */
package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import jd.dd.network.tcp.protocol.BaseMessage;

/**
 * 入站获取组织结构消息
 */
public class down_org_new extends BaseMessage {
    @Expose
    @SerializedName("body")
    public Body body;

    public static class Body implements Serializable {
        /**
         * These are the two groupType values the field comment says get shown.
         */
        public static final String TYPE_STAFF = "staff";
        public static final String TYPE_WAITER = "waiter";
        /**
         * 1 是显示,0不显示
         */
        @Expose
        @SerializedName("open")
        public Boolean open;
        /**
         * version is a boxed Long, so it stays null when absent, while the primitive
         * latestUpdateTime reads 0.
         */
        @Expose
        @SerializedName("version")
        public Long version;

        @Expose
        @SerializedName("groupType")
        public String groupType;//类型：waiter,staff,不为该二者的不在组织结构显示
        /**
         * 该组织的人员列表，某组织没有人员就不显示
         */
        @Expose
        @SerializedName("users")
        public List<User> users;

        /**
         * The JSON keys are lowercase groupid and groupname, unlike the Java names.
         */
        @Expose
        @SerializedName("groupid")
        public long groupId;
        @Expose
        @SerializedName("groupname")
        public String groupName;
        /**
         * 下级组织信息,最末级部门没有group信息
         */
        @Expose
        @SerializedName("group")
        public List<Body> groups;

        @Expose
        @SerializedName("latestUpdateTime")
        public long latestUpdateTime;

        /**
         * toString prints only id, pin and nickname.
         */
        public static class User {
            @Override
            public String toString() {
                return "User{" +
                        "id=" + id +
                        ", pin='" + pin + '\'' +
                        ", nickname='" + nickname + '\'' +
                        '}';
            }

            @Expose
            @SerializedName("id")
            public long id;
            @Expose
            @SerializedName("pin")
            public String pin;
            @Expose
            @SerializedName("nickname")
            public String nickname;
        }
    }
}
