/*
 * Builds the settings screen: onCreate fills in the version label and the new-version badge, then
 * hides rows for sub-accounts and for accounts without a shop. Each row's click handler opens a
 * screen and sends tracking events. Logout goes through a picker dialog. Its logout button either
 * logs out at once, or, when PushLogicManager reports push as normal, sends a push-config request
 * and waits for handleAsycData(Map) to take the reply, drop the progress dialog and log the user
 * out. The badge tvNew is shared state: it is set from preferences on create, updated by
 * handleAsycData(NetEvent) and read when the about page opens.
 */
package com.jd.jmworkstation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.lifecycle.ViewModelProvider;

import com.jd.jm.router.Router;
import com.jd.jm.router.annotation.DorsaLiaUri;
import com.jd.jm.workbench.ui.activity.JMWorkSettingActivity;
import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.business.app.model.OnlineStatusResp;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.manager.ConnectionManager;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.net.event.NetEvent;
import com.jd.jmworkstation.push.PushLogicManager;
import com.jd.jmworkstation.utils.Analytics;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.utils.LogUtils;
import com.jm.performance.analytics.JdmaTracker;
import com.meltatix.helper.ImageLoader2;
import com.meltatix.imagebrowse.view.BasePickerView;
import com.meltatix.login.view.AccountListActivity;
import com.meltatix.utils.CommonUtils;
import com.meltatix.utils.PreferenceUtils;
import com.obdanor.login.db.PinUserCache;
import com.obdanor.login.db.entity.PinUserInfo;
import com.obdanor.router.ActivityPaths;
import com.obdanor.update.JmUpdateManager;

import java.util.Map;

import jd.dd.waiter.ui.main.ChatEntrance;

/**
 * 设置主页
 */
@DorsaLiaUri(path = "/setting/openSettings")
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

    /**
     * The badge's visibility is the only record on this screen of whether a newer version exists;
     * the about-page handler reads it back.
     */
    @BindView(R.id.tv_new)
    TextView tvNew;

    @BindView(R.id.rel_check_new)
    RelativeLayout relCheckNew;

    @BindView(R.id.rel_about_jm)
    RelativeLayout relAboutJm;

    /**
     * The layout must hold every id that the binding class looks up, or binding throws.
     */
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
        // the app's activity stack (AppActivityManager) takes every activity in as it is created
        mNavigationBarDelegate.setTitleResource(R.string.set_title);
        mNavigationBarDelegate.showAppBar();

        tvVersion.setText(CommonUtils.getVersionName());
        // The badge starts from the stored HAS_NEW_VERSION flag, which is false when it was never
        // written; a later type-227 event can change it.
        if(PreferenceUtils.getBoolean(mSelf, "HAS_NEW_VERSION", false)){
            tvNew.setVisibility(View.VISIBLE);
        } else {
            tvNew.setVisibility(View.GONE);
        }

        // A null current user leaves every row visible. A sub-PIN account loses the device, chat
        // and customer-service rows. An account for which isNoShopCommonAccount() holds loses only
        // the device row. Because of the else-if, a sub-PIN account is never tested for the second
        // case.
        PinUserInfo account = PinUserCache.getInstance().getCurrentUser(true);
        if (account != null && account.isSubPin()) {
            relDeviceManager.setVisibility(View.GONE);
            relDdChartSetting.setVisibility(View.GONE);
            relDdKfSetting.setVisibility(View.GONE);

        } else if (account != null && account.isNoShopCommonAccount()) {
            relDeviceManager.setVisibility(View.GONE);
        }
    }

    /**
     * The annotation here lists no ids; the binding class links each row id to its handler.
     */
    @OnClick
    public void onRelDeviceManagerClicked() {
        moveNextActivity(MobileDeviceListActivity.class, null);
        Analytics.logEvent(900007);
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_DeviceManagement");
    }

    @OnClick
    public void onRelWorkSettingClicked() {
        // The click event is sent before navigation, and the string codes are passed as they
        // stand.
        JdmaTracker.sendClick(mSelf, "900017", "02", "", null, null);
        moveNextActivity(JMWorkSettingActivity.class, null);
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_WorkstationSetting");
    }

    @OnClick
    public void onRelSecuritySettingClicked() {
        moveNextActivity(JMSecuritySetActivity.class, null);
        Analytics.logEvent(900010);
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_SafetySetting");
    }

    @OnClick
    public void onRelRemindSettingClicked() {
        // This navigates by router path rather than by class, so the target screen is resolved by
        // the router at run time.
        Router.buildPostcard(mSelf, "/JmMessageModule/SettingMsgWarnActivity").navigate();
        Analytics.logEvent(900011);
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_RemindSetting");
    }

    @OnClick
    public void onRelDdChartSettingClicked() {
        JdmaTracker.sendClick(mSelf, "900017", "06", "", null, null);
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_DongdongChatSetting");
        // Both tracking calls go out before the chat settings open.
        ChatEntrance.openChatSetting(mSelf);
    }

    @OnClick
    public void onRelDdKfSettingClicked() {
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_DongdongCustomerServiceSetting");
        // Only login state 2 sends the click event and opens the service settings; any other value
        // shows an offline toast. The page event above is sent in both cases.
        int netstatus = ConnectionManager.getInstance().getLoginState();
        if (netstatus != 2) {
            ToastUtil.show(mSelf, "抱歉，您现在是离线状态,无法使用该功能，请上线后重试");
        } else {
            JdmaTracker.sendClick(mSelf, "900017", "07", "", null, null);
            ChatEntrance.openServiceSetting(mSelf);
        }
    }

    @OnClick
    public void onRelCheckNewClicked() {
        // The app's update check (JmUpdateManager) keeps no running state of its own: each tap
        // tells that it checks and asks again; a newer version pops its dialog.
        ToastUtil.show(JMSettingActivity.this, R.string.click_update, 0, false);
        // The ViewModelProvider is scoped to this activity, so repeated taps while the activity
        // lives get the same JmUpdateManager instance.
        new ViewModelProvider(this).get(JmUpdateManager.class).checkUpgradeAndPop(this);
    }

    @OnClick
    public void onRelAboutJmClicked() {
        // the about page (a fragment page with a bar of its own), told whether the update badge shows
        Intent intent = ImageLoader2.newFragmentIntentWithBar(mSelf, ActivityPaths.aboutJmActivity, "", false);
        // The extra is read from the badge at tap time, so it reflects any change
        // handleAsycData(NetEvent) made after onCreate.
        startActivity(intent.putExtra("hasUpdate", tvNew.getVisibility() == View.VISIBLE));
        Analytics.logEvent(900013);
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_AboutJM");
    }

    @OnClick
    public void onLogoutLayoutClicked() {
        JdmaTracker.sendClick(mSelf, "900017", "10", "", null, null);
        showLogoutDialog();
        JdmaTracker.sendEvent(mSelf, "MyJM_Setting_QuitLogin");
    }

    /**
     * The dialog is built on the first tap and reused after that; being cancelable lets the user
     * close it without choosing.
     */
    private void showLogoutDialog() {
        if (logoutSelectView == null) {
            logoutSelectView = new LogoutSelectView(mSelf);
            logoutSelectView.setCancelable(true);
        }
        logoutSelectView.show();
    }

    /**
     * Stays null until the first logout tap.
     */
    private LogoutSelectView logoutSelectView;

    /**
     * Being an inner class lets its click handler use the activity's moveNextActivity, progress
     * dialog and mSelf. It inflates its own layout into the picker's contentContainer and listens
     * on all three of its buttons.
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
            // Change account only opens the account list, logout takes one of two paths, and
            // cancel falls to default. Every branch reaches the dismiss after the switch.
            switch(v.getId()) {
                case R.id.btn_changeAccount:
                    moveNextActivity(AccountListActivity.class, null);
                    Analytics.logEvent(900008);
                    JdmaTracker.sendEvent(mSelf, "MyJM_Setting_AccountManagement");
                    break;
                case R.id.btn_logout:
                    Analytics.logEvent(100001);
                    // 厂商相关逻辑
                    if (!PushLogicManager.getInstance().isAndroidPushNormal()) {
                        // Immediate path: the pin is read first, the stored login state is cleared
                        // only when a current user exists, and then the app logs out at once.
                        String pin = PinUserCache.getInstance().getCurrentUserPin();
                        if (PinUserCache.getInstance().getCurrentUser(true) != null) {
                            PinUserCache.getInstance().updateUserLoginState(pin, false);
                        }
                        App.getInstance().logout(true);
                    } else {
                        // Deferred path: a progress dialog shows and the push config is saved with
                        // 4 as its fifth argument, the same value handleAsycData(Map) compares the
                        // request extra against. Logout then happens when that reply arrives.
                        LogUtils.d("--wb-push", "******厂商推送******");
                        showProgressDialogAsSquare(getString(R.string.jm_login_out_tip), true);
                        AuthorityManager.getInstance().savePushConfig(PushLogicManager.getInstance().getPushToken(),0, "", "", 4, null);
                    }
                    // Unbind runs on both paths. On the immediate path, the pin is read again here
                    // after the login state is cleared and logout has run.
                    PushLogicManager.getInstance().unbind(mSelf, PinUserCache.getInstance().getCurrentUserPin());
                    break;
                default:
                    break;
            }
            // The dismiss runs for every button, including cancel and any unknown id.
            logoutSelectView.dismiss();
        }
    }

    /**
     * Handles the reply to the logout push-config request. A null map goes straight to super. The
     * response under NetConstants.RESPONSE_KEY is cast directly, so each non-null map is expected to
     * carry one.
     */
    @Override
    public boolean handleAsycData(Map<String, Object> resDataMap) {
        if (resDataMap != null) {
            NetResponse res = (NetResponse) resDataMap.get(NetConstants.RESPONSE_KEY);
            int sid = res.request.getType();
            // Only type 2010 is handled here; apart from its early return, every map still reaches
            // super below.
            switch (sid) {
                case 2010:
                    LogUtils.d("--wb-push", "******退出登录结果回来******");

                    // The request carries its use type as its extra; without one this returns true
                    // immediately. Super is skipped and the progress dialog stays up.
                    if (!(res.request.getExtra() instanceof Integer)) {
                        return true;
                    }
                    int useType = (Integer) res.request.getExtra();
                    LogUtils.d("--wb-push", "******退出登录结果回来****** useType : " + useType);
                    if (useType == 4) { //logout直接清除本地记录，不区分是正常的还是网络失败的
                        // A code-OK reply with a save response logs, or toasts its desc when that
                        // response's code is not 1. A code-OK reply with other data says nothing.
                        // A failed reply toasts res.msg. All of these reach the dismiss and the
                        // logout below.
                        if (res.code == NetResponse.CODE_OK) {
                            if (res.data != null && res.data instanceof SysMessageBuf.JdPushConfigSaveResp) {
                                SysMessageBuf.JdPushConfigSaveResp savePushTokenResp = (SysMessageBuf.JdPushConfigSaveResp) res.data;
                                if (savePushTokenResp.getCode() == 1) {
                                    LogUtils.d("--wb-push", "******退出登录成功******");
                                } else {
                                    LogUtils.d("-wb-", sid + savePushTokenResp.getDesc());
                                    ToastUtil.show(mSelf, savePushTokenResp.getDesc());
                                    LogUtils.d("--wb-push", "******退出登录失败******");
                                }
                            }
                        } else {
                            ToastUtil.show(mSelf, res.msg);
                            LogUtils.d("--wb-push", "******退出登录网络层失败******");
                        }
                        dismissProgressDialog();

                        // If no current user is cached any more, the dialog is dismissed but no
                        // logout call is made here.
                        if (PinUserCache.getInstance().getCurrentUser(true) != null) {
                            PinUserCache.getInstance().updateUserLoginState(PinUserCache.getInstance().getCurrentUserPin(), false);
                            App.getInstance().logout(true);
                        }
                    }

                    break;
            }
        }

        // Super also runs after a handled 2010 reply, so base handling still sees the map.
        return super.handleAsycData(resDataMap);
    }

    @Override
    public boolean handleAsycData(NetEvent response) {
        // Type 227 carries an OnlineStatusResp. The badge changes only when success is set, so a
        // failed reply leaves it as it was. Every event returns false without calling super.
        if (response.type == 227) {
            OnlineStatusResp resp = (OnlineStatusResp) response.data;
            if (resp.success) {
                tvNew.setVisibility(resp.hasNewVersion() ? View.VISIBLE : View.GONE);
            }
        }

        return false;
    }
}
