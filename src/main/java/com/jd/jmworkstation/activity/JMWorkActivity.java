package com.jd.jmworkstation.activity;

import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import com.jd.jm.workbench.model.RuteMap;
import com.jd.jmworkstation.R;
import com.jd.jmworkstation.activity.basic.SystemBasicActivity;
import com.jd.jmworkstation.activity.fragment.basic.JMWorkBaseFragment;
import com.jd.jmworkstation.constants.manager.AuthorityManager;
import com.obdanor.mutual.MutualRouter;

/**
 * The host of the older workbench's cards (absent from the tree, written with what its cards call):
 * the cards (JMWorkBaseFragment) stand one under another in a scrolling column (work_content);
 * scrollContent brings the card at a position to the top. While a card is in its edit mode the host
 * is busy (isBusy), and a drag starting in one card ends the edit mode of the others; a card in its
 * edit mode is brought into view (showFragment); a tap on the shop data card opens the shop's data
 * page (onShopItemClick).
 */
public class JMWorkActivity extends SystemBasicActivity {

    @Override
    public int getLayoutId() {
        return R.layout.jm_work;
    }

    public void scrollContent(int position) {
        ScrollView scroll = findViewById(R.id.work_scroll);
        ViewGroup content = findViewById(R.id.work_content);
        if (position >= 0 && position < content.getChildCount()) {
            scroll.smoothScrollTo(0, content.getChildAt(position).getTop());
        }
    }

    public boolean isBusy() {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JMWorkBaseFragment && ((JMWorkBaseFragment) fragment).isDisabled()) {
                return true;
            }
        }
        return false;
    }

    /** A card of the column comes into view (the card of the class). */
    public void showFragment(Class<?> card) {
        ViewGroup content = findViewById(R.id.work_content);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getClass() == card && fragment.getView() != null) {
                scrollContent(content.indexOfChild(fragment.getView()));
            }
        }
    }

    /** A tap on the shop data card opens the page of the shop's data that the last answer named. */
    public void onShopItemClick() {
        RuteMap page = AuthorityManager.getInstance().getShopDataJump();
        if (page != null && page.getApi() != null) {
            MutualRouter.openWithParam(this, page.getApi(), page.getParam());
        }
    }

    /** Back ends the cards' edit mode (true) before it may leave the page. */
    public boolean consumeBackPress() {
        if (!isBusy()) {
            return false;
        }
        notifyDragStart(null);
        return true;
    }

    public void notifyDragStart(Class<?> source) {
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof JMWorkBaseFragment && fragment.getClass() != source) {
                ((JMWorkBaseFragment) fragment).canGoBack();
            }
        }
    }
}
