package jd.dd.waiter.ui.widget.dialog;

import android.view.View;
import android.widget.TextView;

import dd.ddui.R;
import dd.ddui.databinding.DdAddMarkPopLayoutBinding;

import jd.dd.waiter.ui.widget.MarkFilterView;
import jd.dd.waiter.v2.utils.DisplayUtils;

import kotlin.jvm.functions.Function1;

/**
 * The v2 chat list's mark sheet (written from its caller, v2 ChatListFragment), on the add-mark
 * sheet's layout: setCurrentSelectSign shows a conversation's mark and sends the one chosen with
 * 发送; style 1 is the list's filter, where a tap on a mark (0 for 全部) is the choice and closes
 * the sheet, without a send button.
 */
public class CustomSignBottomDialog extends DDBaseBottomSheetDialog<DdAddMarkPopLayoutBinding> {

    public interface onCustomSignSendListener {
        void onSend(int label);
    }

    public interface onCustomSignFilterListener {
        void onFilterClick(int label);
    }

    private int mStyleCode;
    private int mSign;
    private MarkFilterView mSignView;
    private onCustomSignSendListener mSendListener;
    private onCustomSignFilterListener mFilterListener;

    public static CustomSignBottomDialog getInstance() {
        return new CustomSignBottomDialog();
    }

    public void setStyleCode(int styleCode) {
        mStyleCode = styleCode;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dd_add_mark_pop_layout;
    }

    @Override
    public int getPeekHeight() {
        return DisplayUtils.dp2px(getContext(), 265.0F);
    }

    @Override
    public Function1<View, DdAddMarkPopLayoutBinding> viewBindingBind() {
        return DdAddMarkPopLayoutBinding::bind;
    }

    @Override
    public void initView(View rootView) {
        mSignView = rootView.findViewById(R.id.filter_view);
        mSignView.setCurrentFilter(mSign);
        mSignView.setOnSelectedListener(mark -> {
            mSign = mark;
            if (mFilterListener != null) {
                mFilterListener.onFilterClick(mark);
                dismiss();
            }
        });
        rootView.findViewById(R.id.dialog_cancel_btn).setOnClickListener(v -> dismiss());
        TextView send = rootView.findViewById(R.id.tv_send);
        send.setVisibility(mStyleCode == 1 ? View.GONE : View.VISIBLE);
        send.setOnClickListener(v -> {
            if (mSendListener != null) {
                mSendListener.onSend(mSign);
            }
            dismiss();
        });
    }

    public void setCurrentSelectSign(int sign, onCustomSignSendListener listener) {
        mSign = sign;
        mSendListener = listener;
        if (mSignView != null) {
            mSignView.setCurrentFilter(sign);
        }
    }

    public void setOnCustomSignFilterListener(int filter, onCustomSignFilterListener listener) {
        mSign = filter;
        mFilterListener = listener;
        if (mSignView == null) {
            return;
        }
        mSignView.setCurrentFilter(filter);
        mSignView.setOnSelectedListener(mark -> {
            listener.onFilterClick(mark);
            dismiss();
        });
    }
}
