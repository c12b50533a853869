package jd.dd.waiter.ui.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.UriMatcher;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jd.sdk.libmedia.space.MediaSpace;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jd.dd.DDApp;
import jd.dd.config.ConfigCenter;
import jd.dd.config.SwitchCenter;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.entities.GroupInfo;
import jd.dd.database.framework.dbtable.TbGroupUserInfo;
import jd.dd.monitor.KfBizStatistic;
import jd.dd.network.http.color.request.CheckReadPacketRequest;
import jd.dd.utils.RunUtilsKt;
import jd.dd.utils.floweventbus.FlowEventBus;
import jd.dd.v3.utils.FallbackSwitch;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.AppPreference;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.R;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.account.WaiterManager;
import jd.dd.waiter.account.model.Waiter;
import jd.dd.waiter.db.GroupUserService;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.dependency.IJMChatPluginProvider;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.chat.entity.ChattingUserInfo;
import jd.dd.waiter.ui.chat.utils.DDSchemeUri;
import jd.dd.waiter.ui.chat.widget.BottomDialog;
import jd.dd.waiter.ui.dialog.PluginAlbumDialog;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsSetting;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.widget.StatHelper;
import jd.dd.waiter.ui.widget.dialog.CreateTodoBottomSheet;
import jd.dd.waiter.util.DialogUtil;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.flavors.IChattingFlavor;
import jd.dd.waiter.v2.flavors.proxy.IRtcProxy;
import jd.dd.waiter.v2.gui.dialogs.orderlist.PluginOrderListDialog;
import jd.dd.waiter.v3.chatting.IChattingShareContext;
import jd.dd.waiter.v3.chatting.IChattingStatistics;
import jd.dd.waiter.v3.dialog.DialogTools;
import jd.dd.waiter.v3.utils.ToastUI;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatMsgPluginImpl implements IDDPluginClickListener {
    private static final String TAG = ChatMsgPluginImpl.class.getSimpleName();
    private static final String RED_PACKET_GUIDE = "https://helpcenter.example/vender/issue/42901.html";

    /**
     * Held weakly so this object does not keep the chat screen alive; getContext substitutes the
     * application context once the reference is cleared.
     */
    private final WeakReference<Context> context;
    private final ChattingUserInfo chattingUserInfo;
    /**
     * Host callbacks for the camera, exclusive-invite and shop-member-invite actions, supplied
     * through setPluginListener.
     */
    private ChatMsgPluginListener pluginListener;
    public boolean isRefreshPlugin = false;
    /**
     * When true, isFunctionLimit blocks the RTC and red packet plugins with a toast.
     */
    private boolean isClientUseEnglish = false;
    /**
     * Built on the first click from DDSchemeUri and reused afterwards; maps a plugin schema URI to
     * the action code that the dispatcher and the statistics method both switch on.
     */
    private UriMatcher mPluginMatcher;
    /**
     * Body of the last invite-evaluation message, written on a pool thread by showReviewDialog and
     * read back through getmReviewMessage.
     */
    private String mReviewMessage;

    private IChattingShareContext mShareContext;
    private IChattingFlavor mIChattingFlavor;
    private IRtcProxy mIRtcProxy;
    /**
     * Created on the first camera click and reused; its items and click listener are set again on
     * every show.
     */
    private BottomDialog mDialog;

    public ChatMsgPluginImpl(Context context, ChattingUserInfo userInfo) {
        this.context = new WeakReference<>(context);
        this.chattingUserInfo = userInfo;
    }

    /**
     * Uses the video-capable gallery when the switch that applies to this chat is on (group or
     * single, see getVideoSwitch), otherwise the image-only gallery; both paths use request code
     * 1004.
     */
    private void doOpenAlbum() {
        if (getVideoSwitch()) {
            startAlbumWithVideo();
        } else {
            DDUIHelper.showPictureGallery(getContext(), 1004, 16777201);
        }
    }

    /**
     * With video enabled, a bottom sheet offers three items whose ids drive the switch below: 1
     * records video, 2 hands off to the host camera callback, and anything else, including
     * cancel's id 3, dismisses. With video disabled the host camera callback is called directly.
     */
    private void doOpenCamera() {
        if (getVideoSwitch()) {
            if (mDialog == null) {
                mDialog = new BottomDialog(getContext());
            }
            BottomDialog.FunctionItem videoRecordItem = new BottomDialog.FunctionItem(ContextCompat.getColor(getContext(), R.color.jmui_color_1b72e8),
                    20, "录视频", 1);
            BottomDialog.FunctionItem cameraItem = new BottomDialog.FunctionItem(ContextCompat.getColor(getContext(), R.color.jmui_color_666666),
                    20, "拍照片", 2);
            ArrayList<BottomDialog.FunctionItem> functions = new ArrayList<>();
            functions.add(videoRecordItem);
            functions.add(cameraItem);
            mDialog.setFunctionConfigList(functions);

            BottomDialog.FunctionItem cancelItem = new BottomDialog.FunctionItem(ContextCompat.getColor(getContext(), R.color.jmui_color_666666),
                    20, "取消", 3);
            mDialog.setCancelConfig(cancelItem);
            mDialog.setFunctionItemClickListener(new BottomDialog.OnFunctionItemClickListener() {
                @Override
                public void onFunctionItemClick(int position) {
                    switch (position) {
                        case 1:
                            // 录视频
                            AppConfig.getInst().isVideoTake = true;
                            DDUIHelper.showVideoTakeActivity(getContext(), 1006);
                            break;
                        case 2:
                            // 拍照片
                            pluginListener.cameraPluginClick();
                            break;
                        default:
                            mDialog.dismiss();
                            break;
                    }
                }
            });
            mDialog.show();
        } else {
            pluginListener.cameraPluginClick();
        }
    }

    private void doOpenMediaSpace(){
        // Returns quietly without chat user info; an offline account pin gets a toast instead of
        // the picker.
        if (chattingUserInfo == null) {return;}
        if (CommonUtil.isPinOffline(chattingUserInfo.getmMyPin())) {
            ToastUI.showToast(R.string.file_offline_tips);
            return;
        }

        Activity activity = (Activity) getContext();
        // Opens the media space picker for this pin with result code 1024, loading 30 items per
        // page, searching 100 per page and allowing at most 9 images.
        new MediaSpace()
                .setPin(chattingUserInfo.getmMyPin())
                .setAppId(ConfigCenter.getClientApp())
                .setLoadPageSize(30)
                .setImageMaxSelections(9)
                .setReqZoneInfo(true)
                .setSearchPageSize(100)
                .open(activity, 1024);
    }

    private void doTransfer() {
        // A flavor that intercepts transfer opens its own page with the account pin; otherwise
        // only chats whose current app is a customer app open the address book in mode 1 with the
        // session id, and any other chat gets a toast.
        if (mIChattingFlavor != null && mIChattingFlavor.interceptOpenTransfer()) {
            // 由flavor打开自己的转移联系人页面，传递Pin信息
            mIChattingFlavor.openTransferActivity(getContext(), chattingUserInfo.getmMyPin());
        } else {
            if (chattingUserInfo == null) {return;}
            if (LogicHelper.isCustomer(chattingUserInfo.getmCurrentChattingApp())) {
                DDUIHelper.openAddressBookActivity(getContext(), 1, chattingUserInfo.getmMyPin(), StatHelper.getSid(mShareContext));
            } else {
                ToastUI.showToast(R.string.plugin_dialog_group_titile);
            }
        }
    }

    /**
     * Returns the weakly held context while it is alive, else the application context, so the
     * result is not null here but may not be an Activity.
     */
    private Context getContext() {
        if (this.context != null && this.context.get() != null) {
            return this.context.get();
        }
        return DDApp.getApplication();
    }

    /**
     * Reads the preference holding a JSON object whose keys are the pins that have already seen
     * the exclusive-invite notice; returns an empty string when nothing was ever saved.
     */
    private String getExclusiveSpData() {
        return AppPreference.getString(getContext(), "is_show_exclusive_dialog_customers", "");
    }

    private boolean getRedPacketSwitch() {
        // Without chat user info the red packet feature counts as disabled.
        if (chattingUserInfo == null) {return false;}
        boolean isClientEnableRedPacket = SwitchCenter.getInstance().getRedPacketSwitch(getContext(), chattingUserInfo.getmMyPin());
        return isClientEnableRedPacket;
    }

    private String getSid() {
        // Normalizes a missing session id to an empty string for the invoice dialog.
        String sid = StatHelper.getSid(mShareContext);
        if (sid == null) {sid = "";}
        return sid;
    }

    /**
     * 获取是否打开视频录制开关(群聊使用群聊短视频开关)
     */
    private boolean getVideoSwitch() {
        // A non-empty group id marks a group chat, which uses the group short video switch instead
        // of the single-chat one.
        if (chattingUserInfo != null && !TextUtils.isEmpty(chattingUserInfo.getGroup())) {
            return SwitchCenter.getInstance().getGroupShortVideoSwitch(getContext());
        } else {
            return SwitchCenter.getInstance().getVideoSwitch(getContext());
        }
    }

    private boolean isContainMypin(String myPin){
        // Only a stored object that has the pin as a key counts as containing it; empty storage or
        // malformed JSON yields false, the latter after printing the stack trace.
        try {
            String spData = getExclusiveSpData();
            if (TextUtils.isEmpty(spData)) {return false;}
            JSONObject jsonObject = new JSONObject(spData);
            if (jsonObject.has(myPin)) {return true;}
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否需要拦截插件功能点击事件
     *
     * @return true: 功能限制
     */
    private boolean isFunctionLimit() {
        // Checked before the RTC and red packet actions; the toast explains the block so the
        // caller can simply return.
        if (isClientUseEnglish) {
            ToastUI.showToast(StringUtils.string(R.string.plugin_disable_when_using_english));
            return true;
        }
        return false;
    }

    /**
     * 插件click事件的埋点
     *
     * @param model      插件点击的Model
     * @param pluginType 插件的type
     */
    private void mtaPluginClick(DDPluginGroupModel model, int pluginType) {
        // Takes the same action code the dispatcher used and maps it to an event name; codes
        // without a mapping, including an unmatched URI, return before anything is reported.
        if (model == null) {return;}

        String type = null;
        if (pluginType == 5003) {
            type = "Dongdong_Tool_Album";
        } else if (pluginType == 5004) {
            type = "Dongdong_Tool_Camera";
        } else if (pluginType == 5005) {
            type = "Dongdong_Tool_InviteScore";
        } else if (pluginType == 5006) {
            type = "Dongdong_Tool_Transfer";
        } else if (pluginType == 5007) {
            type = "Dongdong_Tool_Set";
        } else if (pluginType == 5008) {
            // Generic plugin clicks are told apart by group code, e.g. code 5008 with groupCode
            // "200009" reports "Dongdong_Tool_CheckOrd"; an empty or unlisted group code leaves
            // type null and nothing is reported.
            if (!TextUtils.isEmpty(model.groupCode)) {
                switch (model.groupCode) {
                    case "200008":
                        type = "Dongdong_Tool_Recommend";
                        break;
                    case "200009":
                        type = "Dongdong_Tool_CheckOrd";
                        break;
                    case "200010":
                        type = "Dongdong_Tool_Remark";
                        break;
                    case "200011":
                        type = "Dongdong_Tool_Delivery";
                        break;
                    case "200013":
                        type = "Dongdong_Tool_Coupon";
                        break;
                    case "200015":
                        type = "Dongdong_Tool_AfterSale";
                        break;
                }
            }
        } else if (pluginType == 5009) {
            type = "Dongdong_Tool_VoiceCall";
        } else if (pluginType == 5010) {
            type = "Dongdong_Tool_Report";
        } else if (pluginType == 5011) {
            type = "Dongdong_Tool_Smart";
        } else if (pluginType == 5013) {
            type = "Dongdong_Tool_File";
        } else if (pluginType == 5016) {
            type = "Dongdong_Tool_InviteMember";
        } else if (pluginType == 5015) {
            type = "Dongdong_Tool_RedPacket";
        } else if (pluginType == 5017) {
            type = "Dongdong_TodolistCreate_Assistant_Click";
        }

        if (type == null) {return;}

        // Events are sent only when the shared fragment implements IChattingStatistics, which
        // supplies the session id.
        if (mShareContext != null && chattingUserInfo != null) {
            final Fragment fragment = mShareContext.fragment();
            if (fragment instanceof IChattingStatistics) {
                final IChattingStatistics chattingStatistics = (IChattingStatistics) fragment;
                // With the downgrade switch on, KfBizStatistic also receives the event except for
                // the red packet and invite-member types; StaticUtil receives it in both branches.
                if (FallbackSwitch.downgradeDDTodoList()){
                    if (!type.equals("Dongdong_Tool_RedPacket") && !type.equals("Dongdong_Tool_InviteMember")){
                        KfBizStatistic.clickEvent(type, chattingUserInfo.getmMyPin(), chattingStatistics.sid());
                    }
                    StaticUtil.statClick(type, chattingUserInfo.getmMyPin(), chattingStatistics.sid());
                }else{
                    StaticUtil.statClick(type, chattingUserInfo.getmMyPin(), chattingStatistics.sid());
                }
            }
        }
    }

    /**
     * Each branch handles one action code from the matcher; a URI with no match yields a code that
     * no branch handles, so the click does nothing here.
     */
    private void onPluginClickedInner(DDPluginGroupModel model, int actionCode) {
        // 打开相册
        if (actionCode == 5003) {
            // With the switch on the album opens directly; otherwise a dialog lets the user choose
            // between the media space and the local album.
            if (FallbackSwitch.withJM6250("DDMediaSpace")) {
                doOpenAlbum();
            }else {
                PluginAlbumDialog.INSTANCE.show(context.get(), () -> {
                    doOpenMediaSpace();
                    return Unit.INSTANCE;
                }, () -> {
                    doOpenAlbum();
                    return Unit.INSTANCE;
                });
            }
        }
        // 打开相机
        else if (actionCode == 5004) {
            // The camera is refused while an RTC call is active, since recording would compete
            // with the call.
            if (mIRtcProxy != null && mIRtcProxy.isOnCall()) {
                ToastUI.showToast(R.string.voip_TalkingCanNotStartVideoCall);
                return;
            }

            doOpenCamera();
        }
        // 客人邀评
        else if (actionCode == 5005) {
            // Review invitations are only offered in chats whose current app is a customer app;
            // other chats get a toast.
            if (LogicHelper.isCustomer(chattingUserInfo.getmCurrentChattingApp())) {
                showReviewDialog();
            } else {
                ToastUI.showToast(R.string.plugin_dialog_group_tags);
            }
        }
        // 转移联系人
        else if (actionCode == 5006) {
            doTransfer();
        }
        // 设置
        else if (actionCode == 5007) {
            DDUniversalUI.getInstance().getContextProvider().startChatPluginSetActivity(getContext(), chattingUserInfo, 0);
        }
        // 插件信息
        else if (actionCode == 5008) {
            DDUniversalUI.getInstance().getContextProvider().startChatPlugin(getContext(),
                    chattingUserInfo.getmMyPin(),
                    chattingUserInfo.getmCurrentChattingUID(),
                    chattingUserInfo.getmCurrentChattingApp(),
                    model);
            // Records which plugin group was opened, using its group code as the event value.
            StaticUtil.onEvent(getContext(), "Dongdong_ChatScreen_Plugin", model.groupCode);
        }
        // RTC
        else if (actionCode == 5009) {
            // The English-mode limit is checked first, then an RTC proxy is required; either
            // failure ends the click.
            if (isFunctionLimit()) {return;}
            if (mIRtcProxy == null) {return;}

            mIRtcProxy.onRTCPluginClick(chattingUserInfo.getmMyPin(), chattingUserInfo.getmCurrentChattingUID(),
                    chattingUserInfo.getVenderId());
        }
        // 举报
        else if (actionCode == 5010) {
            ReportHelper.getInstance().startReportInfoActivity(getContext(),
                    chattingUserInfo.getmMyPin(),
                    chattingUserInfo.getmCurrentChattingUID(),
                    chattingUserInfo.getmCurrentChattingApp(),
                    "",
                    chattingUserInfo.getVenderId());
        }
        // 快捷设置
        else if (actionCode == 5011) {
            // The shortcut settings popup is shown over the chat fragment's view, so both the
            // share context and its fragment are required.
            if (mShareContext == null || chattingUserInfo == null) {return;}
            final Fragment fragment = mShareContext.fragment();
            if (fragment == null) {return;}
            ShortCutsSetting shortCutsSetting = new ShortCutsSetting(getContext(), chattingUserInfo.getmMyPin());
            shortCutsSetting.show(fragment.getView());
        }
        // 专属客服邀请
        else if (actionCode == 5012) {
            // Exclusive status 1 or 2 means the customer already has an invitation, so a toast
            // replaces a repeat invite; any other value, e.g. 0, continues.
            int exclusiveStatus = UserService.queryByAppPin(getContext(), chattingUserInfo.getmMyPin(), chattingUserInfo.getmAppPin()).getExclusive();
            if (exclusiveStatus >= 1 && exclusiveStatus <= 2) {
                ToastUI.showToast(StringUtils.string(R.string.customer_be_invited));
                return;
            }
            // On the first invite for this pin a notice dialog appears whose confirm button
            // invites; the pin is recorded as soon as the dialog is shown, whatever the choice, so
            // later clicks invite without the notice.
            if (!isContainMypin(chattingUserInfo.getmMyPin())) {
                DialogUtil.showDialog(getContext(), true, StringUtils.string(R.string.a_notice), StringUtils.string(R.string.customer_not_responsible), StringUtils.string(2131820911), StringUtils.string(2131821031),
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                pluginListener.exclusiveInviteClick();
                            }
                        }, null);
                saveExclusiveDialogCustomer(chattingUserInfo.getmMyPin());
            } else {
                pluginListener.exclusiveInviteClick();
            }
        }
        // 店铺会员邀请
        else if (actionCode == 5016) {
            if (pluginListener != null) {
                pluginListener.shopMemberInviteClick();
            }
        }
        // 文件传输插件
        else if (actionCode == 5013) {
            openSysFileManager(getContext());
        }
        // 群插件
        else if (actionCode == 5014) {
            // 获取JMUI层接入插件的桥接类
            IJMChatPluginProvider pluginProvider = DDUniversalUI.getInstance().getChatPluginProvider();
            // The group plugin opens only when every lookup succeeds: a plugin provider, an
            // account pin, a group id and an administrator record for that pin in that group.
            if (pluginProvider == null) {return;}

            String mMyPin = chattingUserInfo.getmMyPin();
            if (TextUtils.isEmpty(mMyPin)) {return;}

            String gid = chattingUserInfo.getGroup();
            if (TextUtils.isEmpty(gid)) {return;}

            TbGroupUserInfo info = GroupUserService.queryGroupAdministrator(mMyPin, gid);
            if (info == null) {return;}

            // Only a record whose role is "0" may open group plugins; any other role ends the
            // click.
            if (!"0".equals(info.role)) {return;}

            // The record's appPin is split on underscores and only the first two parts are used,
            // e.g. "abc_xyz" gives owner pin "abc" and app "xyz", while a value without an
            // underscore returns here.
            String[] split = info.appPin.split("_");
            if (split.length < 2) {return;}
            String ownerPin = split[0];
            String app = split[1];
            if (TextUtils.isEmpty(ownerPin)) {return;}
            if (TextUtils.isEmpty(app)) {return;}

            GroupInfo groupInfo = new GroupInfo();
            groupInfo.setGid(gid);
            groupInfo.setGroupOwner(ownerPin);
            groupInfo.setGroupOwnerApp(app);

            pluginProvider.startGroupChatPlugin(getContext(), model.api, model.param, mMyPin, groupInfo);
        }
        // 发送红包
        else if (actionCode == 5015) {
            // After the English-mode check, a disabled red packet switch shows a dialog whose
            // confirm opens the guide page in a web view for this pin; an enabled switch moves on
            // to openRedPacket.
            if (isFunctionLimit()) {return;}
            boolean clientEnableRedPacket = getRedPacketSwitch();
            if (!clientEnableRedPacket) {
                DialogUtil.showDialogWithOkCancel(getContext(),
                        StringUtils.string(R.string.red_packet_open_tip),
                        new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String pin = "";
                        if (chattingUserInfo != null) {
                            pin = chattingUserInfo.getmMyPin();
                        }
                        DDUIHelper.openSafeWebViewActivity(getContext(), StringUtils.string(R.string.jd_dd_red_packet),
                                RED_PACKET_GUIDE, pin);
                        dialog.dismiss();
                    }
                }, StringUtils.string(2131820814), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }, StringUtils.string(2131820914));
            } else {
                openRedPacket(getContext());
            }
        }
        //待办提醒
        else if(actionCode == 5017) {
            if (getContext() instanceof FragmentActivity && chattingUserInfo != null) {
                CreateTodoBottomSheet createTodoBottomSheet = CreateTodoBottomSheet
                        .create(chattingUserInfo, () -> {
                            FlowEventBus.tryPost("fetchTodo", Unit.INSTANCE);
                            return Unit.INSTANCE;
                                });
                createTodoBottomSheet.show(((FragmentActivity) getContext()).getSupportFragmentManager(), "CreateTodoBottomSheet");
            }
        }
        // 邀请开票
        else if (actionCode == 5018){
            if (getContext() instanceof FragmentActivity){
                if (chattingUserInfo == null) {
                    return;
                }
                //首次点击清除 红点
                RunUtilsKt.markAsHasRun("show_invoice_plugin_dashboard_badge");

                // The order list dialog is titled for invoice invitations and carries the
                // normalized session id from getSid.
                PluginOrderListDialog dialog = PluginOrderListDialog.newPluginOrderListDialog(chattingUserInfo.getmMyPin(), chattingUserInfo.getmCurrentChattingUID(),"邀请开票",getSid());

                dialog.showDialog(((FragmentActivity)getContext()).getSupportFragmentManager());
            }
        }
    }

    /**
     * With the check switch on, the send page opens at once; otherwise the server is asked first:
     * a null result shows the retry toast, a non-zero result shows the server's tips or the retry
     * toast when tips are empty, and only result 0 opens the send page.
     */
    private void openRedPacket(Context context){
        if (FallbackSwitch.withJM6170("DDRedPacketCheck", false)) {
            DDUIHelper.openSendRedPacketActivity((Activity)context,chattingUserInfo.getmMyPin(),chattingUserInfo.getmCurrentChattingUID());
        }else {
            CheckReadPacketRequest request = new CheckReadPacketRequest(chattingUserInfo.getmMyPin());
            request.setOnEventListener(message -> {
                // Refers to the method parameter, which shadows the weakly held field.
                if (context == null) {return;}
                CheckReadPacketRequest.Result result = request.getResult();
                if (result == null) {
                    ToastUI.showToast(R.string.request_error_retry_later);
                } else {
                    if (result.result != 0) {
                        String tips = result.tips;
                        ToastUI.showToast(TextUtils.isEmpty(tips) ? context.getString(R.string.request_error_retry_later) : tips);
                    } else {
                        DDUIHelper.openSendRedPacketActivity((Activity)context,chattingUserInfo.getmMyPin(),chattingUserInfo.getmCurrentChattingUID());
                    }
                }
            });
            request.execute();
        }
    }

    private void openSysFileManager(Context context) {
        // Any non-Activity context, including the application-context fallback, ends here with a
        // log line.
        if (!(context instanceof Activity)) {
            LogUtils.d(TAG, "context is null");
            return;
        }

        IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
        if (contextProvider == null) {return;}
        // A non-null group id, even an empty one, picks the system file page; otherwise the
        // built-in file page opens; both use request code 1007.
        if(chattingUserInfo.getGroup() != null){
            contextProvider.startSysFilePage((Activity)context,chattingUserInfo.getmMyPin(), 1007);
        }else {
            contextProvider.startFilePage((Activity)context,chattingUserInfo.getmMyPin(), 1007);
        }
    }

    // 保存已弹框客人，之后不再弹框
    private void saveExclusiveDialogCustomer(String myPin) {
        try {
            String spData = getExclusiveSpData();
            // Read-modify-write of the stored JSON object: a pin already present is overwritten
            // with the same empty value, so duplicates are harmless, and malformed stored JSON
            // leaves the preference unchanged.
            JSONObject jsonObject = TextUtils.isEmpty(spData) ? new JSONObject() : new JSONObject(spData);
            jsonObject.put(myPin, "");
            setExclusiveSpData(jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void setExclusiveSpData(String customerList) {
        AppPreference.putString(getContext(), "is_show_exclusive_dialog_customers", customerList);
    }

    private void showReviewDialog() {
        // The input dialog needs an Activity, and the account must have a Waiter; otherwise
        // nothing is shown.
        if (!(getContext() instanceof Activity)) {return;}

        final Activity activity = (Activity) getContext();
        final Waiter waiter = WaiterManager.getInstance().getWaiter(chattingUserInfo.getmMyPin());
        if (waiter == null) {return;}
        // The waiter's setting is loaded from the database once and cached on the waiter for later
        // clicks.
        if (null == waiter.getMySetting()) {
            waiter.setMySetting(SettingDbHelper.getMySetting(chattingUserInfo.getmMyPin()));
        }
        String reviewStr;
        // The input is prefilled with the last saved review text, or the default review string
        // when none is saved.
        if (waiter.getMySetting() != null && !TextUtils.isEmpty(waiter.getMySetting().ReviewStr)) {
            reviewStr = waiter.getMySetting().ReviewStr;
        } else {
            reviewStr = StringUtils.string(R.string.dialog_review_info);
        }

        DialogTools.showInput(activity, StringUtils.string(R.string.dialog_review_title), reviewStr, StringUtils.string(R.string.dialog_review_cancel), dialogInput -> {
            if ((dialogInput != null) && (dialogInput.getInputText() != null)) {
                final String message = dialogInput.getInputText().toString();
                // Empty input shows a failure toast and returns false instead of true.
                if (TextUtils.isEmpty(message)) {
                    ToastUI.showFailure(StringUtils.string(R.string.dialog_review_cancel));
                    return false;
                } else {
                    // Saving and sending run on a pool thread: the text becomes the new saved
                    // default, then is sent with the "#E-yaoping" prefix, e.g. input "Thanks"
                    // gives "#E-yaoping" + "Thanks".
                    DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            waiter.getMySetting().ReviewStr = message;
                            SettingDbHelper.saveMySetting(chattingUserInfo.getmMyPin(), waiter.getMySetting());
                            String msgBody = "#E-yaoping" + message;
                            mReviewMessage = msgBody;
                            ServiceManager.getInstance().sendInviteEvaluate(chattingUserInfo.getmMyPin(),
                                    chattingUserInfo.getmCurrentChattingUID(),
                                    chattingUserInfo.getmCurrentChattingApp(),
                                    chattingUserInfo.getVenderId(), msgBody);
                        }
                    });
                }
            }
            return true;
        });
    }

    private void startAlbumWithVideo() {
        // Uses request code 1004, the same as the image-only gallery, and needs chat user info for
        // the pin.
        if (chattingUserInfo == null) {return;}
        DDUIHelper.showPictureAndVideoGallery(getContext(), 1004, chattingUserInfo.getmMyPin());
    }

    /**
     * Null until a review invitation has been sent; the value is written from a pool thread.
     */
    public String getmReviewMessage() {
        return mReviewMessage;
    }

    @Override
    public void onPluginClicked(DDPluginGroupModel model) {
        final Uri uri = model.mSchema;
        // The matcher is fetched once and kept for the rest of this object's life.
        if (mPluginMatcher == null) {
            mPluginMatcher = DDSchemeUri.getJMSMatcher();
        }
        final int actionCode = mPluginMatcher.match(uri);
        // Feature dispatch runs first and statistics after it, so the click is reported even when
        // the feature returned early.
        onPluginClickedInner(model, actionCode);
        mtaPluginClick(model, actionCode);
    }

    /**
     * Read by isFunctionLimit on the next RTC or red packet click.
     */
    public void setClientUseEnglish(boolean clientUseEnglish) {
        isClientUseEnglish = clientUseEnglish;
    }

    public void setIChattingFlavor(IChattingFlavor chattingFlavor) {
        this.mIChattingFlavor = chattingFlavor;
    }

    public void setIRtcProxy(IRtcProxy rtcProxy) {
        this.mIRtcProxy = rtcProxy;
    }

    public void setPluginListener(ChatMsgPluginListener pluginListener) {
        this.pluginListener = pluginListener;
    }

    public void setShareContext(IChattingShareContext shareContext) {
        this.mShareContext = shareContext;
    }

    /**
     * Host-side handlers for the actions this class cannot complete itself.
     */
    public interface ChatMsgPluginListener {
        void cameraPluginClick();
        void exclusiveInviteClick();
        void shopMemberInviteClick();
    }
}
