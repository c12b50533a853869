/*
 * Shows the second-level list of one message category, with a header switch for the whole
 * category, per-item switches and, for the work-order category, a footer switch for its sound. The
 * title and category identity come from the launching intent. requestData sends a category request
 * carrying the account and token, and the reply arrives as message 48, which fills the adapter and
 * sets the switches. Turning the header switch sends a shielding request answered as message 49:
 * on success the list and login are requested again, and on failure the switch and list go back to
 * the last category result. Each request needs stored login info; without it the user is told to
 * log in again and the refresh is ended.
 */
package com.jd.jmworkstation.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jd.jmworkstation.App;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.adapter.MessageListAdapter;
import com.jd.jmworkstation.adapter.OnItemActionListener;
import com.jd.jmworkstation.constant.IntentKeys;
import com.jd.jmworkstation.constant.ResultKeys;
import com.jd.jmworkstation.data.entity.LoginInfo;
import com.jd.jmworkstation.data.entity.MessageItem;
import com.jd.jmworkstation.pulltorefresh.OnPullRefreshListener;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshBase;
import com.jd.jmworkstation.pulltorefresh.PullToRefreshListView;
import com.jd.jmworkstation.util.AppUtils;
import com.jd.jmworkstation.utils.LogUtils;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.OnSwitchChangeListener;
import com.jd.jmworkstation.view.SlipButton;

import java.util.ArrayList;
import java.util.List;

import settings.store.SettingsStore;

/**
 * 消息二级列表
 */

public class MessageOrderDetailActivity extends SystemBasicActivity implements OnItemActionListener,
        OnPullRefreshListener, OnSwitchChangeListener {

    private View backButton;
    private PullToRefreshListView pullListView;
    private ListView listView;
    private View headerView;
    private View categoryContainer;
    private MessageListAdapter messageAdapter;
    /**
     * Category identity from the launching intent; it is put into every category, shielding and
     * item request.
     */
    private String categoryIdentity;

    // 二级类别
    private ArrayList itemList;
    /**
     * Footer holding the work-order sound switch; it is inflated in initViews but only attached to
     * the list once a work-order category result arrives.
     */
    private View footerView;
    private SlipButton headerSwitch;
    private SlipButton footerSwitch;
    /**
     * Header switch state from the last successful category result, used to put the switch back
     * when a shielding change fails.
     */
    private boolean switchChecked;

    @Override
    public void initViews() {
        backButton = findViewById(R.id.back_btn);
        backButton.setOnClickListener(this);

        String title = getIntent().getStringExtra("title");
        categoryIdentity = getIntent().getStringExtra("category_identity");

        ((TextView) findViewById(R.id.title)).setText(title);

        pullListView = (PullToRefreshListView) findViewById(R.id.list_message);
        listView = pullListView.getRefreshableView();

        pullListView = (PullToRefreshListView) findViewById(R.id.list_message);
        listView = pullListView.getRefreshableView();
        pullListView.setOnRefreshListener(this);
        // The adapter starts with no data and is filled by handleCategoryResult.
        messageAdapter = new MessageListAdapter(this, null);
        messageAdapter.setOnItemActionListener(this);

        // The header is added before setAdapter, and the category block inside it stays hidden
        // until a category request succeeds.
        headerView = getLayoutInflater().inflate(R.layout.call_right_header, null);
        categoryContainer = (LinearLayout) headerView.findViewById(R.id.rl_msg_category_content);
        categoryContainer.setVisibility(View.GONE);
        headerSwitch = (SlipButton) headerView.findViewById(R.id.sb_button);
        headerSwitch.setOnSwitchChangeListener(this);
        listView.addHeaderView(headerView);

        footerView = getLayoutInflater().inflate(R.layout.call_right_footer, null);
        footerSwitch = (SlipButton) footerView.findViewById(R.id.sb_button2);
        footerSwitch.setOnSwitchChangeListener(this);

        listView.setAdapter(messageAdapter);
        // The first category request is sent as soon as the views exist.
        requestData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sends a login request built from the stored account and token, with auto-login and the
     * loading indicator both off; it runs after a successful shielding change.
     */
    private void sendLoginIntent() {
        LoginInfo loginInfo = AppUtils.getLoginInfo(this);
        if (loginInfo != null) {
            Intent intent = new Intent();
            intent.setAction(IntentKeys.ACTION_LOGIN);
            intent.putExtra(IntentKeys.KEY_ACCOUNT, loginInfo.getPin());
            intent.putExtra(IntentKeys.KEY_TOKEN,
                    loginInfo.getToken());
            intent.putExtra(IntentKeys.KEY_AUTO_LOGIN, false);
            intent.putExtra(IntentKeys.KEY_SHOW_LOADING, false);
            sendRequest(intent);
        } else {
            LogUtils.e("MessageOrderDetailActivity", "loginInfo is null");
            ToastUtil.show(this, R.string.need_to_relogin);
            onRefreshComplete();
        }
    }

    private void requestData() {
        LogUtils.d("message", "MessageOrderDetailActivity.requestData()--receive--MESSAGE_TYPE_SYSTEM");
        LoginInfo loginInfo = AppUtils.getLoginInfo(this);
        if (loginInfo != null) {
            Intent intent = new Intent();
            intent.setAction(IntentKeys.ACTION_GET_MSG_CATEGORY);
            intent.putExtra(IntentKeys.KEY_CATEGORY_IDENTITY, categoryIdentity);
            intent.putExtra(IntentKeys.KEY_ACCOUNT, loginInfo.getPin());
            intent.putExtra(IntentKeys.KEY_TOKEN, loginInfo.getToken());
            sendRequest(intent);
        } else {
            LogUtils.e("MessageOrderDetailActivity", "loginInfo is null");
            ToastUtil.show(this, R.string.need_to_relogin);
            // Ending the refresh stops the pull indicator when this call came from a pull.
            onRefreshComplete();
        }
    }

    @Override
    public void onRefreshComplete() {
        super.onRefreshComplete();
        pullListView.onRefreshComplete();
    }

    @Override
    public int getLayoutId() {
        return R.layout.message_detail;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                goBack();
                break;

            default:
                break;
        }
    }


    private void sendSwitchState(boolean checkeState) {
        LoginInfo loginInfo = AppUtils.getLoginInfo(this);
        // The switch state maps inversely to the shielding value: checked sends "0", unchecked
        // sends "1".
        String shielding = String.valueOf(0);
        if (!checkeState)
            shielding = String.valueOf(1);
        if (loginInfo != null) {
            Intent intent = new Intent();
            intent.setAction(IntentKeys.ACTION_SET_SHIELDING);
            intent.putExtra(IntentKeys.KEY_CATEGORY_IDENTITY, categoryIdentity);
            intent.putExtra(IntentKeys.KEY_ACCOUNT, loginInfo.getPin());
            intent.putExtra(IntentKeys.KEY_TOKEN, loginInfo.getToken());
            intent.putExtra(IntentKeys.KEY_SHIELDING, shielding);
            sendRequest(intent);
        } else {
            LogUtils.e("MessageOrderDetailActivity", "loginInfo is null");
            ToastUtil.show(this, R.string.need_to_relogin);
            onRefreshComplete();
        }
    }

    @Override
    protected void registerMessages() {
        // Registers for the two message numbers that handleMessage dispatches: 48 goes to the
        // category handler and 49 to the switch handler.
        App.getInstance().addMessageListener(this, 48,
                49);
    }

    @Override
    protected void handleMessage(int what, Bundle data) {
        switch (what) {
            case 48:
                handleCategoryResult(data);
                break;
            case 49:
                handleSwitchResult(data);
                break;
            default:
                break;
        }
    }

    private void handleSwitchResult(Bundle data) {
        // A null bundle is ignored. Success is a result code of "0"; a toast then confirms it, and
        // both the category list and the login info are requested again.
        if (data != null) {
            String ret = data.getString(ResultKeys.RESULT_CODE);
            if ("0".equals(ret)) {
                ToastUtil.show(this, "修改成功", Toast.LENGTH_SHORT);
                requestData();
                sendLoginIntent();
            } else {
                // 失败时恢复开关状态并重置列表
                String failMsg = data.getString(ResultKeys.RESULT_MSG);
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.show(this, failMsg, Toast.LENGTH_SHORT);
                } else {
                    ToastUtil.show(this, "修改失败", Toast.LENGTH_SHORT);
                }
                // switchChecked still holds the state from the last category result, so the header
                // flips back to what that result reported; invalidate redraws it.
                headerSwitch.setCheck(switchChecked);
                headerSwitch.invalidate();
                // Re-applies the last category list so the items show their unchanged state again.
                messageAdapter.setData(itemList, true);
            }
        }
    }

    private void handleCategoryResult(Bundle data) {
        // Any result code other than "0", including a missing one, hides the category block and
        // clears the list. A failure message is toasted only when present. Progress is hidden in
        // both branches.
        if (!"0".equals(data.getString(IntentKeys.KEY_RESULT_CODE))) {
            String failMsg = data.getString(ResultKeys.RESULT_MSG);
            if (!TextUtils.isEmpty(failMsg)) {
                ToastUtil.show(this, failMsg, Toast.LENGTH_SHORT);
            }
            categoryContainer.setVisibility(View.GONE);
            messageAdapter.setData((List) null, false);
        } else {
            // 请求成功后刷新二级列表及开关状态
            switchChecked = data.getBoolean(IntentKeys.KEY_SWITCH_STATE);
            headerSwitch.setCheck(switchChecked);
            headerSwitch.invalidate();
            itemList = data.getParcelableArrayList(IntentKeys.KEY_CATEGORY_LIST);

            // 工单页面获取footer开关状态
            if (IntentKeys.CATEGORY_WORK_ORDER.equals(categoryIdentity)) {
                String soundContent = SettingsStore.INSTANCE.getString("gongdan_sound");
                // An absent "gongdan_sound" counts as on, as does "1"; any other stored value,
                // such as "0", turns the footer switch off.
                boolean isGongdanOpen = (null == soundContent || "1".equals(soundContent));
                footerSwitch.setCheck(isGongdanOpen);
                // The footer is added only while the list has at most one footer view, which
                // limits re-adding it when the category result arrives again after a pull.
                if (listView.getFooterViewsCount() <= 1) {
                    listView.addFooterView(footerView);
                }
            }

            LogUtils.d("MessageOrderDetailActivity", "onCategoryFinished() cList=" + itemList);
            if (itemList != null) {
                LogUtils.d("MessageActivity", "onCategoryFinished() cList.size=" + itemList.size());
            }
            categoryContainer.setVisibility(View.VISIBLE);
            // itemList is both shown here and kept, so the list can be restored after a failed
            // switch change.
            messageAdapter.setData(itemList, true);
        }

        hideProgress();
    }

    @Override
    public void onPullRefresh(PullToRefreshBase refreshView) {
        // A pull resends the category request; the reply, handled as message 48, updates the list.
        requestData();
    }

    @Override
    public void onSwitchChanged(View switchButton, boolean checkeState) {
        LogUtils.d("MessageOrderDetailActivity", "checkeState=" + checkeState);
        // Only the footer switch changes local state. It inverts the stored flag from its current
        // value instead of using checkeState, so with no stored value the first toggle stores "0".
        // Every other switch sends a shielding request for the category.
        if (switchButton.getId() == R.id.sb_button2) {
            // 更新工单的记录
            String soundContent = SettingsStore.INSTANCE.getString("gongdan_sound");
            boolean isGongdanOpen = (null == soundContent || "1".equals(soundContent));
            SettingsStore.INSTANCE.putString("gongdan_sound", isGongdanOpen ? "0" : "1");
        } else {
            sendSwitchState(checkeState);
        }
    }

    @Override
    public void onItemAction(View view, int position, boolean checkeState) {
        // Looks up the item at position in the adapter and sends an item shielding request. The
        // switch-state extra is true whenever the item's status is not 1, so status 1 sends false
        // and status 0 sends true. A null item sends nothing.
        MessageItem item = (MessageItem) messageAdapter.getItem(position);
        boolean isSwitchNotNeedMessage = false;
        if (item != null) {
            if (item.getStatus() != 1) {
                isSwitchNotNeedMessage = true;
            }
            LoginInfo loginInfo = AppUtils.getLoginInfo(this);
            if (loginInfo != null) {
                Intent intent = new Intent();
                intent.setAction(IntentKeys.ACTION_SET_ITEM_SHIELDING);
                intent.putExtra(IntentKeys.KEY_CATEGORY_IDENTITY, categoryIdentity);
                intent.putExtra(IntentKeys.KEY_ITEM_IDENTITY, item.getIdentity());
                intent.putExtra(IntentKeys.KEY_ACCOUNT, loginInfo.getPin());
                intent.putExtra(IntentKeys.KEY_TOKEN,
                        loginInfo.getToken());
                intent.putExtra(IntentKeys.KEY_SWITCH_STATE, isSwitchNotNeedMessage);
                sendRequest(intent);
            } else {
                LogUtils.e("MessageOrderDetailActivity", "loginInfo is null");
                ToastUtil.show(this, R.string.need_to_relogin);
                onRefreshComplete();
            }
        }
    }
}
