/*
 * Bottom sheet that lets the user pick a mark filter and hand it back. showAddFilterDialog
 * dismisses any instance already shown under the same tag, passes the starting filter and pin as
 * arguments, and shows a fresh one. initView reads those arguments, seeds the MarkFilterView and
 * keeps currentFilter in step with each selection. Send gives currentFilter to the send listener
 * and closes the sheet; Cancel closes it and then calls the cancel listener. Both listeners are
 * read at click time, so they can be set after showing.
 */
package jd.dd.waiter.ui.widget.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dd.ddui.R;
import dd.ddui.databinding.DdAddMarkPopLayoutBinding;

import jd.dd.waiter.ui.widget.MarkFilterView;
import jd.dd.waiter.v2.utils.DisplayUtils;

import kotlin.jvm.functions.Function1;

public class AddMarkDialogFragment
        extends DDBaseBottomSheetDialog<DdAddMarkPopLayoutBinding> implements View.OnClickListener {

    /**
     * Tag used both to look up a previous sheet and to show the new one.
     */
    private static final String TAG = "AddFilterDialogFragment";
    /**
     * Starts from the "filter" argument (0 when there are no arguments or the key is missing) and
     * is overwritten by each selection in the filter view.
     */
    private int currentFilter = 0;
    private MarkFilterView markFilterView;

    private OnSendListener mOnSendListener;

    private View.OnClickListener mOnCancelListener;

    public interface OnSendListener {
        void onSend(int currentFilter);
    }

    private void onSend(int currentFilter) {
        // Without a send listener the sheet stays open when Send is tapped.
        if (mOnSendListener == null) {
            return;
        }
        mOnSendListener.onSend(currentFilter);
        dismiss();
    }

    private void setFilterSelectListener() {
        markFilterView.setOnSelectedListener(new MarkFilterView.OnSelectedListener() {
            @Override
            public void onSelected(int mark) {
                currentFilter = mark;
            }
        });
    }

    public static AddMarkDialogFragment showAddFilterDialog(FragmentManager fm, int filter,
            String myPin) {
        // The fragment found under TAG is cast, so the tag must only be used for sheets of this
        // kind.
        BottomSheetDialogFragment addFilterFragment =
                (BottomSheetDialogFragment) fm.findFragmentByTag(TAG);
        if (addFilterFragment != null) {
            addFilterFragment.dismissAllowingStateLoss();
        }
        addFilterFragment = new AddMarkDialogFragment();
        Bundle args = new Bundle();
        args.putInt("filter", filter);
        args.putString("myPin", myPin);
        addFilterFragment.setArguments(args);
        addFilterFragment.show(fm, TAG);
        return (AddMarkDialogFragment) addFilterFragment;
    }

    @Override
    public int getPeekHeight() {
        // 265dp converted to pixels for the device density.
        return DisplayUtils.dp2px(getContext(), 265.0F);
    }

    @Override
    public int getLayoutId() {
        return 2131493093;
    }

    @Override
    public void initView(View rootView) {
        Bundle bundle = getArguments();
        String myPin = "";
        if (bundle != null) {
            this.currentFilter = bundle.getInt("filter");
            // A missing pin falls back to "", and that value is passed on to refreshTagNames.
            myPin = bundle.getString("myPin", "");
        }
        markFilterView = rootView.findViewById(R.id.filter_view);
        markFilterView.setCurrentFilter(currentFilter);
        markFilterView.refreshTagNames(myPin);
        setFilterSelectListener();
        TextView tCancel = rootView.findViewById(R.id.dialog_cancel_btn);
        TextView tSend = rootView.findViewById(R.id.tv_send);
        tCancel.setOnClickListener(this);
        tSend.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.dialog_cancel_btn) {
            // The sheet is dismissed before the cancel callback runs.
            dismiss();
            if (mOnCancelListener != null) {
                mOnCancelListener.onClick(v);
            }
        } else if (viewId == R.id.tv_send) {
            onSend(currentFilter);
        }
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        this.mOnCancelListener = listener;
    }

    public void setOnSendListener(OnSendListener listener) {
        this.mOnSendListener = listener;
    }

    @Override
    public Function1<View, DdAddMarkPopLayoutBinding> viewBindingBind() {
        return DdAddMarkPopLayoutBinding::bind;
    }
}
