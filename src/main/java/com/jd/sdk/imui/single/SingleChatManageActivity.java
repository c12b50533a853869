/*
 * Settings screen for a one-to-one chat: pin to top, mute, block and clear history, plus a
 * shortcut to create a group. The activity reads its four keys from the intent that createIntent
 * builds, passes user actions from the view delegate to the view model, and writes results back
 * into the delegate's switches. Each toggle shows a loading dialog that the matching result
 * observer dismisses. A successful history clear is announced on the clear_chat_history bus
 * channel.
 */
package com.jd.sdk.imui.single;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jd.sdk.imcore.account.AccountUtils;
import com.jd.sdk.imcore.databus.DDBus;
import com.jd.sdk.imcore.utils.ToastUtils;
import com.jd.sdk.imlogic.IMLogic;
import com.jd.sdk.imlogic.account.Waiter;
import com.jd.sdk.imlogic.database.contacts.TbContactInfo;
import com.jd.sdk.imlogic.repository.bean.SessionStatusBean;
import com.jd.sdk.imlogic.stroage.CacheManager;
import com.jd.sdk.imlogic.utils.AccountHelper;
import com.jd.sdk.imlogic.utils.OptUtils;
import com.jd.sdk.imui.R;
import com.jd.sdk.imui.bus.ClearChatHistoryBean;
import com.jd.sdk.imui.group.settings.widget.LoadingDialog;
import com.jd.sdk.imui.tracking.UITracker;
import com.jd.sdk.imui.ui.UIHelper;
import com.jd.sdk.imui.ui.base.page.DDBaseVMActivity;

public class SingleChatManageActivity extends DDBaseVMActivity<SingleChatManageViewDelegate> {
    /**
     * Set in initData from the intent; chatUid and chatAppId are used only for the block request.
     */
    private String mMyKey, mSessionKey, chatAppId, chatUid;
    private SingleChatManageViewModel mSingleChatManagerViewModel;

    /**
     * The result observer is registered once in observeLiveData, before any request is sent, so
     * that the result is not missed.
     */
    private void clearChatMessages() {
        mSingleChatManagerViewModel.clearChatHistory(mSessionKey);
    }

    /**
     * The extra names must match the ones read in initData and in the delegate's initWidget.
     */
    public static Intent createIntent(Context context, String myKey, String receiverSessionKey, String chatUid, String chatAppId) {
        Intent intent = new Intent(context, SingleChatManageActivity.class);
        intent.putExtra("myKey", myKey);
        intent.putExtra("sessionKey", receiverSessionKey);
        intent.putExtra("chatUid", chatUid);
        intent.putExtra("chatAppId", chatAppId);
        return intent;
    }

    //获取被拉黑状态
    private void getBlackMark() {
        // Reads the cached contact; a missing entry, or any blackMark other than 1, shows the
        // block switch off.
        TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, mSessionKey, true);
        if (tbContactInfo != null && tbContactInfo.blackMark == 1) {
            mViewDelegate.setChatBlack(true);
        } else {
            mViewDelegate.setChatBlack(false);
        }
    }

    private void getSessionStatusInfo() {
        // The observer is registered before the request is sent, so the reply reaches it; only
        // successful replies update the switches.
        mSingleChatManagerViewModel.sessionInfoData().observe(SingleChatManageActivity.this, object -> {
            if (object.isSucceed()) {
                mViewDelegate.setSessionStatusInfo(object.result);
            }
        });
        mSingleChatManagerViewModel.getSessionStatusInfo(mSessionKey);
    }

    private void getUserInfo() {
        // Every card goes to the delegate, which ignores cards for any other session key.
        mSingleChatManagerViewModel.personalCardData().observe(SingleChatManageActivity.this, bean -> {
            mViewDelegate.setUserInfo(bean);
        });
        mSingleChatManagerViewModel.getUserInfo(mSessionKey);
    }


    /**
     * Ignores updates with no session key or for another session. Each flag is applied only when
     * present, so a partial update leaves the other switch alone.
     */
    private void handleSetSessionStatusSync(SessionStatusBean item) {
        if (item == null || TextUtils.isEmpty(item.getSessionKey())
                || !AccountUtils.isSameUser(mSessionKey, item.getSessionKey())) {
            return;
        }
        if (null != item.getShield()) {
            mViewDelegate.setChatShield(item.getShield() != 0);
        }
        if (null != item.getTop()) {
            mViewDelegate.setChatTop(OptUtils.isTop(item.getTopSort()));
        }
    }

    private void notifyClearChatHistory() {
        // Marks the event as a single chat for this account and session so receivers can match it.
        ClearChatHistoryBean bean = new ClearChatHistoryBean();
        bean.sessionKey = mSessionKey;
        bean.isGroupChat = false;//单聊
        bean.myKey = mMyKey;
        DDBus.getInstance().with("clear_chat_history").setData(bean);
    }

    /**
     * Called once from initData. A set-status reply closes the dialog and reloads the status
     * whether it succeeded or not; a failure also shows a server error toast.
     */
    private void observeLiveData() {
        mSingleChatManagerViewModel.setSessionStatusResult().observe(SingleChatManageActivity.this, object -> {
            LoadingDialog.dismiss();
            if (!object.isSucceed()) {
                ToastUtils.showToast(R.string.jmui_server_error);
            }
            mSingleChatManagerViewModel.getSessionStatus();
        });

        mSingleChatManagerViewModel.sessionStatusChangedData().observe(SingleChatManageActivity.this, item -> {
            handleSetSessionStatusSync(item);
        });

        mSingleChatManagerViewModel.clearHistoryData().observe(SingleChatManageActivity.this, object -> {
            if (object.isSucceed()) {
                notifyClearChatHistory();
            }
        });

        // A block submit result closes the dialog and shows any server message; the switch itself
        // moves only through the event and list observers below.
        mSingleChatManagerViewModel.getSubmitBlackResult().observe(this, object -> {
            LoadingDialog.dismiss();
            if (!TextUtils.isEmpty(object.message)) {
                showLongToast(object.message);
            }
        });

        mSingleChatManagerViewModel.getEventBlackResult().observe(SingleChatManageActivity.this, bean -> {
            LoadingDialog.dismiss();
            // Only block events for this session move the switch.
            if (bean != null && TextUtils.equals(mSessionKey, bean.sessionKey)) {
                mViewDelegate.setChatBlack(bean.blackMark == 1);//通知拉黑
            }
        });
        mSingleChatManagerViewModel.getBlackListData().observe(SingleChatManageActivity.this, object -> {
            if (object.isSucceed()) {
                // After a successful list load, the switch is read again from the contact cache,
                // not from the reply.
                TbContactInfo tbContactInfo = CacheManager.getInstance().getContactInfo(mMyKey, mSessionKey, true);
                if (tbContactInfo != null) {
                    mViewDelegate.setChatBlack(tbContactInfo.blackMark == 1);//获取拉黑
                }
            }
        });
    }

    private void setChatShield(boolean checked) {
        LoadingDialog.show(this);
        mSingleChatManagerViewModel.setSessionShield(mSessionKey, checked);
    }

    private void setChatTop(boolean top) {
        LoadingDialog.show(this);
        mSingleChatManagerViewModel.setSessionTop(mSessionKey, top);
    }

    private void setSessionBlack(boolean checked) {
        // An offline account gets a toast and no request, and no dialog is opened.
        if (AccountHelper.isOfflineByPin(mMyKey)) {
            ToastUtils.showToast(R.string.offline_tip);
            return;
        }
        LoadingDialog.show(this, true, 5 * 1000);
        Waiter account = (Waiter) IMLogic.getInstance().getAccountManager().getAccount(mMyKey);
        // When no account is found, the mall id stays an empty string.
        String mallId = "";
        if (account != null) {
            mallId = account.getMallId();
        }
        mSingleChatManagerViewModel.setSessionBlack(mMyKey, mallId, chatUid, chatAppId, checked);
    }


    @Override
    protected Class<SingleChatManageViewDelegate> getDelegateClass() {
        return SingleChatManageViewDelegate.class;
    }

    @Override
    protected void initData() {
        super.initData();
        mMyKey = getIntent().getStringExtra("myKey");
        mSessionKey = getIntent().getStringExtra("sessionKey");
        chatUid = getIntent().getStringExtra("chatUid");
        chatAppId = getIntent().getStringExtra("chatAppId");
        // The view model gets the key before any of the requests below are sent.
        mSingleChatManagerViewModel.init(mMyKey);
        mViewDelegate.setOnViewDelegateCallbackListener(new SingleChatManageViewDelegate.OnViewDelegateCallbackListener() {
            @Override
            public void onChatShield(boolean shield) {
                setChatShield(shield);
            }

            @Override
            public void onChatTop(boolean top) {
                setChatTop(top);
            }

            @Override
            public void onClearChatMessages() {
                clearChatMessages();
            }

            @Override
            public void onSubmitBlack(boolean black) {
                setSessionBlack(black);
            }
        });
        getUserInfo();
        getSessionStatusInfo();
        getBlackMark();
        observeLiveData();
    }

    @Override
    protected void initViewModel() {
        mSingleChatManagerViewModel = getActivityScopeViewModel(SingleChatManageViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return carrying data with request code 1009, the code the delegate
        // uses for create group, opens the new group chat and closes this screen.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 1009) {//创建群聊返回
                    String gid = data.getStringExtra("gid");
                    UIHelper.startGroupChat(this, mMyKey, gid);
                    finish();
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any exception from reading the key or from tracking is ignored, so onResume still
        // completes.
        try {
            String pin = AccountUtils.getUserPinFromKey(mSessionKey);
            String app = AccountUtils.getUserAppIdFromKey(mSessionKey);
            UITracker.viewSingleChatSetting(this, mMyKey, pin, app);
        } catch (Exception ignored) {

        }
    }
}
