package jd.dd.waiter.ui.chat;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;
import com.jd.lib.avsdk.JDConferenceManager;
import com.jd.lib.avsdk.JDRtcSdk;
import com.jd.lib.avsdk.model.UserInfo;
import com.jd.lib.avsdk.utils.RtcUtils;
import com.jd.push.DialogUtils2;

import dd.ddui.R;
import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.contentproviders.data.entity.UserEntity;
import jd.dd.contentproviders.data.service.UserService;
import jd.dd.database.framework.dbtable.TbAccountInfo;
import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.database.framework.dbtable.TbCustomer;
import jd.dd.mta.MtaService;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.down.user_info;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.DDPluginGroupModel;
import jd.dd.waiter.DDUniversalUI;
import jd.dd.waiter.IDDUriCallBack;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.db.SettingDbHelper;
import jd.dd.waiter.dependency.IJMContextProvider;
import jd.dd.waiter.ui.ActivityContactRemarksGuide;
import jd.dd.waiter.ui.base.BaseNavBarFragment;
import jd.dd.waiter.ui.base.BaseWorkTask;
import jd.dd.waiter.ui.chat.widget.BottomDialog;
import jd.dd.waiter.ui.chat.widget.ISizeChangeListener;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.ui.plugin.widget.IDDPluginClickListener;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsSetting;
import jd.dd.waiter.ui.quickreplay.widget.ShortCutsTips;
import jd.dd.waiter.ui.report.ReportHelper;
import jd.dd.waiter.ui.user.ActivityUserInfo;
import jd.dd.waiter.ui.utils.ToastUtils;
import jd.dd.waiter.ui.widget.EditeTextWithParseSmily;
import jd.dd.waiter.ui.widget.dialog.DialogClickListener;
import jd.dd.waiter.ui.widget.dialog.EditDialog;
import jd.dd.waiter.ui.widget.dialog.OverflowPopWindow;
import jd.dd.waiter.util.StaticUtil;
import jd.dd.waiter.util.StringUtils;
import jd.dd.waiter.util.TimeTracker;
import jd.dd.waiter.util.concurrent.DDThreadFactory;
import jd.dd.waiter.v2.data.runnable.ChattingDataTask;

public class FragmentChatting extends BaseNavBarFragment implements View.OnClickListener, BaseWorkTask.BaseWorkInterface, ISizeChangeListener, IDDPluginClickListener, ShortCutsTips.ShortCutsClickListener {

    public static String sRtcTo;
    public static String sRtcApp;
    public static String sRtcGid;

    private TbContactUser contactUser;
    private EditeTextWithParseSmily editeTextWithPastSmily;
    private PopupWindow mAVPopWindow;
    private String mAppPin;
    private String mCurrentChattingApp;
    private String mCurrentChattingGID;
    private String mCurrentChattingUID;
    private user_info.Body mCurrentUserInfo;
    private TbCustomer mCustomerInfo;
    private BottomDialog mDialog;
    private TextView mNickName;
    private String mPhotoPath;
    private OverflowPopWindow mRightMenu;
    private View mRootView;
    private String mTo;
    private String sanxing_capture_url;
    private boolean mIsWorkmate = false;
    private boolean isRefreshPlugin = false;
    private boolean mCameraClick = false;

    private void onPluginClickedInner(DDPluginGroupModel model, int type, Uri uri) {
        if (type == 5003) {

            if (TcpConstant.isVideoSwitchOpen) {
                DDUIHelper.showPictureAndVideoGallery(getActivity(), 1004);
            } else {
                DDUIHelper.showPictureGallery(getActivity(), 1004, 16777201);
            }
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Picture");
        } else if (type == 5004) {
            // An RTC conference already in progress (callState 1) blocks taking a photo or video.
            // The camera would otherwise compete with the running call.
            if (JDConferenceManager.getInstance().getState().callState == 1) {
                jd.dd.utils.ToastUtils.showToast(R.string.avsdk_conference_ing);
                return;
            }

            if (TcpConstant.isVideoSwitchOpen) {
                // The bottom sheet is created once and reused. Its item list and listener are
                // replaced on every open, so earlier settings do not pile up.
                if (mDialog == null) {
                    mDialog = new BottomDialog(getActivity());
                }

                BottomDialog.FunctionItem dialogTakeVideo = new BottomDialog.FunctionItem(ContextCompat.getColor(getActivity(), R.color.c_FF3B30), 20, "录视频", 1);
                BottomDialog.FunctionItem dialogTakePhoto = new BottomDialog.FunctionItem(ContextCompat.getColor(getActivity(), R.color.c_007AFF), 20, "拍照片", 2);
                ArrayList<BottomDialog.FunctionItem> functionItems = new ArrayList<>();
                functionItems.add(dialogTakeVideo);
                functionItems.add(dialogTakePhoto);

                mDialog.setFunctionConfigList(functionItems);

                BottomDialog.FunctionItem cancelItem = new BottomDialog.FunctionItem(ContextCompat.getColor(getActivity(), R.color.c_007AFF), 20, "取消", 3);
                mDialog.setCancelConfig(cancelItem);
                mDialog.setFunctionItemClickListener(new BottomDialog.OnFunctionItemClickListener() {
                    @Override
                    public void onFunctionItemClick(int actionCode) {
                        switch (actionCode) {
                            case 1:
                                // The flag is set before launching, so the shared result code 1006
                                // can be told apart as a video rather than a photo capture.
                                AppConfig.getInst().isVideoTake = true;
                                DDUIHelper.showVideoTakeActivity(FragmentChatting.this.getActivity(), 1006);
                                break;
                            case 2:
                                IJMContextProvider contextProvider1 = DDUniversalUI.getInstance().getContextProvider();
                                if (contextProvider1 != null) {
                                    contextProvider1.startCameraActivity(FragmentChatting.this.getActivity(), new IDDUriCallBack() {
                                        @Override
                                        public void echoUri(Uri uri, String originAbsPath) {
                                            // Both fields get the same absolute path. mCameraClick
                                            // marks that a capture is pending, so the result for
                                            // request 1006 can be matched to this photo.
                                            FragmentChatting.this.sanxing_capture_url = mPhotoPath = originAbsPath;
                                            mCameraClick = true;
                                        }
                                    }, 1006);
                                }
                                break;
                            default:
                                // Any other action code, including cancel (3), only dismisses the
                                // sheet.
                                mDialog.dismiss();
                                break;
                        }
                    }
                });
                mDialog.show();
            } else {
                IJMContextProvider contextProvider = DDUniversalUI.getInstance().getContextProvider();
                if (contextProvider != null) {
                    contextProvider.startCameraActivity(getActivity(), new IDDUriCallBack() {
                        @Override
                        public void echoUri(Uri uri, String originAbsPath) {
                            FragmentChatting.this.sanxing_capture_url = mPhotoPath = originAbsPath;
                            mCameraClick = true;
                        }
                    }, 1006);
                }
            }

            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Photograp");
        } else if (type == 5005) {
            // Inviting a review (5005) and transferring (5006) work only for customer chats. Other
            // chats just get a failure toast.
            if (LogicHelper.isCustomer(mCurrentChattingApp)) {
                showReviewDialog();
                StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Yaoping");
            } else {
                ToastUtils.showToast(R.string.tips_invite_failed);
            }

        } else if (type == 5006) {
            if (LogicHelper.isCustomer(mCurrentChattingApp)) {
                mRightMenu.dismiss();
                SwitchToWorkmate();
                StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Zhuanjie");
            } else {
                ToastUtils.showToast(R.string.tips_transfer_failed);
            }
        } else if (type == 5007) {
            DDUniversalUI.getInstance().getContextProvider().startChatPluginSetActivity(getActivity(), 0);
        } else if (type == 5008) {
            // If the group has a default plugin it opens directly. When that plugin is not yet
            // ordered, isRefreshPlugin marks that the plugin list must be reloaded later. Without
            // a default plugin, the plugin settings screen opens with request code 1017.
            if (model.hasDefaultPlugin()) {
                if (!model.isDefaultPluginOrdered()) {
                    isRefreshPlugin = true;
                    ToastUtils.showToast(R.string.order_free_for_u);
                }
                DDUniversalUI.getInstance().getContextProvider().startChatPlugin(getActivity(), mCurrentChattingUID, mCurrentChattingApp, model);
            } else {
                DDUniversalUI.getInstance().getContextProvider().startChatPluginSetActivity(getActivity(), 1017);
            }
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Plugin", model.groupCode);
        } else if (type == 5009) {
            // Same conference guard as the camera entry. A second call cannot be started while
            // callState is 1. Being offline (status 0) also stops here, before any static RTC
            // fields are touched.
            if (JDConferenceManager.getInstance().getState().callState == 1) {
                jd.dd.utils.ToastUtils.showToast(R.string.avsdk_conference_ing);
                return;
            }

            if (AppConfig.getInst().getStatus() == 0) {
                ToastUtils.showToast(R.string.tip_add_contact_offline);
                return;
            }

            // The peer's id, app and group are copied to static fields before the pop window
            // opens. The values outlive this fragment instance and are whatever chat last opened
            // the audio/video menu.
            sRtcTo = mTo;
            sRtcApp = mCurrentChattingApp;
            sRtcGid = mCurrentChattingGID;

            showPopWindow();
        } else if (type == 5010) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Report");
            ReportHelper.getInstance().startReportInfoActivity(getContext());
        } else if (type == 5011) {
            ShortCutsSetting shortCutsDialog = new ShortCutsSetting(getContext());
            shortCutsDialog.show(mRootView);
        }
    }

    private void showPopWindow() {
        // Closes the input panel first so the full-screen pop window is not drawn over an open
        // keyboard or plugin panel.
        togglePannelToClose();

        View view = LayoutInflater.from(getContext()).inflate(R.layout.dd_pop_window_av_alter, null);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });


        view.findViewById(R.id.pop_window_av_audio).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentChatting.this.audio.set(true);
                //防频繁
                if (!rtcEnable.get()) {
                    jd.dd.utils.ToastUtils.showToast(R.string.avsdk_click_frequency);
                    if (mAVPopWindow != null) {
                        mAVPopWindow.dismiss();
                    }
                    return;
                }
                if (checkPermissions(Manifest.permission.RECORD_AUDIO)) {
                    handlePopClick(0);
                } else {
                    // The audio-only permission toast is posted to the RTC main handler. The video
                    // branch below shows its toast directly.
                    RtcUtils.getMain().post(new Runnable() {
                        @Override
                        public void run() {
                            jd.dd.utils.ToastUtils.showToast(R.string.avsdk_permission_av_tips);
                        }
                    });
                }
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.pop_window_av_video).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentChatting.this.audio.set(false);
                //防频繁
                if (!rtcEnable.get()) {
                    jd.dd.utils.ToastUtils.showToast(R.string.avsdk_click_frequency);
                    if (mAVPopWindow != null) {
                        mAVPopWindow.dismiss();
                    }
                    return;
                }
                if (checkPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)) {
                    handlePopClick(1);
                } else {
                    jd.dd.utils.ToastUtils.showToast(R.string.avsdk_permission_av_tips);
                }
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });
        view.findViewById(R.id.pop_window_av_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mAVPopWindow != null) {
                    mAVPopWindow.dismiss();
                }
            }
        });

        // A focusable full-screen window. Tapping the dimmed background (the root view listener)
        // closes it, the same as Cancel.
        mAVPopWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        mAVPopWindow.showAtLocation(getActivity().findViewById(android.R.id.content), Gravity.START | Gravity.BOTTOM, 0, 0);
    }

    /**
     * Posts to the main thread via RtcUtils.getMain(), so it is safe to call from permission
     * callbacks or worker threads. Before dialing, the local RTC profile is refreshed from the
     * account: only non-empty avatar, mall name and nickname overwrite the SDK's values. The
     * vendor id is always overwritten with mallId. Nothing is updated when either the SDK user or
     * the account is null, and the call is still placed.
     */
    private void startAVConference(final UserInfo userInfo, final int type) {

        RtcUtils.getMain().post(new Runnable() {
            @Override
            public void run() {

                if (JDRtcSdk.Sdk().DEBUG) {
                    jd.dd.utils.ToastUtils.showToast(type == 1 ? R.string.avsdk_type_video : R.string.avsdk_type_audio);
                }

                TbAccountInfo accountInfo = AppConfig.getInst().getAccountInfo();
                UserInfo info = JDRtcSdk.getUserInfo();
                if (info != null) {
                    if (accountInfo != null) {
                        if (!TextUtils.isEmpty(accountInfo.avatar)) {
                            info.setAvatar(accountInfo.avatar);
                        }
                        if (!TextUtils.isEmpty(accountInfo.mallName)) {
                            info.setName(accountInfo.mallName);
                        }
                        if (!TextUtils.isEmpty(accountInfo.nickname)) {
                            info.setSubName(accountInfo.nickname);
                        }
                        info.setVendorId(String.valueOf(accountInfo.mallId));
                        JDRtcSdk.updateUserInfo(info);
                    }
                }

                JDRtcSdk.call(userInfo, type);
            }
        });

    }

    /**
     * Records which button was tapped last: true for audio, false for video. Each click handler
     * sets it before the frequency and permission checks, so it changes even when the call is
     * refused.
     */
    private AtomicBoolean audio = new AtomicBoolean(true);
    /**
     * Static, so the click-frequency gate is shared by every instance of this fragment, not just
     * the current chat. The buttons only read it here; while it is false, both audio and video
     * taps show the frequency toast and close the pop window without calling.
     */
    private static AtomicBoolean rtcEnable = new AtomicBoolean(true);


    private UserInfo getRtcUserInfo() {

        UserInfo info = new UserInfo();
        info.setPin(mCurrentChattingUID);
        // In a debug SDK build the callee's app id is "voip", otherwise "im.customer". The
        // callee's display name is taken from the title text view, so it must already be bound.
        info.setAppId(JDRtcSdk.Sdk().DEBUG ? "voip" : "im.customer");
        // A missing contact or avatar gives an empty string rather than null.
        info.setAvatar(contactUser != null && contactUser.avatar != null ? contactUser.avatar : "");
        info.setName(mNickName.getText().toString());
        info.setSubName("");
        info.setVendorId(String.valueOf(""));
        return info;

    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.chat_message_user_avatar_left_iv || id == R.id.layout_chatting_title) {
            if (id == R.id.chat_message_user_avatar_left_iv) {
                StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Head");
            }
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_ChatFriendPin", mCurrentChattingUID);//聊天界面点击好友账号名称
            startActivity(ActivityUserInfo.getIntent(mHostActivity, mCurrentChattingUID, mCurrentChattingApp));
        } else if (v.getId() == R.id.addFriends) {
            mRightMenu.dismiss();
            addContact();
        } else if (v.getId() == R.id.remove_contact) {
            mRightMenu.dismiss();
            removeContact();
        } else if (v.getId() == R.id.addBlackList) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Blacklist");
            mRightMenu.dismiss();
            showAddBlackListDialog();
        } else if (v.getId() == R.id.toReport) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_Report");
            mRightMenu.dismiss();
            ReportHelper.getInstance().startReportInfoActivity(getContext());
        } else if (v.getId() == R.id.copyusername) {
            StaticUtil.onEvent(getActivity(), "Dongdong_ChatScreen_CopyPin");
            mRightMenu.dismiss();
            CoypUserName();
        } else if (v.getId() == R.id.chatting_bar_send_ib) {
            MtaService.tempLog("点击发送按钮");
            TimeTracker.start(TimeTracker.TrackEvent.TS_SEND_MSG);
            String msgContent = editeTextWithPastSmily.getText().toString();
            // Workmate chats use a separate send path. Send timing is measured around whichever
            // path runs.
            if (mIsWorkmate) {
                sendWorkmateTxtMessage(msgContent);
            } else {
                sendTxtMessage(msgContent, true);
            }
            TimeTracker.end(TimeTracker.TrackEvent.TS_SEND_MSG);
        } else if (v.getId() == R.id.report_bottom_button) {
            ReportHelper.getInstance().addTempToMsgIds();
            getActivity().finish();
        }
    }

    private int mWhatAddtoBlackList = 2;

    private void removeContact() {
        // Needs both network and online status (status 0 means offline). The same check guards
        // adding a contact.
        if (!CommonUtil.isNetworkAvailable() || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }
        // Type 3 looks up the stored user for mAppPin on the database handler thread. The roster
        // is removed only when that user has a non-empty label id; otherwise nothing is sent and
        // nothing is shown.
        ChattingDataTask mTask = new ChattingDataTask(getContext(), 3, mAppPin);
        mTask.setOnTaskFinish(new ChattingDataTask.OnTaskFinish() {
            @Override
            public void onFinish(Object obj) {
                if (obj instanceof UserEntity) {
                    UserEntity userEntity = (UserEntity) obj;
                    if (!TextUtils.isEmpty(userEntity.getLabelId())) {
                        ServiceManager.getInstance().sendRemoveRoster(mCurrentChattingUID, userEntity.getLabelId(), mCurrentChattingApp);
                    }
                }
            }
        });
        ContentDatabaseManager.getInstance().getHandler().post(mTask);
    }

    private void addContact() {
        if (!CommonUtil.isNetworkAvailable() || AppConfig.getInst().getStatus() == 0) {
            ToastUtils.showToast(R.string.tip_add_contact_offline);
            return;
        }

        // A peer not already in the roster opens the remarks screen in "add" mode. The current
        // title text is used as the default remark.
        boolean isRoster = UserService.isRoster(getContext(), mCurrentChattingUID, mCurrentChattingApp);

        String remark = mNickName.getText().toString();
        ActivityContactRemarksGuide.startActivity(getActivity(), mCurrentChattingUID, mCurrentChattingGID, mCurrentChattingApp, !isRoster, remark);
    }


    private int mWhatEvaluateRequest = 1;
    private String mReviewMessage;

    private void showReviewDialog() {
        EditDialog editDialog = new EditDialog(mHostActivity);
        // The cached setting is loaded from the database on first use. If it is still null, or its
        // ReviewStr is empty, the default review text is used. The cursor is placed at the end of
        // the prefilled text.
        if (AppConfig.getInst().mMySetting == null) {
            AppConfig.getInst().mMySetting = SettingDbHelper.getMySetting(AppConfig.getInst().getUid());
        }
        if (AppConfig.getInst().mMySetting != null && !TextUtils.isEmpty(AppConfig.getInst().mMySetting.ReviewStr)) {
            editDialog.setMessage(AppConfig.getInst().mMySetting.ReviewStr);
            editDialog.setCurrentPosition(AppConfig.getInst().mMySetting.ReviewStr.length());
        } else {
            String defaultString = DDUniversalUI.getInstance().getContextProvider().string(R.string.review_message);
            editDialog.setMessage(defaultString);
            editDialog.setCurrentPosition(defaultString.length());
        }
        editDialog.toggleCountViewVisible(false);
        editDialog.setTitleText(StringUtils.string(R.string.invite_evaluation));
        editDialog.setEditHint(StringUtils.string(R.string.dd_input_invitation_comment));
        editDialog.setOnClickListener(new DialogClickListener() {
            @Override
            public void onCommitClick(final String message) {

                if (TextUtils.isEmpty(message)) {
                    ToastUtils.showToastAsSquare(R.drawable.ic_fail,StringUtils.string(R.string.dd_input_invitation_comment));
                } else {
                    DDThreadFactory.obtainThreadDispatcher().getThreadPoolExecutor().execute(new Runnable() {
                        @Override
                        public void run() {
                            // This runs on a worker thread and dereferences mMySetting without a
                            // null check, so it relies on the setting loaded when the dialog
                            // opened.
                            AppConfig.getInst().mMySetting.ReviewStr = message;
                            SettingDbHelper.saveMySetting(AppConfig.getInst().mMySetting);
                            // The "#E-yaoping" prefix is prepended to the typed message before
                            // sending. mReviewMessage keeps the full prefixed text.
                            String text = "#E-yaoping" + message;
                            mReviewMessage = text;
                            ServiceManager.getInstance().sendInviteEvaluate(mCurrentChattingUID, mCurrentChattingApp, text);
                            // After 10 s the handler receives what=1. This gives the review invite
                            // a response deadline.
                            mHandler.sendEmptyMessageDelayed(mWhatEvaluateRequest, 10000L);
                        }
                    });
                }
            }

            @Override
            public void onCancleClick() {

            }
        });
        editDialog.show();
    }

    private void SwitchToWorkmate() {
        DDUIHelper.openAddressBookActivity(mHostActivity, 1);
    }

    private void showAddBlackListDialog() {
        DialogUtils2.showDialog(getActivity(), true, getString(R.string.title_notify), getString(R.string.dd_block_blacklist), getString(R.string.confirm), getString(R.string.dd_cancel), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddtoBlackList();
            }
        }, null);
    }

    private String mMsgIdAddToBlackList;

    private void AddtoBlackList() {

        if (mCustomerInfo == null) {
            // Without customer info, the nickname field is sent as an empty string.
            mMsgIdAddToBlackList = ServiceManager.getInstance().sendPushIntoBlacklist(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), mCurrentChattingUID, "");
        } else {
            mMsgIdAddToBlackList = ServiceManager.getInstance().sendPushIntoBlacklist(AppConfig.getInst().getAid(), AppConfig.getInst().getUid(), mCurrentChattingUID, mCustomerInfo.nickname);
        }
        // After 10 s the handler receives what=2, the timeout for the blacklist request.
        // mMsgIdAddToBlackList holds the id of the request that was sent.
        mHandler.sendEmptyMessageDelayed(mWhatAddtoBlackList, 10000L);
    }

    private void CoypUserName() {
        String userPin = mCurrentChattingUID;
        // For EE users the uid is not what gets copied. The ddAccount is used instead, taken first
        // from the latest server user info and then from the stored contact. If neither has one, a
        // notice is shown and the clipboard is left untouched.
        if (LogicHelper.isEEUser(mCurrentChattingApp)) {
            //ee用户
            userPin = null;
            if (mCurrentUserInfo != null) {
                userPin = mCurrentUserInfo.ddAccount;
            } else if (contactUser != null) {
                userPin = contactUser.ddAccount;
            }

            if (TextUtils.isEmpty(userPin)) {
                showMyMsg(true, getString(R.string.dd_no_user_name));
                return;
            }
        }

        ClipboardManager cm = (ClipboardManager) mHostActivity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData data = ClipData.newPlainText("", userPin);
        cm.setPrimaryClip(data);
        showMyMsg(true, StringUtils.string(R.string.dd_copy_successfully));
    }
}
