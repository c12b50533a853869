/*
 * Hosts the recent-chat search screen. The intent carries the user pin, a search mode and a type,
 * and onCreate reads them back with the same defaults the short factory writes. It then swaps one
 * search fragment into the container.
 */
package jd.dd.waiter.ui.chat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import jd.dd.waiter.R;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;
import jd.dd.waiter.v2.gui.fragments.SearchFragment;

/**
 * 最近聊天搜索界面
 * 搜索模式为 2 时使用 SearchFragment，其他模式使用 UiFlavorsManager 提供的最近会话搜索页
 */
public class ActivityRecentChattingSearch extends AbstractActivity {
    private String mMypin;
    private int mSearchMode;
    private int mType;

    public static final String SEARCH_MODE = "searchMode";
    public static final String TRANS_TYPE = "mType";

    /**
     * The pin key "key_mypin" is a literal both here and in onCreate, so the two places must
     * change together.
     */
    public static Intent newIntent(Context context, String mMypin, int searchMode, int type) {
        Intent intent = new Intent(context, ActivityRecentChattingSearch.class);
        intent.putExtra("key_mypin", mMypin);
        intent.putExtra(SEARCH_MODE, searchMode);
        intent.putExtra(TRANS_TYPE, type);
        return intent;
    }

    /**
     * Writes mode 1 and type 10, which are the defaults onCreate falls back to, so an intent with
     * none of these extras opens the same page.
     */
    public static Intent newIntent(Context context, String mMypin) {
        Intent intent = new Intent(context, ActivityRecentChattingSearch.class);
        intent.putExtra("key_mypin", mMypin);
        intent.putExtra(SEARCH_MODE, 1);
        intent.putExtra(TRANS_TYPE, 10);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recentchattingsearch);
        this.mMypin = getIntent().getStringExtra("key_mypin");
        this.mSearchMode = getIntent().getIntExtra(SEARCH_MODE, 1);
        // mType reaches only SearchFragment; for every mode other than 2 it is read but not used.
        this.mType = getIntent().getIntExtra(TRANS_TYPE, 10);

        // Any mode other than exactly 2 (for example 0, 1 or 3) picks the flavor fragment, which
        // receives only the pin.
        Fragment fragment = mSearchMode != 2 ?
                UiFlavorsManager.getInstance().getRecentChattingSearchFragment(mMypin) :
                SearchFragment.newInstance(mMypin, mSearchMode, mType);
        // replace runs on every onCreate, recreation included, so a restored fragment in the
        // container is swapped for a new one; commitAllowingStateLoss avoids the exception commit
        // throws once state has been saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.layout_container, fragment).commitAllowingStateLoss();
    }

    @Override
    public void onLocalLightweightNotify(Intent intent) {

    }
}
