/*
 * Handles a downstream notice that turns a mute on or off, either for the whole group or for
 * listed members. onCastTbChatMessage picks one of four content builders by Body.operation. Each
 * builder chooses text by whether the sender and receiver are the same user and, for whole-group
 * operations, by the sender's role in the group. The partial builders may also fill the inherited
 * sysData field with the listed members' names. onChildProcess acts only on whole-group
 * operations: it sets forbidAll on the locally stored group record to 1 or 0 and posts
 * "notify_group_banned_post_result" with that record.
 */
package com.jd.sdk.imlogic.tcp.protocol.groupChat.down;

import android.text.TextUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.tcp.core.model.AbstractCoreModel;
import com.jd.sdk.imcore.tcp.protocol.BaseMessage;
import com.jd.sdk.imcore.utils.StringUtils;
import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.GroupChatInfoDao;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatInfo;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.TcpGroupSysBase;
import com.jd.sdk.imlogic.utils.BundleUtils;
import com.jd.sdk.imlogic.utils.ChatUtils;
import com.jd.sdk.libbase.log.LogUtils2;
import com.jd.sdk.libbase.utils.ListUtils;

import java.util.List;

/**
 * 群聊权限变更 - 禁言通知
 */
public class TcpDownGroupBannedPost extends TcpGroupSysBase {

    private static final String TAG = TcpDownGroupBannedPost.class.getSimpleName();

    /** 操作：全员禁言 */
    public static final int BAN_ALL = 1;
    /** 操作：少数人禁言 */
    public static final int BAN_PART = 2;
    /** 操作：取消全员禁言 */
    public static final int REMOVE_BAN_ALL = 3;
    /** 操作：取消少数人禁言 */
    public static final int REMOVE_BAN_PART = 4;

    /**
     * Joins the shown names of body.members with commas, so members A and B give "A,B". The
     * separator is decided by list position: count grows before the null check, so a null entry
     * adds no name but still counts toward size. An empty or absent list gives "".
     */
    private String getGroupMemberString(Body body) {
        if (ListUtils.isEmpty(body.members)) return "";
        int count = 0;
        int size = body.members.size();
        StringBuilder members = new StringBuilder();
        for (GroupMemberEntity member : body.members) {
            count++;
            if (member == null) continue;
            members.append(ChatUtils.getChattingShowName(mMyKey, body.gid, member));
            if (count < size) {
                members.append(",");
            }
        }
        return members.toString();
    }

    /**
     * For a whole-group mute, a self action uses its own fixed text. Otherwise one format text is
     * filled with a label picked from the sender's group role: "0" and "1" each select a label,
     * and any other role or a missing sender gives an empty argument.
     */
    private String getBanAllContent(boolean isSelf, Body body) {
        if (isSelf) return StringUtils.string(2131821760);
        if (from == null) return StringUtils.string(2131821744, new Object[]{""});
        String role = getGroupMemberRole(from.pin, from.app, body.gid);
        if (TextUtils.equals(role, "0")) return StringUtils.string(2131821744, new Object[]{StringUtils.string(2131821724)});
        if (TextUtils.equals(role, "1")) return StringUtils.string(2131821744, new Object[]{StringUtils.string(2131821692)});
        return StringUtils.string(2131821744, new Object[]{""});
    }

    /**
     * Same selection as getBanAllContent, but with the texts for lifting a whole-group mute.
     */
    private String getRemoveBanAllContent(boolean isSelf, Body body) {
        if (isSelf) return StringUtils.string(2131821756);
        if (from == null) return StringUtils.string(2131821743, new Object[]{""});
        String role = getGroupMemberRole(from.pin, from.app, body.gid);
        if (TextUtils.equals(role, "0")) return StringUtils.string(2131821743, new Object[]{StringUtils.string(2131821724)});
        if (TextUtils.equals(role, "1")) return StringUtils.string(2131821743, new Object[]{StringUtils.string(2131821692)});
        return StringUtils.string(2131821743, new Object[]{""});
    }

    /**
     * For a partial mute the member list is built first. A self action puts only the list into
     * sysData, and a known sender puts the sender's shown name and the list into both sysData and
     * the text. Without a sender, the text gets an empty name and sysData keeps its earlier value.
     */
    private String getBanPartContent(boolean isSelf, Body body) {
        String membersName = getGroupMemberString(body);
        if (isSelf) {
            sysData = ChatUtils.formatChatGroupSysMsg("", membersName);
            return StringUtils.string(2131821762, new Object[]{membersName});
        } else if (from != null) {
            String name = ChatUtils.getChattingShowName(mMyKey, body.gid, new GroupMemberEntity(from.pin, from.app));
            sysData = ChatUtils.formatChatGroupSysMsg(name, membersName);
            return StringUtils.string(2131821746, new Object[]{name, membersName});
        } else {
            return StringUtils.string(2131821746, new Object[]{"", membersName});
        }
    }

    /**
     * Mirror of getBanPartContent, using the texts for lifting a partial mute.
     */
    private String getRemoveBanPartContent(boolean isSelf, Body body) {
        String membersName = getGroupMemberString(body);
        if (isSelf) {
            sysData = ChatUtils.formatChatGroupSysMsg("", membersName);
            return StringUtils.string(2131821758, new Object[]{membersName});
        } else if (from != null) {
            String name = ChatUtils.getChattingShowName(mMyKey, body.gid, new GroupMemberEntity(from.pin, from.app));
            sysData = ChatUtils.formatChatGroupSysMsg(name, membersName);
            return StringUtils.string(2131821745, new Object[]{name, membersName});
        } else {
            return StringUtils.string(2131821745, new Object[]{"", membersName});
        }
    }

    private String getGroupBanContent(Body body) {
        // Keys are built from pin and app together, so isSelf compares whole user keys rather than
        // pins alone.
        String fromKey = from != null ? AccountUtils.assembleUserKey(from.pin, from.app) : null;
        String toKey = to != null ? AccountUtils.assembleUserKey(to.pin, to.app) : null;
        boolean isSelf = AccountUtils.isSameUser(fromKey, toKey);
        LogUtils2.debug(TAG, ">>> Group Chat Ban ,fromKey:" + fromKey + ",toKey:" + toKey + ",isSelf:" + isSelf);
        // Operation codes match the constants above; any other value gives empty content and sets
        // no sysData here.
        switch (body.operation) {
            case BAN_ALL:
                return getBanAllContent(isSelf, body);
            case BAN_PART:
                return getBanPartContent(isSelf, body);
            case REMOVE_BAN_ALL:
                return getRemoveBanAllContent(isSelf, body);
            case REMOVE_BAN_PART:
                return getRemoveBanPartContent(isSelf, body);
            default:
                return "";
        }
    }

    /**
     * Only BAN_ALL and REMOVE_BAN_ALL change the record and send the event. Partial operations,
     * unknown codes and a group missing from the local table all return early.
     */
    private void processGroupBanned(AbstractCoreModel model, Body body) {
        LogUtils2.info(TAG, "processGroupBanned() >>>>>>");
        TbGroupChatInfo chatInfo = GroupChatInfoDao.find(mMyKey, body.gid);
        if (chatInfo == null) return;
        switch (body.operation) {
            //全员禁言
            case BAN_ALL:
                chatInfo.forbidAll = 1;
                break;
            //取消全员禁言
            case REMOVE_BAN_ALL:
                chatInfo.forbidAll = 0;
                break;
            case BAN_PART:
            case REMOVE_BAN_PART:
            default:
                return;
        }

        // The bundle carries the changed record itself, so receivers get the new forbidAll value.
        sendEventNotify(model, "notify_group_banned_post_result", BundleUtils.getEventBundle(mMyKey, chatInfo, id));
    }

    @Override
    protected String getGid(BaseMessage message) {
        LogUtils2.debug(TAG, "getGid() >>>>>>");
        Body body = (Body) this.body;
        // Without a decoded body, the group id comes from the base implementation.
        if (body == null) return super.getGid(message);
        return body.gid;
    }

    @Override
    protected void onCastTbChatMessage(TbChatMessage tbChatMessage) {
        LogUtils2.debug(TAG, "onCastTbChatMessage() >>>>>>");
        Body body = (Body) this.body;
        if (body == null) return;
        // Content is built first, since the builders set the sysData read on the next line.
        tbChatMessage.bContent = getGroupBanContent(body);
        tbChatMessage.bData = sysData;
    }

    @Override
    protected void onChildProcess(AbstractCoreModel model) {
        LogUtils2.debug(TAG, "onChildProcess() >>>>>>");
        Body body = (Body) this.body;
        // A missing body skips all local changes and the event.
        if (body == null) return;
        LogUtils2.verbose(TAG, "onChildProcess() >>>>>>" + body.toString());
        processGroupBanned(model, body);
    }

    /**
     * operation is a primitive int, so if the field is absent Gson leaves it at 0, which matches
     * no constant and yields empty content and no update.
     */
    public static class Body extends BaseBody {
        /** 群ID */
        @Expose
        @SerializedName("gid")
        public String gid;
        /** 操作类型：1-全员禁言、2-少数人禁言、3-取消全员禁言、4-取消少数人禁言 */
        @Expose
        @SerializedName("operation")
        public int operation;
        /** 群成员信息 */
        @Expose
        @SerializedName("members")
        public List<GroupMemberEntity> members;

    }

}
