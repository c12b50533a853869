/*
 * Contract between a BasePresenter and the screen it drives. The presenter is handed in through
 * setPresenter. The view then offers deferred execution, progress display and back navigation, and
 * exposes its host activity and fragment, both declared non-null.
 */
package com.talrinor.payment.quanotor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.BaseFragment;
import com.talrinor.payment.quanotor.core.ui.FragmentCallback;

public interface BaseView<T extends BasePresenter> {

    void setPresenter(T presenter);

    void post(@NonNull Runnable runnable);

    void postDelayed(@NonNull Runnable runnable, long delayMillis);

    void showProgress();

    void dismissProgress();

    void back();

    void back(@Nullable FragmentCallback callBack);

    void pressBack();

    boolean isBelongToEntrance();

    boolean isAffectPre();

    boolean isAdded();

    @NonNull
    BaseActivity getBaseActivity();
    @NonNull
    BaseFragment getBaseFragment();
}
