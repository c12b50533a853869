/*
 * Shows and edits one message category's settings: the new-message reminder, pin to top,
 * subscription and a receive switch for each message type. The category code arrives as the intent
 * extra "categoryCode". initViews looks it up in AuthorityManager's list and binds every view from
 * that object. Each switch or button calls an AuthorityManager setter at once, and handleAsycData
 * receives the outcome by request type. On success it asks for a fresh category load. On failure
 * it puts the switch or field back; for subscribe, top and type requests it uses the Boolean extra
 * carried on the request. A successful subscribe sets pendingReload, so the next successful 2002
 * category answer rebuilds the page through initViews.
 */
package com.jd.jmworkstation.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.JMTopbarBaseActivity;
import com.jd.jmworkstation.data.entity.SMessageCategory;
import com.jd.jmworkstation.data.entity.SmessageType;
import com.jd.jmworkstation.data.protocolbuf.SysMessageBuf;
import com.jd.jmworkstation.helper.DialogHelper;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.jd.jmworkstation.net.core.NetConstants;
import com.jd.jmworkstation.net.core.NetResponse;
import com.jd.jmworkstation.utils.ToastUtil;
import com.jd.jmworkstation.view.SwitchView;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragRecyclerAdapter;
import com.jd.jmworkstation.view.dragsort.dragrecyclerview.DragViewHolder;
import com.jm.performance.analytics.JdmaTracker;
import com.jm.performance.analytics.TrackParam;

import java.util.List;
import java.util.Map;

/**
 * 消息设置详情页
 */
public class JMMessageSettingDetailActivity extends JMTopbarBaseActivity implements View.OnClickListener {
    /**
     * Holds one switch row per message type; each row's switch is tagged with its position so a
     * failed request can find it again.
     */
    private RecyclerView typeList;
    private String categoryCode;
    /**
     * Object found by findCategory. The listeners write its remind and subscribe fields directly
     * before any answer arrives.
     */
    private SMessageCategory category;
    /**
     * Set only by a successful subscribe and cleared at the end of initViews; it decides whether a
     * 2002 answer rebuilds the views.
     */
    private boolean pendingReload;
    private SwitchView remindSwitch, topSwitch;
    /**
     * Position of the type switch toggled most recently. Only the latest is held, so a failure
     * answer reverts the row toggled last.
     */
    private int pendingTypePosition;
    private View subscribeLayout;
    private TextView subscribeButton;

    @Override
    protected boolean needBackView() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or empty extra shows a toast and leaves every view unbound, with no listeners
        // attached.
        categoryCode = getIntent().getStringExtra("categoryCode");
        if (TextUtils.isEmpty(categoryCode)) {
            ToastUtil.show(mSelf, getString(R.string.load_error));
        } else {
            initViews();
        }
    }

    private void initViews() {
        // When no category matches, the page stays unbound after the toast.
        category = findCategory(categoryCode);
        if (category == null) {
            ToastUtil.show(mSelf, getString(R.string.load_error));
            return;
        }

        remindSwitch = (SwitchView) findViewById(R.id.sv_remind_new);
        remindSwitch.setOpened(category.remind);
        remindSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView switchView) {
                // The listener sets the switch state and category.remind before the request's
                // answer arrives. If 2004 fails, both are flipped back from category.remind.
                switchView.setOpened(true);
                AuthorityManager.getInstance().updateMessageRemind(category.categoryCode, true);
                category.remind = true;
                JdmaTracker.sendEventWithParams(mSelf, "Dongdong_MessageSubscribeSetting_NewMessagePushOpen", new TrackParam[]{TrackParam.of("categoryCode", categoryCode)});
            }

            @Override
            public void toggleToOff(SwitchView switchView) {
                switchView.setOpened(false);
                AuthorityManager.getInstance().updateMessageRemind(category.categoryCode, false);
                category.remind = false;
                JdmaTracker.sendEventWithParams(mSelf, "Dongdong_MessageSubscribeSetting_NewMessagePushClose", new TrackParam[]{TrackParam.of("categoryCode", categoryCode)});
            }
        });

        topSwitch = (SwitchView) findViewById(R.id.sv_set_up);
        // A nonzero istop shows the switch as on.
        topSwitch.setOpened(category.istop != 0);

        // For this one category code the top switch gets no listener and is forced off; for every
        // other code, toggling sends setTop.
        if (!category.categoryCode.equalsIgnoreCase("dongdong")) {
            topSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView switchView) {
                    switchView.setOpened(true);
                    // category.istop is not changed here. A failed 2008 answer resets the switch
                    // from the request's extra instead.
                    AuthorityManager.getInstance().setTop(category.categoryCode, true);
                    JdmaTracker.sendEventWithParams(mSelf, "Dongdong_MessageSubscribeSetting_MessageUpOpen", new TrackParam[]{TrackParam.of("categoryCode", categoryCode)});
                }

                @Override
                public void toggleToOff(SwitchView switchView) {
                    switchView.setOpened(false);
                    AuthorityManager.getInstance().setTop(category.categoryCode, false);
                    JdmaTracker.sendEventWithParams(mSelf, "Dongdong_MessageSubscribeSetting_MessageUpClose", new TrackParam[]{TrackParam.of("categoryCode", categoryCode)});
                }
            });
        }
        else {
            topSwitch.setOpened(false);
            topSwitch.setState(false, true);
        }

        subscribeLayout = findViewById(R.id.ll_has_subscribe);
        subscribeButton = (TextView) findViewById(R.id.subscribe);

        // Only a null type list hides the section; an empty list keeps it visible but sets no
        // adapter, below.
        if (category.smessageTypeList == null) {
            findViewById(R.id.tv_sub_category_layout).setVisibility(View.GONE);
        }
        // Text colour, label and visibility of the subscribed section follow the current subscribe
        // value.
        updateSubscribeButton(category.subscribe);

        // Only when fixSubscribe is true does the button get a click listener; otherwise it is
        // made unclickable and restyled.
        if (category.fixSubscribe) {
            subscribeButton.setOnClickListener(this);
            findViewById(R.id.subscribe_layout).setBackgroundColor(getResources().getColor(R.color.white));
        } else {
            subscribeButton.setClickable(false);
            subscribeButton.setBackgroundColor(getResources().getColor(R.color.white));
            subscribeButton.setTextColor(getResources().getColor(R.color.jm_msg_setting_detail_instruction_text_colour));
        }

        typeList = (RecyclerView) findViewById(R.id.rv_message_setting_content);
        typeList.setNestedScrollingEnabled(false);
        typeList.setLayoutManager(new LinearLayoutManager(mSelf));
        mNavigationBarDelegate.setTitle(category.name);
        ((TextView) findViewById(R.id.tv_name)).setText(category.name);
        Glide.with(this).load(category.iconUrl).into((ImageView) findViewById(R.id.iv_icon));
        ((TextView) findViewById(R.id.tv_instruction)).setText(category.introduction);
        List<SmessageType> types = category.smessageTypeList;
        if (types != null && !types.isEmpty()) {
            // The adapter is set only when there is at least one type.
            typeList.setAdapter(new TypeAdapter(mSelf, types));
        }
        // Cleared after every bind, so a later 2002 answer does nothing more unless another
        // subscribe succeeds first.
        pendingReload = false;
    }

    /**
     * Linear, case-insensitive scan of the list AuthorityManager returns. Null entries are skipped
     * and the first match wins; a null or empty list, or no match, returns null.
     */
    private SMessageCategory findCategory(String code) {
        List<SMessageCategory> categories = AuthorityManager.getInstance().getCategories(true);
        if (categories != null && !categories.isEmpty()) {
            for (SMessageCategory category : categories) {
                if (category != null && category.categoryCode.equalsIgnoreCase(code)) {
                    return category;
                }
            }
        }
        return null;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.jm_message_set_detail_layout;
    }

    @Override
    public String getPageParam() {
        // The category code goes to tracking as the page parameter.
        return categoryCode;
    }

    @Override
    public String getPageID() {
        return "Dongdong_MessageDetailSetting";
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.subscribe: //订阅/取消订阅消息

                // When subscribed, only the dialog's confirm sets the field to false and sends the
                // request. When not subscribed, the request goes out with the field unchanged. In
                // both cases the button changes only when 2007 succeeds.
                if (category.subscribe) {
                    DialogHelper.showConfirmDialog(mSelf, true, getString(R.string.cancle_subscribe_notice_dialog_title),
                            getString(R.string.cancle_subscribe_notice_text), getString(R.string.confirm),
                            getString(R.string.cancel),
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The local field changes before the answer; a failed 2007
                                    // sets it to the opposite of what was requested.
                                    category.subscribe = false;
                                    AuthorityManager.getInstance().setSubscribe(category.categoryCode, false);
                                    JdmaTracker.sendEventWithParams(mSelf, "Dongdong_MessageSubscribeSetting_CancelSubscribe", new TrackParam[]{TrackParam.of("categoryCode", categoryCode)});
                                }
                            }, null);
                } else {
                    AuthorityManager.getInstance().setSubscribe(category.categoryCode, true);
                }
                break;
        }
    }

    /**
     * Called with the new state after a successful 2007, and with the current state when the views
     * are bound.
     */
    private void updateSubscribeButton(boolean subscribe) {
        if (subscribe) {
            subscribeButton.setText("取消订阅");
            subscribeButton.setTextColor(getResources().getColor(R.color.jm_msg_setting_detail_unsubscribe_text_colour));
            subscribeLayout.setVisibility(View.VISIBLE);
        } else {
            subscribeButton.setText("我要订阅");
            subscribeButton.setTextColor(getResources().getColor(R.color.jm_msg_setting_detail_subscribe_text_colour));
            subscribeLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean handleAsycData(Map<String, Object> param) {
        if (param != null) {
            NetResponse response = (NetResponse) param.get(NetConstants.RESPONSE_KEY);
            // A response without a request skips every case and only reaches the base class.
            if (response.request != null) {
                switch (response.request.getType()) {
                    case 2002:
                        // Every condition must hold. Without pendingReload a successful category
                        // answer leaves this page as bound.
                        if (response.code == 1001
                                && response.data != null
                                && response.data instanceof SysMessageBuf.SmessageCategoryResp
                                && ((SysMessageBuf.SmessageCategoryResp) response.data).getCode() == 1
                                && pendingReload) {
                            initViews();
                        }
                        break;
                    case 2004:
                        if (response.code == 1001) {
                            if (response.data != null
                                    && response.data instanceof SysMessageBuf.SmessageRemindResp) {
                                SysMessageBuf.SmessageRemindResp result = (SysMessageBuf.SmessageRemindResp) response.data;
                                if (result.getCode() == 1) {
                                    // A fresh category load follows success; its 2002 answer
                                    // rebuilds the page only if pendingReload is set.
                                    AuthorityManager.getInstance().getCategories(false);
                                } else {
                                    ToastUtil.show(mSelf, result.getDesc());
                                    // The listener has already updated category.remind, so it is
                                    // flipped back and the switch set from it. This restores the
                                    // value from before the toggle.
                                    category.remind = !category.remind;
                                    remindSwitch.setOpened(category.remind);
                                }
                            }
                        } else {
                            ToastUtil.show(mSelf, response.msg);
                            category.remind = !category.remind;
                            remindSwitch.setOpened(category.remind);
                        }
                        break;
                    case 2007: {
                        // 请求时附带的订阅状态
                        boolean opened = false;
                        // A missing or non-Boolean extra leaves opened false. Example: extra true
                        // and result code 1 set pendingReload, show the cancel text and start a
                        // fresh load, and the 2002 answer then calls initViews.
                        Object obj = response.request.getExtra();
                        if (obj instanceof Boolean) {
                            opened = (boolean) obj;
                        }
                        if (response.code == 1001) {
                            if (response.data != null
                                    && response.data instanceof SysMessageBuf.SmessageSubscribeResp) {
                                SysMessageBuf.SmessageSubscribeResp result = (SysMessageBuf.SmessageSubscribeResp) response.data;
                                if (result.getCode() == 1) {
                                    // Only subscribing sets pendingReload; unsubscribing just
                                    // updates the button.
                                    if (opened) {
                                        pendingReload = true;
                                    }
                                    updateSubscribeButton(opened);
                                    AuthorityManager.getInstance().getCategories(false);
                                } else {
                                    // Example: a request for true that fails leaves
                                    // category.subscribe false; the button is not touched.
                                    category.subscribe = !opened;
                                    ToastUtil.show(mSelf, result.getDesc());
                                }
                            }
                        } else {
                            category.subscribe = !opened;
                            ToastUtil.show(mSelf, response.msg);
                        }
                    }
                    break;
                    case 2008: {
                        boolean opened = false;
                        Object obj = response.request.getExtra();
                        if (obj instanceof Boolean) {
                            opened = (boolean) obj;
                        }
                        if (response.code == 1001) {
                            if (response.data != null
                                    && response.data instanceof SysMessageBuf.SmessageIstopResp) {
                                SysMessageBuf.SmessageIstopResp result = (SysMessageBuf.SmessageIstopResp) response.data;
                                if (result.getCode() == 1) {
                                    AuthorityManager.getInstance().getCategories(false);
                                } else {
                                    // The top switch returns to the opposite of the requested
                                    // state; category.istop stays as it was.
                                    topSwitch.setOpened(!opened);
                                    ToastUtil.show(mSelf, result.getDesc());
                                }
                            }
                        } else {
                            topSwitch.setOpened(!opened);
                            ToastUtil.show(mSelf, response.msg);
                        }
                    }
                    break;
                    case 2009: {
                        boolean opened = false;
                        Object obj = response.request.getExtra();
                        if (obj instanceof Boolean) {
                            opened = (boolean) obj;
                        }
                        if (response.code == 1001) {
                            if (response.data != null
                                    && response.data instanceof SysMessageBuf.SmessageTypeReceiveResp) {
                                SysMessageBuf.SmessageTypeReceiveResp result = (SysMessageBuf.SmessageTypeReceiveResp) response.data;
                                if (result.getCode() == 1) {
                                    AuthorityManager.getInstance().getCategories(false);
                                } else {
                                    // findViewWithTag matches the Integer tag set in bindTypeItem.
                                    // If that row is not attached, nothing is reverted and only
                                    // the toast shows.
                                    SwitchView switchView = (SwitchView) typeList.findViewWithTag(pendingTypePosition);
                                    if (switchView != null) {
                                        switchView.setOpened(!opened);
                                    }
                                    ToastUtil.show(mSelf, result.getDesc());
                                }
                            }
                        } else {
                            SwitchView switchView = (SwitchView) typeList.findViewWithTag(pendingTypePosition);
                            if (switchView != null) {
                                switchView.setOpened(!opened);
                            }
                            ToastUtil.show(mSelf, response.msg);
                        }
                    }
                    break;
                    default:
                        break;
                }
            }
        }
        return super.handleAsycData(param);
    }

    /**
     * Adapter over the category's type list; bindData casts each raw item to SmessageType.
     */
    private class TypeAdapter extends DragRecyclerAdapter {
        private TypeAdapter(Context context, List data) {
            super(context, data);
        }

        @Override
        protected void bindData(DragViewHolder viewHolder, int position, Object data) {
            bindTypeItem(viewHolder, position, (SmessageType) data);
        }

        /**
         * Caches the title, switch and divider of one row so binding does no lookups.
         */
        class TypeViewHolder extends DragViewHolder {
            public TypeViewHolder(Context context, View view) {
                super(context, view);
                titleView = (TextView) view.findViewById(R.id.tv_setting_title);
                valueSwitch = (SwitchView) view.findViewById(R.id.sv_setting_value);
                dividerView = view.findViewById(R.id.divider_line);
            }

            TextView titleView;
            SwitchView valueSwitch;
            View dividerView;
        }

        @Override
        public DragViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // mContext and mInflater come from the base adapter; every view type uses the same row
            // layout.
            return new TypeViewHolder(mContext,
                    mInflater.inflate(getItemLayoutId(viewType), parent, false));
        }

        @Override
        protected int getItemLayoutId(int viewType) {
            return R.layout.jm_message_set_item_layout;
        }

        /**
         * A new listener is set on every bind, so a recycled row reports its own position and type
         * code.
         */
        protected void bindTypeItem(DragViewHolder viewHolder, final int position, final SmessageType type) {
            ((TypeViewHolder) viewHolder).titleView.setText(type.name);
            ((TypeViewHolder) viewHolder).valueSwitch.setOpened(type.receive);
            // Hides the divider on the last row and shows it on every other row.
            if (position == getItemCount() - 1) {
                ((TypeViewHolder) viewHolder).dividerView.setVisibility(View.GONE);
            } else {
                ((TypeViewHolder) viewHolder).dividerView.setVisibility(View.VISIBLE);
            }
            // 以位置作为标记，请求失败时据此找回开关
            ((TypeViewHolder) viewHolder).valueSwitch.setTag(position);
            ((TypeViewHolder) viewHolder).valueSwitch.setOpened(type.receive);
            ((TypeViewHolder) viewHolder).valueSwitch.setState(type.receive, !type.fixReceive);
            ((TypeViewHolder) viewHolder).valueSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView switchView) {
                    // The position is saved before the request so that a failed 2009 answer can
                    // find this switch.
                    switchView.setOpened(true);
                    pendingTypePosition = position;
                    // type.receive is not updated here; it changes only through the fresh load
                    // that follows a success.
                    AuthorityManager.getInstance().setTypeReceive(category.categoryCode, type.typeCode, true);
                }

                @Override
                public void toggleToOff(SwitchView switchView) {
                    switchView.setOpened(false);
                    pendingTypePosition = position;
                    AuthorityManager.getInstance().setTypeReceive(category.categoryCode, type.typeCode, false);
                }
            });
        }
    }
}
