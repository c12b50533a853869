/*
 * Shows the current user's groups as an expandable list with one header. On view creation it reads
 * the pin and type from the arguments and draws whatever the local database holds. It then sends a
 * network request whose success triggers the same database read again. Each read that returns
 * groups rebuilds both backing lists and a new adapter, and expands the header. A child tap opens
 * the sub-group screen for that group with the stored type.
 */
package jd.dd.waiter.groupaddressbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroup;
import jd.dd.database.framework.dbtable.TbGroupClassify;
import jd.dd.network.http.color.request.GetChatGroupListRequest;
import jd.dd.waiter.R;
import jd.dd.waiter.db.GroupHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.util.LogUtils;
import jd.dd.waiter.v2.flavors.UiFlavorsManager;

public class GroupAddressBookFragment extends BaseFragment implements ExpandableListView.OnChildClickListener{
    public static final String MY_PIN = "myPin";
    public static final String MY_TYPE = "myType";
    private View                          mView;
    private ExpandableListView            mListView;
    private GroupAddressBookAdapter       mAdapter;
    private String                        myPin;
    private int                           mType;
    /**
     * Shared by reference with the adapter; queryDb clears and refills these instead of replacing
     * them.
     */
    private List<TbGroupClassify>         mGroupDataList = new ArrayList<>();
    private List<List<TbGroup>>           mChildDataList = new ArrayList<>();

    private void getDataFromDb() {
        queryDb();
    }

    private void getDataFromNet() {
        GetChatGroupListRequest getChatGroupListRequest = new GetChatGroupListRequest(myPin);
        // Runs on response. Success re-reads the database so the list shows the stored data;
        // failure only logs the message, leaving what is already shown.
        getChatGroupListRequest.setOnEventListener(tasker -> {
            if (getChatGroupListRequest.responseSuccess()) {
                queryDb();
            }
            else {
                LogUtils.e("", "---> getDataFromNet onFailed " + getChatGroupListRequest.msg);
            }
        });
        addAutoFinishTasker(getChatGroupListRequest);
        getChatGroupListRequest.execute();
    }

    private void initData() {
        // The database read comes first so stored groups can appear without waiting for the
        // network.
        getDataFromDb();

        getDataFromNet();
    }

    private void initParam() {
        if (getArguments() != null) {
            myPin = getArguments().getString(MY_PIN);
            // Type defaults to 10 when the argument is absent. With no arguments at all, myPin
            // stays null and every database read returns nothing.
            mType = getArguments().getInt(MY_TYPE,10);
        }
    }

    private void initView() {
        mListView = mView.findViewById(R.id.lv_address_book);
        mListView.setOnChildClickListener(this);
    }

    public static GroupAddressBookFragment newInstance(String myPin, int type) {
        Bundle args = new Bundle();
        args.putString(MY_PIN, myPin);
        args.putInt(MY_TYPE,type);
        GroupAddressBookFragment fragment = new GroupAddressBookFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void queryDb() {
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroup>>() {
            @Override
            public List<TbGroup> doInBackground() throws Exception {
                // An empty pin skips the query, and the null result makes onSuccess do nothing.
                if (TextUtils.isEmpty(myPin)) {
                    return null;
                }
                return GroupHelper.getAllGroupList(myPin);
            }

            @Override
            public void onSuccess(List<TbGroup> result) {
                // A null or empty result leaves the current list as it is, so an empty read does
                // not blank out data already shown.
                if (result != null && result.size() != 0) {
                    TbGroupClassify groupClassify = new TbGroupClassify();
                    groupClassify.title = mHostActivity.getString(R.string.group);
                    // The header count is the number of groups read, e.g. 7 rows gives "7".
                    groupClassify.groupCount = Integer.toString(result.size());
                    if (mGroupDataList != null && mGroupDataList.size() != 0) {
                        mGroupDataList.clear();
                    }
                    mGroupDataList.add(groupClassify);
                    if (mChildDataList != null && mChildDataList.size() != 0) {
                        mChildDataList.clear();
                    }
                    mChildDataList.add(result);
                    mAdapter = new GroupAddressBookAdapter(mHostActivity, mGroupDataList, mChildDataList);
                    mListView.setAdapter(mAdapter);
                    // Expands every group position up to the list's item count. With the one
                    // collapsed header built here the count is 1, so group 0 is opened.
                    int size = mListView.getCount();
                    for (int i = 0; i < size; i++) {
                        mListView.expandGroup(i);
                    }
                }
            }
        });
    }

    /**
     * 点击
     * @param parent the ExpandableListAdapter connected to the clicked
     *               ExpandableListView
     * @param v The view within the expandable list/ListView that was clicked
     * @param groupPosition The group position that contains the child that
     *                      was clicked
     * @param childPosition The child position within the group
     * @param id The row id of the child that was clicked
     * @return always true
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        TbGroup dataItem = (TbGroup) mAdapter.getChild(groupPosition, childPosition);
        // Opens the sub-group screen only when the tapped group has both an id and a name; the tap
        // is consumed either way.
        if (dataItem != null && !TextUtils.isEmpty(dataItem.groupId) && !TextUtils.isEmpty(dataItem.groupName)) {
            UiFlavorsManager.getInstance().openSubGroupListActivity(mHostActivity, myPin, dataItem.groupId, dataItem.groupName,mType);
        }
        return true;
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mView = inflater.inflate(R.layout.fragment_group_address_book, container, false);
        return mView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are read before initView and initData, since both the request and the database
        // read use myPin.
        initParam();
        initView();
        initData();
    }


}
