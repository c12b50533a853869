package com.meltatix.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.meltatix.base.IPresenter;

/**
 * Base of the app's bottom-sheet dialogs: the sheet shows the layout of {@link #getLayoutId()} (kept in
 * {@link #mView}), its presenter comes from {@link #setPresenter()} and hears the dialog's lifecycle,
 * the sheet opens at {@link #getPeekHeight()}; {@link #initView(View)} runs once the view is made and
 * {@link #initStart()} each time the sheet is shown.
 */
public abstract class JMBaseBottomSheetDialog<P extends IPresenter> extends BottomSheetDialogFragment {

    protected View mView;
    protected P mPresenter;

    protected abstract int getLayoutId();

    protected abstract int getPeekHeight();

    protected abstract P setPresenter();

    public void initView(View view) {
    }

    protected void initStart() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = setPresenter();
        if (mPresenter != null) {
            getLifecycle().addObserver(mPresenter);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(getLayoutId(), container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getDialog() != null) {
            FrameLayout sheet = getDialog().findViewById(com.google.android.material.R.id.design_bottom_sheet);
            if (sheet != null) {
                BottomSheetBehavior.from(sheet).setPeekHeight(getPeekHeight());
            }
        }
        initStart();
    }
}
