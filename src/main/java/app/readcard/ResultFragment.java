/*
 * Result page shown after a card read. initView binds the views, adjusts the title bar for the
 * status bar height, styles the confirm button from the shared UI config, and posts layoutImages
 * so both card images are sized. retry hides the images and posts loadCompoundData, which has
 * CompoundHelper build the card images from the shared identity card. A loading view shows while
 * that runs, and the result is either both images on screen or a return to the read page with an
 * error. Confirming passes the stored image data to the external result listener and finishes the
 * activity.
 */
package app.readcard;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.compound.CompoundHelper;
import app.display.StatusBarUtils;
import app.report.EventTracker;
import app.util.Utils2;

import com.drarato.identity.compoundcard.entity.IdentityCard;
import com.drarato.identity.compoundcard.listener.CompoundListener;
import com.drarato.identity.helper.tracker.EventInfo;
import com.drarato.identity.listener.OnResultViewEventListener;
import com.drarato.identity.listener.OnShowDialogListener;
import com.drarato.identity.readcard.bean.IdentityImageData;
import com.drarato.identity.readcard.bean.UIConfig;
import com.drarato.identity.serviceimpl.ReadCardUIImpl;
import com.drarato.identity.ui.CustomTextView.AutoFitColorTextView;
import com.drarato.identity.ui.JayLoadingView;
import com.drarato.identity.ui.LottieConfig;
import com.drarato.identity.ui.ReadIdentityCardActivity;

import org.json.JSONObject;

public class ResultFragment extends BaseFragment2 implements View.OnClickListener {
    public TextView statusText; // 结果主标题
    public JayLoadingView loadingView; // 加载视图
    public AutoFitColorTextView headerText; // 页面标题
    public TextView confirmButton; // 确认按钮
    public TextView tipText;   // 提示文本
    /**
     * pauseTime, stopTime and destroyViewTime are millisecond timestamps taken in onPause, onStop
     * and onDestroyView; each later callback subtracts the earlier one to time the gap between
     * lifecycle steps.
     */
    public long pauseTime;
    /**
     * Holds the latest successful compound result and is what finishWithResult passes to the
     * listener. It stays null until a success, and onDestroy clears it.
     */
    public IdentityImageData imageData;
    public long stopTime;
    public ImageView frontImage; // 国徽面图片
    public long destroyViewTime;
    public CompoundHelper compoundHelper; // 身份证图片合成工具
    public ImageView backImage; // 人像面图片
    /**
     * Counts compound failures since the view was last built; it is reset in initView and sent
     * with each failure event.
     */
    public int errorCount = 0;

    /**
     * 合成身份证图片并展示
     */
    private void loadCompoundData() {
        // Read when this method is called, so each retry uses whatever card the shared instance
        // holds at that moment.
        IdentityCard identityCard = ReadCardUIImpl.InstanceHolder.instance.identityCard;

        // Created on first use and reused by later retries.
        if (compoundHelper == null) {
            compoundHelper = new CompoundHelper();
        }
        compoundHelper.parse(context, identityCard
                , new CompoundListener() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        String errorMessage = throwable.getMessage();
                        // Incremented before the event is built, so the first failure reports
                        // count 1.
                        errorCount++;
                        // 复位显示为识别页面
                        ReadIdentityCardActivity activity = (ReadIdentityCardActivity) ResultFragment.this.activity;
                        if (activity != null) {
                            activity.showReadCardPage(false);
                        }

                        OnShowDialogListener dialogListener = ReadCardUIImpl.InstanceHolder.instance
                                .showDialogListener;
                        if (dialogListener != null) {
                            dialogListener.show("解析数据失败，请再试一次");
                        }

                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                            // The looping animation started in onStart is cancelled here and again
                            // on success, so it stops on either outcome.
                            loadingView.animationView.cancelAnimation();
                        }

                        // For example, the third failure since initView sends count "3" together
                        // with that attempt's throwable message.
                        int count = errorCount;
                        JSONObject jsonObj = Utils2.buildRequestJson();
                        Utils2.putJsonString(jsonObj, "count", String.valueOf(count));
                        Utils2.putJsonString(jsonObj, "error_message", errorMessage);
                        EventTracker.InstanceHolder.instance.dispatchEvent(new EventInfo("id_compound_error", jsonObj));

                    }

                    @Override
                    public void onStart() {
                        if (loadingView != null) {
                            loadingView.setVisibility(View.VISIBLE);
                            loadingView.animationView.setAnimation(LottieConfig.JSON_PATH_LOADING_JDDOG);
                            loadingView.animationView.loop(true);
                            // Loops until onSuccess or onFailed cancels it.
                            loadingView.animationView.playAnimation();
                            loadingView.loadingText.setText("正在加载");
                        }

                    }

                    @Override
                    public void onSuccess(IdentityImageData imageData) {
                        // Both images are made visible here because retry set them to INVISIBLE
                        // before the work began.
                        frontImage.setVisibility(View.VISIBLE);
                        backImage.setVisibility(View.VISIBLE);

                        // Saved so confirm can later hand it to the result listener.
                        ResultFragment.this.imageData = imageData;
                        frontImage.setImageBitmap(imageData.getNationEmblemImageBitmap());

                        backImage.setImageBitmap(ResultFragment.this.imageData.getPortraitImageBitmap());

                        tipText.setVisibility(View.VISIBLE);


                        if (loadingView != null) {
                            loadingView.setVisibility(View.GONE);
                            loadingView.animationView.cancelAnimation();
                        }

                    }
                }
        );
    }

    /**
     * 组装确认结果（回调给外部）
     */
    private void finishWithResult() {
        OnResultViewEventListener resultViewEventListener = ReadCardUIImpl.InstanceHolder.instance.resultViewEventListener;
        if (resultViewEventListener != null) {
            resultViewEventListener.onConfirmMessageClick(imageData);
        }
        // The activity finishes whether or not a result listener is registered.
        activity.finish();
    }

    /**
     * 动态计算并设置图片视图的宽高（保持宽高比与卡片一致）
     */
    public void layoutImages() {
        // 计算图片视图尺寸（宽度占屏幕70%，高度按卡片比例适配）
        int screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        // For a 1080 px wide screen this gives 756 wide and 476 high. For a 2000 px screen, 0.7
        // gives 1400, which exceeds 1200 and is cut to 933, giving a height of 587.
        int imgWidth = (int) (screenWidth * 0.7);
        if (imgWidth > 1200) {
            imgWidth = imgWidth * 2 / 3;
        }
        // 0.63 keeps the card's height-to-width ratio, and both images get the same size.
        int imageHeight = (int) (imgWidth * 0.63);
        Utils2.setViewSize(frontImage, imgWidth, imageHeight);
        Utils2.setViewSize(backImage, imgWidth, imageHeight);
    }

    @Override
    public void initView(View rootView) {
        // 初始化错误计数器
        this.errorCount = 0;
        // 初始化控件
        headerText = (AutoFitColorTextView) rootView.findViewById(R.id.tv_result_header);
        ImageView closeIcon = (ImageView) rootView.findViewById(R.id.iv_close);
        RelativeLayout titleBar = (RelativeLayout) rootView.findViewById(R.id.title_bar);
        closeIcon.setOnClickListener(this);
        statusText = (TextView) rootView.findViewById(R.id.tv_result_title);
        tipText = (TextView) rootView.findViewById(R.id.tv_result_tip);
        confirmButton = (TextView) rootView.findViewById(R.id.btn_result_confirm);
        confirmButton.setOnClickListener(this);
        frontImage = (ImageView) rootView.findViewById(R.id.result_front);
        backImage = (ImageView) rootView.findViewById(R.id.result_back);
        loadingView = (JayLoadingView) rootView.findViewById(R.id.ck_loading_view);
        // 控件布局完成后计算图片尺寸
        confirmButton.post(() -> showLoading());

        int statusBarHeight = 0;

        // Dereferenced without a null check; this relies on onCreateView having set the field
        // before onViewCreated calls initView, which the base class ensures.
        Activity activity = this.activity;
        // Looks up the platform status_bar_height dimension by name. If it is missing, the id is 0
        // and a height of 0 is passed on.
        int resourceId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = activity.getResources().getDimensionPixelSize(resourceId);
        }
        StatusBarUtils.applyStatusBarPadding(statusBarHeight, titleBar);


        // 设置确认按钮背景
        UIConfig config = ReadCardUIImpl.InstanceHolder.instance.getUIConfig();
        // Falls back to a default config, so the primary color and the main title are read from a
        // non-null object.
        if (config == null) {
            config = new UIConfig();
        }
        GradientDrawable buttonBg = Utils2.createBackground(
                this.context, Color.WHITE, 25, Color.WHITE, config.getPrimaryColor(), config.getPrimaryColor());
        confirmButton.setBackground(buttonBg);

        // 设置文本
        statusText.setText(config.getResultMainTitle());
        headerText.setText(getResources().getString(R.string.ct_result_page_title));
        confirmButton.setText(getResources().getString(R.string.ct_btn_confirm_submit));
        tipText.setText(getResources().getString(R.string.ct_authenticate_ps));
    }

    @Override
    public void onClick(View view) {
        // 处理关闭图标点击（返回读卡页）
        if (view.getId() == R.id.iv_close) {
            // The close icon returns to the read page; the null check skips this for a detached
            // fragment.
            ReadIdentityCardActivity activity = (ReadIdentityCardActivity) this.activity;
            if (activity != null) {
                activity.showReadCardPage(true);
            }
        }

        // 处理确认按钮点击（提交结果）
        if (view.getId() == R.id.btn_result_confirm) {
            // confirm only schedules the finish, so the tracking event below is recorded before
            // the activity finishes.
            confirm();
            // 点击确认结果
            EventTracker.InstanceHolder.instance.trackEvent("click_confirm_userinfo");
        }


    }

    /**
     * 计算并设置图片尺寸
     */
    private void showLoading() {
        layoutImages();
    }

    @Override
    public int getLayoutId() {
        return R.layout.ct_fragment_result;
    }

    /**
     * Left empty because the setup happens in initView and the image work in retry.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
    }

    public final void confirm() {
        // The Handler uses the current thread's looper, so finishWithResult runs 20 ms later
        // rather than inside the click callback.
        new Handler().postDelayed(() -> finishWithResult(), 20);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the reference to the image data, which holds the card bitmaps.
        imageData = null;
        // Milliseconds between onDestroyView and onDestroy.
        long currentTimeMillis = System.currentTimeMillis() - this.destroyViewTime;
        new StringBuilder().append("onStop-OnDestroyViewInFragment耗时：").append(currentTimeMillis).append("毫秒");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        long currentTimeMillis = System.currentTimeMillis();
        this.destroyViewTime = currentTimeMillis;
        // Milliseconds between onStop and onDestroyView.
        long j = currentTimeMillis - this.stopTime;
        new StringBuilder().append("onStopTo-DestroyViewInFragment耗时：").append(j).append("毫秒");
    }

    @Override
    public void onPause() {
        super.onPause();
        this.pauseTime = System.currentTimeMillis();
    }

    @Override
    public void onStop() {
        super.onStop();
        long currentTimeMillis = System.currentTimeMillis();
        this.stopTime = currentTimeMillis;
        // Milliseconds between onPause and onStop.
        long j = currentTimeMillis - this.pauseTime;
        new StringBuilder().append("onPause-OnStopInFragment耗时：").append(j).append("毫秒");
    }

    /**
     * Starts a new compound attempt. INVISIBLE hides the images but keeps their space, so the
     * sized layout does not shift. The work is posted to the button's queue and starts after the
     * current message.
     */
    public void retry() {
        frontImage.setVisibility(View.INVISIBLE);
        backImage.setVisibility(View.INVISIBLE);
        confirmButton.post(() -> loadCompoundData());
    }
}
