/*
 * Shared base for the password-entry screens used by the checks. Subclasses build their own layout
 * and call displayBackground, displayForget and initCloseBtn to wire the common parts. Entered
 * text goes to the PasswordCallback together with serviceCheckCallback. Once the service calls
 * onSuccess, the screen reports itself as no-history. Screen capture is blocked while the screen
 * is resumed and allowed again when it stops.
 */
package com.talrinor.payment.quanotor.counter.ui.check.password;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.PasswordFragment;
import com.talrinor.payment.quanotor.counter.ui.check.IServiceCheckCallback;
import com.talrinor.payment.quanotor.counter.ui.pay.CounterActivity;
import com.talrinor.payment.quanotor.util.JDPayScreenCapture;
import com.talrinor.payment.quanotor.widget.clip.BackgroundImageView;

public abstract class CheckPasswordFragment extends PasswordFragment {

    @NonNull
    protected final PasswordCallback callback;
    @Nullable
    private final String forgetUrl;
    @Nullable
    private final String backgroundUrl;

    /**
     * {@link #isNoHistory()} {@code true}
     */
    @NonNull
    protected final IServiceCheckCallback serviceCheckCallback = new IServiceCheckCallback() {
        @Override
        public void onSuccess() {
            isNoHistory = true;
        }
    };
    /**
     * Starts false. Only the service's onSuccess sets it, after which isNoHistory returns true.
     */
    private boolean isNoHistory;

    public CheckPasswordFragment(final int recordKey, @NonNull final BaseActivity baseActivity,
                                 @Nullable final String forgetUrl, @Nullable final String backgroundUrl,
                                 @NonNull final PasswordCallback callback) {
        super(recordKey, baseActivity, false);
        this.forgetUrl = forgetUrl;
        this.backgroundUrl = backgroundUrl;
        this.callback = callback;
    }

    protected final void displayBackground(@NonNull final BackgroundImageView backgroundImage) {
        // A null URL leaves the image view untouched.
        if (backgroundUrl != null) {
            backgroundImage.setImageUrl(backgroundUrl);
        }
    }

    protected final void displayForget(@NonNull final TextView forgetTv) {
        // Both null and empty URLs hide the link, so a blank address never becomes a clickable
        // entry.
        if (!TextUtils.isEmpty(forgetUrl)) {
            forgetTv.setVisibility(View.VISIBLE);
            forgetTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    ((CounterActivity) getBaseActivity()).openUrl(forgetUrl, false);
                }
            });
        } else {
            forgetTv.setVisibility(View.GONE);
        }
    }

    protected final void initCloseBtn(@NonNull final View closeBtn) {
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                // The close button reuses pressBack rather than finishing the screen directly.
                pressBack();
            }
        });
    }

    @Override
    protected boolean isNoHistory() {
        return isNoHistory;
    }

    @Override
    protected void onFinalBackPressed() {
        // Reports cancellation with this screen as argument, so the receiver can dismiss it, as
        // PasswordCheck does with back.
        callback.onCancel(this);
    }

    @MainThread
    @CallSuper
    @Override
    public void onResume() {
        // Capture stays blocked for the whole resumed period and is restored in onStop.
        JDPayScreenCapture.forbiddenScreenCapture(getBaseActivity());// 禁止截屏
        super.onResume();
    }

    @MainThread
    @CallSuper
    @Override
    public void onStop() {
        JDPayScreenCapture.resumeScreenCapture(getBaseActivity());// 恢复截屏
        super.onStop();
    }
}
