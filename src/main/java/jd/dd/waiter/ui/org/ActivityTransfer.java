/*
 * Lets an agent hand the current customer either to a transfer group or to a single colleague.
 * onCreate sends a chat_get_transfer_group request for the Intent's customer and app id and arms a
 * timeout message. Whichever comes first decides the title. A matching reply with groups shows the
 * left/right radio switch with the group tab checked; an empty reply or the timeout shows the
 * title text and the contacts tab. Checking a radio button switches fragments through
 * ChangeFragment. Choosing a colleague other than yourself clears the contact screens and
 * broadcasts the transfer through BCLocaLightweight.
 */
package jd.dd.waiter.ui.org;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jd.sentry.performance.activity.core.trace.StartUpTrace;

import dd.ddui.R;
import dd.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;

import jd.dd.database.framework.dbtable.TbContactUser;
import jd.dd.network.NetUtils;
import jd.dd.network.tcp.TcpConstant;
import jd.dd.network.tcp.protocol.BaseMessage;
import jd.dd.network.tcp.protocol.down.down_chat_get_transfer_group;
import jd.dd.platform.broadcast.BCLocaLightweight;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ServiceManager;
import jd.dd.waiter.ui.base.BaseActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.util.AsyncUtils;
import jd.dd.waiter.util.LogUtils;

import me.evvedor.navigationbar.NavigationBar;

public class ActivityTransfer extends BaseActivity implements View.OnClickListener,
        RadioGroup.OnCheckedChangeListener, CompoundButton.OnCheckedChangeListener,
        FragmentOrganizationListNew.OnContactSelectedListener {
    /**
     * 转接请求码
     */
    public static final int REQUEST_CODE = 1001;
    /**
     * 转接结果码
     */
    public static final int RESULT_CODE = 1002;
    private RadioButton mRadioRight;
    private RadioButton mRadioLeft;
    private RadioGroup mRadioGroup;
    private View mTitleView;
    private Fragment mFragment;
    private FragmentManager mFragmentManager;
    private String mCustomer;
    /**
     * Holds the group list from a non-empty reply and stays null otherwise. getGroupInfo exposes
     * it to other code.
     */
    private ArrayList<down_chat_get_transfer_group.Body> mBodys;
    /**
     * Created once up front so that ChangeFragment adds these exact instances and onCreate can set
     * them up before they are shown.
     */
    private FragmentTransferGroup mTransferGroupFragment = new FragmentTransferGroup();
    private FragmentOrganizationListNew mOrganizationListFragment = new FragmentOrganizationListNew();
    /**
     * Request id returned by the send, used to pick the matching reply out of all incoming
     * packets.
     */
    private String mGetGroupMsgId;
    private String mAppId;
    private final int mWhatGetGroup = 1;
    /**
     * Timeout path: when no reply arrives within NetUtils.tcpRequestTimeout, it closes the wait
     * dialog and falls back to the contacts-only view. It returns early when
     * AsyncUtils.checkInValid(this) is true.
     */
    private Handler mEventHanler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (AsyncUtils.checkInValid(ActivityTransfer.this)) {
                return;
            }
            switch (msg.what) {
                case mWhatGetGroup:
                    dismissRequestDialog();
                    changeView(false);
                    break;
                default:
                    break;
            }
        }
    };
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        StartUpTrace.recordActivityOnCreateStart("jd.dd.waiter.ui.org.ActivityTransfer");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dd_activity_transfer);
        /**
         * 初始化标题
         */
        InitNavegationBar();
        // Registers this activity as the contacts fragment's selection listener before the
        // fragment can be shown.
        mOrganizationListFragment.setStandaloneMode(false, this);
        mFragmentManager = getSupportFragmentManager();
        Intent intent = getIntent();
        mCustomer = intent.getStringExtra("customer");
        mAppId = intent.getStringExtra("appId");
        // Must run after mFragmentManager is assigned, because the seller branch calls
        // ChangeFragment right away.
        handleVersionCompactUI();
        // The timeout is armed here; onServiceReceivedPacket removes it when the matching reply
        // arrives.
        mEventHanler.sendEmptyMessageDelayed(mWhatGetGroup, NetUtils.tcpRequestTimeout);
        mGetGroupMsgId = ServiceManager.getInstance().sendChatGetTransferGroup(AppConfig.getInst().getUid(), mCustomer, mAppId);
        mOrganizationListFragment.setPickMode(true);

        mImmersionBar = ImmersionBar.with(this).C2(true);
        mImmersionBar.p2(android.R.color.white);
        mImmersionBar.M2(findViewById(R.id.activity_transfer_fram));
        mImmersionBar.P0();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mImmersionBar != null) {
            mImmersionBar.destroy();
        }
    }

    private void handleVersionCompactUI() {
        NavigationBar bar = getNavigationBar();
        // The seller build skips the wait dialog and shows contacts at once. The group request
        // below is still sent, so a reply can still change the title.
        if (TcpConstant.IS_SELLER_VERSION) { // 销售版本直接转接到全部联系人界面
            bar.hide();
            ChangeFragment(FragmentOrganizationListNew.class.getName());
        } else {
            showRequestDialog();
        }
    }

    /**
     * 初始化标题
     */
    private void InitNavegationBar() {
        NavigationBar bar = getNavigationBar();
        int res = R.layout.dd_layout_transfer_title;
        bar.setDisplayOptions(2);
        bar.setCustomLayoutResource(res);
        // The lookups below depend on setCustomLayoutResource having placed the custom title views
        // in the activity's view tree.
        findViewById(R.id.transfer_title_back).setOnClickListener(this);
        mRadioGroup = findViewById(R.id.transfer_title_radiogroup);
        mRadioGroup.setOnCheckedChangeListener(this);
        mTitleView = findViewById(R.id.transfer_title_text);

        mRadioLeft = findViewById(R.id.transfer_title_left);
        mRadioRight = findViewById(R.id.transfer_title_right);

        // Listeners on the individual buttons drive the fragment switching; the RadioGroup
        // listener does nothing.
        mRadioLeft.setOnCheckedChangeListener(this);
        mRadioRight.setOnCheckedChangeListener(this);

    }

    /**
     * 切换Fragment
     *
     * @param key Fragment的tag
     */
    private void ChangeFragment(String key) {
        Fragment needFragment = mFragmentManager.findFragmentByTag(key);
        // Returns without a transaction when the requested fragment is already current.
        if (null != mFragment && mFragment == needFragment) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        if (null != mFragment) {
            // Detach keeps the fragment in the manager, so a later findFragmentByTag finds it and
            // attach reuses it instead of adding it again.
            ft.detach(mFragment);
        }
        if (null == needFragment) {

            if (key.equals(FragmentOrganizationListNew.class.getName())) {
                needFragment = mOrganizationListFragment;
                ft.add(R.id.activity_transfer_fram, mOrganizationListFragment, key);
            } else {
                needFragment = mTransferGroupFragment;
                ft.add(R.id.activity_transfer_fram, mTransferGroupFragment, key);
            }
        } else {
            ft.attach(needFragment);
        }
        ft.commitAllowingStateLoss();
        mFragment = needFragment;

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.transfer_title_back) {
            finish();
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * 修改显示View
     *
     * @param isleft 是否显示分组切换
     */
    private void changeView(boolean isleft) {
        // Checking a button fires onCheckedChanged, which switches the fragment. true leads to the
        // group tab and false to the contacts tab.
        if (isleft) {
            mRadioLeft.setChecked(true);
            mRadioGroup.setVisibility(View.VISIBLE);
            mTitleView.setVisibility(View.GONE);
        } else {
            // Hiding the group before checking the right button matters: the listener reads the
            // group's visibility, so it calls disableNav(false) here.
            mRadioGroup.setVisibility(View.GONE);
            mTitleView.setVisibility(View.VISIBLE);
            mRadioRight.setChecked(true);
        }
    }

    public ArrayList<down_chat_get_transfer_group.Body> getGroupInfo() {
        return mBodys;
    }

    @Override
    public void onServiceReceivedPacket(BaseMessage msg) {
        super.onServiceReceivedPacket(msg);
        // Only a chat_get_transfer_group packet whose id matches mGetGroupMsgId is handled. msg.id
        // must be non-null.
        if ("chat_get_transfer_group".equals(msg.type) && msg.id.equals(mGetGroupMsgId)) {
            dismissRequestDialog();
            mEventHanler.removeMessages(mWhatGetGroup);
            if (msg instanceof down_chat_get_transfer_group) {
                down_chat_get_transfer_group tobj = (down_chat_get_transfer_group) msg;
                // A null or empty group list leaves only the option to transfer to a person.
                if (null == tobj.body || tobj.body.isEmpty()) {
                    getNavigationBar().hide();
                    // 没有可转接的组，只能转人
                    changeView(false);
                } else {
                    mBodys = tobj.body;
                    changeView(true);
                }
            }
        }
    }

    @Override
    public boolean onContactSelected(TbContactUser user, boolean isQuickChat) {
        // Choosing your own pin (ignoring case) is rejected and returns false.
        if (!AppConfig.getInst().getUid().equalsIgnoreCase(user.contactUserUserPin)) {
            LogUtils.d("【转接】客服pin：" + user.contactUserUserPin + ",客服昵称：" + user.contactUserNickname);
            /**
             * 调用finishActivitysExceptMainAndChat清空联系人页面栈
             */
            DDUIHelper.finishActivitysExceptMainAndChat();
            BCLocaLightweight.notifyTransfer(this, user.contactUserUserPin);
            return true;
        }
        return false;
    }

    /**
     * RadioButton选择事件
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int id = buttonView.getId();
        // Unchecking also fires this callback, but only the newly checked button acts.
        boolean leftButton = id == R.id.transfer_title_left;
        if (leftButton) {
            if (isChecked) {
                ChangeFragment(FragmentTransferGroup.class.getName());
            }
        } else {
            if (id == R.id.transfer_title_right && isChecked) {
                if (mOrganizationListFragment != null) {
                    // Passes true exactly when the radio switch is showing, that is, when groups
                    // are available.
                    mOrganizationListFragment.disableNav(mRadioGroup.getVisibility() == View.VISIBLE);
                }
                ChangeFragment(FragmentOrganizationListNew.class.getName());
            }
        }
    }
}
