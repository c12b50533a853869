/*
 * Lets the logged-in account choose at most one robot service from a server-supplied list and save
 * that choice. onCreate reads the account pin from the intent, builds the list views, then starts
 * two independent RobotServiceRequest calls: one loads the options and prompt text, the other
 * loads an advert image. Checking an entry in the adapter rewrites every entry's isBind flag and
 * records the chosen one in mSelectedOption, while mSourceSelectedOptionCode keeps the code that
 * was bound when the list was loaded. Leaving with a changed selection asks for confirmation, and
 * saving sends the chosen code or CODE_UN_USED_ROBOT and closes the page on success.
 */
package jd.dd.waiter.v2.gui.activities;

import jd.dd.waiter.R;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import jd.dd.network.http.HttpTaskRunner;
import jd.dd.network.http.color.request.RobotServiceRequest;
import jd.dd.network.http.entity.RobotBookOptionEntity;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.main.DDUIHelper;
import jd.dd.waiter.ui.widget.dialog.PromptDialog;
import jd.dd.waiter.util.ImageLoader;
import jd.dd.waiter.v2.adapters.RobotSettingAdapter;
import jd.dd.waiter.v2.data.remote.ChatRequest;
import jd.dd.waiter.v3.utils.ToastUI;

/**
 * Every request below is built with myPin and registered through addAutoFinishTasker before
 * execute, and most wrap the call in showRequestDialog and dismissRequestDialog.
 */
public class RobotSettingActivity extends AbstractActivity {

    // 机器人绑定状态
    /**
     * 被绑定的机器人
     */
    public static final int TAG_BIND = 1;
    /**
     * 非绑定的机器人
     */
    public static final int TAG_UN_BIND = 2;

    // 机器人是否购买
    /**
     * 被绑定的机器人是否购买，已购买
     */
    public static final int TAG_ORDER = 1;
    /**
     * 被绑定的机器人是否购买，未购买
     */
    public static final int TAG_UN_ORDER = 2;

    /**
     * 不是免费版的机器人
     */
    public static final int TAG_NOT_FREE = 2;

    /**
     * 是免费版的机器人
     */
    public static final int TAG_FREE = 1;
    /**
     * 当前登陆的账号
     */
    private String myPin;

    /**
     * 未保存退出确认框
     */
    private PromptDialog mCloseDialog;
    /**
     * Shows mBookOptionDataList; after each change to that list the adapter is handed the list
     * again and notified.
     */
    private RobotSettingAdapter mAdapter;
    /**
     * Created on the first failed save that needs a prompt, then reused for later ones.
     */
    private PromptDialog mRobotPromptDialog;

    /**
     * Last list returned by loadConfigRequest, replaced wholesale on each reload;
     * changeSelectedOption edits its entries' isBind flags in place.
     */
    private ArrayList<RobotBookOptionEntity> mBookOptionDataList;

    /**
     * Entry the user checked, taken from mBookOptionDataList; null until something is checked and
     * again after unchecking, and loadConfigRequest does not reset it.
     */
    private RobotBookOptionEntity mSelectedOption;
    /**
     * serviceCode of the first TAG_BIND entry in the loaded list, compared with mSelectedOption by
     * both back handlers to detect an unsaved change.
     */
    private String mSourceSelectedOptionCode;

    /**
     * mypin字段，用于传值
     */
    public static final String KEY_PIN = "mypin";
    private TextView promptTv;
    /**
     * Sent by saveConfigRequest when no entry is selected.
     */
    public static final String CODE_UN_USED_ROBOT = "-1";

    /**
     * Order matters: initArguments sets myPin, which every request uses; initView creates mAdapter
     * and promptTv before initData starts requests whose callbacks touch them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_robot_setting);
        initArguments();
        initView();
        initData();
    }

    /**
     * myPin stays null when there is no intent or the extra is absent.
     */
    private void initArguments() {
        Intent intent = getIntent();
        if (intent != null) {
            myPin = intent.getStringExtra(KEY_PIN);
        }
    }

    private void initData() {
        loadConfigRequest();
        loadAdvertRequest();
    }

    private void initView() {

        // A selection counts as unsaved only when it differs from the code bound at load time;
        // after unchecking, mSelectedOption is null, so the page exits without the prompt.
        findViewById(R.id.activity_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mSelectedOption != null && !TextUtils.equals(mSourceSelectedOptionCode, mSelectedOption.serviceCode)) {
                    showCloseDialog();
                } else {
                    back();
                }
            }
        });
        findViewById(R.id.save_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveConfigRequest();
            }
        });
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.setting_list);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);
        mAdapter = new RobotSettingAdapter(this);
        // Link taps branch on isPurchase: 1 opens the setting page through startToSetting, any
        // other value starts the purchase flow through startToOrder.
        mAdapter.setOnItemLinkedListener(new RobotSettingAdapter.OnItemLinkedListener() {
            @Override
            public void onItemLink(RobotBookOptionEntity entity) {
                if (entity == null) {
                    return;
                }
                if (entity.isPurchase == 1) {
                    startToSetting(entity.serviceCode);
                } else {
                    startToOrder(entity.serviceCode);
                }
            }
        });
        mAdapter.setOnItemSelectedListener(new RobotSettingAdapter.OnItemSelectedListener() {
            @Override
            public void onItemSelected(RobotBookOptionEntity entity, boolean checked) {
                changeSelectedOption(entity, checked);
            }
        });
        recyclerView.setAdapter(mAdapter);
        promptTv = (TextView) findViewById(R.id.prompt_tv);
    }

    /**
     * Marks at most one entry as bound and unbinds all others. Unchecking unbinds every entry and
     * clears mSelectedOption, so a save sends the unused code.
     */
    private void changeSelectedOption(RobotBookOptionEntity entity, boolean checked) {
        if (entity == null) {
            return;
        }
        if (mBookOptionDataList == null || mBookOptionDataList.isEmpty()) {
            return;
        }
        if (!checked) {
            mSelectedOption = null;
        }
        // Example: codes A, B, C with B checked gives A and C isBind 2 and B isBind 1 as
        // mSelectedOption; unchecking B sets all three to 2.
        for (RobotBookOptionEntity localEntity : mBookOptionDataList) {
            if (TextUtils.equals(entity.serviceCode, localEntity.serviceCode)
                    && checked) {
                localEntity.isBind = 1;
                mSelectedOption = localEntity;
            } else {
                localEntity.isBind = 2;
            }
        }
        if (mAdapter != null) {
            mAdapter.setData(mBookOptionDataList);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 去购买
     */
    private void startToOrder(String serviceCode) {
        showRequestDialog();
        RobotServiceRequest request = new RobotServiceRequest(this, myPin, 5);
        request.setParams(serviceCode);
        addAutoFinishTasker(request);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                if (request != null) {
                    // The server message is shown as a success toast whatever the outcome.
                    ToastUI.showSuccess(request.getMsg());
                }
                // Reloading fetches fresh purchase and bind flags, so the list can reflect the
                // purchase.
                loadConfigRequest();
            }
        });
        request.execute();
    }

    private void startToSetting(final String serviceCode) {
        showRequestDialog();
        RobotServiceRequest request = new RobotServiceRequest(this, myPin, 4);
        request.setParams(serviceCode);
        addAutoFinishTasker(request);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                // Opens the returned url, or shows the server message, once the request ends.
                resolveUrlResponse(request);
            }
        });
        request.execute();
    }


    private void loadAdvertRequest() {
        RobotServiceRequest request = new
                RobotServiceRequest(this, myPin, 6);
        addAutoFinishTasker(request);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                // Any exception, such as a missing result or android block, is swallowed, so the
                // page still works without an advert.
                try {
                    final RobotServiceRequest.Body body = request.getResult();
                    ImageView imageView = (ImageView) findViewById(R.id.top_ad_image);
                    imageView.setVisibility(View.VISIBLE);
                    ImageLoader.getInstance().displayImage(imageView, body.android.displayPicUrl);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // body is captured from this response, so a click opens its
                            // redirectUrl.
                            DDUIHelper.openSafeWebViewActivity(RobotSettingActivity.this, "",
                                    body.android.redirectUrl, myPin);
                        }
                    });
                } catch (Exception e) {
                }
            }
        });
        request.execute();
    }

    /**
     * 配置接口
     */
    private void loadConfigRequest() {
        showRequestDialog();
        RobotServiceRequest request = new RobotServiceRequest(this, myPin, 3);
        addAutoFinishTasker(request);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                try {
                    // Dismissed first so the dialog closes even if reading the result throws
                    // below.
                    dismissRequestDialog();
                    final RobotServiceRequest.Body body = request.getResult();
                    mBookOptionDataList = body.robotList;
                    if (mBookOptionDataList != null && !mBookOptionDataList.isEmpty()) {
                        // Only the first bound entry is recorded; when none is bound, the previous
                        // value is kept because it is not cleared here.
                        for (RobotBookOptionEntity entity : mBookOptionDataList) {
                            if (entity.isBind == TAG_BIND) {
                                mSourceSelectedOptionCode = entity.serviceCode;
                                break;
                            }
                        }
                    }
                    mAdapter.setData(mBookOptionDataList);
                    mAdapter.notifyDataSetChanged();
                    // Runs after the list is already shown, so a missing headTip only loses the
                    // prompt text; the exception is caught below.
                    if (body.headTip.hyperlink != null) {
                        promptTv.setMovementMethod(LinkMovementMethod.getInstance());
                        SpannableStringBuilder builder = new SpannableStringBuilder(body.headTip.preText);
                        builder.append(body.headTip.hyperlink.text);
                        // Example: preText of 5 characters and link text of 4 give start 5 and end
                        // 9, so colour and click cover only the link text.
                        final int start = body.headTip.preText.length();
                        int end = start + body.headTip.hyperlink.text.length();
                        // 设置超链接文字颜色
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#3768FA")), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        // Taps reach this span only because LinkMovementMethod was set on promptTv
                        // above.
                        builder.setSpan(new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                DDUIHelper.openSafeWebViewActivity(RobotSettingActivity.this, "", body.headTip.hyperlink.url, myPin);
                            }
                        }, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                        promptTv.setText(builder);
                    } else {
                        promptTv.setText(body.headTip.preText);
                    }
                } catch (Exception e) {

                }
            }
        });
        request.execute();
    }

    /**
     * Checks in order: failure toasts the server message or a default; success with a non-empty
     * url opens it in the web view; success without a url toasts the message if there is one,
     * otherwise nothing happens.
     */
    private void resolveUrlResponse(RobotServiceRequest request) {
        if (request == null) {
            return;
        }
        if (!request.isSuccess()) {
            ToastUI.showFailure(TextUtils.isEmpty(request.getMsg()) ? "地址获取失败!" : request.getMsg());
        } else if (request.getResult() != null
                && !TextUtils.isEmpty(request.getResult().url)) {
            DDUIHelper.openSafeWebViewActivity(RobotSettingActivity.this, "", request.getResult().url, this.myPin);
        } else if (!TextUtils.isEmpty(request.getMsg())) {
            ToastUI.showSuccess(request.getMsg());
        }
    }

    /**
     * 保存机器人配置
     */
    private void saveConfigRequest() {
        // mAdapter is null only before initView has run.
        if (mAdapter == null) {
            return;
        }
        final String serviceCode;
        // With nothing checked, a request is still sent, carrying CODE_UN_USED_ROBOT.
        if (mSelectedOption != null) {
            serviceCode = mSelectedOption.serviceCode;
        } else {
            serviceCode = CODE_UN_USED_ROBOT;
        }
        showRequestDialog();
        final RobotServiceRequest request = new RobotServiceRequest(this, myPin, 2);
        request.setParams(serviceCode);
        addAutoFinishTasker(request);
        request.setOnEventListener(new HttpTaskRunner.IEventListener() {
            @Override
            public void onFinished(Message msg) {
                dismissRequestDialog();
                if (request == null) {
                    return;
                }
                if (request.isSuccess()) {
                    // 更新值班机器人配置
                    ChatRequest.checkRobotRemindConfig(getApplicationContext(), myPin);
                    ToastUI.showSuccess("保存成功");
                    // On success the page closes without reloading the list.
                    finish();
                } else {
                    // Identity comparison: true only when serviceCode was assigned
                    // CODE_UN_USED_ROBOT above.
                    if (serviceCode == CODE_UN_USED_ROBOT) {
                        ToastUI.showFailure("保存失败");
                    } else {
                        // isUnPassed may be true while getResult() is null, so body is checked
                        // before use below.
                        if (request.isUnPassed()
                                || request.getResult() != null) {
                            // 展示提示弹框
                            if (mRobotPromptDialog == null) {
                                mRobotPromptDialog = new PromptDialog(RobotSettingActivity.this);
                                mRobotPromptDialog.setTitle("机器人设置");
                            }
                            // A prompt still on screen is left untouched, so a repeated failure
                            // does not overwrite its text.
                            if (mRobotPromptDialog.isShowing()) {
                                return;
                            }
                            RobotServiceRequest.Body body = request.getResult();
                            // The hint falls back from body.hint to the request message, then to a
                            // fixed network-error text.
                            String hint = body != null ? body.hint : null;
                            if (TextUtils.isEmpty(hint)) {
                                hint = request.msg;
                            }
                            if (TextUtils.isEmpty(hint)) {
                                hint = "网络异常,请稍后重试";
                            }
                            mRobotPromptDialog.setContent(hint);
                            // Button text and listener are set only when the result carries a
                            // button; otherwise the dialog keeps whatever it had before.
                            if (body != null && body.btn != null) {
                                final String url = request.getResult().btn.url;
                                mRobotPromptDialog.setConfirmButtonText(request.getResult().btn.content);
                                mRobotPromptDialog.setOnConfirmListener(new PromptDialog.OnConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        DDUIHelper.openSafeWebViewActivity(RobotSettingActivity.this, "", url, myPin);
                                    }
                                });

                            }
                            mRobotPromptDialog.show();
                        } else {
                            ToastUI.showFailure("保存失败");
                        }
                    }
                }
            }
        });
        request.execute();
    }

    /**
     * The cancel action, labelled as confirming exit, leaves through back(); the confirm button,
     * labelled to stay, gets no listener here.
     */
    private void showCloseDialog() {
        if (mCloseDialog == null) {
            mCloseDialog = new PromptDialog(this);
            mCloseDialog.setTitle("您设置的内容还未保存确认退出？");
            mCloseDialog.setContent("确认后您配置的内容将被清空");
            mCloseDialog.setCancelButtonText("确认退出");
            mCloseDialog.setOnCancelListener(new PromptDialog.OnCancelListener() {
                @Override
                public void onCancel() {
                    back();
                }
            });
            mCloseDialog.setConfirmButtonText("再想一下");
        }
        if (mCloseDialog.isShowing()) {
            return;
        }
        mCloseDialog.show();
    }

    /**
     * Same unsaved-change test as the back button; returning true consumes the key so the page
     * stays open behind the dialog.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mSelectedOption != null && !TextUtils.equals(mSourceSelectedOptionCode, mSelectedOption.serviceCode)) {
                showCloseDialog();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
