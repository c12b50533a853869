package com.jd.jmworkstation.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.business.app.ImageUploader;
import com.jd.jmworkstation.business.app.model.OnlineStatusResp;
import com.jd.jmworkstation.business.auth.AuthorityManager;
import com.jd.jmworkstation.business.auth.model.ProtocolResult;
import com.jd.jmworkstation.data.db.AccountDao;
import com.jd.jmworkstation.data.db.entity.AccountEntity;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.dd.ConnectionManager;
import com.jd.jmworkstation.helper.AccountHelper;
import com.jd.jmworkstation.helper.ActivityHelper;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.net.response.NetResponse;
import com.jd.jmworkstation.net.response.ResponseKeys;
import com.jd.jmworkstation.push.PushLogicManager;
import com.jd.jmworkstation.utils.ToastUtils;
import com.jd.jmworkstation.utils.ViewUtils;
import com.jd.jmworkstation.utils.AnalyticsUtils;
import com.jd.jmworkstation.utils.StatisticsUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.PreferenceUtils;
import com.jd.jmworkstation.widget.BasePickerView;

import java.util.Map;

import jd.dd.waiter.ui.main.ChatEntrance;

/**
 * 设置主页
 */
public class JMSettingActivity extends JMTopbarBaseActivity {

    @BindView(R.id.rel_device_manager)
    RelativeLayout relDeviceManager;

    @BindView(R.id.rel_work_setting)
    RelativeLayout relWorkSetting;

    @BindView(R.id.rel_security_setting)
    RelativeLayout relSecuritySetting;

    @BindView(R.id.rel_msg_setting)
    RelativeLayout relMsgSetting;

    @BindView(R.id.rel_dd_chart_setting)
    RelativeLayout relDdChartSetting;

    @BindView(R.id.rel_dd_kf_setting)
    RelativeLayout relDdKfSetting;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @BindView(R.id.tv_new)
    TextView tvNew;

    @BindView(R.id.rel_check_new)
    RelativeLayout relCheckNew;

    @BindView(R.id.rel_about_jm)
    RelativeLayout relAboutJm;

    @Override
    protected int getLayoutID() {
        return R.layout.jm_set_layout;
    }

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.addActivity(JMSettingActivity.this);
        mNavigationBarDelegate.setTitle(R.string.set_title);
        mNavigationBarDelegate.show();

        tvVersion.setText(ViewUtils.versionName);
        // The "new" badge starts from the stored HAS_NEW_VERSION flag, which defaults to hidden.
        // The type-227 event handler can change it later.
        if(PreferenceUtils.getBoolean(mSelf, "HAS_NEW_VERSION", false)){
            tvNew.setVisibility(View.VISIBLE);
        } else {
            tvNew.setVisibility(View.GONE);
        }

        // Sub-accounts lose three rows: device management and both chat settings. Limited accounts
        // lose only device management. The else-if means a sub-account is never also checked as
        // limited.
        if (AccountHelper.isSubAccount(mSelf, false)) {
            relDeviceManager.setVisibility(View.GONE);
            relDdChartSetting.setVisibility(View.GONE);
            relDdKfSetting.setVisibility(View.GONE);

        } else if (AccountHelper.isLimitedAccount(mSelf, false)) {
            relDeviceManager.setVisibility(View.GONE);
        }
    }

    @OnClick
    public void onRelDeviceManagerClicked() {
        moveNextActivity(MobileDeviceListActivity.class, null);
        StatisticsUtils.sendEvent(900007);
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_DeviceManagement");
    }

    @OnClick
    public void onRelWorkSettingClicked() {
        StatisticsUtils.sendEventWithParams(900017, "02", null, null);
        moveNextActivity(JMWorkSettingActivity.class, null);
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_WorkstationSetting");
    }

    @OnClick
    public void onRelSecuritySettingClicked() {
        moveNextActivity(JMSecuritySetActivity.class, null);
        StatisticsUtils.sendEvent(900010);
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_SafetySetting");
    }

    @OnClick
    public void onRelRemindSettingClicked() {
        moveNextActivity(SettingMsgWarnActivity.class, null);
        StatisticsUtils.sendEvent(900011);
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_RemindSetting");
    }

    @OnClick
    public void onRelDdChartSettingClicked() {
        StatisticsUtils.sendEventWithParams(900017, "06", null, null);
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_DongdongChatSetting");
        ChatEntrance.openChatSetting(mSelf);
    }

    @OnClick
    public void onRelDdKfSettingClicked() {
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_DongdongCustomerServiceSetting");
        // The service settings open only when the connection status is exactly 2. Any other status
        // shows the offline toast, and the 900017/"07" event is not sent.
        int netstatus = ConnectionManager.getInstance().getStatus();
        if (netstatus != 2) {
            ToastUtils.showText(mSelf, "抱歉，您现在是离线状态,无法使用该功能，请上线后重试");
        } else {
            StatisticsUtils.sendEventWithParams(900017, "07", null, null);
            ChatEntrance.openServiceSetting(mSelf);
        }
    }

    @OnClick
    public void onRelCheckNewClicked() {
        // While an upload is already running, only the "updating" toast is shown and no new check
        // starts.
        if (ImageUploader.getInstance().isRunning()) {
            ToastUtils.showResource(JMSettingActivity.this, R.string.click_updating, 0, false);
        } else if (ImageUploader.getInstance().check(true)) {
            ToastUtils.showResource(JMSettingActivity.this, R.string.click_update, 0, false);
        } else {
            ImageUploader.getInstance().check(true);
        }
    }

    @OnClick
    public void onRelAboutJmClicked() {
        moveNextActivity(SettingAboutActivity.class, null);
        StatisticsUtils.sendEvent(900013);
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_AboutJM");
    }

    @OnClick
    public void onLogoutLayoutClicked() {
        StatisticsUtils.sendEventWithParams(900017, "10", null, null);
        showLogoutDialog();
        AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_QuitLogin");
    }

    /**
     * The dialog is built on the first tap and then reused. Later taps only show it again, so it
     * keeps the same buttons and listeners.
     */
    private void showLogoutDialog() {
        if (logoutSelectView == null) {
            logoutSelectView = new LogoutSelectView(mSelf);
            logoutSelectView.setCancelable(true);
        }
        logoutSelectView.show();
    }

    private LogoutSelectView logoutSelectView;

    /**
     * A bottom picker with three choices: switch account, log out, or cancel. Every button click
     * closes it.
     */
    public class LogoutSelectView extends BasePickerView implements View.OnClickListener {
        private Button btn_changeAccount;
        private Button btn_logout;
        private Button btn_cancel;

        public LogoutSelectView(Context context) {
            super(context);
            LayoutInflater mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            mInflater.inflate(R.layout.logout_select_dialog, contentContainer);
            btn_changeAccount = (Button)findViewById(R.id.btn_changeAccount);
            btn_logout = (Button)findViewById(R.id.btn_logout);
            btn_cancel = (Button)findViewById(R.id.btn_cancel);

            btn_changeAccount.setOnClickListener(this);
            btn_logout.setOnClickListener(this);
            btn_cancel.setOnClickListener(this);
        }

        /**
         * 注意：切换账户不退出IM
         */
        @Override
        public void onClick(View v) {
            switch(v.getId()) {
                case R.id.btn_changeAccount:
                    moveNextActivity(SettingAccountChangeActivity.class, null);
                    StatisticsUtils.sendEvent(900008);
                    AnalyticsUtils.onEvent(mSelf, "MyJM_Setting_AccountManagement");
                    break;
                case R.id.btn_logout:
                    StatisticsUtils.sendEvent(100001);
                    // 厂商相关逻辑
                    if (!PushLogicManager.getInstance().isAndroidPushNormal()) {
                        AccountEntity entity = AccountDao.getAccount(AccountHelper.getCurrentPin(mSelf));
                        if (entity != null) {
                            entity.setLogin(false);
                            AccountDao.updateAccount(entity);
                        }
                        App.getInstance().logout(true);
                    } else {
                        LogUtils.d("--wb-push", "******厂商推送******");
                        showProgressDialogAsSquare(getString(R.string.jm_login_out_tip), true);
                        AuthorityManager.getInstance().savePushConfig(PushLogicManager.getInstance().getPushToken(),0, "", "", 4, null);
                    }
                    // Unbinding runs on both paths right after the request is sent. It does not
                    // wait for the service-2010 reply.
                    PushLogicManager.getInstance().unbind(mSelf, AccountHelper.getCurrentUserId(mSelf));
                    break;
                default:
                    break;
            }
            // This runs for every button, including cancel and unknown ids.
            logoutSelectView.dismiss();
        }
    }

    /**
     * Handles the reply to the logout push-config request. A null map goes straight to super. The
     * response under ResponseKeys.RESPONSE is cast directly, so each non-null map is expected to
     * carry one.
     */
    @Override
    public boolean handleAsycData(Map<String, Object> resDataMap) {
        if (resDataMap != null) {
            NetResponse res = (NetResponse) resDataMap.get(ResponseKeys.RESPONSE);
            int sid = res.protocol.getServiceId();
            switch (sid) {
                case 2010:
                    LogUtils.d("--wb-push", "******退出登录结果回来******");

                    ProtocolResult rsp = null;
                    if (res.protocol instanceof ProtocolResult) {
                        rsp = (ProtocolResult) res.protocol;
                    }
                    // If the protocol is not a ProtocolResult, this returns true immediately.
                    // Super is skipped and the progress dialog stays up.
                    if (rsp == null) {
                        return true;
                    }
                    int useType = rsp.getUseType();
                    LogUtils.d("--wb-push", "******退出登录结果回来****** useType : " + useType);
                    // With use type 4, local logout goes ahead whether the server reply was code
                    // 1001, a result code of 1, or an error. Failures only add a toast.
                    if (useType == 4) { //logout直接清除本地记录，不区分是正常的还是网络失败的
                        if (res.code == 1001) {
                            if (res.data != null && res.data instanceof SysMessageBuf.JdPushConfigSaveResp) {
                                SysMessageBuf.JdPushConfigSaveResp savePushTokenResp = (SysMessageBuf.JdPushConfigSaveResp) res.data;
                                if (savePushTokenResp.getCode() == 1) {
                                    LogUtils.d("--wb-push", "******退出登录成功******");
                                } else {
                                    LogUtils.d("-wb-", sid + savePushTokenResp.getDesc());
                                    ToastUtils.showMessage(savePushTokenResp.getDesc());
                                    LogUtils.d("--wb-push", "******退出登录失败******");
                                }
                            }
                        } else {
                            ToastUtils.showMessage(res.message);
                            LogUtils.d("--wb-push", "******退出登录网络层失败******");
                        }
                        // Dismissed on every use-type-4 reply, before local state is cleared.
                        dismissProgressDialog();

                        AccountEntity entity = AccountDao.getAccount(AccountHelper.getCurrentPin(mSelf));
                        // Here app logout runs only if an account row exists for the current pin.
                        // On the immediate path in the dialog, logout runs even when no row is
                        // found.
                        if (entity != null) {
                            entity.setLogin(false);
                            AccountDao.updateAccount(entity);
                            App.getInstance().logout(true);
                        }
                    }

                    break;
            }
        }

        return super.handleAsycData(resDataMap);
    }

    /**
     * Event type 227 refreshes the badge only when the response reports success. This method
     * always returns false, whatever the event type.
     */
    @Override
    public boolean handleAsycData(NetEvent response) {
        if (response.type == 227) {
            OnlineStatusResp resp = (OnlineStatusResp) response.data;
            if (resp.success) {
                tvNew.setVisibility(resp.hasNewVersion() ? View.VISIBLE : View.GONE);
            }
        }

        return false;
    }
}
