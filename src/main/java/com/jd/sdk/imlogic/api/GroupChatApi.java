/*
 * Declares the group chat requests offered to the rest of the SDK, each taking the account key
 * mMyKey as its first argument and a group id for most calls. A caller gets back either the built
 * Packet or a String, depending on the method. Group fields can be changed through one body via
 * sendGroupSet or through the narrower update methods.
 */
package com.jd.sdk.imlogic.api;

import androidx.annotation.Nullable;

import com.jd.sdk.imcore.tcp.core.Packet;
import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.GroupMemberEntity;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGetGroups;
import com.jd.sdk.imlogic.tcp.protocol.groupChat.up.TcpUpGroupSet;

import java.util.List;

public interface GroupChatApi {
    Packet updateGroupNickname(String mMyKey, String groupId, String nickname);

    String sendGetGroupQRCode(String mMyKey, String groupId, int type);

    String sendGetGroupSessions(String mMyKey, List<TcpUpGetGroups.LabelsBean> labelsBeans);

    String sendGetGroupLabels(String mMyKey, long ver);

    String sendGroupAdminSet(String mMyKey, String groupId, String nickname, String pic,
                             ContactUserBean userBean);

    String sendGroupBannedPost(String mMyKey, String groupId, boolean ban);

    String sendGroupDelete(String mMyKey, String groupId, String sessionId);

    /**
     * Creation takes every initial group field at once, including setting, group_white_list and
     * extension values, and returns the built packet.
     */
    Packet sendGroupIn(String mMyKey, String groupId, String name, String pic, String notice, String sCode,
            int setting, int group_white_list, String sAckSettingReq, String group_extension);

    /**
     * One overload fetches a single group and the other a list of group ids, both against the same
     * ver value.
     */
    String sendGroupGet(String mMyKey, String groupId, long ver);

    String sendGroupGet(String mMyKey, List<String> groupIds, long ver);

    /**
     * Invites come in two forms: one built from contact beans, the other from group member
     * entities.
     */
    String sendGroupMemberInviteWithContact(String mMyKey, String groupId,
                                            List<ContactUserBean> bean);

    String sendGroupMembersGet(String mMyKey, String groupId, long verValue);

    String sendGroupMemberInvite(String mMyKey, String groupId, List<GroupMemberEntity> userBeanList);

    String sendGroupMemberDelete(String mMyKey, String groupId, List<GroupChatMemberBean> bean);

    /**
     * memberBean is annotated Nullable, so callers may leave it out when quitting the group.
     */
    String sendGroupOut(String mMyKey, String groupId, String groupPin,
                        @Nullable GroupMemberEntity memberBean);

    String sendGroupWhiteTypesGet(String mMyKey, String groupId);

    Packet sendGroupSet(String mMyKey, String groupId, TcpUpGroupSet.Body body);

    Packet updateGroupSCode(String mMyKey, String groupId, String sCode);

    Packet updateGroupName(String mMyKey, String groupId, String name);

    Packet updateGroupNotice(String mMyKey, String groupId, String notice);

    /**
     * The boolean flags map a single on or off choice onto the group settings.
     */
    Packet updateGroupInvite(String mMyKey, String groupId, boolean joinVerify);

    Packet updateGroupCanSearch(String mMyKey, String groupId, boolean canSearch);
}
