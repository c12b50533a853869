/*
 * Hosts one search fragment chosen by a mode passed in the launch intent. The static builders pack
 * the pin, keyword, mode and optional extras into an intent, and onCreate reads them back under
 * the same keys, builds the matching fragment and places it in the container. Chat search also
 * forwards earlier results, transfer search reuses the contacts fragment with its flag set to
 * true, and group-member search passes the current member list and a group type.
 */
package jd.dd.waiter.v2.gui.activities;

import jd.dd.waiter.R;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

import jd.dd.model.SearchResultPojo;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.v2.base.AbstractFragment;
import jd.dd.waiter.v2.gui.fragments.SearchChatFragment;
import jd.dd.waiter.v2.gui.fragments.SearchContactsFragment;

/**
 * 高级搜索页面
 */
public class SecondSearchActivity extends AbstractActivity {

    /**
     * Mode values are written by the builders and read back by onCreate under the key searchMode.
     */
    private static final int SEARCH_MODE_CONTACTS = 0;
    private static final int SEARCH_MODE_TRANSFER = 1;
    private static final int SEARCH_MODE_CHAT = 2;
    /**
     * 群成员添加搜索
     */
    private static final int SEARCH_MODE_CONTACTS_ADD_GROUP_MEMBER = 3;


    /**
     * Set only in group-member mode; -1 when the extra is missing.
     */
    private int groupType;

    /**
     * Keys here must match those read in onCreate; searchResult may be null and is read only in
     * chat mode.
     */
    private static Intent createIntent(Context context,
                                       String mPin,
                                       int searchMode,
                                       String keyWord,
                                       ArrayList<SearchResultPojo> searchResult) {
        Intent intent = new Intent(context, SecondSearchActivity.class);
        intent.putExtra("myPin", mPin);
        intent.putExtra("searchMode", searchMode);
        intent.putExtra("keyword", keyWord);
        intent.putExtra("searchPojos", searchResult);

        return intent;
    }

    /**
     * 展示高级搜索页面:全局搜索
     */
    public static Intent searchChatIntent(Context context, String mPin, String searchKey,
                                          ArrayList<SearchResultPojo> searchResult) {
        return createIntent(context, mPin, SEARCH_MODE_CHAT, searchKey, searchResult);
    }

    /**
     * 展示高级搜索页面:联系人搜索
     */
    public static Intent searchContactsIntent(Context context, String mPin, String searchKey) {
        return createIntent(context, mPin, SEARCH_MODE_CONTACTS, searchKey, null);
    }

    /**
     * 展示高级搜索页面:群成员添加搜索
     */
    public static Intent searchGroupMemberAddIntent(Context context, String mPin, String searchKey,
                                                    ArrayList<String> groupMembers, int type) {
        // Builds its own intent rather than using createIntent because it adds the member list and
        // group type extras.
        Intent intent = new Intent(context, SecondSearchActivity.class);
        intent.putExtra("myPin", mPin);
        intent.putExtra("keyword", searchKey);
        intent.putExtra("searchMode", SEARCH_MODE_CONTACTS_ADD_GROUP_MEMBER);
        intent.putExtra("groupMembersList", groupMembers);
        intent.putExtra("group_type", type);
        return intent;
    }

    /**
     * 展示高级搜索页面:转接搜索
     */
    public static Intent searchTransferIntent(Context context, String mPin) {
        // No keyword is passed, so the fragment receives null.
        return createIntent(context, mPin, SEARCH_MODE_TRANSFER, null, null);
    }


    /**
     * Lightweight notifications are ignored on this page.
     */
    @Override
    public void onLocalLightweightNotify(Intent intent) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TAG = SecondSearchActivity.class.getSimpleName();

        setContentView(R.layout.operation_search);

        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the page closes.
        if (null == intent) {
            this.finish();
            return;
        }

        String pin = intent.getStringExtra("myPin");
        String searchKey = intent.getStringExtra("keyword");
        // A missing mode falls back to contacts search.
        int searchMode = intent.getIntExtra("searchMode", SEARCH_MODE_CONTACTS);
        AbstractFragment fragment = null;

        switch (searchMode) {
            case SEARCH_MODE_CONTACTS:
                fragment = SearchContactsFragment.newInstance(pin, searchKey, false);
                break;
            case SEARCH_MODE_CHAT:
                // Unchecked cast that relies on searchChatIntent having stored an ArrayList; it is
                // null when none was passed.
                ArrayList<SearchResultPojo> resultPojos = (ArrayList<SearchResultPojo>) intent
                        .getSerializableExtra("searchPojos");
                fragment = SearchChatFragment.newInstance(pin, searchKey, resultPojos);
                break;
            case SEARCH_MODE_TRANSFER:
                fragment = SearchContactsFragment.newInstance(pin, searchKey, true);
                break;
            case SEARCH_MODE_CONTACTS_ADD_GROUP_MEMBER:
                groupType = intent.getIntExtra("group_type", -1);
                fragment = SearchContactsFragment.newGroupMemberAddSearchFragmentInstance(pin, searchKey,
                        (ArrayList<String>) intent.getSerializableExtra("groupMembersList"), groupType);
                break;
        }

        // commitAllowingStateLoss lets the transaction commit even after state has been saved, at
        // the cost of losing it if the state is restored.
        getSupportFragmentManager().beginTransaction().replace(R.id.operation_container, fragment).commitAllowingStateLoss();
    }
}
