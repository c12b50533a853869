/*
 * Click contract for the group settings list, covering member add, member tap, QR code and setting
 * item taps. GroupChatSettingActivity implements it and returns itself from getSystemService when
 * asked for NAME.
 */
package com.jd.sdk.imui.group.settings;

import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imlogic.repository.bean.GroupChatMemberBean;
import com.jd.sdk.imui.group.settings.model.SettingItem;

public interface GroupChatSettingService {

    static String createName() {
        return "com.jd.sdk.imui.group.settings.GroupChatSettingService";
    }

    /**
     * The lookup key passed to getSystemService; it equals the interface's fully qualified name.
     */
    String
            NAME = createName();

    void onGroupMemberAddClick();

    void onGroupMemberClick(GroupChatMemberBean memberBean);

    void onGroupQRCodeClick(GroupBean groupBean);

    void onSettingItemClick(SettingItem item);
}
