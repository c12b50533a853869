/*
 * Builds the "set_user_info" request, which carries the user's personal data. The body holds
 * personal details plus a nested Profile with display settings such as nickname, avatar and
 * signature. Every field is a reference or wrapper type, so any of them can be left null.
 */
package com.jd.sdk.imlogic.tcp.protocol.contacts.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;

import java.io.Serializable;

/**
 * 设置用户信息。
 */
public class TcpUpSetUserInfo extends BaseMessage {

    public TcpUpSetUserInfo(String ver, String aid, String tid, String qos, Body body) {
        super(ver, aid, tid, qos, null, null, "set_user_info", 0, null);
        this.body = body;
    }

    /**
     * Several Java names differ from their JSON keys: name is sent as "realname", and countryCode,
     * provinceCode and cityCode are sent as "country", "province" and "city". district stays a
     * String, while the other three region codes are Integers.
     */
    public static class Body extends BaseBody {
        // 姓名
        @Expose
        @SerializedName("realname")
        public String name;
        // 性别
        @Expose
        @SerializedName("sex")
        public Integer sex;
        // 唯一标识
        @Expose
        @SerializedName("openid")
        public String openid;
        // 身份证号
        @Expose
        @SerializedName("idNo")
        public String idNo;
        // 生日
        @Expose
        @SerializedName("birthday")
        public String birthday;
        // 邮箱
        @Expose
        @SerializedName("email")
        public String email;
        // 职业
        @Expose
        @SerializedName("career")
        public String career;
        // 地址
        @Expose
        @SerializedName("address")
        public String address;
        // 国家
        @Expose
        @SerializedName("country")
        public Integer countryCode;
        // 省份
        @Expose
        @SerializedName("province")
        public Integer provinceCode;
        // 城市
        @Expose
        @SerializedName("city")
        public Integer cityCode;
        // 区县
        @Expose
        @SerializedName("district")
        public String district;
        // 特长
        @Expose
        @SerializedName("specialty")
        public String specialty;
        // profile对象字段
        @Expose
        @SerializedName("profile")
        public Profile profile;
    }

    /**
     * Serialized under the body's "profile" key. It implements Serializable directly because it
     * does not extend BaseBody. blockOutOffMsg is a Boolean, so it can be true, false or null.
     */
    public static class Profile implements Serializable {
        // 名片可见性
        @Expose
        @SerializedName("visibility")
        public String visibility;
        // 头像偏好
        @Expose
        @SerializedName("avatarPreference")
        public String avatarPreference;
        // 个性签名
        @Expose
        @SerializedName("signature")
        public String signature;
        // 昵称
        @Expose
        @SerializedName("nickname")
        public String nickname;
        // 头像Url
        @Expose
        @SerializedName("avatar")
        public String avatar;
        // 是否拒绝下班接单
        @Expose
        @SerializedName("blockOutOffMsg")
        public Boolean blockOutOffMsg;
        // 加好友规则
        @Expose
        @SerializedName("approvalRule")
        public String approvalRule;
    }


}
