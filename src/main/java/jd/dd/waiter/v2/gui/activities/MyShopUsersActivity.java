/*
 * Shows shop contacts passed in through the launch intent. A tapped contact is either handed to an
 * AddressBookActivity.AddressFunction or opened straight in a chat, depending on that function's
 * type. onCreate reads the extras, wires the back button, finds the views and then fills the list,
 * and onDestroy releases the AddressFunction.
 */
package jd.dd.waiter.v2.gui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import jd.dd.waiter.R;

import java.io.Serializable;
import java.util.List;

import jd.dd.database.entities.ChatBookData;
import jd.dd.waiter.AppConfig;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.AbstractActivity;
import jd.dd.waiter.ui.chat.widget.DDNoScrollSwipeListView;
import jd.dd.waiter.ui.main.LogicHelper;
import jd.dd.waiter.v2.adapters.MyShopContactsAdapter;

/**
 * @ClassName: MyShopUsersActivity
 * @Description: 店铺联系人
 */
public class MyShopUsersActivity extends AbstractActivity {

    private String mMyPin;
    private DDNoScrollSwipeListView mListView;
    /**
     * Created in init from the intent's type and released in onDestroy. Its type decides how a
     * tapped contact is handled.
     */
    private AddressBookActivity.AddressFunction mFunction;
    private List<ChatBookData> myShopUserslist;
    private FrameLayout content;
    private TextView empty;

    public static Intent createIntent(Context context, String myPin, int type, List<ChatBookData> myShopUsersList) {
        Intent intent = new Intent(context, MyShopUsersActivity.class);
        intent.putExtra("myPin", myPin);
        intent.putExtra("type", type);
        // The cast means the List implementation passed in must implement Serializable, or this
        // throws ClassCastException.
        intent.putExtra("myShopUsersList", (Serializable) myShopUsersList);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.v2_common_listview);
        init();
        initNav();
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mFunction != null) {
            mFunction.release();
        }
    }

    private void init() {
        // With no intent, mFunction stays null, so item taps are ignored later.
        if (getIntent() == null) {
            return;
        }
        mMyPin = getIntent().getStringExtra("myPin");
        // Falls back to type 10 when the extra is missing.
        int type = getIntent().getIntExtra("type", 10);
        myShopUserslist = (List<ChatBookData>) getIntent().getSerializableExtra("myShopUsersList");
        mFunction = new AddressBookActivity.AddressFunction(this, type);
    }

    private void initNav() {
        View view = findViewById(R.id.id_back_btn);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving through the back button reports RESULT_CANCELED to the caller.
                MyShopUsersActivity.this.setResult(RESULT_CANCELED);
                back();
            }
        });
    }

    private void initView() {
        content = (FrameLayout) findViewById(R.id.content);
        empty = (TextView) findViewById(R.id.id_no_content);
        mListView = (DDNoScrollSwipeListView) findViewById(R.id.id_listview);
        mListView.setItemMainViewCanScroll(false);
    }

    private void initData() {
        // Without a pin, neither the empty view nor the list is changed, and no adapter is set.
        if (TextUtils.isEmpty(mMyPin)) {
            return;
        }
        // A null or empty list shows the empty view and hides the list container.
        if (myShopUserslist == null || myShopUserslist.isEmpty()) {
            empty.setVisibility(View.VISIBLE);
            content.setVisibility(View.GONE);
            return;
        }
        empty.setVisibility(View.GONE);
        content.setVisibility(View.VISIBLE);
        final MyShopContactsAdapter adapter = new MyShopContactsAdapter(this, mMyPin, myShopUserslist);
        mListView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyShopContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, String pin, String name, String appId) {
                if (mFunction == null) {
                    return;
                }
                // Type 11 forwards the tap to mFunction with position 0 and empty or null extra
                // arguments. Every other type opens a chat directly.
                if (mFunction.getType() == 11) {
                    mFunction.onAddressItemClick(view, 0, false, pin, "", name, appId, null);
                } else {
                    dealItemSelectedEventByDefault(pin, name);
                }
            }
        });
    }

    public void dealItemSelectedEventByDefault(String contactId, String contactName) {
        // Tapping your own pin, compared ignoring case, does nothing.
        if (mMyPin.equalsIgnoreCase(contactId)) {
            //不允许跟自己开启对话
        } else {
            // Other activities are finished, except those AppConfig keeps cached, before the chat
            // opens. Whether the contact counts as a workmate is derived from the contact name.
            AppConfig.getInst().finishActivitysExceptCacheUI();
            UIHelper.showChatActivity(this, mMyPin, contactId, contactName, null, LogicHelper.isWorkmate(contactName));
        }
    }
}
