package com.talrinor.payment.quanotor.counter.ui.setmobilepaypasswords;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branorio.sdk.ui.toast.ToastUtil;
import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.core.ui.CPFragment;
import com.talrinor.payment.quanotor.widget.input.CPSecureMobilePwdInput;
import com.talrinor.payment.quanotor.widget.title.CPTitleBar;

/**
 * The page that sets the six-digit pay password on the secure keyboard: the password is typed
 * twice, checked against the server's weak-password rules, then sent; leaving the page skips the
 * setting and the pay goes on.
 */
public class SetMobilePayPasswordFragment extends CPFragment implements SetMobilePayPasswordContract.View {

    private final boolean mFullView;
    private SetMobilePayPasswordContract.Presenter mPresenter;
    private View mRoot;
    private CPTitleBar mTitleBar;
    private TextView mTip;
    private CPSecureMobilePwdInput mPwdInput;
    /**
     * The first entry's comparable form, while the second entry is awaited.
     */
    @Nullable
    private String mFirstEntry;

    private SetMobilePayPasswordFragment(int recordKey, @NonNull BaseActivity baseActivity, boolean fullView) {
        super(recordKey, baseActivity, false);
        mFullView = fullView;
    }

    public static SetMobilePayPasswordFragment newInstance(int recordKey, @NonNull BaseActivity baseActivity) {
        return new SetMobilePayPasswordFragment(recordKey, baseActivity, false);
    }

    public static SetMobilePayPasswordFragment newInstance(int recordKey, @NonNull BaseActivity baseActivity, boolean fullView) {
        return new SetMobilePayPasswordFragment(recordKey, baseActivity, fullView);
    }

    @Override
    public void setPresenter(SetMobilePayPasswordContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Nullable
    @Override
    protected View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                                @Nullable Bundle savedInstanceState, @Nullable Void v) {
        mRoot = inflater.inflate(R.layout.jdpay_set_mobile_pay_password_fragment, container, false);
        mTitleBar = mRoot.findViewById(R.id.jdpay_set_mobile_pwd_title);
        mTip = mRoot.findViewById(R.id.jdpay_set_mobile_pwd_tip);
        mPwdInput = mRoot.findViewById(R.id.jdpay_set_mobile_pwd_input);
        return mRoot;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    protected void onFinalBackPressed() {
        // Leaving without a password set lets the pay finish as it is.
        BuryManager.getEllaRia().onClick("SET_MOBILE_PAY_PASSWORD_BACK", SetMobilePayPasswordFragment.class);
        mPresenter.onCancelSetMobilePassword();
    }

    @Override
    public void showTitleBar() {
        mTitleBar.getTitleTxt().setText(R.string.jdpay_set_mobile_pwd_title);
        // The half-screen cashier has no back arrow: its own back key leaves the page.
        if (!mFullView) {
            mTitleBar.setTitleTxtSize(20);
            mTitleBar.setTitleBackground(1);
            return;
        }
        mTitleBar.getTitleLeftImg().setImageUrl("", R.drawable.paysdk_back_selector);
        mTitleBar.getTitleLeftImg().setVisibility(View.VISIBLE);
        mTitleBar.getTitleLeftImg().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pressBack();
            }
        });
    }

    @Override
    public void showInputTip() {
        mTip.setText(R.string.jdpay_set_mobile_pwd_tip);
    }

    @Override
    public void showMobilePwdInput() {
        mPwdInput.setFinishCallback(new CPSecureMobilePwdInput.FinishCallback() {
            @Override
            public void onFinish(String securePwd) {
                onPasswordTyped(securePwd);
            }
        });
        mPwdInput.showKeyboard();
    }

    private void onPasswordTyped(String securePwd) {
        if (mFirstEntry == null) {
            // A password that one of the server's rules names as weak is refused at once.
            String weak = mPresenter.regularCheck(mPwdInput);
            if (!TextUtils.isEmpty(weak)) {
                ToastUtil.showText(weak);
                mPwdInput.clearContent();
                return;
            }
            mFirstEntry = mPwdInput.getIdempotentContent();
            mPwdInput.clearContent();
            mTip.setText(R.string.jdpay_set_mobile_pwd_again);
            return;
        }
        if (!TextUtils.equals(mFirstEntry, mPwdInput.getIdempotentContent())) {
            ToastUtil.showText(getString(R.string.jdpay_set_mobile_pwd_differ));
            clearInputText();
            return;
        }
        mPresenter.setMobilePayPassword(securePwd);
    }

    @Override
    public void clickBlankSpaceHideKeyboard() {
        mRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPwdInput.hideKeyboard();
            }
        });
    }

    /**
     * Back to the first entry.
     */
    @Override
    public void clearInputText() {
        mFirstEntry = null;
        mPwdInput.clearContent();
        mTip.setText(R.string.jdpay_set_mobile_pwd_tip);
    }
}
