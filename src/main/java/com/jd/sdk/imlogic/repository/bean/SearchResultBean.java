package com.jd.sdk.imlogic.repository.bean;

import com.jd.sdk.imlogic.database.chatMessage.TbChatMessage;
import com.jd.sdk.imlogic.database.groupChat.TbGroupChatMember;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One hit of a search: a contact, a group (with the members that matched), the messages of one
 * conversation that matched (the first standing for them all), or a file message.
 */
public class SearchResultBean implements Serializable {
    private ContactUserBean contactUserBean;
    private GroupBean groupBean;
    private int msgCount;
    private String msgContent;
    private String datetime;
    private String msgId;
    private TbChatMessage lastMsg;
    private List<TbChatMessage> msgList;
    private ChatFiles chatFiles;
    private List<TbGroupChatMember> groupMembers;
    private final List<String> groupMemberNicknames = new ArrayList<>();
    private final List<ContactUserBean> groupMemberContactInfos = new ArrayList<>();
    // a hit's state in the member pickers: picked, and whether it may be picked at all
    private boolean selected;
    private boolean enabled = true;

    /**
     * A file message that matched, with the name its sender shows under.
     */
    private String itemTitle;
    private int itemViewType;
    private GroupsSomeInfo groupsSomeInfo = new GroupsSomeInfo();

    public static class ChatFiles implements Serializable {
        public TbChatMessage chatMessage;
        public String userShowName;
        public String fileName;
        public long fileSize;
        public String fileType;
        public long timestamp;
    }

    /** What a group hit shows under its name: the matching member nicknames, else the matching contacts. */
    public static class GroupsSomeInfo implements Serializable {
        private String groupNicknameText;
        private String contactUsersText;

        public String getGroupNicknameText() {
            return groupNicknameText;
        }

        public void setGroupNicknameText(String groupNicknameText) {
            this.groupNicknameText = groupNicknameText;
        }

        public String getContactUsersText() {
            return contactUsersText;
        }

        public void setContactUsersText(String contactUsersText) {
            this.contactUsersText = contactUsersText;
        }
    }

    public static ChatFiles buildChatFiles(TbChatMessage message) {
        ChatFiles chatFiles = new ChatFiles();
        chatFiles.chatMessage = message;
        if (message != null) {
            chatFiles.fileName = message.bName;
            chatFiles.fileSize = message.bSize;
            chatFiles.fileType = message.bFileType;
            chatFiles.timestamp = message.timestamp;
        }
        return chatFiles;
    }

    /** The conversation mode the hit opens: 2 a group chat, 1 a single chat. */
    public int getChattingMode() {
        return isGroupChat() ? 2 : 1;
    }

    /** The hit's conversation: the group's id, else the contact's key. */
    public String getSessionKey() {
        if (groupBean != null) {
            return groupBean.getGid();
        }
        return contactUserBean == null ? null : contactUserBean.getSessionKey();
    }

    /** The message the chat opens at: the hit's newest message. */
    public String getAnchorMsgId() {
        if (lastMsg != null) {
            return lastMsg.msgId;
        }
        return msgId;
    }

    /** One hit a matching message, for the list of a conversation's matches. */
    public List<SearchResultBean> getConvertedList() {
        List<SearchResultBean> list = new ArrayList<>();
        List<TbChatMessage> messages = msgList;
        if (messages == null || messages.isEmpty()) {
            if (lastMsg != null) {
                messages = java.util.Collections.singletonList(lastMsg);
            } else {
                return list;
            }
        }
        for (TbChatMessage message : messages) {
            SearchResultBean bean = new SearchResultBean();
            bean.contactUserBean = contactUserBean;
            bean.groupBean = groupBean;
            bean.msgCount = 1;
            bean.lastMsg = message;
            bean.msgId = message.msgId;
            bean.msgContent = message.bContent;
            bean.datetime = message.datetime;
            list.add(bean);
        }
        return list;
    }

    public int getGroupMembersCount() {
        return groupMembers == null ? 0 : groupMembers.size();
    }

    public GroupsSomeInfo getGroupsSomeInfo() {
        return groupsSomeInfo;
    }

    public String getItemTitle() {
        return itemTitle;
    }

    public void setItemTitle(String itemTitle) {
        this.itemTitle = itemTitle;
    }

    public int getItemViewType() {
        return itemViewType;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * Conversations with the newest matching message first; hits without messages keep their
     * order after them.
     */
    public static void sort(List<SearchResultBean> beans) {
        if (beans == null) {
            return;
        }
        Collections.sort(beans, (a, b) -> Long.compare(timestamp(b), timestamp(a)));
    }

    private static long timestamp(SearchResultBean bean) {
        return bean.lastMsg == null ? Long.MIN_VALUE : bean.lastMsg.timestamp;
    }

    public ContactUserBean getContactUserBean() {
        return contactUserBean;
    }

    public void setContactUserBean(ContactUserBean contactUserBean) {
        this.contactUserBean = contactUserBean;
    }

    public GroupBean getGroupBean() {
        return groupBean;
    }

    public void setGroupBean(GroupBean groupBean) {
        this.groupBean = groupBean;
    }

    public int getMsgCount() {
        return msgCount;
    }

    public void setMsgCount(int msgCount) {
        this.msgCount = msgCount;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getMsgId() {
        return msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    public TbChatMessage getLastMsg() {
        return lastMsg;
    }

    public void setLastMsg(TbChatMessage lastMsg) {
        this.lastMsg = lastMsg;
    }

    public List<TbChatMessage> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<TbChatMessage> msgList) {
        this.msgList = msgList;
    }

    public ChatFiles getChatFiles() {
        return chatFiles;
    }

    public void setChatFiles(ChatFiles chatFiles) {
        this.chatFiles = chatFiles;
    }

    public List<TbGroupChatMember> getGroupMembers() {
        return groupMembers;
    }

    public void setGroupMembers(List<TbGroupChatMember> groupMembers) {
        this.groupMembers = groupMembers;
    }

    public List<String> getGroupMemberNicknames() {
        return groupMemberNicknames;
    }

    public void addGroupMemberNickname(String nickname) {
        groupMemberNicknames.add(nickname);
    }

    public List<ContactUserBean> getGroupMemberContactInfos() {
        return groupMemberContactInfos;
    }

    public void addGroupMemberContactInfo(ContactUserBean contactUserBean) {
        groupMemberContactInfos.add(contactUserBean);
    }

    /** A hit of a group chat (it has the group), else of a contact. */
    public boolean isGroupChat() {
        return groupBean != null;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
