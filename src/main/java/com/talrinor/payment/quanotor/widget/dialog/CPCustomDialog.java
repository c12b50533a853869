/*
 * Turns BaseDialog into a layout-resource dialog: getView inflates the id from getLayoutId without
 * attaching it, since BaseDialog adds it to its own container, and onViewCreated hands the view to
 * initLayout for binding. The constructor sets an 84% width and outside-tap cancelling, which also
 * makes the dialog cancelable.
 */
package com.talrinor.payment.quanotor.widget.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.talrinor.payment.quanotor.core.ui.BaseActivity;

public abstract class CPCustomDialog extends BaseDialog {

    public CPCustomDialog(@NonNull BaseActivity baseActivity) {
        super(baseActivity);

        // Only stored here; applied when onCreateView builds the container.
        setWidthPercent(0.84f);
        setCanceledOnTouchOutside(true);
    }

    @Nullable
    @Override
    protected View getView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        initLayout(view);
    }

    //region 子类必须实现的抽象方法 begin

    /**
     * 传入布局 ID，子类实现
     *
     * @return 布局 id
     */
    protected abstract int getLayoutId();

    /**
     * 布局初始化，子类实现
     *
     * @param view 内容 view
     */
    protected abstract void initLayout(View view);
    //endregion 子类必须实现的抽象方法 end
}
