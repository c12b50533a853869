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
 * A choice among the server's options (occupation, income, ...): tapping it opens the options as a
 * sheet titled by the input's key text; the chosen option's text shows and its value is the type.
 */
public class CPTypeSelectInput extends AbsActionInput<TextView> {

    @NonNull
    private final List<JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem>> items = new ArrayList<>();
    @Nullable
    private JPSingleSelectDialog.Callback<LocalPayConfig.JDPTypeOptionItem> callback;
    @Nullable
    private String type;
    @Nullable
    private JPSingleSelectDialog<LocalPayConfig.JDPTypeOptionItem> dialog;

    public CPTypeSelectInput(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CPTypeSelectInput(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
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
     * The options to choose from, the value chosen so far (may be null), and who hears a choice.
     */
    public void bindAction(@Nullable List<LocalPayConfig.JDPTypeOptionItem> options, @Nullable String defaultType,
            @Nullable JPSingleSelectDialog.Callback<LocalPayConfig.JDPTypeOptionItem> callback) {
        this.callback = callback;
        items.clear();
        type = null;
        setText("");
        if (options == null) {
            return;
        }
        for (LocalPayConfig.JDPTypeOptionItem option : options) {
            if (option == null) {
                continue;
            }
            JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem> item = new JPSingleSelectDialog.Item<>(option.getValue(), option.getText(), option);
            items.add(item);
            if (!TextUtils.isEmpty(defaultType) ? defaultType.equals(option.getValue()) : option.isDefaultSelected()) {
                select(item);
            }
        }
    }

    private void select(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem> item) {
        type = item.getId();
        setText(item.getText());
    }

    @Nullable
    public String getType() {
        return type;
    }

    @Override
    protected void realShowAction() {
        final BaseActivity activity = getBaseActivity();
        if (activity == null || items.isEmpty() || dialog != null) {
            return;
        }
        dialog = new JPSingleSelectDialog<>(activity, getKeyText(), items, type,
                new JPSingleSelectDialog.Callback<LocalPayConfig.JDPTypeOptionItem>() {
                    @Override
                    public void onSelect(@NonNull JPSingleSelectDialog.Item<LocalPayConfig.JDPTypeOptionItem> item) {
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
        return !TextUtils.isEmpty(type);
    }

    @Override
    protected boolean onVerifyWithMsg() {
        return onVerify();
    }
}
