package com.talrinor.payment.quanotor.widget.input;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalPayConfig;
import com.talrinor.payment.quanotor.widget.dialog.JPSingleSelectDialog;
import com.talrinor.payment.quanotor.widget.input.abs.AbsActionInput;

import java.util.ArrayList;
import java.util.List;

/**
 * The kind of identity document (ID card, passport, ...) among the server's cert types: tapping it
 * opens them as a sheet titled by the input's key text; the chosen type's name shows.
 */
public class CPCertTypeInput extends AbsActionInput<TextView> {

    @NonNull
    private final List<JPSingleSelectDialog.Item<LocalPayConfig.JDPCertTypeInfo>> items = new ArrayList<>();
    @Nullable
    private JPSingleSelectDialog.Callback<LocalPayConfig.JDPCertTypeInfo> callback;
    @Nullable
    private String certType;
    @Nullable
    private JPSingleSelectDialog<LocalPayConfig.JDPCertTypeInfo> dialog;

    public CPCertTypeInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPCertTypeInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onInit(Context context) {
    }

    @Override
    protected TextView createActionInputView(@NonNull Context context) {
        return new TextView(context);
    }

    /**
     * The cert types to choose from, the type chosen so far (may be null), and who hears a choice.
     */
    public void bindAction(@Nullable List<LocalPayConfig.JDPCertTypeInfo> options, @Nullable String defaultType,
            @Nullable JPSingleSelectDialog.Callback<LocalPayConfig.JDPCertTypeInfo> callback) {
        this.callback = callback;
        items.clear();
        certType = null;
        setText("");
        if (options == null) {
            return;
        }
        for (LocalPayConfig.JDPCertTypeInfo option : options) {
            if (option == null) {
                continue;
            }
            JPSingleSelectDialog.Item<LocalPayConfig.JDPCertTypeInfo> item = new JPSingleSelectDialog.Item<>(option.getCertType(), option.getCertTypeDesc(), option);
            items.add(item);
            if (option.getCertType() != null && option.getCertType().equals(defaultType)) {
                select(item);
            }
        }
    }

    private void select(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPCertTypeInfo> item) {
        certType = item.getId();
        setText(item.getText());
    }

    @Nullable
    public String getCertType() {
        return certType;
    }

    @Override
    protected void realShowAction() {
        final BaseActivity activity = getBaseActivity();
        if (activity == null || items.isEmpty() || dialog != null) {
            return;
        }
        dialog = new JPSingleSelectDialog<>(activity, getKeyText(), items, certType,
                new JPSingleSelectDialog.Callback<LocalPayConfig.JDPCertTypeInfo>() {
                    @Override
                    public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPCertTypeInfo> item) {
                        dialog = null;
                        select(item);
                        if (callback != null) {
                            callback.onSelect(item);
                        }
                    }

                    @Override
                    public void onCancel() {
                        dialog = null;
                        if (callback != null) {
                            callback.onCancel();
                        }
                    }
                });
        dialog.show();
    }

    @Override
    protected void realHideAction() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected boolean onVerify() {
        return !TextUtils.isEmpty(certType);
    }

    @Override
    protected boolean onVerifyWithMsg() {
        return onVerify();
    }
}
