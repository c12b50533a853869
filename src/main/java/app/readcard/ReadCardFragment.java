/*
 * Drives the card-reading screen. It binds views, sizes the animation area to the screen, and
 * checks the device's NFC state. It then prompts the user, reports that NFC is missing, or sets
 * the shared SdkContainer reading flag and disables the read button. Results come back through a
 * ReadCardCallback that a deferred step of initView registers on SdkContainer. That callback, the
 * error dialog listener and the runnable in this package all call into the public fields and
 * methods here. Per-page counters feed the static and instance report methods, and the dialogs and
 * the popup are released when the view is destroyed.
 */
package app.readcard;

import app.report.EventTracker;
import app.error.ErrorMessages;
import app.sdk.SdkContainer;
import app.statusbar.StatusBarHelper;
import app.util.Utils2;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.airbnb.lottie.LottieAnimationView;
import com.drarato.identity.helper.tracker.EventInfo;
import com.drarato.identity.listener.OnReadCardViewEventListener;
import com.drarato.identity.readcard.NFCState;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.ui.CustomTextView.AutoFitColorTextView;
import com.drarato.identity.ui.LoadingView;
import com.drarato.identity.ui.LottieConfig;
import com.drarato.identity.ui.NfcTipDialog;
import com.drarato.identity.ui.ReadErrorDialog;
import com.drarato.identity.utils.NfcUtil;

import org.json.JSONObject;

public class ReadCardFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Incremented by ReadCardCallback.onStart before its event, so reportReadResult sends the
     * number of the attempt that just ended.
     */
    public int readAttemptCount = 0;
    /**
     * Increased only by reportReadError for code -10002; reportOperationEvent reads it without
     * changing it.
     */
    public int timeoutCount = 0;
    /**
     * Increased by reportReadError for every code other than -10002 and -10004.
     */
    public int failedCount = 0;
    /**
     * Increased by handleNfcNotSupported before it reports, because reportReadError leaves it
     * unchanged for -10004.
     */
    public int nfcNotSupportCount = 0;
    public TextView tipTitleView;
    public TextView tipDescView;
    /**
     * Consecutive-failure counter owned by ReadCardCallback.onFailed. When it equals the
     * configured maximum, the limit dialog is shown and the count starts over.
     */
    public int cardRetryCount = 0;

    public ImageView backButton;
    public AutoFitColorTextView subtitleView;
    public GuideView guideView;
    public NfcTipDialog nfcTipDialog;
    public ReadErrorDialog readErrorDialog;
    public TipDialog2 safetyTipsDialog;
    public LinearLayout targetLayout;
    public LinearLayout bottomLayout;

    public TextView titleView;
    public TextView readButton;
    public LoadingView loadingView;

    public LottieAnimationView animationView;

    /**
     * Last error code and message, set on failure. The error dialog listener passes them on to its
     * events and its cancel callback.
     */
    public int errorCode;
    public String errorMessage;
    public UIConfig uiConfig;

    /**
     * Created on first need in startReading, then dismissed and cleared in onDestroyView.
     */
    public NfcTipPopup tipPopup;

    public GuideCallback2 guideHolder;

    /**
     * 上报操作事件
     *
     * @param fragment      读卡页面
     * @param errorCode     错误码
     * @param operationType 操作类型
     */
    public static void reportOperationEvent(ReadCardFragment fragment, int errorCode, String operationType) {
        // -10002: 读卡超时
        if (errorCode == -10002) {
            // Counts are read as they stand, not incremented. After two timeouts, for example, a
            // choice made on the timeout dialog sends count 2.
            JSONObject jsonObject = Utils2.buildRequestJson();
            Utils2.putJsonString(jsonObject, "count", String.valueOf(fragment.timeoutCount));
            Utils2.putJsonString(jsonObject, "operation_type", operationType);
            EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("read_card_time_out_operation", jsonObject));
        // -10004: 设备不支持 NFC
        } else if (errorCode == -10004) {
            JSONObject jsonObject = Utils2.buildRequestJson();
            Utils2.putJsonString(jsonObject, "count", String.valueOf(fragment.nfcNotSupportCount));
            Utils2.putJsonString(jsonObject, "operation_type", operationType);
            EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("nfc_not_support_operation", jsonObject));
        } else {
            // Any other code lands here, including the -10005 set at the consecutive-failure
            // limit, so that choice is counted under the failed-page event with failedCount.
            JSONObject jsonObject = Utils2.buildRequestJson();
            Utils2.putJsonString(jsonObject, "count", String.valueOf(fragment.failedCount));
            Utils2.putJsonString(jsonObject, "operation_type", operationType);
            EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("read_card_failed_page_operation", jsonObject));
        }
    }

    /**
     * Shows the NFC-unsupported dialog and reports it. The count goes up first, so the first
     * report carries 1. The label is the switch-method text only when -10004 is in codesNoRetry,
     * and ReadErrorClickListener later compares the label with retry_btn_new to decide between
     * closing the page and retrying.
     */
    public final void handleNfcNotSupported() {
        nfcNotSupportCount++;
        String errorMsg = ErrorMessages.getErrorMessage(-10004);
        String buttonText = ErrorMessages.containsCode(ErrorMessages.codesNoRetry, -10004)
                ? "其他方式"
                : "再试一次";
        errorCode = -10004;
        showErrorDialog(errorMsg, buttonText);
        reportReadError(errorCode);
    }

    /**
     * 启动读卡流程
     */
    public final void startReading() {
        // The NFC state is queried again for each check below rather than once, so each branch
        // acts on the state at that moment.
        SdkContainer sdkContainer = SdkContainer.Holder.INSTANCE;
        // The app-level NFC permission case shows a bottom popup but does not return, so reading
        // still starts afterwards unless a later check matches.
        if (NfcUtil.isSupportNFC(activity) == NFCState.PERMISSION_OFF_MIUI) {
            if (tipPopup == null) {
                tipPopup = new NfcTipPopup(activity);
            }
            EventTracker.Holder.INSTANCE.trackEvent("tip_open_app_nfc");
            // 从窗口底部弹出打开应用 NFC 权限的提示
            NfcTipPopup popup = this.tipPopup;
            if (popup.activity != null) {
                Rect rect = new Rect();
                popup.activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int height = popup.activity.getWindow().getDecorView().getHeight();
                // The y offset is the strip of the window below the visible frame. A decor height
                // of 2400 with a visible bottom of 2280 lifts the popup by 120 pixels so it sits
                // above that strip.
                popup.showAtLocation(popup.activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, height - rect.bottom);
                View shadowView = popup.shadowView;
                Animation shadowAnimation = AnimationUtils.loadAnimation(popup.activity, 2130772115);
                // Fill-after keeps the shadow and the panel at their end state instead of snapping
                // back when the animations finish.
                shadowAnimation.setFillAfter(true);
                shadowView.startAnimation(shadowAnimation);
                View panelView = popup.panelView;
                Animation panelAnimation = AnimationUtils.loadAnimation(popup.activity, 2130772117);
                panelAnimation.setFillAfter(true);
                panelView.startAnimation(panelAnimation);
            }
        }
        ReadCardUIImpl readCardUi = ReadCardUIImpl.Holder.INSTANCE;
        // With system NFC switched off, the tip dialog is shown only while its activity is alive
        // and the dialog is not already showing, and reading is not started.
        if (NfcUtil.isSupportNFC(activity) == NFCState.CLOSED) {
            NfcTipDialog tipDialog = this.nfcTipDialog;
            EventTracker.Holder.INSTANCE.trackEvent("tip_open_system_nfc");
            Activity dialogActivity = tipDialog.activity;
            if (dialogActivity != null && !dialogActivity.isFinishing()) {
                Dialog dialog = tipDialog.dialog;
                if (dialog == null || !dialog.isShowing()) {
                    tipDialog.dialog.show();
                    tipDialog.animationView.playAnimation();
                }
            }
            return;
        }

        // A device without NFC gets the unsupported dialog, and reading is not started.
        boolean isNfcSupported = NfcUtil.isSupportNFC(activity) != NFCState.NOT_SUPPORT;
        if (!isNfcSupported) {
            handleNfcNotSupported();
            return;
        }

        // Only the shared flag is set here; results arrive later through the ReadCardCallback
        // registered in initView. Disabling the button also blocks repeat taps and logs the
        // prepare event.
        sdkContainer.setReading(true);
        setReadButtonEnabled(false);
    }

    /**
     * Tells the registered view listener, if there is one, how the page closed (1 from the back
     * button, 2 from the error dialog's close choice), then finishes the host activity.
     */
    public void closePage(int operator) {
        OnReadCardViewEventListener viewEventListener = ReadCardUIImpl.Holder.INSTANCE.viewEventListener;
        if (viewEventListener != null) {
            viewEventListener.onReadCardViewClose(operator);
        }
        activity.finish();
    }

    /**
     * 调整布局大小
     */
    public void adjustLayoutSize() {
        // System display metrics give the full screen width, whatever size this fragment itself
        // has.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        // Both sizes start at 0.893 of the width. The height is fixed here from the unadjusted
        // size, and the orientation rules below do not change it.
        int animationViewSize = (int) ((double) screenWidth * 0.893);
        int animationViewHeight = (int) ((double) animationViewSize * 0.893);

        int targetLayoutSize;

        int orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape picks a fixed size by bucket. A 2000-pixel width gives 1786, which falls
            // in the 1700 to 1800 bucket and becomes 850, with a target of 340 and a height of
            // 1594.
            if (animationViewSize >= 1900) {
                animationViewSize = 1050;
            } else if (animationViewSize > 1800) {
                animationViewSize = 950;
            } else if (animationViewSize > 1700 && animationViewSize < 1800) {
                animationViewSize = 850;
            } else {
                animationViewSize = 700;
            }
            targetLayoutSize = (int) ((double) animationViewSize * 0.4);
        } else if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            // Portrait shrinks only large sizes. A 1440 width gives 1285, which integer math
            // reduces to 856, with a target of 402 and a height of 1147. A 1080 width keeps 964,
            // with a target of 453.
            if (animationViewSize > 1200) {
                animationViewSize = animationViewSize * 2 / 3;
            }
            targetLayoutSize = (int) ((double) animationViewSize * 0.47);
        } else {
            // Any other orientation keeps the width-based size and collapses the target area to
            // zero.
            targetLayoutSize = 0;
        }
        Utils2.setViewSize(this.animationView, animationViewSize, animationViewHeight);
        Utils2.setViewSize(this.targetLayout, targetLayoutSize, targetLayoutSize);
        // The bottom area is given the same box as the animation view.
        Utils2.setViewSize(this.bottomLayout, animationViewSize, animationViewHeight);

        // The tip texts and the bottom area are made visible only after the sizes are applied.
        this.tipTitleView.setVisibility(View.VISIBLE);
        this.tipDescView.setVisibility(View.VISIBLE);
        this.bottomLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 显示指引页
     */
    public final void showGuidePage() {
        // Builds a new GuideView on each call, stores it in GuideView.Holder.instance and in
        // guideView, and overlays it around targetLayout. targetLayout must already be sized, as
        // it is when initView's posted task calls this after adjustLayoutSize.
        EventTracker.Holder.INSTANCE.trackEvent("enter_guide_page");
        View customView = LayoutInflater.from(context).inflate(R.layout.guide_layout, null);
        TextView customReadButton = customView.findViewById(R.id.read);
        // Tapping read inside the guide removes the overlay, plays the read animation and runs the
        // same NFC checks as the page's read button.
        customReadButton.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void onClick(View v) {
                EventTracker.Holder.INSTANCE.trackEvent("click_read_card_in_guide_page");
                guideView.dismiss();
                showLoadingAnimation(true);
                startReading();
            }
        });

        customReadButton.setTextColor(Color.parseColor(uiConfig.getPrimaryColor()));

        (GuideView.Holder.instance = new GuideView(context)).setTargetView(targetLayout);
        GuideView.Holder.instance.setCustomGuideView(customView);
        GuideView.Holder.instance.setRadius(0);
        GuideView.Direction direction = GuideView.Direction.BOTTOM;
        GuideView.Holder.instance.setDirection(direction);
        GuideView.Shape shape = GuideView.Shape.CIRCULAR;
        GuideView.Holder.instance.setShape(shape);
        int bgColor = getResources().getColor(2131100417);
        GuideView.Holder.instance.setBgColor(bgColor);
        // The click callback is empty; taps on the overlay go to the GuideClickListener set next.
        GuideView.OnClickCallback clickCallback = new GuideView.OnClickCallback() {};
        GuideView.Holder.instance.setOnclickListener(clickCallback);
        GuideView builtView = GuideView.Holder.instance;
        // clickToDismiss is copied once here, so changing it on the view later does not affect the
        // listener already built.
        boolean clickToDismiss = builtView.clickToDismiss;
        builtView.setOnClickListener(new GuideClickListener(builtView, clickToDismiss));

        // 将指引层加到窗口的 DecorView 上显示
        GuideView shownView = GuideView.Holder.instance;
        this.guideView = shownView;
        String guideTag = shownView.guideTag;
        View guideTarget = shownView.targetView;
        if (guideTarget != null) {
            // Registered as a global layout listener on the target, so the guide is notified
            // whenever the target's view tree lays out.
            guideTarget.getViewTreeObserver().addOnGlobalLayoutListener(shownView);
        }
        shownView.setBackgroundResource(2131100434);
        ((FrameLayout) ((Activity) shownView.context).getWindow().getDecorView()).addView(shownView);
        shownView.dismissed = false;
    }

    /**
     * 更新读卡按钮状态
     *
     * @param isEnabled 是否可用
     */
    public final void setReadButtonEnabled(boolean isEnabled) {
        // Enabled restores full opacity and the default label. Disabled dims the button to 60%,
        // shows the reading label and logs enter_read_prepare on every call, including retries
        // from the error dialog.
        if (isEnabled) {
            readButton.setClickable(true);
            readButton.setAlpha(1f);
            readButton.setText(getResources().getString(R.string.eid_read_btn));
        } else {
            readButton.setClickable(false);
            readButton.setAlpha(0.6f);
            readButton.setText(getResources().getString(R.string.reading_btn));
            EventTracker.Holder.INSTANCE.trackEvent("enter_read_prepare");
        }
    }

    /**
     * 上报读卡结果
     *
     * @param fragment 读卡页面
     * @param success  是否成功
     */
    public static void reportReadResult(ReadCardFragment fragment, String success) {
        // Called by the callback after both success and failure. The count is not incremented
        // here, so it repeats the number onStart set for that attempt.
        JSONObject jsonObject = Utils2.buildRequestJson();
        Utils2.putJsonString(jsonObject, "count", String.valueOf(fragment.readAttemptCount));
        Utils2.putJsonString(jsonObject, "success", success);
        EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("read_result", jsonObject));
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_identity_read_eid2;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Clears any reading flag left from before. uiConfig falls back to a default when none is
        // set, so the calls below can use it without a null check.
        SdkContainer.Holder.INSTANCE.setReading(false);
        if (uiConfig == null) {
            uiConfig = new UIConfig();
        }
        GradientDrawable gradientDrawable = Utils2.createBackground(context, Color.WHITE, 25,
                Color.WHITE, uiConfig.getPrimaryColor(), uiConfig.getPrimaryColor());
        // The button background is built with the configured primary color.
        readButton.setBackground(gradientDrawable);

        titleView.setText(uiConfig.getReadMainTitle());
        subtitleView.setText(uiConfig.getReadSecondTitle());

        readButton.setText(getResources().getString(R.string.eid_read_btn));
    }

    @Override
    public void initView(View view) {
        EventTracker.Holder.INSTANCE.trackEvent("enter_read_card_page");
        ReadCardUIImpl readCardUIImpl = ReadCardUIImpl.Holder.INSTANCE;
        uiConfig = readCardUIImpl.getUIConfig();
        RelativeLayout topLayout = view.findViewById(R.id.topLayout);
        backButton = view.findViewById(R.id.backButton);
        subtitleView = view.findViewById(R.id.discountText);
        backButton.setOnClickListener(this);

        titleView = view.findViewById(R.id.titleText);
        readButton = view.findViewById(R.id.readButton);
        readButton.setOnClickListener(this);

        loadingView = view.findViewById(R.id.loading_view);
        animationView = view.findViewById(R.id.animation_view);
        bottomLayout = view.findViewById(R.id.bottomLayout);
        targetLayout = view.findViewById(R.id.targetLayout);

        tipTitleView = view.findViewById(R.id.tip_title_view);
        tipDescView = view.findViewById(R.id.tip_desc_view);
        // The status bar height comes from the platform dimension resource. getIdentifier returns
        // 0 when the resource is missing, and the height then stays 0.
        int statusBarHeight = 0;
        Resources resources = activity.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = resources.getDimensionPixelSize(resourceId);
        }
        StatusBarHelper.applyTopPadding(statusBarHeight, topLayout);
        // Posted so it runs later on the main thread, after the views are attached. Sizing, the
        // first prompt and SDK registration all happen in this task.
        readButton.post(new Runnable() {
            @Override
            public void run() {
                adjustLayoutSize();
                // On NFC-capable devices, the first screen is the safety tips dialog, or the guide
                // overlay when uiConfig turns the dialog off; otherwise the unsupported dialog
                // appears at once.
                if ((NfcUtil.isSupportNFC(activity) != NFCState.NOT_SUPPORT)) {
                    if (uiConfig.getShowSafetyTipsDialog()) {
                        if (safetyTipsDialog == null) {
                            safetyTipsDialog = new TipDialog2(activity);
                        }
                        // The dismiss listener is set on every run, replacing any earlier one on
                        // the reused dialog.
                        safetyTipsDialog.dialog.setOnDismissListener(new SafetyTipsDismissListener(ReadCardFragment.this));
                        TipDialog2 tipDialog = safetyTipsDialog;
                        Activity dialogActivity = tipDialog.activity;
                        if (dialogActivity != null && !dialogActivity.isFinishing()) {
                            Dialog dialog = tipDialog.dialog;
                            if (dialog == null || !dialog.isShowing()) {
                                tipDialog.dialog.show();
                            }
                        }
                    } else {
                        showGuidePage();
                    }
                } else {
                    handleNfcNotSupported();
                }
                // 登记读卡所需的页面、回调与读卡参数
                SdkContainer sdkContainer = SdkContainer.Holder.INSTANCE;
                Activity hostActivity = activity;
                int readMode = readCardUIImpl.readMode;
                ReadCardCallback readCardCallback = new ReadCardCallback(ReadCardFragment.this);
                if (hostActivity != null && !hostActivity.isFinishing()) {
                    sdkContainer.activity = hostActivity;
                    sdkContainer.resultListener = readCardCallback;
                    sdkContainer.started = true;
                    sdkContainer.readCount = 0;
                    sdkContainer.readMode = readMode;
                }
            }
        });

        // The read-card animation loads its images and JSON from the read-card paths; the loading
        // view gets its own animation in ReadCardCallback.onStart.
        animationView.setImageAssetsFolder(LottieConfig.IMAGE_PATH_READ_CARD);
        animationView.setAnimation(LottieConfig.JSON_PATH_READ_CARD);

        // 初始化 NfcTipDialog
        nfcTipDialog = new NfcTipDialog(activity);
        // The settings listener and the error dialog's button listener both hold this fragment and
        // act on its fields.
        nfcTipDialog.onSetListener = new NfcSettingsListener(this);

        // The error dialog is tinted with the same primary color as the read button.
        readErrorDialog = new ReadErrorDialog(activity, Color.parseColor(uiConfig.getPrimaryColor()));
        readErrorDialog.sureBtnClick = new ReadErrorClickListener(this);

        loadingView.setListener(new LoadingCallback(this));
        // The reading flag is cleared again here, so the page opens in the not-reading state.
        SdkContainer.Holder.INSTANCE.setReading(false);

        // The shared ReadCardUIImpl gets an error toast listener bound to this fragment.
        readCardUIImpl.errorToastListener = new ErrorToastListener(this);
    }

    /**
     * 上报读卡错误
     *
     * @param errorCode 错误码
     */
    public final void reportReadError(int errorCode) {
        // -10002: 读卡超时
        if (errorCode == -10002) {
            // Timeout and generic failure counters go up here before sending, so the first of each
            // reports count 1. The unsupported count is left to handleNfcNotSupported.
            timeoutCount++;
            JSONObject jsonObject = Utils2.buildRequestJson();
            Utils2.putJsonString(jsonObject, "count", String.valueOf(timeoutCount));
            Utils2.putJsonString(jsonObject, "error_message", ErrorMessages.getErrorMessage(errorCode));
            EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("read_card_time_out", jsonObject));
        // -10004: 设备不支持 NFC
        } else if (errorCode == -10004) {
            JSONObject jsonObject = Utils2.buildRequestJson();
            Utils2.putJsonString(jsonObject, "count", String.valueOf(nfcNotSupportCount));
            Utils2.putJsonString(jsonObject, "error_message", ErrorMessages.getErrorMessage(errorCode));
            EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("nfc_not_support", jsonObject));
        } else {
            failedCount++;
            JSONObject json = Utils2.buildRequestJson();
            Utils2.putJsonString(json, "count", String.valueOf(failedCount));
            Utils2.putJsonString(json, "error_message", ErrorMessages.getErrorMessage(errorCode));
            EventTracker.Holder.INSTANCE.dispatchEvent(new EventInfo("read_card_failed", json));
        }
    }

    /**
     * 显示错误弹窗
     *
     * @param errorMessage 错误信息
     * @param operator     按钮文字
     */
    public final void showErrorDialog(String errorMessage, String operator) {
        // The loading view is hidden and its animation cancelled before the dialog is shown.
        LoadingView loading = this.loadingView;
        if (loading != null) {
            loading.setVisibility(View.GONE);
            loading.animationView.cancelAnimation();
            this.loadingView.setVisibility(View.GONE);
        }

        ReadErrorDialog errorDialog = this.readErrorDialog;
        // The text and the label are stored on the dialog, and pushed to its views only when those
        // views exist.
        errorDialog.dispText = errorMessage;
        TextView dispTextView = errorDialog.dispTextView;
        if (dispTextView != null) {
            dispTextView.setText(errorMessage);
        }
        errorDialog.operator = operator;
        TextView operatorView = errorDialog.operatorView;
        if (operatorView != null) {
            operatorView.setText(operator);
        }
        Activity dialogActivity = errorDialog.activity;
        // Shown only while the host activity is alive and the dialog is not already up. A repeated
        // failure therefore updates the text of an open dialog instead of showing a second one.
        if (dialogActivity != null && !dialogActivity.isFinishing()) {
            Dialog dialog = errorDialog.dialog;
            if (dialog == null || !dialog.isShowing()) {
                errorDialog.shown = true;
                errorDialog.dialog.show();
            }
        }
    }


    /**
     * 显示读卡动画，并播放或停止
     *
     * @param isPlay 是否播放读卡动画
     */
    public void showLoadingAnimation(boolean isPlay) {
        // The read animation is always made visible. Playing also hides the bottom area, while
        // stopping cancels playback but leaves the view shown.
        if (animationView.getVisibility() != View.VISIBLE) {
            animationView.setVisibility(View.VISIBLE);
        }
        if (isPlay) {
            bottomLayout.setVisibility(View.INVISIBLE);
            animationView.playAnimation();
        } else {
            animationView.cancelAnimation();
        }
    }

    /**
     * 停止 NFC 读卡
     */
    public final void stopNfcReading() {
        // Only clears the shared flag. Callers handle the UI themselves, either by re-enabling the
        // button or by showing a dialog.
        SdkContainer.Holder.INSTANCE.setReading(false);
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent; each id maps to one action.
        if (v.getId() == R.id.backButton) {
            closePage(1);
        }
        if (v.getId() == R.id.readButton) {
            startReading();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The dialogs are released and their fields cleared. The guide overlay is dismissed only
        // on API 16 and above, matching the annotation on its click handler, and its field is
        // kept.
        if (nfcTipDialog != null) {
            nfcTipDialog.release();
            nfcTipDialog = null;
        }
        if (readErrorDialog != null) {
            readErrorDialog.release();
            readErrorDialog = null;
        }
        if (guideView != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            guideView.dismiss();
        }
        if (tipPopup != null) {
            tipPopup.dismiss();
            tipPopup = null;
        }
    }

    /**
     * Empty interface that gives the guideHolder field its type.
     */
    public interface GuideCallback2 {}
}
