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
    public static class ChatFiles implements Serializable {
        public TbChatMessage chatMessage;
        public String userShowName;
    }

    public static ChatFiles buildChatFiles(TbChatMessage message) {
        ChatFiles chatFiles = new ChatFiles();
        chatFiles.chatMessage = message;
        return chatFiles;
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
