package jd.dd.waiter.ui.base;

import android.os.Bundle;

import dd.gyf.immersionbar.ImmersionBar;

/**
 * The third of the chat's screen bases (see AbstractActivity): the same helper and swipe-to-finish, with the
 * status bar drawn by ImmersionBar in the screen's colours and dark text.
 */
public abstract class DDBaseImmersiveActivity extends AbstractActivity {
    protected ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mImmersionBar = ImmersionBar.with(this).C2(true);
        mImmersionBar.P0();
    }
}
