/*
 * Builds the intents that move between group settings screens, one static method per destination.
 * Most of them put the login key and group id under the shared `Constants` keys, plus one
 * screen-specific extra. They start the screen for a result, so the caller's `onActivityResult`
 * receives the request code it passed. The QR code, home and user card routes start without a
 * result. The home and user card routes can also do nothing, when the provider or the user is
 * null.
 */
package com.jd.sdk.imui.group.settings;

import android.app.Activity;
import android.content.Intent;

import com.jd.sdk.imlogic.repository.bean.ContactUserBean;
import com.jd.sdk.imlogic.repository.bean.GroupBean;
import com.jd.sdk.imui.IMUi;
import com.jd.sdk.imui.facade.IRouteProvider;
import com.jd.sdk.imui.group.qrcode.GroupQRCodeActivity;
import com.jd.sdk.imui.ui.UIHelper;

import java.util.ArrayList;

final class Coordinator {

    /**
     * Private constructor; the class is only a holder of static methods.
     */
    private Coordinator() {
    }

    static void routeToGroupMemberManagement(Activity activity, String myKey, String gid, boolean inviteAdminOnly, int requestCode) {
        Intent intent = new Intent(activity, GroupMemberManagementActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        // Some extra keys are literal strings here rather than `Constants` entries, so the
        // receiving screen must read the same literal.
        intent.putExtra("extra:invite_admin_only", inviteAdminOnly);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToGroupNameSetting(Activity activity, String myKey, String gid, String initName, int requestCode) {
        Intent intent = new Intent(activity, GroupChatNameSettingActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        intent.putExtra("extra:name", initName);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToGroupNicknameSetting(Activity activity, String myKey, String gid, String initName, int requestCode) {
        Intent intent = new Intent(activity, GroupChatNicknameSettingActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        intent.putExtra("extra:nickname", initName);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToGroupNoticeSetting(Activity activity, String myKey, String gid, String role, String notice, int requestCode) {
        Intent intent = new Intent(activity, GroupChatNoticeSettingActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        intent.putExtra(Constants.EXTRA_ROLE, role);
        intent.putExtra(Constants.EXTRA_NOTICE, notice);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToGroupOwnerPicker(Activity activity, String myKey, String gid, int requestCode) {
        Intent intent = new Intent(activity, GroupOwnerTransferActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        // The same transfer screen serves two routes. `picker_mode` is true here and false in
        // `routeToGroupOwnerTransfer`.
        intent.putExtra("extra:picker_mode", true);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToGroupOwnerTransfer(Activity activity, String myKey, String gid, int requestCode) {
        Intent intent = new Intent(activity, GroupOwnerTransferActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        intent.putExtra("extra:picker_mode", false);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToGroupQRCode(Activity activity, String myKey, GroupBean groupBean) {
        // The QR screen builds its own intent and is started without a request code.
        activity.startActivity(GroupQRCodeActivity.createIntent(activity, myKey, groupBean));
    }

    static void routeToGroupSCodeSetting(Activity activity, String myKey, String gid, String initSCode, int requestCode) {
        Intent intent = new Intent(activity, GroupChatSCodeSettingActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        intent.putExtra("extra:s_code", initSCode);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToHome(Activity activity) {
        IRouteProvider iRouteProvider = IMUi.getInstance().getIMOptions().getIRouteProvider();
        // With no route provider configured the call does nothing.
        if (iRouteProvider != null) {
            // These flags, when applied to the launch, bring an existing home screen forward and
            // drop the screens above it.
            iRouteProvider.openHomePage(activity, Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
    }

    static void routeToManagementSetting(Activity activity, String myKey, String gid, String nickname, String role, int requestCode) {
        Intent intent = new Intent(activity, GroupChatManagementSettingActivity.class);
        intent.putExtra(Constants.EXTRA_MY_KEY, myKey);
        intent.putExtra(Constants.EXTRA_GID, gid);
        // This key has the same value as the nickname extra written in
        // `routeToGroupNicknameSetting`.
        intent.putExtra(GroupChatManagementSettingActivity.EXTRA_NICKNAME, nickname);
        intent.putExtra(Constants.EXTRA_ROLE, role);
        activity.startActivityForResult(intent, requestCode);
    }

    static void routeToSelectMember(Activity activity, String myKey, String gid, ArrayList<String> exceptKeys, int requestCode) {
        // Member picking is handed to `UIHelper` with `exceptKeys` passed through as given.
        UIHelper.startAddGroupMember(activity, myKey, gid, exceptKeys, requestCode);
    }

    static void routeToUserInfo(Activity activity, String myKey, ContactUserBean user) {
        // A null user opens no card.
        if (user == null) {
            return;
        }
        UIHelper.startPersonalCard(activity, myKey, user.getUserApp(), user.getUserPin());
    }
}
