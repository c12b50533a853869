/*
 * Shows a guide overlay, inflated from XML, that removes itself from its parent when the overlay
 * or its cancel button is tapped, then records for the hosting activity that the guide was shown.
 * A non-null outer listener receives every click instead, and dismissal is then left to it.
 */
package com.jd.jmworkstation.widget.layout;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.jd.jmworkstation.R;
import com.jd.jmworkstation.helper.ActivityHelper;

/**
 * 帮助向导View
 */

public class JMIntroView extends FrameLayout implements View.OnClickListener {

    private View mDismissView;

    /**
     * 当前类仅处理关闭按钮操作，对于点击链接操作，交给使用此控件的第三方处理。
     */
    private View.OnClickListener mOuter;

    public JMIntroView(@NonNull Context context) {
        super(context);
    }

    public JMIntroView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public JMIntroView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Listeners are wired here because the children exist only after inflation. The layout must
     * contain a btn_cancel view, or the setOnClickListener call fails on null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mDismissView = findViewById(R.id.btn_cancel);
        mDismissView.setOnClickListener(this);
        setOnClickListener(this);
    }

    /**
     * With no ViewGroup parent nothing happens and no flag is written. The flag key is the
     * activity's simple class name, so each activity class keeps its own flag. A non-Activity
     * context skips recording.
     */
    private void dismiss(){
        ViewParent parent = getParent();
        if (!(parent instanceof ViewGroup)){
            return;
        }
        ViewGroup container = (ViewGroup) parent;
        container.removeView(this);
        Context context = getContext();
        if (context instanceof Activity) {
            String tag = ((Activity) context).getClass().getSimpleName();
            ActivityHelper.setIntroShown(tag, true);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (mOuter != null){
            mOuter.onClick(v);
            return;
        }
        // The cancel button and any other click, including a tap on the overlay itself, both
        // dismiss.
        switch (id) {
            case R.id.btn_cancel:
                dismiss();
                break;
            default:
                dismiss();
                break;
        }


    }
}
