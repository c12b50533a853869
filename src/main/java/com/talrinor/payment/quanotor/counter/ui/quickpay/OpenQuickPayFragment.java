/*
 * Shows a page that invites the user to turn on quick pay, filled from a GuideOkpInfo: optional
 * background and face images, plus coupon, title and content texts. startNew builds the fragment
 * and an OpenQuickPayPresenter that share the same recordKey and Callback, and sets the presenter
 * before start. The continue button then hands sucReturnStr and guideOkpInfo to that presenter,
 * which chooses the next step. A final back press reports onBreak to the caller. Page loads,
 * clicks and events are tracked through BuryManager.
 */
package com.talrinor.payment.quanotor.counter.ui.quickpay;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayResponse;
import com.talrinor.payment.quanotor.widget.clip.BackgroundImageView;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

/**
 * 引导开通闪付的页面
 */
public class OpenQuickPayFragment extends CPFragment implements OpenQuickPayContract.View {

    /**
     * Server-provided guide content, read when the view is built and passed again to the presenter
     * on continue.
     */
    @NonNull
    private final LocalPayResponse.GuideOkpInfo guideOkpInfo;
    /**
     * Opaque value forwarded unchanged to the presenter's query; this class never reads it.
     */
    @NonNull
    private final String sucReturnStr;
    /**
     * Shared with the presenter: this class sends onBreak, and the presenter sends onContinue.
     */
    @NonNull
    private final Callback callback;

    /**
     * Set by startNew before start; it stays null if the fragment were built any other way, which
     * is why the continue click checks it.
     */
    private OpenQuickPayContract.Presenter presenter;

    /**
     * Private so that creation goes through startNew, which also attaches the presenter.
     */
    private OpenQuickPayFragment(final int recordKey,
                                 @NonNull final BaseActivity baseActivity,
                                 @NonNull final LocalPayResponse.GuideOkpInfo guideOkpInfo,
                                 @NonNull final String sucReturnStr,
                                 @NonNull final Callback callback) {
        super(recordKey, baseActivity, false, true);

        this.guideOkpInfo = guideOkpInfo;
        this.sucReturnStr = sucReturnStr;
        this.callback = callback;
    }

    @Override
    @CallSuper
    @MainThread
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Logs the page load each time onCreate runs.
        BuryManager.getEllaRia().onPage("SPAY_KT_LOAD", OpenQuickPayFragment.class, true);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull final LayoutInflater inflater,
                                @Nullable final ViewGroup container,
                                @Nullable final Bundle savedInstanceState,
                                @Nullable final Void ctrl) {
        return inflater.inflate(R.layout.jdpay_fragment_open_quick_pay, container, false);
    }

    @MainThread
    @Override
    public void onViewCreated(@NonNull final View view, @Nullable final Bundle savedInstanceState) {
        initCloseButton(view);
        // Each init looks up its views by id in the layout inflated by onCreateView.
        initContent(view);
        initContinueButton(view);
    }

    @Override
    protected void onFinalBackPressed() {
        // Leaving by back is reported to the caller as onBreak.
        this.callback.onBreak();
    }

    @Override
    public void setPresenter(final OpenQuickPayContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private void initCloseButton(@NonNull final View view) {
        view.findViewById(R.id.tv_close).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        BuryManager.getEllaRia()
                                .onClick("SPAY_KT_CLOSEWIN", OpenQuickPayFragment.class);
                        pressBack();
                    }
                }
        );
    }

    private void initContent(View view) {
        final LocalPayResponse.Shading shading = guideOkpInfo.getShading();
        // The background image is optional; with no shading, the layout's own background stays.
        if (shading != null) {
            BackgroundImageView backgroundImageView =
                    (BackgroundImageView) view.findViewById(R.id.iv_background);
            backgroundImageView.setImageUrl(shading.getShadingUrl());
        }

        final TextView couponInfo = (TextView) view.findViewById(R.id.tv_coupon_info);
        final String couponInfoText = guideOkpInfo.getCouponInfo();
        // The coupon view and its exposure event are touched only when text exists; otherwise the
        // view keeps whatever visibility the layout gives it.
        if (!TextUtils.isEmpty(couponInfoText)) {
            display(couponInfo, couponInfoText);
            BuryManager.getEllaRia().onEvent("SPAY_KT_TOPMARKETINFO");
        }

        final TextView titleView = (TextView) view.findViewById(R.id.tv_title);
        // Title and content go through display, so a null or empty value hides the view.
        display(titleView, guideOkpInfo.getTitle());
        final TextView contentView = (TextView) view.findViewById(R.id.tv_content);
        display(contentView, guideOkpInfo.getContent());

        final LocalPayResponse.Shading imgShading = guideOkpInfo.getImgShading();
        if (imgShading != null) {
            CPImageView faceView = (CPImageView) view.findViewById(R.id.iv_face);
            faceView.setImageUrl(imgShading.getShadingUrl());
        }
    }

    /**
     * Hides the view for null or empty text; otherwise sets the text and shows it, so a view
     * hidden in the layout is made visible again.
     */
    private void display(TextView view, String string) {
        if (TextUtils.isEmpty(string)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(string);
            view.setVisibility(View.VISIBLE);
        }
    }

    private void initContinueButton(@NonNull final View view) {
        view.findViewById(R.id.tv_button_continue).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        // Without a presenter the click does nothing.
                        if (presenter != null) {
                            presenter.onOkButtonClick(sucReturnStr, guideOkpInfo);
                        }
                    }
                }
        );
    }

    /**
     * Outcomes of the guide flow: onBreak comes from this fragment's back handling, and onContinue
     * comes from the presenter.
     */
    public interface Callback {

        void onBreak();

        void onContinue();

    }

    public static void startNew(final int recordKey,
                                @NonNull final BaseActivity baseActivity,
                                @NonNull final LocalPayResponse.GuideOkpInfo guideOkpInfo,
                                @NonNull final String sucReturnStr,
                                @NonNull final Callback callback) {
        // The presenter keeps the fragment as its view and the same callback, so both can report
        // outcomes.
        final OpenQuickPayFragment view = new OpenQuickPayFragment(recordKey, baseActivity, guideOkpInfo, sucReturnStr, callback);
        final OpenQuickPayContract.Presenter presenter = new OpenQuickPayPresenter(recordKey, view, callback);
        // The presenter is set before start, so once the page shows, the continue button always
        // finds one.
        view.setPresenter(presenter);
        view.start();
    }

}
