/*
 * Static helpers that build Intents with their extras and start the chat app's screens, either
 * plainly or with startActivityForResult under the request codes declared at the top. The caller's
 * onActivityResult tells which screen returned by matching those codes. Many openers return on a
 * null Activity or Context and swallow any Throwable, so a failed launch is silent. Two
 * FallbackSwitch checks pick between two versions of a settings screen. Shared state is touched in
 * two places: AppConfig's list of running activities is pruned when screens are closed, and
 * read-all messages are marked read through IMUi and then sent to the server over a short-lived
 * Channel.
 */
package jd.dd.waiter.ui.main;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.jd.lib.mediamaker.pub.MmType;
import com.jd.sdk.imui.IMUi;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import jd.dd.config.ConfigCenter;
import jd.dd.database.entities.ChatBookData;
import jd.dd.database.entities.DDMallShortCutsChild;
import jd.dd.database.entities.DDMallShortCutsGroup;
import jd.dd.database.framework.dbtable.TbContactGroup;
import jd.dd.database.framework.dbtable.TbChatMessages;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.model.SearchResultPojo;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDProxyActivity;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.dependency.IWebHelper;
import jd.dd.waiter.dependency.PhotoHelper;
import jd.dd.waiter.ui.ActivityFilePreview;
import jd.dd.waiter.ui.ActivityImageSelect;
import jd.dd.waiter.ui.PlayBackActivity;
import jd.dd.waiter.ui.org.ActivityOrganizationList;
import jd.dd.waiter.ui.chat.ActivityRecentChattingSearch;
import jd.dd.waiter.ui.quickreplay.ActivityQuickReplayAdd;
import jd.dd.waiter.ui.coupon.CouponActivity;
import jd.dd.waiter.ui.groupmemberadd.GroupMemberAddActivity;
import jd.dd.waiter.ui.groupmemberinfo.GroupMemberInfoActivity;
import jd.dd.waiter.ui.groupmembersearch.GroupMemberSearchActivity;
import jd.dd.waiter.ui.groupmemberslist.GroupMembersListActivity;
import jd.dd.waiter.ui.groupsetting.GroupSettingActivity;
import jd.dd.waiter.ui.redpacket.ActivityMyRedPacket;
import jd.dd.waiter.ui.redpacket.ActivitySendRedPacket;
import jd.dd.waiter.ui.requestaddgroup.ActivityQRCodeGroupIn;
import jd.dd.waiter.ui.setting.ActivityMessageSetting;
import jd.dd.waiter.ui.setting.ActivityUninterceptSetting;
import jd.dd.waiter.ui.setting.ActivityWaiterSetting;
import jd.dd.waiter.ui.user.ActivityUserInfo;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.album.Image;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;
import jd.dd.waiter.v2.gui.activities.AttachAccountSettingActivity;
import jd.dd.waiter.v2.gui.activities.ManageGroupActivity;
import jd.dd.waiter.v2.gui.activities.MyShopUsersActivity;
import jd.dd.waiter.v2.gui.activities.RobotSettingActivity;
import jd.dd.waiter.v2.gui.activities.SecondSearchActivity;
import jd.dd.waiter.v2.gui.activities.SystemNoticeActivity;
import jd.dd.waiter.v2.preview.ImagePreviewInfo;
import jd.dd.waiter.v2.quickreply.edit.QuickReplyEditActivity;
import jd.dd.waiter.v2.quickreply.setting.QuickReplySettingActivity;
import jd.dd.waiter.v2.recommend.ProductRecommendActivity;
import jd.dd.waiter.v2.server.Channel;
import jd.dd.waiter.v2.server.SafeHashMap;
import jd.dd.waiter.v2.server.Server;
import jd.dd.waiter.v3.chatting.emoji.EmojiGroupManageActivity;
import jd.dd.waiter.v3.salesai.AISalesSettingActivity;
import jd.dd.waiter.v3.setting.AttachAccountSettingActivityCompose;
import jd.dd.waiter.v3.setting.SceneSettingActivity;
import jd.dd.waiter.v3.todo.TodoListActivity;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * Has no instance state; every member is static, so callers use it without creating an object.
 */
public class DDUIHelper {

    /**
     * Request codes must stay distinct so a caller can tell results apart. 1011 is used by
     * showActivityImageSelect.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT   = 1011;
    /**
     * Used by openGroupMemberAddSearchActivity when it waits for the picked members.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_SEARCH_RESULT  = 1013;
    public static final int ACTIVITY_RESULT_REQUEST_CODE_PLUGIN_SETTING = 1017;
    /**
     * Only this value switches the two group-member openers into for-result mode, where they also
     * pass an extra argument of 1 to the intent factory.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_AT_USER        = 1018;
    // 消息转发联系人
    public static final int ACTIVITY_RESULT_REQUEST_CODE_FORWARD_USER        = 1020;
    /**
     * Used by openEmojiGroupManageActivity. The constant values are not declared in numeric order,
     * so check every existing value before adding a new code.
     */
    public static final int ACTIVITY_RESULT_REQUEST_CODE_EMOJI_UPDATE   = 1019;
    public static final String ACTIVITY_RESULT_DATA_AT_USER             = "activity_result_data_at_user";
    /**
     * Used by openCouponActivity; the returned data is read under the key declared just below.
     */
    public static final int ACTIVITY_RESULT_PLUGIN_COUPON_LIST = 1022;

    /**
     * Used by openProductRecommendActivity.
     */
    public static final int ACTIVITY_RESULT_PLUGIN_PRODUCT_RECOMMEND = 1023;
    public static final String ACTIVITY_PLUGIN_COUPON_LIST_RESULT = "activity_result_plugin_coupon_list";
    public static final String ACTIVITY_PLUGIN_PRODUCT_RECOMMEND_RESULT = "activity_result_plugin_product_recommend";
    public static final int ACTIVITY_RESULT_PLUGIN_MEDIA_SPACE = 1024;

    /**
     * 发红包页面
     */
    public static final int    ACTIVITY_RESULT_SEND_RED_PACKET        = 1021;

    /**
     * Result extra key that goes with ACTIVITY_RESULT_SEND_RED_PACKET (1021), the code
     * openSendRedPacketActivity waits on.
     */
    public static final String ACTIVITY_SEND_RED_PACKET_RESULT            = "activity_result_send_red_packet";

    /**
     * Finishes every still-alive activity that does not implement IDDProxyActivity and drops it
     * from AppConfig's running list. For example, with the list [proxy A, B, C], C is finished and
     * removed, then B, and A is kept. Entries whose activity has already been collected are
     * skipped and stay in the list.
     */
    public static void finishActivitysExceptMainAndChat(){
        // Walks from the end because removing index i shifts only later entries, and those have
        // already been visited.
        for (int i = AppConfig.getInst().mRuningActivitys.size() - 1; i >= 0; i--) {
            WeakReference<Activity> weakActivity = AppConfig.getInst().mRuningActivitys.get(i);
            if (null != weakActivity.get()) {
                Activity activity = weakActivity.get();
                if (!(activity instanceof IDDProxyActivity)) {
                    activity.finish();
                    // Removing right after finish keeps the shared list from holding an activity
                    // that is closing.
                    AppConfig.getInst().mRuningActivitys.remove(i);
                }
            }
        }
    }

    /**
     * The account pin travels under "key_mypin", the same extra key most openers in this class
     * use.
     */
    public static void StartActivityMessageSetting(Context context, String mypin){
        Intent intent = new Intent();
        intent.setClass(context, ActivityMessageSetting.class);
        intent.putExtra("key_mypin", mypin);
        context.startActivity(intent);
    }

    /**
     * Delegates to PhotoHelper, which checks permission first, with the fixed request code 1004.
     */
    public static void showActivityImagePreview(Context context, ArrayList<ImagePreviewInfo> imageList, int current, String myPin){
        PhotoHelper.showActivityImagePreviewWithPermission(context, imageList, current, myPin,1004);
    }

    public static void StartActivityWaiterSetting(Context context, String mypin){
        Intent intent = new Intent();
        intent.setClass(context, ActivityWaiterSetting.class);
        intent.putExtra("key_mypin", mypin);
        context.startActivity(intent);
    }

    /**
     * The intent comes whole from AddressBookActivity.createIntent; pinOrOrder is passed through
     * unchanged.
     */
    public static void openAddressBookActivity(Context context, int type, String myPin, String pinOrOrder){

        context.startActivity(AddressBookActivity.createIntent(context, type, myPin, pinOrOrder));
    }

    /**
     * Returns on a null context, and any Throwable from building or starting the intent is
     * swallowed, so the caller gets no signal that nothing opened.
     */
    public static void openChatListSearchActivity(Context context, String myPin){
        try{
            if(null == context){
                return;
            }
            Intent intent = ActivityRecentChattingSearch.newIntent(context, myPin);
            context.startActivity(intent);
        }catch (Throwable e){
        }

    }

    /**
     * Messages are marked read through IMUi only together with the server command, so when the
     * confirmation dialog is cancelled nothing is marked read, locally or on the server.
     */
    public static void openReadAllDialog(final Context context, final String myPin, boolean readAndClearAll){
        // Without readAndClearAll the messages are marked read at once, with no confirmation
        // dialog.
        if (!readAndClearAll){
            // Marks read locally through IMUi for the account's client app, then sends the same
            // request to the server.
            IMUi.getInstance().cmd().readAllMessages(myPin, ConfigCenter.getClientApp(myPin));
            sendReadAllCmd(context, myPin);
            return;
        }
        // Dialog title, body and button labels are loaded from string resources by their ids.
        String title = StringUtils.string(2131821011);
        String content = StringUtils.string(2131820678);
        String ok = StringUtils.string(2131820915);
        String cancel = StringUtils.string(2131820914);
        DialogUtil.showDialogWithOkCancel(context, title, content,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The OK path runs the same two steps as the no-dialog path above.
                        IMUi.getInstance().cmd().readAllMessages(myPin, ConfigCenter.getClientApp(myPin));
                        sendReadAllCmd(context, myPin);
                        dialog.dismiss();
                    }
                }, ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }, cancel);

    }

    /**
     * Opens a channel for this account, sends one "read-all-chat-list" command whose payload is
     * {"pin": myPin}, and closes it straight away. Each call therefore uses a fresh channel and
     * leaves none open.
     */
    private static void sendReadAllCmd(Context context, String myPin){
        ConcurrentHashMap<String, String> map = new SafeHashMap<String, String>();
        map.put("pin", myPin);
        final Channel channel = Server.getInstance().openChannel(myPin, context);
        channel.send("read-all-chat-list", map);
        channel.close();
    }

    public static void openAttachAccountSettingActivity(Context context, String myPin){
        // When the switch returns true the View-based screen opens; otherwise the Compose one
        // does. Both receive the pin under "key_mypin".
        if(FallbackSwitch.withJM6310("DDRefactorAttachAccountSetting")) {
            Intent intent = new Intent(context, AttachAccountSettingActivity.class);
            intent.putExtra("key_mypin", myPin);
            context.startActivity(intent);
        }
        else {
            Intent intent = new Intent(context, AttachAccountSettingActivityCompose.class);
            intent.putExtra("key_mypin", myPin);
            context.startActivity(intent);
        }
    }

    public static void openTodoListActivity(Context context, int type, String myPin, String mOrder) {
        // Only the context and pin reach the intent factory.
        context.startActivity(TodoListActivity.createIntent(context, myPin));
    }

    /**
     * Plain start; use the overload below when the caller needs a result back.
     */
    public static void openManageGroupActivity(Context context, int type, String currentPin) {
        context.startActivity(ManageGroupActivity.createIntent(context, type, currentPin));
    }

    /**
     * The caller picks the request code and must match it in its own onActivityResult.
     */
    public static void openManageGroupActivity(Activity activity, int requestCode, int type, String currentPin) {
            activity.startActivityForResult(ManageGroupActivity.createIntent(activity, type, currentPin), requestCode);
    }

    /**
     * The arguments are reordered for the factory: it receives myPin, order, targetPin and
     * markName, in that order.
     */
    public static void openContactsInfoActivity(Activity activity, String targetPin, String myPin, String order, String markName) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivity(ActivityUserInfo.getIntent(activity, myPin, order, targetPin, markName));
        } catch (Throwable e) {

        }

    }

    /**
     * Here targetPin comes before myPin in the factory call, the reverse of the contact-info
     * opener.
     */
    public static void openMyRedPacketActivity(Activity activity, String targetPin, String myPin, String order, String markName) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivity(ActivityMyRedPacket.createIntent(activity, targetPin, myPin, order, markName));
        } catch (Throwable e) {

        }

    }

    /**
     * The result returns under 1020, the same code the forward branch of openAddressBookSearch
     * uses. Only Exception is caught here, and it is printed; Errors propagate, unlike the openers
     * that catch Throwable.
     */
    public static void openMyShopUsersActivity(Activity activity, String myPin, int type, List<ChatBookData> list) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivityForResult(MyShopUsersActivity.createIntent(activity, myPin, type, list),
                    ACTIVITY_RESULT_REQUEST_CODE_FORWARD_USER);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showPOPCenter(Context context, String mypin) {
        // The screen actually shown depends on the flavor manager.
        UiFlavorsManager.getInstance().showPOPCenter(context, mypin);
    }

    /**
     * Silently returns on a null context; launch failures are swallowed.
     */
    public static void openSystemNoticeActivity(Context context, String myPin) {
        if (null == context) {
            return;
        }
        try {
            Intent intent = new Intent(context, SystemNoticeActivity.class);
            intent.putExtra("key_mypin", myPin);
            // FLAG_ACTIVITY_SINGLE_TOP reuses the notice screen if it is already at the top of the
            // task instead of stacking a second copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            context.startActivity(intent);
        } catch (Throwable e) {
        }

    }

    /**
     * A null or empty url shows a failure toast and stops. A missing web helper returns without
     * any message.
     */
    public static void openSafeWebViewActivity(Context context, String title, String url, String mypin) {
        if (TextUtils.isEmpty(url)) {
            ToastUI.showFailure("无法浏览此网页");
            return;
        }
        IWebHelper iWebHelper = DDUniversalUI.getInstance().getIWebHelper();
        if (null == iWebHelper) {
            return;
        }
        // Prefers the real pin that WaiterManager maps from mypin. If that lookup comes back null
        // or empty, mypin itself is passed to the web page.
        String pin = WaiterManager.getInstance().getRealPinByPin(mypin);
        if (!TextUtils.isEmpty(pin)) {
            iWebHelper.openWeb(context, title, url, pin);
        } else {
            iWebHelper.openWeb(context, title, url, mypin);
        }
    }

    /**
     * The context must be an Activity, because the cast throws ClassCastException otherwise. The
     * current selection goes under "ImagePathes", and the result returns under 1011.
     */
    public static void showActivityImageSelect(Context context, ArrayList<Image> list) {
        Intent intent = new Intent(context, ActivityImageSelect.class);
        intent.putExtra("ImagePathes", list);
        ((Activity) context).startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE_IMAGE_SELECT);
    }

    /**
     * In transfer mode the sender is not passed; only the pin reaches the transfer search.
     */
    public static void showOrganizationSearch(Context context, boolean isTransferMode, String pin, String sender) {
        if (isTransferMode) {
            context.startActivity(SecondSearchActivity.searchTransferIntent(context, pin));
        } else {
            context.startActivity(SecondSearchActivity.searchContactsIntent(context, pin, sender));
        }
    }

    /** A group of the organization opened in its own list (pick mode: a colleague picked is the transfer's). */
    public static void showOrganizationListActivity(Context context, TbContactGroup group, boolean isPickMode, boolean segmentFirst) {
        context.startActivity(ActivityOrganizationList.createIntent(context, group, isPickMode, segmentFirst));
    }

    /**
     * Picks one of three routes: transfer search, the recent-chat search in forward mode for the
     * CN flavor, or the contact search otherwise.
     */
    public static void openAddressBookSearch(Context context, boolean isTransferMode, String pin, String sender,int chatType, TbChatMessages message) {
        if (isTransferMode) {
            context.startActivity(SecondSearchActivity.searchTransferIntent(context, pin));
        } else {
            if(UiFlavorsManager.getInstance().isCNFlavor()){
                // 2: forward-message search mode
                Intent recentSearch = ActivityRecentChattingSearch.newIntent(context, pin, 2, chatType);
                // The message to forward rides along as an extra named "message".
                recentSearch.putExtra("message",message);
                // Only chat type 11 waits for a result (code 1020), which requires the context to
                // be an Activity. Other types start the search without a result.
                if(11 == chatType){
                    ((Activity)context).startActivityForResult(recentSearch,ACTIVITY_RESULT_REQUEST_CODE_FORWARD_USER);
                }else{
                    context.startActivity(recentSearch);
                }
            }else{
                context.startActivity(SecondSearchActivity.searchContactsIntent(context, pin, sender));
            }

        }
    }
    /**
     * Passes -1, which never equals the at-user code, so the search opens as a plain start.
     */
    public static void openGroupMemberSearchActivity(Activity activity,
                                                     String pin,
                                                     String groupPin,
                                                     int type) {
        openGroupMemberSearchActivity(activity,-1,pin,groupPin,type);
    }
    /**
     * Only requestCode 1018 waits for a result. Any other code, including -1, starts the screen
     * plainly and ignores the code.
     */
    public static void openGroupMemberSearchActivity(Activity activity,
                                                     int requestCode,
                                                     String pin,
                                                     String groupPin,
                                                     int type) {
        if (null == activity) {
            return;
        }
        try {
            if (requestCode == ACTIVITY_RESULT_REQUEST_CODE_AT_USER) {
                activity.startActivityForResult(GroupMemberSearchActivity.createIntent(activity, pin, groupPin,
                        1, type),requestCode);
            } else
            activity.startActivity(GroupMemberSearchActivity.createIntent(activity, pin, groupPin, type));

        } catch (Throwable e) {

        }

    }

    /**
     * The member list is handed to the search so it can account for people already in the group;
     * the picked result returns under 1013.
     */
    public static void openGroupMemberAddSearchActivity(Activity activity, String pin, String groupPin,
                                                        ArrayList<String> members, int type) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivityForResult(SecondSearchActivity.searchGroupMemberAddIntent(activity, pin, groupPin,
                    members, type), ACTIVITY_RESULT_REQUEST_CODE_SEARCH_RESULT);
        } catch (Throwable e) {
        }
    }

    public static void openQRCodeGroupInActivity(Activity activity, String pin, String groupId) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivity(ActivityQRCodeGroupIn.createIntent(activity, pin, groupId));
        } catch (Throwable e) {

        }

    }

    /**
     * The given search results are carried into the intent by the factory; no null checks are done
     * here.
     */
    public static void showChatSearch(Context context,
                                      String pin,
                                      String sender,
                                      ArrayList<SearchResultPojo> list) {
        context.startActivity(SecondSearchActivity.searchChatIntent(context, pin, sender, list));
    }

    /**
     * Same pattern as the member search: -1 means a plain start.
     */
    public static void openGroupMembersListActivity(Activity activity,
                                                    String pin,
                                                    String groupPin,
                                                    int type) {
        openGroupMembersListActivity(activity,-1,pin,groupPin,type);
    }

    /**
     * As in the member search, only requestCode 1018 opens for a result, with an extra argument of
     * 1 passed to the factory.
     */
    public static void openGroupMembersListActivity(Activity activity,
                                                    int requestCode,
                                                    String pin,
                                                    String groupPin,
                                                    int type) {
        if (null == activity) {
            return;
        }
        try {
            if (requestCode == ACTIVITY_RESULT_REQUEST_CODE_AT_USER) {
                activity.startActivityForResult(GroupMembersListActivity.createIntent(activity, pin, groupPin,
                        1, type),requestCode);
            } else
            activity.startActivity(GroupMembersListActivity.createIntent(activity, pin, groupPin, type));

        } catch (Throwable e) {

        }

    }

    public static void openGroupMemberAddActivity(Activity activity, String pin, String groupPin, int type) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivity(GroupMemberAddActivity.createIntent(activity, pin, groupPin, type));
        } catch (Throwable e) {
        }
    }

    /**
     * Both the viewed member's info and the current user's own info are passed, so the screen can
     * compare the two.
     */
    public static void openGroupMemberInfoActivity(Activity activity, TbGroupUserInfo targetInfo, TbGroupUserInfo myInfo, int type) {
        if (null == activity) {
            return;
        }

        try {
            activity.startActivity(GroupMemberInfoActivity.createIntent(activity, targetInfo, myInfo, type));
        } catch (Throwable e) {
        }
    }

    public static void openGroupSettingActivity(Activity activity, String pin, String groupPin, int type) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivity(GroupSettingActivity.createIntent(activity, pin, groupPin, type));
        } catch (Throwable e) {
        }
    }

    /**
     * The message is stored in a Bundle with putSerializable under "msg" and then copied onto the
     * intent.
     */
    public static void showActivityVideoPlay(Context context, TbChatMessages message) {
        Intent intent = new Intent(context, PlayBackActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("msg", message);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * 展示文件预览界面
     */
    public static void showActivityFilePreview(Context context) {
        // The bundle is empty, so the preview screen receives no extras from here.
        Intent intent = new Intent(context, ActivityFilePreview.class);
        Bundle bundle = new Bundle();
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Waits on 1021; the caller reads the outcome under ACTIVITY_SEND_RED_PACKET_RESULT.
     */
    public static void openSendRedPacketActivity(Activity activity, String targetPin, String myPin) {
        if (null == activity) {
            return;
        }
        try {
            activity.startActivityForResult(ActivitySendRedPacket.createIntent(activity, targetPin, myPin),
                    ACTIVITY_RESULT_SEND_RED_PACKET);
        } catch (Throwable e) {

        }

    }

    public static void openEditQuickReplayActivity(Context context, String mypin) {
        // Despite the method's name, this opens the quick-reply settings screen.
        Intent i = new Intent(context, QuickReplySettingActivity.class);
        i.putExtra("key_mypin", mypin);
        context.startActivity(i);
    }

    /**
     * The edit screen receives the group and child objects themselves under their own keys, along
     * with the pin.
     */
    public static void openAddQuickReplayActivity(Context context, String mypin, DDMallShortCutsGroup group, DDMallShortCutsChild child) {
        Intent i = new Intent(context, QuickReplyEditActivity.class);
        i.putExtra("key_quick_reply_group", group);
        i.putExtra("key_quick_reply_child", child);
        i.putExtra("key_mypin", mypin);
        context.startActivity(i);
    }

    /**
     * This overload opens a different add screen and identifies the entry only by position: the
     * group position goes under "param" and the child position under "child".
     */
    public static void openAddQuickReplayActivity(Context context, String mypin, int groupPosition, int childPosition) {
        Intent i = new Intent(context, ActivityQuickReplayAdd.class);
        i.putExtra("param", groupPosition);
        i.putExtra("child", childPosition);
        i.putExtra("key_mypin", mypin);
        context.startActivity(i);
    }

    public static void showPictureAndVideoGallery(Context mContext, int reportType, String myPin, MmType.ALBUM albumType, int limitCount){
        PhotoHelper.openAlbumWithPermission(mContext,reportType, myPin, albumType, limitCount);
    }
    /**
     * Defaults to both pictures and videos, with at most 9 items.
     */
    public static void showPictureAndVideoGallery(Context mContext, int reportType, String myPin){
        PhotoHelper.openAlbumWithPermission(mContext,reportType, myPin, MmType.ALBUM.BOTH, 9);
    }

    /**
     * 展示相册
     */
    @Deprecated
    public static void showPictureGallery(Context context, int chatType, int reportType) {
        // A fixed limit of 5 is sent. Without a context provider nothing opens and no message is
        // shown.
        Bundle bundle = new Bundle();
        bundle.putInt("reportType", reportType);
        bundle.putInt("Limit", 5);
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider != null) {
            contextProvider.startGalleryActivity(context, bundle, chatType);
        }
    }

    public static void showFeedbackActivity(String mSender) {
        // Does nothing if no context provider is registered.
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider != null) {
            contextProvider.startFeedbackPage(mSender);
        }
    }

    public static void showVideoTakeActivity(Context context, int chatType) {
        // Does nothing if no context provider is registered.
        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider != null) {
            contextProvider.startVideoTakeActivity(context, chatType);
        }
    }

    public static void openRobotSettingActivity(Context context, String myPin) {
        Intent intent = new Intent(context, RobotSettingActivity.class);
        // This screen gets the pin under "mypin", not "key_mypin", so the receiving side must read
        // that key.
        intent.putExtra("mypin", myPin);
        context.startActivity(intent);
    }

    /**
     * 打开折扣管理页面
     *
     * @param activity
     */
    public static void openCouponActivity(Activity activity, String myPin, String targetPin, String order) {
        if (null == activity) {
            return;
        }
        try {
            // The selected coupon data comes back under 1022 and is read with
            // ACTIVITY_PLUGIN_COUPON_LIST_RESULT.
            activity.startActivityForResult(CouponActivity.createIntent(activity, myPin, targetPin, order), ACTIVITY_RESULT_PLUGIN_COUPON_LIST);
        } catch (Throwable e) {
        }
    }

    /**
     * 打开商品推荐
     *
     * @param activity activity
     * @param myPin   登录人的pin
     * @param pin     对方的pin
     * @param chatPin 聊天窗口人的pin
     * @param chatPid 聊天窗口人的pid
     */
    public static void openProductRecommendActivity(Activity activity, String myPin, String pin, int chatType, String chatPin, String chatPid) {
        if (null == activity) {
            return;
        }
        try {
            // Results come back under 1023 and are read with
            // ACTIVITY_PLUGIN_PRODUCT_RECOMMEND_RESULT.
            activity.startActivityForResult(ProductRecommendActivity.createIntent(activity, myPin, pin, chatType, chatPin, chatPid), ACTIVITY_RESULT_PLUGIN_PRODUCT_RECOMMEND);
        } catch (Throwable e) {
        }
    }

    /**
     * 打开表情管理管理界面
     *
     * @param activity
     */
    public static void openEmojiGroupManageActivity(Activity activity, String myPin) {
        // There is no null check here, unlike most openers; the caller gets 1019 back when the
        // screen closes.
        Intent intent = new Intent(activity, EmojiGroupManageActivity.class);
        intent.putExtra("key_mypin", myPin);
        activity.startActivityForResult(intent, ACTIVITY_RESULT_REQUEST_CODE_EMOJI_UPDATE);
    }

    public static void openSceneSettingActivity(Context context, String myPin) {
        Intent intent = null;
        // When the switch returns true the scene setting screen opens; otherwise the AI sales
        // setting screen does. Either one gets the pin under "key_mypin".
        if (FallbackSwitch.withJM6290("DDAISales")) {
            intent = new Intent(context, SceneSettingActivity.class);
        } else {
            intent = new Intent(context, AISalesSettingActivity.class);
        }
        intent.putExtra("key_mypin", myPin);
        context.startActivity(intent);
    }

    public static void openUninterceptSettingActivity(Context context, String myPin) {
        // The context must be an Activity for the cast below to succeed. The result comes back
        // under the literal code 1016, which is not one of this class's constants.
        Intent intent = new Intent(context, ActivityUninterceptSetting.class);
        intent.putExtra("key_mypin", myPin);
        ((Activity) context).startActivityForResult(intent, 1016);
    }

}
