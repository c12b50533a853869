/*
 * Builds and converts group chat message rows for the group_chat_message table, which gets indexes
 * on msgid, mid, datetime and app_pin once the table is created. A live protocol message enters
 * through fillData, which reuses the parent's conversion and moves its fields onto a group-typed
 * row. A downloaded batch of group_message records is mapped field by field in fillHistory. A
 * locally made row is completed in place by fillSessionLogGroupColumn before it is kept. The two
 * convert methods wrap a row in an outgoing up-protocol message that carries the row's database
 * id. All three builders set app_pin to a group id rather than to a user pin.
 */
package jd.dd.database.framework.dbtable;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.database.framework.annotation.Table;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.MessageFactory;
import jd.dd.network.tcp.protocol.down.group_message;
import jd.dd.network.tcp.protocol.up.chat_message;
import jd.dd.network.tcp.protocol.up.chat_message_43;
import jd.dd.utils.DateUtils;
import jd.dd.utils.ReflectionUtil;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.util.StringUtils;

/**
 * 类描述： 群聊消息实体
 */
@Table(name = "group_chat_message",
        execAfterTableCreated = "CREATE INDEX IF NOT EXISTS group_chat_message_index_msgId ON group_chat_message(msgid);" +
                "CREATE INDEX IF NOT EXISTS group_chat_message_index_mid ON group_chat_message(mid);" +
                "CREATE INDEX IF NOT EXISTS group_chat_message_index_datetime ON group_chat_message(datetime);" +
                "CREATE INDEX IF NOT EXISTS group_chat_message_index_app_pin ON group_chat_message(app_pin);" +
                ""
)
public class TbGroupChatMessage extends TbChatMessages implements Serializable {


    /**
     * Returns null when convertToTbChatMsg yields null, so callers must check the result. The
     * group-specific fields are written after the reflective copy, so they replace whatever the
     * copy brought. app comes from ConfigCenter keyed by the user pin me, while app_pin and gid
     * both take base.gid.
     */
    public static TbGroupChatMessage fillData(String me, BaseMessage base) {
        TbChatMessages tb = convertToTbChatMsg(me, base);
        if (tb == null) return null;
        TbGroupChatMessage groupMsg = new TbGroupChatMessage();
        // convertToTbChatMsg produces a TbChatMessages, not this subclass, so
        // ReflectionUtil.copyFields moves its values onto the new TbGroupChatMessage.
        ReflectionUtil.copyFields(tb, groupMsg);
        groupMsg.app = ConfigCenter.getTargetApp(me);
        groupMsg.app_pin = base.gid;
        groupMsg.gid = base.gid;
        return groupMsg;
    }

    /**
     * Wraps this row in a chat_message_43, passing the row itself together with its datetime and
     * timestamp. The sender's aid is looked up from myPin through WaiterManager, while myAid and
     * toAid come from the caller. dbId carries the row id on the outgoing message, and smileyMsg
     * is cleared on its body.
     */
    public BaseMessage convertTbMSGToSendStsMsgByGroup(String myPin, String myAid, String toAid) {
        chat_message_43 tbMessage = new chat_message_43(msgid, WaiterManager.getInstance().getAidByPin(myPin), mid, myAid, from2, toAid, to2, app, state, this, datetime, timestamp);
        tbMessage.dbId = id;
        tbMessage.body.smileyMsg = null;
        return tbMessage;
    }

    /**
     * Does the same as the method above but builds a plain chat_message. It passes myPin as the
     * first argument and leaves out timestamp.
     */
    public BaseMessage convertTbMSGToTcpUpChatMessageByGroup(String myPin, String myAid, String toAid) {
        chat_message tbMessage = new chat_message(myPin, msgid, WaiterManager.getInstance().getAidByPin(myPin), mid, myAid, from2, toAid, to2, app, state, this, datetime);
        tbMessage.dbId = id;
        tbMessage.body.smileyMsg = null;
        return tbMessage;
    }

    /**
     * Rows come out in the order of ms. Any record of type "revoke_message" is skipped, so the
     * result can be shorter than the input, and an empty input gives an empty list. Each row gets
     * state 5, app from ConfigCenter keyed by gid (fillData keys it by the user pin), and every
     * body field that is copied.
     */
    public static List<TbGroupChatMessage> fillHistory(String gid, String me, List<group_message> ms) {
        List<TbChatMessages> list = new ArrayList<>();
        for (group_message m : ms) {
            // Revoke notices are dropped here rather than stored as rows.
            if (TextUtils.equals(m.type, "revoke_message")) continue;
            TbChatMessages messages = new TbGroupChatMessage();
            // from and to are the same Uid objects as in m, not copies, so rewriting their pin
            // below also changes the source record.
            messages.from = m.from;
            messages.to = m.to;
            // A sender pin equal to me is replaced by gid. For example, with me "a" and gid "g1",
            // from.pin "a" becomes "g1" and from2 becomes "g1", while "b" stays "b". If the pin is
            // empty, from2 and fromApp stay unset.
            if (!TextUtils.isEmpty(messages.from.pin)) {
                messages.from.pin = getRealPin(me, messages.from.pin, gid);
                messages.from2 = messages.from.pin;
                messages.fromApp = messages.from.app;
            }
            // A missing recipient is replaced by a Uid addressed to the group, so to2 becomes gid.
            // A recipient that is present but has an empty pin leaves to2 unset.
            if (messages.to == null) {
                messages.to = new BaseMessage.Uid();
                messages.to.pin = gid;
                messages.to2 = gid;
            } else if (!TextUtils.isEmpty(messages.to.pin)) {
                messages.to.pin = getRealPin(me, messages.to.pin, gid);
                messages.to2 = messages.to.pin;
            }
            messages.content = m.body.content;
            messages.type = m.body.type;
            messages.gid = m.gid;
            messages.mid = m.mid;
            // Only a datetime made of integer digits is reformatted through DateUtils. Any other
            // value leaves datetime at its default.
            if (StringUtils.isInteger(m.datetime)) {
                messages.datetime = DateUtils.formatMsgTime(m.datetime);
            }
            messages.url = m.body.url;
            messages.thumbHeight = m.body.thumbHeight;
            messages.thumbWidth = m.body.thumbWidth;
            messages.thumbnail = m.body.thumbnail;
            messages.thumbnail_url = m.body.thumbnail_url;
            messages.height = m.body.height;
            messages.width = m.body.width;
            messages.msgid = m.id;
            messages.app = ConfigCenter.getTargetApp(gid);
            // History rows set app_pin to the group id, like fillData and fillSessionLogGroupColumn.
            messages.app_pin = gid;
            messages.state = 5;
            // Runs after from, to, content, type and app_pin are filled in, because getMsgType
            // receives the partly built row.
            messages.msg_type = CommonUtil.getMsgType(gid, messages);
            messages.revokeStatus = m.revokeFlag;
            messages.flag = m.body.flag;
            messages.size = m.body.size;
            messages.name = m.body.name;
            messages.fileType = m.body.fileType;
            // Runs only after every body field has been copied, so it sees the complete row.
            CommonUtil.formatMessageType(messages);
            list.add(messages);
        }
        // The list is typed by the parent class, so a double cast through a raw List turns it into
        // the subclass list without copying it. This holds because each element added is
        // constructed as a TbGroupChatMessage.
        return (List<TbGroupChatMessage>) ((List) list);
    }

    /**
     * Returns defaultPin when from equals me, and from otherwise. For example, ("a", "a", "g1")
     * gives "g1" and ("a", "b", "g1") gives "b". TextUtils.equals treats two nulls as equal, so a
     * null me with a null from also gives defaultPin.
     */
    public static String getRealPin(String me, String from, String defaultPin) {
        if (TextUtils.equals(me, from)) {
            return defaultPin;
        } else
            return from;
    }

    /**
     * Completes this row in place and returns it for chaining. msgid comes from uuid when uuid is
     * non-empty, otherwise the existing msgid is kept, and a new id from MessageFactory is made
     * only when both are empty. from and to are null-checked, so a missing party just leaves
     * from2, fromApp or to2 unchanged. Every row passing through gets direction 1 and app_pin
     * equal to gid.
     */
    public TbChatMessages fillSessionLogGroupColumn(String mypin) {
        if (!TextUtils.isEmpty(uuid)) msgid = uuid;
        if (TextUtils.isEmpty(msgid)) msgid = MessageFactory.createMsgId();
        if (this.from != null) {
            this.from2 = this.from.pin;
            this.fromApp = this.from.app;
        }
        if (this.to != null) {
            this.to2 = this.to.pin;
        }
        this.app_pin = this.gid;
        this.direction = 1;
        this.msg_type = CommonUtil.getMsgType(this, false);
        // ThumbnailPath falls back to localFilePath only when no thumbnail path is set yet, so an
        // existing path is kept.
        if (TextUtils.isEmpty(this.ThumbnailPath) && !TextUtils.isEmpty(this.localFilePath)) {
            this.ThumbnailPath = this.localFilePath;
        }
        CommonUtil.formatMessageType(this);
        return this;
    }

    /**
     * fromApp is printed under the label column3.
     */
    @Override
    public String toString() {
        return "TbGroupChatMessage{" +
                "gid='" + gid + '\'' +
                ", from=" + from +
                ", to=" + to +
                ", mypin='" + mypin + '\'' +
                ", app='" + app + '\'' +
                ", app_pin='" + app_pin + '\'' +
                ", direction=" + direction +
                ", msgid='" + msgid + '\'' +
                ", msgRecType='" + msgRecType + '\'' +
                ", uuid='" + uuid + '\'' +
                ", state=" + state +
                ", from2='" + from2 + '\'' +
                ", to2='" + to2 + '\'' +
                ", chatinfo=" + chatinfo +
                ", pid=" + pid +
                ", orderId=" + orderId +
                ", sid='" + sid + '\'' +
                ", chat_invite_evaluate=" + chat_invite_evaluate +
                ", mid=" + mid +
                ", datetime='" + datetime + '\'' +
                ", lang='" + lang + '\'' +
                ", chatTranslateContent='" + chatTranslateContent + '\'' +
                ", translateStatus=" + translateStatus +
                ", type='" + type + '\'' +
                ", msg_type=" + msg_type +
                ", desc='" + desc + '\'' +
                ", elapse=" + elapse +
                ", original=" + original +
                ", keyWordPrompt='" + keyWordPrompt + '\'' +
                ", content='" + content + '\'' +
                ", data=" + data +
                ", _data='" + _data + '\'' +
                ", template=" + template +
                ", _template='" + _template + '\'' +
                ", nativeId='" + nativeId + '\'' +
                ", revokeStatus='" + revokeStatus + '\'' +
                ", revokeTime=" + revokeTime +
                ", msgSource='" + msgSource + '\'' +
                ", flag='" + flag + '\'' +
                ", column3='" + fromApp + '\'' +
                ", column4='" + column4 + '\'' +
                ", column5='" + column5 + '\'' +
                ", mt=" + mt +
                ", url='" + url + '\'' +
                ", thumbnail_url='" + thumbnail_url + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", ThumbnailPath='" + ThumbnailPath + '\'' +
                ", localFilePath='" + localFilePath + '\'' +
                ", width='" + width + '\'' +
                ", height='" + height + '\'' +
                ", thumbWidth=" + thumbWidth +
                ", thumbHeight=" + thumbHeight +
                ", timestamp='" + timestamp + '\'' +
                ", duration=" + duration +
                ", format='" + format + '\'' +
                ", isAudioTrackPlaying=" + isAudioTrackPlaying +
                ", audioStatu=" + audioStatu +
                ", fileType='" + fileType + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", name='" + name + '\'' +
                ", title='" + title + '\'' +
                ", locationX='" + locationX + '\'' +
                ", locationY='" + locationY + '\'' +
                ", label='" + label + '\'' +
                ", code='" + code + '\'' +
                ", fileStatus='" + fileStatus + '\'' +
                ", readStatus=" + readStatus +
                ", product=" + product +
                ", order=" + order +
                ", progressBar=" + progressBar +
                ", audioAnimation=" + audioAnimation +
                ", mUrlInfo=" + mUrlInfo +
                ", autoIncrementIdForRecentTable=" + autoIncrementIdForRecentTable +
                ", waitForAction=" + waitForAction +
                ", role=" + role +
                ", role_message_mids=" + role_message_mids +
                ", smileyMsg=" + smileyMsg +
                ", userInfo=" + userInfo +
                ", protocolType='" + protocolType + '\'' +
                ", isAnchorMsg=" + isAnchorMsg +
                ", isOutListView=" + isOutListView +
                ", readFlag=" + readFlag +
                ", id=" + id +
                ", reserve1='" + reserve1 + '\'' +
                ", reserve2='" + reserve2 + '\'' +
                ", reserve3=" + reserve3 +
                '}';
    }
}
