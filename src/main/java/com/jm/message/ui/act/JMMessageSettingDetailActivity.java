/*
 * Shows and edits the subscription settings of one message category. setUpData reads the
 * "category" extra, loads that category from MessageModel, and then initData binds the remind
 * switch, the important switch, the subscribe button and a list of per-type switches. User actions
 * go to the presenter built in setPresenter, and its results come back through the
 * MessageSetContract.IView callbacks lower down, which roll back local flags and switches on
 * failure. Two fields are shared by everything: category, which every handler reads, and busy,
 * which lets only one remind or type-switch request run at a time. initData runs only after
 * category has been loaded and is not null.
 */
package com.jm.message.ui.act;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jd.jmworkstation.helper.DoubleConfirmDialogUtils;
import com.jd.jmworkstation.jmview.JMToast;
import com.jd.jmworkstation.view.SwitchView;
import com.jm.message.R;
import com.jm.message.contract.MessageSetContract;
import com.jm.message.entity.SMessageCategory;
import com.jm.message.entity.SmessageType;
import com.jm.message.entity.SystemMessageRespInfo;
import com.jm.message.model.MessageModel;
import com.jm.message.presenter.MessageSetPresenter;
import com.jm.message.widget.ImportantSelectView;
import com.jm.performance.zwx.Tracker;
import com.obdanor.app.JmAppProxy;
import com.meltatix.base.JMBaseActivity;
import com.meltatix.utils.CollectionUtils;

import java.util.List;

import functions.Acceptor;
import io.reactivex.android.schedulers.AndroidSchedulers;
import observer.BaseObserver;
import utils.StringUtils;

@Deprecated
public class JMMessageSettingDetailActivity extends JMBaseActivity<MessageSetContract.Presenter> implements View.OnClickListener, MessageSetContract.IView {

    /**
     * Set when a remind or type-switch request starts; while it is set, a further toggle of those
     * switches is turned back visually. It is cleared in remindFail, onSubscribeSubMsgFail,
     * updateUi and the first listener of the close-all dialog.
     */
    private boolean busy;

    private TextView subscribeButton;
    private SwitchView remindSwitch;
    private SwitchView importantSwitch;
    private RecyclerView typeRecyclerView;
    /**
     * Replaced by the load in setUpData and by the matching entry in updateUi. Handlers use it
     * without null checks because they are attached only by initData, which runs only when it is
     * non-null.
     */
    private SMessageCategory category;
    private LinearLayout typeContainer;

    /**
     * 重要消息，选择另个一消息的对话框
     */
    ImportantSelectView importantSelectView;

    @Override
    protected MessageSetContract.Presenter setPresenter() {
        // The presenter keeps this view so that it can report results through the IView methods
        // below.
        return new MessageSetPresenter(this);
    }

    @Override
    protected int getLayoutID() {
        return 2131494217;
    }


    @Override
    protected boolean needBackView() {
        return true;
    }


    @Override
    public String getPageID() {
        return "Dongdong_MessageDetailSetting";
    }

    @Override
    public String getPageParam() {
        // Null until the category has loaded; after that, the category code.
        return category == null ? null : category.categoryCode;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate and onNewIntent both go through setUpData, so a new intent loads its category
        // again and rebinds the whole screen.
        setUpData(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setUpData(intent);
    }

    /**
     * Called at bind time and from subscribeSuccess. subscribeFail does not call it, so the button
     * text changes only after a confirmed result.
     */
    private void updateSubscribeState(boolean subscribe) {
        if (subscribe) {
            subscribeButton.setText(2131823387);
            subscribeButton.setTextColor(getResources().getColor(2131101020));
            typeContainer.setVisibility(View.VISIBLE);
        } else {
            subscribeButton.setText(2131823381);
            subscribeButton.setTextColor(getResources().getColor(2131101019));
            typeContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Matches by exact, case-sensitive categoryCode, and skips null entries and entries with null
     * codes. Example: codes [a, b, c] and category code b give true; code B gives false.
     */
    private boolean containsCategory(List<SMessageCategory> list, SMessageCategory category) {
        if (category == null) {
            return false;
        }
        for (SMessageCategory s : list) {
            if (s != null && s.categoryCode != null && s.categoryCode.equals(category.categoryCode)) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when exactly one type is received. Example: two types with receive
     * and fixReceive set give a count of 2, so the result is false. A null type in the list throws
     * here.
     */
    private boolean isOnlyFixedTypeReceived() {
        if (category == null || category.smessageTypeList == null) {
            return false;
        }
        int acceptCount = 0;
        List<SmessageType> types = category.smessageTypeList;
        for (SmessageType type : types) {
            if (type.receive) {
                acceptCount++;
            }
        }
        // Example: receive flags [true, false, false] give a count of 1, so the result is true.
        // [false, false] gives 0, so the result is false.
        return acceptCount == 1;
    }

    private void showImportantSelectView() {
        // The dialog is built once and reused. Its listener reads the category field when it
        // fires, so after updateUi it sends the current code. The result arrives in
        // replaceImportantSuccess or replaceImportantFail.
        if (importantSelectView == null) {
            importantSelectView = new ImportantSelectView(mSelf);
            importantSelectView.setOnSelectListener(new ImportantSelectView.OnSelectListener() {
                @Override
                public void onClick(String replaceCategoryCode) {
                    mPresenter.replaceImportant(category.categoryCode, replaceCategoryCode);
                }
            });
        }
        importantSelectView.show();
    }

    private void checkCategoryAndInit() {
        // Reached from both the load result and the load error. On an error the field keeps its
        // old value: on the first load it is null, so the page toasts and closes. On a reload from
        // onNewIntent, the previous category is bound again.
        if (category == null) {
            JMToast.show(mSelf, 2131232355, mSelf.getResources().getString(2131822746));
            finish();
            return;
        }
        initData();
    }

    @SuppressLint("CheckResult")
    private void setUpData(Intent intent) {
        // A null intent returns without finishing, which leaves the page unbound. A missing bundle
        // or an empty code is logged and closes the page.
        if (intent == null) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            com.jd.jm.logger.JMLogger.e("打开 消息订阅详情页面 必须传 category参数,没有这个参数 消息订阅详情页面 无法打开");
            finish();
            return;
        }
        String categoryCode = bundle.getString("category");
        if (StringUtils.isEmpty(categoryCode)) {
            com.jd.jm.logger.JMLogger.e("打开 消息订阅详情页面 必须传 category参数,没有这个参数 消息订阅详情页面 无法打开");
            finish();
            return;
        }
        MessageModel messageModel = JmAppProxy.Companion.getService(MessageModel.class);
        // Without the service the method returns without finishing, so no views are bound.
        if(messageModel == null) {
            return;
        }
        // The first callback stores the loaded category and the error callback leaves it
        // unchanged. Both then call checkCategoryAndInit, so the null check happens in one place.
        messageModel.getCategory(categoryCode).H5(io.reactivex.schedulers.Schedulers.d()).Z3(AndroidSchedulers.mainThread()).D5(new Acceptor<SMessageCategory>() {
            @Override
            public void accept(SMessageCategory sMessageCategory) throws Exception {
                category = sMessageCategory;
                checkCategoryAndInit();
            }
        }, new Acceptor<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                checkCategoryAndInit();
            }
        });
    }

    /**
     * Looks up every view and attaches new listeners each time it runs. This lets updateUi call it
     * again to rebind the screen to a replaced category.
     */
    private void initData() {
        typeContainer = (LinearLayout) findViewById(R.id.ll_subMessageTypeList);
        remindSwitch = (SwitchView) findViewById(R.id.switch_remind);
        remindSwitch.setOpened(category.remind);
        // The second argument follows !category.subscribe, so subscribeSuccess sends it again
        // after the subscription changes.
        remindSwitch.setSwitchState(true, !category.subscribe);

        remindSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
            @Override
            public void toggleToOn(SwitchView view) {
                if (!busy) {
                    busy = true;
                    view.setOpened(true);
                    showProgressDialogAsSquare(getString(2131823388), false);
                    mPresenter.updateRemind(category.categoryCode, true);
                    // The local flag is changed before the server answers. remindFail puts the
                    // switch and category.remind back.
                    category.remind = true;
                    Tracker.sendEvent(mSelf, "Dongdong_MessageSubscribeSetting_NewMessagePushOpen", "MessageDetailSetting");
                } else {
                    // A toggle made while busy is undone by setting the switch back to off.
                    view.setOpened(false);
                }
            }

            @Override
            public void toggleToOff(SwitchView view) {
                if (!busy) {
                    busy = true;
                    view.setOpened(false);
                    showProgressDialogAsSquare(getString(2131823388), false);
                    mPresenter.updateRemind(category.categoryCode, false);
                    category.remind = false;
                    Tracker.sendEvent(mSelf, "Dongdong_MessageSubscribeSetting_NewMessagePushClose", "MessageDetailSetting");
                } else {
                    view.setOpened(true);
                }
            }
        });

        importantSwitch = (SwitchView) findViewById(R.id.switch_important);
        importantSwitch.setOpened(category.important);

        // The code "dongdong", matched without regard to case, gets a switch forced on with no
        // listener, so its important flag cannot be changed here.
        if (category.categoryCode != null && category.categoryCode.equalsIgnoreCase("dongdong")) {
            importantSwitch.setSwitchState(false, true);
            importantSwitch.setOpened(true);
        } else {
            importantSwitch.setOpened(category.important);
            importantSwitch.setSwitchState(true, !category.subscribe);
            importantSwitch.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {
                @Override
                public void toggleToOn(SwitchView view) {
                    // Turning important on first fetches the current important categories, and the
                    // decision is made in onNext.
                    MessageModel messageViewModel = JmAppProxy.Companion.getService(MessageModel.class);
                    if (messageViewModel == null) return;
                    messageViewModel.getImportantCategories().H5(io.reactivex.schedulers.Schedulers.d()).Z3(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<List<SMessageCategory>>() {
                        @Override
                        public void onNext(List<SMessageCategory> smessageList) {
                            // The branch applies only when exactly three categories are important
                            // and this one is not flagged important. Example: three codes that
                            // include this one turns the switch back off and sends nothing. Three
                            // codes without it also opens the replace dialog. A list of two, or a
                            // null list, goes straight to the request below.
                            if (smessageList != null && smessageList.size() == 3) {
                                if (!category.important) {
                                    if (containsCategory(smessageList, category)) {
                                        view.setOpened(false);
                                    } else {
                                        showImportantSelectView();
                                        view.setOpened(false);
                                    }
                                    return;
                                }
                            }
                            // The switch is opened before the server answers. importantFail turns
                            // it back; importantSuccess changes nothing.
                            view.setOpened(true);
                            Tracker.sendEvent(mSelf, "Dongdong_ImportantMessage_InstallOpen", "MessageDetailSetting");
                            showProgressDialogAsSquare(getString(2131823388), false);
                            mPresenter.updateImportant(category.categoryCode, true);
                        }
                    });
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    // Turning important off has no busy check and no confirmation.
                    Tracker.sendEvent(mSelf, "Dongdong_ImportantMessage_InstallClose", "MessageDetailSetting");
                    view.setOpened(false);
                    showProgressDialogAsSquare(getString(2131823388), false);
                    mPresenter.updateImportant(category.categoryCode, false);
                }
            });
        }


        subscribeButton = (TextView) findViewById(R.id.tv_subscribeMsgType);

        updateSubscribeState(category.subscribe);


        // Subscribe and unsubscribe through onClick are reachable only when fixSubscribe is true.
        // Otherwise the row is hidden and the button is made unclickable.
        if (category.fixSubscribe) {
            subscribeButton.setOnClickListener(this);
            findViewById(R.id.rl_subscribeMsgType).setBackgroundColor(getResources().getColor(2131101768));
        } else {
            findViewById(R.id.rl_subscribeMsgType).setVisibility(View.GONE);
            subscribeButton.setClickable(false);
            subscribeButton.setBackgroundColor(getResources().getColor(2131101768));
            subscribeButton.setTextColor(getResources().getColor(2131101018));
        }


        // 消息类型
        typeRecyclerView = (RecyclerView) findViewById(R.id.rv_subscribeTypeList);
        typeRecyclerView.setNestedScrollingEnabled(false);
        typeRecyclerView.setLayoutManager(new LinearLayoutManager(mSelf));

        mNavigationBarDelegate.setTitle(category.name);
        ((TextView) findViewById(R.id.tv_subscribeMsgCategoryName)).setText(category.name);
        ((TextView) findViewById(R.id.tv_subscribeMsgCategoryDesc)).setText(category.introduction);
        ImageView iconImageView = (ImageView) findViewById(R.id.iv_subscribeMsgCategoryIcon);
        Glide.with(mSelf).load(category.iconUrl).s().into(iconImageView);

        // 消息类型列表
        List<SmessageType> datas = category.smessageTypeList;
        // The adapter is set only when types exist. With an empty list, a rerun keeps the adapter
        // set by an earlier bind.
        if (datas != null && !datas.isEmpty()) {
            SubscribeTypeAdapter mAdapter = new SubscribeTypeAdapter(datas);
            typeRecyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * 提交新消息类型
     */
    private void submitNewTypeIfNeeded() {
        // Runs from onDestroy; category is null when the page closed before loading.
        if (category != null && category.newType) {
            MessageModel  messageViewModel = JmAppProxy.Companion.getService(MessageModel.class);
            messageViewModel.submitNewType(category);
        }
    }


    @Override
    public void onClick(View v) {
        // Unsubscribing needs confirmation in a dialog, and its listener clears the flag and sends
        // the request. Subscribing sends the request directly and leaves category.subscribe
        // unchanged.
        if (v.getId() == R.id.tv_subscribeMsgType) {
            if (category.subscribe) {
                DoubleConfirmDialogUtils.show(mSelf, true, getString(2131820714), getString(2131820715), getString(2131822743), getString(2131822742), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The local flag is cleared before the request returns; subscribeFail
                        // restores it.
                        category.subscribe = false;
                        mPresenter.updateSubscribe(category.categoryCode, false);
                        Tracker.sendEvent(mSelf, "Dongdong_MessageSubscribeSetting_CancelSubscribe", "MessageDetailSetting");

                    }
                }, null);
            } else {
                mPresenter.updateSubscribe(category.categoryCode, true);
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy on every destroy of the page.
        submitNewTypeIfNeeded();
    }

    @Override
    public void subscribeSuccess(boolean toSubscribe) {
        // The list is refreshed because each row's enabled state depends on category.subscribe.
        // The remind switch state is computed again from the same flag.
        updateSubscribeState(toSubscribe);
        if (typeRecyclerView != null && typeRecyclerView.getAdapter() != null) {
            typeRecyclerView.getAdapter().notifyDataSetChanged();
        }
        remindSwitch.setSwitchState(true, !category.subscribe);
    }

    @Override
    public void subscribeFail(boolean toSubscribe, String errMsg) {
        // Restores the value from before the request. Example: a failed unsubscribe (toSubscribe
        // false) sets subscribe back to true.
        category.subscribe = !toSubscribe;
        // 失败的时候，article_subscribe不需要刷新 remind
        if (!TextUtils.isEmpty(errMsg)) {
            JMToast.show(mSelf, 2131232355, errMsg);
        }
        dismissProgressDialog();
    }

    @Override
    public void importantSuccess(boolean toImportant) {

    }

    @Override
    public void importantFail(boolean toImportant, String errMsg) {
        // Both the flag and the switch go back to the state before the toggle.
        category.important = !toImportant;
        importantSwitch.setOpened(!toImportant);
        if (!TextUtils.isEmpty(errMsg)) {
            JMToast.show(mSelf, 2131232355, errMsg);
        }
        dismissProgressDialog();
    }


    @Override
    public void remindSuccess(boolean remind) {
        // Sets the switch to the value the server confirmed.
        remindSwitch.setOpened(remind);

    }

    @Override
    public void remindFail(boolean remind, String errMsg) {
        busy = false;
        // The switch and category.remind are reverted to the state before the toggle.
        category.remind = !remind;
        remindSwitch.setOpened(!remind);
        if (!TextUtils.isEmpty(errMsg)) {
            JMToast.show(mSelf, 2131232355, errMsg);
        }
        dismissProgressDialog();
    }


    @Override
    public void replaceImportantSuccess(boolean toImportant) {
        // Only shows a toast; the switch and category.important are left as they are.
        JMToast.show(mSelf, 2131232535, getString(2131823486));
    }

    @Override
    public void replaceImportantFail(boolean toImportant, String errMsg) {
        // Whatever toImportant is, the category ends up not important with the switch off.
        category.important = false;
        importantSwitch.setOpened(false);

        if (!TextUtils.isEmpty(errMsg)) {
            JMToast.show(mSelf, 2131232355, errMsg);
        }
        dismissProgressDialog();
    }

    @Override
    public void onSubscribeSubMsgSuccess(boolean notImportantOrOpen) {
        // When the flag is true, the whole category is unsubscribed, with the local flag cleared
        // before the request is sent. Otherwise nothing happens.
        if (notImportantOrOpen) {
            category.subscribe = false;
            mPresenter.updateSubscribe(category.categoryCode, false);
        }
    }

    @Override
    public void onSubscribeSubMsgFail(int tag, String typeCode, boolean toReceive, String errMsg) {
        busy = false;
        // Rows are tagged with their adapter position in convert, and findViewWithTag compares
        // tags with equals, so a tag of 2 finds the switch in row 2. A row that is not attached
        // gives null and is skipped.
        SwitchView switchView = (SwitchView) typeRecyclerView.findViewWithTag(tag);
        if (switchView != null) {
            switchView.setOpened(!toReceive);
        }
        if (!TextUtils.isEmpty(errMsg)) {
            JMToast.show(mSelf, 2131232355, errMsg);
        }
        dismissProgressDialog();
    }

    @Override
    public void updateUi(SystemMessageRespInfo systemMessageRespInfo) {
        busy = false;
        // Clears busy and dismisses the progress dialog before returning early when the list is
        // empty.
        if (CollectionUtils.isEmpty(systemMessageRespInfo.srcDatas)) {
            dismissProgressDialog();
            return;
        }
        // The code match ignores case, unlike containsCategory. If no entry matches, the old
        // category is kept and bound again.
        for (SMessageCategory c : systemMessageRespInfo.srcDatas) {
            if (category.categoryCode.equalsIgnoreCase(c.categoryCode)) {
                category = c;
                break;
            }
        }

        initData();

        dismissProgressDialog();
    }


    /**
     * Binds each SmessageType to a row; the switch listeners capture the holder, the item and the
     * row's switch.
     */
    private class SubscribeTypeAdapter extends BaseQuickAdapter<SmessageType, BaseViewHolder> {

        public SubscribeTypeAdapter(@Nullable List<SmessageType> data) {
            super(2131494218, data);
        }

        @Override
        protected void convert(final BaseViewHolder holder, final SmessageType item) {
            // The position at bind time becomes the switch tag. Requests read
            // holder.getAdapterPosition() again at click time.
            final int position = holder.getAdapterPosition();
            final SwitchView switchView = (SwitchView) holder.getView(R.id.switch_item);
            ImageView newTypeExample = (ImageView) holder.getView(R.id.iv_newTypeExample);

            holder.setText(R.id.tv_typetName, item.name);
            switchView.setOpened(item.receive);
            newTypeExample.setVisibility(item.newType ? View.VISIBLE : View.GONE);

            switchView.setTag(position);

            // Example: an unsubscribed category enables every row. A subscribed category with
            // receive true and fixReceive true gives a disabled row. A subscribed category with
            // receive false stays disabled.
            boolean switchEnable = false;
            if (category != null && !category.subscribe) {
                switchEnable = true;
            } else if (item.receive) {
                switchEnable = !item.fixReceive;
            }

            switchView.setSwitchState(item.receive, switchEnable);
            switchView.setOnStateChangedListener(new SwitchView.OnStateChangedListener() {

                @Override
                public void toggleToOn(SwitchView view) {
                    if (!busy) {
                        busy = true;
                        switchView.setOpened(true);
                        showProgressDialogAsSquare(getString(2131823388), false);

                        // The last argument is false here and true only on the close-all path. The
                        // result comes back through onSubscribeSubMsgSuccess or
                        // onSubscribeSubMsgFail.
                        mPresenter.subscribeSubMsg(category.categoryCode, holder.getAdapterPosition(), item.typeCode, true, false);
                    } else {
                        switchView.setOpened(false);
                    }
                }

                @Override
                public void toggleToOff(SwitchView view) {
                    if (!busy) {
                        busy = true;
                        // Turning off the last received type of a fixSubscribe category
                        // would leave nothing to receive. So the user has to confirm that the
                        // whole category will be unsubscribed.
                        applyTypeSwitch(new TypeActionCallback() {
                            @Override
                            public void onConfirm() {
                                switchView.setOpened(false);
                                showProgressDialogAsSquare(getString(2131823388), false);
                                mPresenter.subscribeSubMsg(category.categoryCode, holder.getAdapterPosition(), item.typeCode, false, false);
                            }

                            @Override
                            public void cancelAll() {
                                DoubleConfirmDialogUtils.show(
                                        mSelf,
                                        false,
                                        "确定关闭全部消息类型？",
                                        "确定后系统将自动取消订阅，您将无法接收和查看【" + category.name + "】",
                                        "再想一下",
                                        "确认关闭",
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The first listener undoes the toggle: it clears
                                                // busy and opens the switch again without sending a
                                                // request.
                                                busy = false;
                                                switchView.setOpened(true);
                                            }
                                        },
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Sends the request with the last argument true, and
                                                // onSubscribeSubMsgSuccess may then unsubscribe the
                                                // whole category.
                                                switchView.setOpened(false);
                                                showProgressDialogAsSquare(getString(2131823388), false);
                                                mPresenter.subscribeSubMsg(category.categoryCode, holder.getAdapterPosition(), item.typeCode, false, true);
                                            }
                                        }
                                );
                            }
                        });
                    } else {
                        switchView.setOpened(true);
                    }

                }
            });
        }
    }

    private void applyTypeSwitch(TypeActionCallback callback) {
        // Example: fixSubscribe with receive flags [true, false] gives a count of 1, so cancelAll
        // runs. [true, true] runs onConfirm. A category without fixSubscribe always runs
        // onConfirm.
        if (category.fixSubscribe && isOnlyFixedTypeReceived()) {
            callback.cancelAll();
        } else {
            callback.onConfirm();
        }
    }

    /**
     * Lets applyTypeSwitch choose between a plain turn-off and the close-all confirmation.
     */
    interface TypeActionCallback {
        void onConfirm();

        void cancelAll();
    }

}
