/*
 * Shows the prompt that offers to open the service after payment: it displays the user's name,
 * identity and mobile, marketing lines, a protocol link, an open button and a refuse option. The
 * constructor links the presenter to this fragment, and onViewCreated calls presenter.init, which
 * fills the views through the chainable setters. The open button hands off to presenter.verify.
 * Back and refuse both go through onFinalBackPressed, which reports the refusal and then tells the
 * OnExit callback. The setters read the views found in onCreateView, so they are only usable after
 * inflation.
 */
package com.talrinor.payment.quanotor.counter.ui.guidebt;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.lib.util.OnClick;
import com.talrinor.payment.quanotor.browser.JPBrowserFragment;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.core.ui.browser.BrowserCallback;
import com.talrinor.payment.quanotor.util.DuplicateUtil;

/**
 * 验密送小白提示页。
 */
public class GuideBtAfterPayFragment extends CPFragment {

    /**
     * Holds the page data and runs all network and face steps; it is final and is handed this
     * fragment in the constructor.
     */
    private final GuideBtAfterPayPresenter presenter;
    private OnExit callback;
    private View root;
    private View btnBack;
    private TextView txtTitle;
    private TextView txtMarketing;
    private TextView txtConfirmMarketing;
    private TextView txtConfirmTip;
    private View containerName;
    private TextView txtName;
    private View containerIdentity;
    private TextView txtIdentity;
    private View containerMobile;
    private TextView txtMobile;
    private TextView txtProtocol;
    private TextView btnOpen;
    private TextView txtRefuse;
    /**
     * Clicks are dispatched by comparing the view against the stored fields, so these fields must
     * be assigned in onCreateView before any click can match. The refuse branch sets
     * ignoreBackBury before onFinalBackPressed so that only the refuse event is recorded, not the
     * close event as well.
     */
    private final View.OnClickListener onClickListener = OnClick.create(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btnBack) {
                onFinalBackPressed();
            } else if (v == btnOpen) {
                presenter.verify(recordKey);
                BuryManager.getEllaRia().onClick("OPENBTPAGE_NEXT");
            } else if (v == txtRefuse) {
                BuryManager.getEllaRia().onClick("OPENBTPAGE_NOTPEN");
                ignoreBackBury = true;
                onFinalBackPressed();
            }
        }
    });
    /**
     * Starts false and is only ever set to true, by the refuse button; once set,
     * onFinalBackPressed skips the close event for the rest of this instance's life.
     */
    private boolean ignoreBackBury;

    /**
     * The presenter is stored and then given this fragment, so its callbacks and init can reach
     * the views; this has to happen before onViewCreated calls init.
     */
    public GuideBtAfterPayFragment(int recordKey, @NonNull final BaseActivity baseActivity, @NonNull GuideBtAfterPayPresenter presenter, @NonNull OnExit callback) {
        super(recordKey, baseActivity, true, true);
        this.callback = callback;
        (this.presenter = presenter).setFragment(this);
    }

    /**
     * Makes the protocol name tappable; the tap opens the stored URL in a browser page that uses
     * browserCallback.
     */
    private class ProtocolClickableSpan extends ClickableSpan {

        final DuplicateUtil duplicateChecker = new DuplicateUtil();
        private final String url;

        public ProtocolClickableSpan(@NonNull String url) {
            this.url = url;
        }

        @Override
        public void onClick(@NonNull View widget) {
            // Repeated taps are dropped while the checker reports a duplicate; each span has its
            // own checker, so a span built by a later setProtocol call starts fresh.
            if (duplicateChecker.isDuplicate()) {
                return;
            }

            JPBrowserFragment.startNew(recordKey, getBaseActivity(), false, url, false, browserCallback);
            BuryManager.getEllaRia().onClick("OPENBTPAGE_AGREEMENT");
        }

        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            super.updateDrawState(ds);
            // The link is drawn without an underline, in the colour from the resource, replacing
            // the default link styling.
            ds.setUnderlineText(false);
            ds.setColor(getResources().getColor(2131100911));
        }
    }

    /**
     * Both hooks return false, so this fragment does nothing of its own when the protocol page
     * continues or closes.
     */
    private final BrowserCallback browserCallback = new BrowserCallback() {
        @Override
        public boolean onContinue() {
            return false;
        }

        @Override
        public boolean onClose() {
            return false;
        }
    };

    /**
     * Shared by the plain text setters: a null view is a no-op, and null or empty content hides
     * the view with GONE instead of showing a blank line. For example, passing an empty string for
     * txtMarketing hides it. The method returns this so calls can be chained.
     */
    private GuideBtAfterPayFragment setText(@Nullable TextView txt, @Nullable CharSequence content) {
        if (txt == null) return this;

        if (TextUtils.isEmpty(content)) {
            txt.setVisibility(View.GONE);
        } else {
            txt.setText(content);
            txt.setVisibility(View.VISIBLE);
        }

        return this;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The page event is recorded once each time the fragment is created, before any view
        // exists.
        BuryManager.getEllaRia().onPage("OPENBTPAGE_EV", true);
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedVmState, @Nullable Void viewModel) {
        // Inflates the layout and caches every view the setters and click handler need. Only back,
        // open and refuse get the listener. The protocol text gets LinkMovementMethod so its
        // ClickableSpan receives taps, and a transparent highlight so a press shows no coloured
        // block.
        this.root = inflater.inflate(2131494316, container, false);
        this.btnBack = root.findViewById(2131300050);
        btnBack.setOnClickListener(onClickListener);
        this.txtTitle = root.findViewById(2131300076);
        this.txtMarketing = root.findViewById(2131300065);
        this.txtConfirmMarketing = root.findViewById(2131300051);
        this.txtConfirmTip = root.findViewById(2131300052);
        this.containerName = root.findViewById(2131300070);
        this.txtName = root.findViewById(2131300069);
        this.containerIdentity = root.findViewById(2131300063);
        this.txtIdentity = root.findViewById(2131300062);
        this.containerMobile = root.findViewById(2131300067);
        this.txtMobile = root.findViewById(2131300066);
        this.txtProtocol = root.findViewById(2131300073);
        txtProtocol.setHighlightColor(Color.TRANSPARENT);
        txtProtocol.setMovementMethod(LinkMovementMethod.getInstance());
        this.btnOpen = root.findViewById(2131300072);
        btnOpen.setOnClickListener(onClickListener);
        this.txtRefuse = root.findViewById(2131300074);
        txtRefuse.setOnClickListener(onClickListener);
        return root;
    }

    /**
     * The callback is read into a local and null-checked before it is called.
     */
    void onExit() {
        OnExit ex = callback;
        if (ex != null) ex.onExit();
    }

    @Override
    protected void onFinalBackPressed() {
        presenter.onRefuse(recordKey);
        if (!ignoreBackBury) BuryManager.getEllaRia().onEvent("OPENBTPAGE_ClOSE");
        onExit();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // init fills the views, so it has to run here, after onCreateView has assigned them.
        if (presenter != null) presenter.init();
    }

    GuideBtAfterPayFragment setConfirmMarketing(@Nullable CharSequence customizedAccount) {
        return setText(txtConfirmMarketing, customizedAccount);
    }

    GuideBtAfterPayFragment setConfirmTip(@Nullable CharSequence userName) {
        return setText(txtConfirmTip, userName);
    }

    /**
     * Unlike setText, this shows or hides the whole container rather than the text view, and does
     * not null-check the views, so it must be called after onCreateView. A missing value is also
     * reported under its own key; setMobile and setName follow the same pattern.
     */
    GuideBtAfterPayFragment setIdentity(@Nullable CharSequence identity) {
        if (TextUtils.isEmpty(identity)) {
            containerIdentity.setVisibility(View.GONE);
            BuryManager.getEllaRia().e("GUIDE_BT_AFTER_PAY_MISS_IDENTITY", "");
        } else {
            txtIdentity.setText(identity);
            containerIdentity.setVisibility(View.VISIBLE);
        }
        return this;
    }

    GuideBtAfterPayFragment setMarketing(@Nullable CharSequence identity) {
        return setText(txtMarketing, identity);
    }

    GuideBtAfterPayFragment setMobile(@Nullable CharSequence mobile) {
        if (TextUtils.isEmpty(mobile)) {
            containerMobile.setVisibility(View.GONE);
            BuryManager.getEllaRia().e("GUIDE_BT_AFTER_PAY_MISS_MOBILE", "");
        } else {
            txtMobile.setText(mobile);
            containerMobile.setVisibility(View.VISIBLE);
        }

        return this;
    }

    GuideBtAfterPayFragment setName(@Nullable CharSequence name) {
        if (TextUtils.isEmpty(name)) {
            containerName.setVisibility(View.GONE);
            BuryManager.getEllaRia().e("GUIDE_BT_AFTER_PAY_MISS_NAME", "");
        } else {
            txtName.setText(name);
            containerName.setVisibility(View.VISIBLE);
        }

        return this;
    }

    /**
     * Empty text leaves the button's existing label in place instead of hiding the button.
     */
    GuideBtAfterPayFragment setOpenButton(@Nullable CharSequence openTip) {
        if (btnOpen == null || TextUtils.isEmpty(openTip)) return this;

        btnOpen.setText(openTip);
        return this;
    }

    /**
     * The text is the prefix string followed by the protocol name, and the span covers only the
     * name. For example, a 4-character prefix and a 6-character name give a span over [4, 10). If
     * either the name or the URL is empty, the whole line is hidden.
     */
    GuideBtAfterPayFragment setProtocol(@Nullable CharSequence protocolName, @Nullable String protocolUrl) {
        if (txtProtocol == null) return this;

        if (TextUtils.isEmpty(protocolName) || TextUtils.isEmpty(protocolUrl)) {
            txtProtocol.setVisibility(View.GONE);
        } else {
            final String prefix = getResources().getString(2131822772);
            SpannableStringBuilder builder = new SpannableStringBuilder(prefix).append(protocolName);
            builder.setSpan(new ProtocolClickableSpan(protocolUrl), prefix.length(), builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            txtProtocol.setTag(protocolUrl);
            txtProtocol.setText(builder);
            txtProtocol.setVisibility(View.VISIBLE);
        }
        return this;
    }

    /**
     * An empty title keeps the text already in the layout rather than clearing it.
     */
    GuideBtAfterPayFragment setTitle(@Nullable CharSequence title) {
        if (txtTitle == null || TextUtils.isEmpty(title)) return this;

        txtTitle.setText(title);
        return this;
    }

    /**
     * 退出开通小白需要收到的回调。
     */
    public interface OnExit {
        /**
         * 开通小白页面退出时，执行该方法。
         * <p>
         * 退出情况为：
         * <ol>
         * <li>点击返回键</li>
         * <li>成功或失败后退出</li>
         * <li>人脸识别异常</li>
         * </ol>
         */
        void onExit();
    }
}
