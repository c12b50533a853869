/*
 * Builds a general message dialog with optional title, message, custom content view,
 * recommended-channel row, protocol link and up to two buttons. The chained setters only record
 * values in fields; onViewCreated reads them once, binds the inflated layout and calls setLayout,
 * so changes made after the view exists are not shown. Each button dismisses the dialog before
 * forwarding the click to the caller's listener. With no buttons, the dialog closes itself after
 * two seconds unless setNoButtonCancelable(false) was called.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.R;

import com.branorio.sdk.handler.JDHandler;
import com.talrinor.payment.quanotor.bury.BuryManager;
import com.talrinor.payment.quanotor.core.ui.BaseActivity;
import com.talrinor.payment.quanotor.counter.ui.data.response.LocalControlInfo;
import com.talrinor.payment.quanotor.util.FontUtil;
import com.talrinor.payment.quanotor.widget.CPButton;
import com.talrinor.payment.quanotor.widget.image.CPImageView;

public class CPDialog extends BaseDialog {

    /**
     * Handler on which setLayout posts the delayed auto-dismiss; cancel removes that post.
     */
    private final JDHandler mHandler;
    private final Runnable mDismissRunnable;
    /**
     * Source of the recommended-channel row; when null the row is hidden.
     */
    @Nullable
    private final LocalControlInfo info;
    private LinearLayout mContentLayout;
    private View mCustomView;
    private TextView mProtocol;
    private View.OnClickListener mProtocolListener;
    private String mProtocolName;
    private View.OnClickListener mCancelClick;
    /**
     * 记录提示框信息
     */
    private String mTitle;
    private String mMsg;
    private String mOkStr;
    private String mCancelStr;
    private View.OnClickListener mOkClick;
    private CPButton mCancelBtn;
    private CPButton mOkBtn;
    /**
     * Read only by setLayout when neither button is set: true schedules the two-second
     * auto-dismiss and enables back-key cancelling.
     */
    private boolean isCancelable = true;
    private boolean mOkBtnVisibal = false;
    private boolean mCancelBtnVisibal = false;
    private boolean mProtocolVisibal = false;

    {
        // This instance initializer runs after BaseDialog's constructor and before this class's
        // constructor body.
        mContentLayout = null;
        mCustomView = null;

        mHandler = JDHandler.createUiHandler();
        mDismissRunnable = new Runnable() {
            @Override
            public void run() {
                dismiss();
            }
        };
    }

    private final View.OnClickListener mDefaultProtocolClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mProtocolListener != null) {
                mProtocolListener.onClick(v);
            }
        }
    };

    private final View.OnClickListener mDefaultOkClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 点击后直接关闭窗口
            dismiss();
            // The caller's listener runs after dismiss has already fired the dismiss listener and
            // the dialog is no longer marked shown.
            if (null != mOkClick) {
                mOkClick.onClick(v);
            }
        }
    };

    private final View.OnClickListener mDefaultCancelClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // 点击后直接关闭窗口
            dismiss();
            if (null != mCancelClick) {
                mCancelClick.onClick(v);
            }
        }
    };

    public CPDialog(@NonNull BaseActivity baseActivity) {
        this(baseActivity, null);
    }

    public CPDialog(@NonNull BaseActivity baseActivity, @Nullable LocalControlInfo info) {
        super(baseActivity);
        this.info = info;

        // Not cancelable by default, so the back key does nothing and outside taps are ignored
        // until a setter or the no-button path in setLayout changes it.
        setCancelable(false);
        setWidthPercent(0.8f);
    }

    private void displayChannel(@NonNull View channelView, @NonNull CPImageView imageView,
            @NonNull TextView tvChannelName, @NonNull TextView tvMarketDesc) {
        // The row is hidden when there is no info, no recommended channel, or the channel has an
        // empty description; the last case is also logged.
        if (info == null) {
            channelView.setVisibility(View.GONE);
            return;
        }

        LocalControlInfo.PayChannel payChannel = info.getRecommendChannel();
        if (payChannel == null) {
            channelView.setVisibility(View.GONE);
            return;
        }

        if (TextUtils.isEmpty(payChannel.getDesc())) {
            channelView.setVisibility(View.GONE);
            BuryManager.getEllaRia()
                    .e("CP_DIALOG_DISPLAY_CHANNEL_E", "CPDialog displayChannel 239 desc is empty");
            return;
        }

        channelView.setVisibility(View.VISIBLE);
        imageView.setImageUrl(payChannel.getLogo());
        FontUtil.applyBold(tvChannelName, tvMarketDesc);
        displayTextView(tvChannelName, payChannel.getDesc());
        // The market description hides itself when empty while the rest of the row stays visible.
        displayTextView(tvMarketDesc, payChannel.getMarketDesc());
    }

    private void displayTextView(TextView textView, String text) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void setLayout(View view) {
        // A custom view replaces everything in the content layout, including whatever the inflated
        // layout placed there.
        if (null != mCustomView) {
            mContentLayout.removeAllViews();
            mContentLayout.addView(mCustomView);
        }

        View splitlineView = view.findViewById(2131305204);

        mCancelBtn.setText(mCancelStr);
        // The split line shows only when both buttons are visible: with just cancel, this sets it
        // gone and the ok block below leaves it; with both, each block sets it visible.
        if (mCancelBtnVisibal) {
            mCancelBtn.setVisibility(View.VISIBLE);

            splitlineView.setVisibility(mOkBtnVisibal ? View.VISIBLE : View.GONE);
        } else {
            mCancelBtn.setVisibility(View.GONE);
        }

        mOkBtn.setText(mOkStr);
        if (mOkBtnVisibal) {
            mOkBtn.setVisibility(View.VISIBLE);

            splitlineView.setVisibility(mCancelBtnVisibal ? View.VISIBLE : View.GONE);
        } else {
            mOkBtn.setVisibility(View.GONE);
        }

        if (mProtocolVisibal) {
            mProtocol.setText(mProtocolName);
            mProtocol.setVisibility(View.VISIBLE);
        } else {
            mProtocol.setVisibility(View.GONE);
        }

        // With no buttons the whole button area is hidden; when isCancelable is true the dialog
        // also becomes back-key cancelable and is dismissed after 2000 ms.
        if (!mCancelBtnVisibal && !mOkBtnVisibal) {
            if (isCancelable) {
                // 两个按钮都不存在，2秒后窗口自动关闭
                mHandler.postDelayed(mDismissRunnable, 2000);
                setCancelable(true);
            }

            View cpButtons = view.findViewById(2131296783);
            cpButtons.setVisibility(View.GONE);
        }
    }


    @Override
    public void cancel() {
        super.cancel();
        // Removing the pending auto-dismiss after super.cancel keeps the delayed dismiss from
        // running once the dialog is gone.
        mHandler.removeCallbacks(mDismissRunnable);
    }

    @Nullable
    @Override
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(2131494287, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Fallback labels come from string resources when no text was supplied; whether each
        // button shows is still decided by setOkButton and setCancelButton.
        if (TextUtils.isEmpty(mOkStr)) {
            mOkStr = getString(2131824537);
        }
        if (TextUtils.isEmpty(mCancelStr)) {
            mCancelStr = getString(2131820781);
        }

        View titleLy = view.findViewById(R.id.title);
        // The title container is hidden when the title is null or empty.
        if (!TextUtils.isEmpty(mTitle)) {
            titleLy.setVisibility(View.VISIBLE);
        } else {
            titleLy.setVisibility(View.GONE);
        }

        TextView title = view.findViewById(2131303654);
        title.setText(mTitle);
        mContentLayout = view.findViewById(2131300902);
        final TextView msgTv = view.findViewById(2131304951);
        msgTv.setText(mMsg);

        displayChannel(view.findViewById(2131299958), view.findViewById(2131299960),
                view.findViewById(2131299959), view.findViewById(2131299961));

        mProtocol = view.findViewById(2131299962);
        mProtocol.setOnClickListener(mDefaultProtocolClick);

        mCancelBtn = view.findViewById(2131299964);
        mCancelBtn.setOnClickListener(mDefaultCancelClick);

        mOkBtn = view.findViewById(2131299965);
        mOkBtn.setOnClickListener(mDefaultOkClick);

        setLayout(view);
        mProtocol.setText(mProtocolName);
    }

    /**
     * Calling this makes the cancel button visible even with an empty label, which then falls back
     * to the default text in onViewCreated.
     */
    public CPDialog setCancelButton(String cancelStr, View.OnClickListener clickListener) {
        mCancelBtnVisibal = true;
        mCancelClick = clickListener;
        if (!TextUtils.isEmpty(cancelStr)) {
            mCancelStr = cancelStr;
        }
        return this;
    }

    public CPDialog setMsg(String msg) {
        mMsg = msg;
        return this;
    }

    /**
     * Affects only the no-button case in setLayout; false leaves the dialog without auto-dismiss
     * and not cancelable, so it closes only when code calls dismiss or cancel or enables
     * cancelling.
     */
    public void setNoButtonCancelable(boolean cancelable) {
        isCancelable = cancelable;
    }

    public CPDialog setOkButton(String ok, View.OnClickListener clickListener) {
        mOkBtnVisibal = true;
        mOkClick = clickListener;
        if (!TextUtils.isEmpty(ok)) {
            mOkStr = ok;
        }
        return this;
    }

    /**
     * An empty protocol hides the link, but the listener is still stored.
     */
    public CPDialog setProtocol(String protocol, View.OnClickListener listener) {
        mProtocolListener = listener;
        if (!TextUtils.isEmpty(protocol)) {
            mProtocolVisibal = true;
            mProtocolName = protocol;
        } else {
            mProtocolVisibal = false;
        }
        return this;
    }

    public CPDialog setTitle(String title) {
        mTitle = title;
        return this;
    }

    /**
     * The view is added into the content layout in setLayout, so it must be set before the dialog
     * view is created.
     */
    public CPDialog setView(View view) {
        mCustomView = view;
        return this;
    }
}
