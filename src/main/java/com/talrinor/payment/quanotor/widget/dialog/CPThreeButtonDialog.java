package com.talrinor.payment.quanotor.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.R;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;

/**
 * The cashier's error dialog whose buttons stand one above the other: the top (ok), middle (back)
 * and bottom (cancel) buttons of the server's control, and its protocol link. A button shows only
 * once it is set. A click closes the dialog and then runs the button's action; when the dialog
 * is to show again (a bank limit raise among the buttons), the action runs first.
 */
public class CPThreeButtonDialog extends BaseDialog {

    @Nullable
    private final LocalControlInfo info;
    private String mTitle;
    private String mMsg;
    private String mProtocolName;
    private View.OnClickListener mProtocolClick;
    private final String[] mBtnText = new String[3];
    private final View.OnClickListener[] mBtnClick = new View.OnClickListener[3];
    private boolean dismissOpportunity;

    public CPThreeButtonDialog(@NonNull BaseActivity baseActivity, @Nullable LocalControlInfo info) {
        super(baseActivity);
        this.info = info;
        setCancelable(false);
        setWidthPercent(0.8f);
    }

    @Nullable
    @Override
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jdpay_three_button_dialog, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        show(view.findViewById(R.id.jdpay_three_btn_title), mTitle, null);
        ((TextView) view.findViewById(R.id.jdpay_three_btn_msg)).setText(mMsg);
        show(view.findViewById(R.id.jdpay_three_btn_protocol), mProtocolName, mProtocolClick);
        int[] ids = {R.id.jdpay_three_btn_ok, R.id.jdpay_three_btn_back, R.id.jdpay_three_btn_cancel};
        for (int i = 0; i < ids.length; i++) {
            final View.OnClickListener click = mBtnClick[i];
            TextView btn = view.findViewById(ids[i]);
            if (click == null) {
                btn.setVisibility(View.GONE);
                continue;
            }
            show(btn, mBtnText[i], new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (dismissOpportunity) {
                        click.onClick(v);
                        dismiss();
                    } else {
                        dismiss();
                        click.onClick(v);
                    }
                }
            });
            btn.setVisibility(View.VISIBLE);
        }
    }

    private static void show(TextView textView, String text, @Nullable View.OnClickListener click) {
        textView.setText(text);
        textView.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setOnClickListener(click);
    }

    private CPThreeButtonDialog setButton(int index, String text, View.OnClickListener click) {
        mBtnText[index] = text;
        mBtnClick[index] = click;
        return this;
    }

    public CPThreeButtonDialog setOkButton(String text, View.OnClickListener click) {
        return setButton(0, text, click);
    }

    public CPThreeButtonDialog setBackButton(String text, View.OnClickListener click) {
        return setButton(1, text, click);
    }

    public CPThreeButtonDialog setCancelButton(String text, View.OnClickListener click) {
        return setButton(2, text, click);
    }

    public CPThreeButtonDialog setProtocol(String protocol, View.OnClickListener listener) {
        mProtocolName = protocol;
        mProtocolClick = listener;
        return this;
    }

    /**
     * Whether the dialog is to show again after a click: the button's action then runs before the
     * dialog closes.
     */
    public void setDismissOpportunity(boolean dismissOpportunity) {
        this.dismissOpportunity = dismissOpportunity;
    }

    public CPThreeButtonDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    public CPThreeButtonDialog setMsg(String msg) {
        mMsg = msg;
        return this;
    }
}
