package jd.dd.network.tcp.protocol.down;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.network.tcp.protocol.BaseMessage;

public class down_search_new extends BaseMessage {
    @Expose
    @SerializedName("body")
    public BodyBean body;

    public static class BodyBean implements Serializable {
        @Expose
        @SerializedName("workmates")
        public List<WorkmatesBean> workmates;

        public static class WorkmatesBean implements Serializable {
            @Expose
            @SerializedName("appid")
            public String appid;
            @Expose
            @SerializedName("username")
            public String username;
            @Expose
            @SerializedName("nickname")
            public String nickname;
            @Expose
            @SerializedName("avatar")
            public String avatar;
        }
    }

    /** The found workmates as contacts of the account the answer is addressed to ("to"); none without it. */
    public List<UserEntity> switchSearchNewToUserEntity(down_search_new packet) {
        List<UserEntity> users = new ArrayList<>();
        if (packet == null || packet.body == null || packet.body.workmates == null || packet.to == null) {
            return users;
        }
        for (BodyBean.WorkmatesBean mate : packet.body.workmates) {
            if (mate == null) {
                continue;
            }
            UserEntity user = new UserEntity(packet.to.pin, mate.username, mate.appid);
            user.setNickname(mate.nickname);
            user.setAvatar(mate.avatar);
            users.add(user);
        }
        return users;
    }
}
