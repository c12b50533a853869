package jd.dd.network.tcp.protocol.up;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import jd.dd.network.tcp.protocol.BaseMessage;
import android.text.TextUtils;

import jd.dd.database.framework.dbtable.TbChatMessages;


/**
 * A chat message between waiters of the same shop; it is kept like chat_message.
 */
public class staff_message extends BaseMessage {
    @Expose
    @SerializedName("body")
    public TbChatMessages body;

    public int status;

    public staff_message() {
    }

    public staff_message(String id, String aid, long mid, String gid, String toPin, String venderId, String appId,
                         int sourceType, TbChatMessages model, String datetime) {
        super(id, aid, mid, gid, toPin, null, venderId, appId, "staff_message", datetime);
        this.body = model;
        this.status = sourceType;
        this.timestamp = String.valueOf(System.currentTimeMillis());
        if (!TextUtils.isEmpty(gid)) {
            this.to = null;
        }
    }
}
