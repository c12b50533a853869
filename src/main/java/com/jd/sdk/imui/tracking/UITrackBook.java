/*
 * Declares the string keys for UI tracking events, with each constant's value exactly equal to its
 * name so the identifier in code is the text that gets recorded. UITracker implements this
 * interface to use the constants unqualified. Every constant except Dongdong_ChatLlist,
 * Dongdong_ChatLlist_OfficialAccountsList, Dongdong_ChatLChatting and Dongdong_ChatScreen is
 * passed to IMTracker as the event key. Those four appear only as the fourth argument of
 * IMTracker.trackClick. Dongdong_ChatLChatting_View fills both roles.
 */
package com.jd.sdk.imui.tracking;

public interface UITrackBook {

    /**
     * Not sent as an event itself; UITracker passes it as the fourth argument of trackClick for
     * official-account clicks, while viewChatList sends the _View variant below.
     */
    String Dongdong_ChatLlist = "Dongdong_ChatLlist";
    String Dongdong_ChatLlist_View = "Dongdong_ChatLlist_View";
    String Dongdong_ChatLlist_OfficialAccount_Exposure = "Dongdong_ChatLlist_OfficialAccount_Exposure";
    String Dongdong_ChatLlist_OfficialAccount_Message_Exposure = "Dongdong_ChatLlist_OfficialAccount_Message_Exposure";
    String Dongdong_OfficialAccount_Click = "Dongdong_OfficialAccount_Click";
    /**
     * Passed as the fourth argument of trackClick by the three official-account message click
     * methods.
     */
    String Dongdong_ChatLlist_OfficialAccountsList = "Dongdong_ChatLlist_OfficialAccountsList";
    String Dongdong_ChatLlist_OfficialAccountsList_View = "Dongdong_ChatLlist_OfficialAccountsList_View";
    String Dongdong_OfficialAccountMessage_Click = "Dongdong_OfficialAccountMessage_Click";
    String Dongdong_OfficialAccountMessageFeedback_Click = "Dongdong_OfficialAccountMessageFeedback_Click";
    String Dongdong_OfficialAccountMessageGroupchat_Click = "Dongdong_OfficialAccountMessageGroupchat_Click";
    String Dongdong_ChatLPersonalCard_View = "Dongdong_ChatLPersonalCard_View";
    /**
     * Fourth argument of trackClick when a message is sent while offline.
     */
    String Dongdong_ChatLChatting = "Dongdong_ChatLChatting";
    /**
     * Serves as the view event for the chat screen and as the fourth argument of the group chat
     * URL click.
     */
    String Dongdong_ChatLChatting_View = "Dongdong_ChatLChatting_View";
    String Dongdong_ChatLSingleChatSetting_View = "Dongdong_ChatLSingleChatSetting_View";
    String Dongdong_ChatLGroupChatSetting_View = "Dongdong_ChatLGroupChatSetting_View";
    String Dongdong_ChatLGroupChatSettingGroupName_View = "Dongdong_ChatLGroupChatSettingGroupName_View";
    String Dongdong_ChatLGroupChatSettingNotice_View = "Dongdong_ChatLGroupChatSettingNotice_View";
    String Dongdong_ChatLGroupChatSettingMyNickname_View = "Dongdong_ChatLGroupChatSettingMyNickname_View";
    String Dongdong_ChatLGroupChatSettingQrCode_View = "Dongdong_ChatLGroupChatSettingQrCode_View";
    String Dongdong_ChatLGroupChatSettingManagement_View = "Dongdong_ChatLGroupChatSettingManagement_View";
    String Dongdong_ChatLGroupChatSettingTransferOwner_View = "Dongdong_ChatLGroupChatSettingTransferOwner_View";
    String Dongdong_ChatLGroupChatMembers_View = "Dongdong_ChatLGroupChatMembers_View";
    /**
     * Used only as the fourth argument of the JingME guide tail click.
     */
    String Dongdong_ChatScreen = "Dongdong_ChatScreen";
    String Dongdong_JingMEGuideTail_Click = "Dongdong_JingMEGuideTail_Click";
    String Dongdong_JingMEGuideTail_Exposure = "Dongdong_JingMEGuideTail_Exposure";
    /**
     * Recorded with trackClick even though its name ends in _Event rather than _Click.
     */
    String Dongdong_SendWhenOffline_Event = "Dongdong_SendWhenOffline_Event";
    String Dongdong_GroupChat_Message_Url_Event = "Dongdong_GroupChat_Message_Url_Event";

}
