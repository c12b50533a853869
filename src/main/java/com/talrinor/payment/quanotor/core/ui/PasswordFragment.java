package com.talrinor.payment.quanotor.core.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A page that takes a pay password on a keyboard: its marquee tip scrolls, and its keyboard shows no
 * pressed key while the page is in the background.
 */
public abstract class PasswordFragment extends CPFragment {

    protected PasswordFragment(int recordKey, @NonNull BaseActivity baseActivity, boolean isAffectPre) {
        super(recordKey, baseActivity, isAffectPre);
    }

    /**
     * The page's one-line tip that scrolls when it is too long; null when it has none.
     */
    @Nullable
    protected TextView getMarqueeView() {
        return null;
    }

    /**
     * The keyboard stops showing pressed keys.
     */
    protected void freezesKeyBoardBg() {
    }

    /**
     * The keyboard shows pressed keys again.
     */
    protected void unfreezeKeyBoardBg() {
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView marquee = getMarqueeView();
        if (marquee != null) {
            marquee.setSelected(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        unfreezeKeyBoardBg();
    }

    @Override
    public void onPause() {
        freezesKeyBoardBg();
        super.onPause();
    }
}
