/*
 * Shows the sub-groups under one parent group, first from the local database and then refreshed
 * from the network. onViewCreated runs initParams, initView and initData in that order: the
 * arguments supply the pin, group id, name and type, the views are bound, and then queryDb runs
 * once at once and again after GetSubGroupListRequest is done. Each non-empty query result builds
 * a new adapter. Its item clicks record mSelectedGroup and hand the item to AddressFunction. When
 * AddressFunction reports its default-state click, the recorded group opens in a group chat.
 */
package jd.dd.waiter.groupaddressbook;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import jd.dd.config.ConfigCenter;
import jd.dd.contentproviders.base.ContentDatabaseManager;
import jd.dd.database.framework.dbtable.TbGroupInfo;
import jd.dd.network.http.color.request.GetSubGroupListRequest;
import jd.dd.waiter.CommonUtil;
import jd.dd.waiter.R;
import jd.dd.waiter.db.GroupInfoService;
import jd.dd.waiter.ui.UIHelper;
import jd.dd.waiter.ui.base.BaseFragment;
import jd.dd.waiter.v2.gui.activities.AddressBookActivity;

public class SubGroupListFragment extends BaseFragment implements AddressBookActivity.OnDefaultStateClickListener {
    private ImageView mBackIv;
    private TextView mTitle;
    private RecyclerView mRecyclerView;
    private String myPin;
    private String mGroupName;
    private int mType;
    private AddressBookActivity.AddressFunction mFunction;
    private String mGroupId;
    private TbGroupInfo mSelectedGroup;

    private View mView;
    private SubGroupListAdapter mAdapter;

    /**
     * Reads only what is already stored; the network path reuses queryDb, so both paths fill the
     * list the same way.
     */
    private void getDataFromDb() {
        queryDb();
    }

    private void getDataFromNet() {
        final GetSubGroupListRequest request = new GetSubGroupListRequest(myPin);
        // Asks for page 1 with 20 entries for mGroupId.
        request.setParams(mGroupId, 1, 20);
        request.setOnEventListener(message -> {
            // The listener can run for events other than completion; only a finished request
            // triggers a new database read.
            if (request.isDone()) {
                queryDb();
            }
        });
        addAutoFinishTasker(request);
        request.execute();
    }

    /**
     * The database read comes first so any stored list can show before the network reply arrives.
     */
    private void initData() {
        getDataFromDb();
        getDataFromNet();
    }

    private void initParams() {
        if (getArguments() == null) {
            mHostActivity.finish();
        }
        myPin = getArguments().getString("myPin");
        mGroupId = getArguments().getString("mGroupId");
        mGroupName = getArguments().getString("mGroupName");
        // Falls back to type 10 when no type was packed.
        mType = getArguments().getInt("mType", 10);

        mFunction = new AddressBookActivity.AddressFunction(mHostActivity, mType);
        // Lets onDefaultStateClick receive the default action; onDestroy releases mFunction.
        mFunction.setOnDefaultStateClickListener(this);
    }

    private void initView() {
        mBackIv = mView.findViewById(R.id.back_iv);
        mBackIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mHostActivity.finish();
            }
        });
        mTitle = mView.findViewById(R.id.title_tv);
        mTitle.setText(mGroupName);
        mRecyclerView = mView.findViewById(R.id.member_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mHostActivity);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * Keys here must match the ones initParams reads back.
     */
    public static SubGroupListFragment newInstance(String mPin, String pGroupId, String pGroupName, int type) {
        Bundle args = new Bundle();
        args.putString("myPin", mPin);
        args.putString("mGroupId", pGroupId);
        args.putString("mGroupName", pGroupName);
        args.putInt("mType", type);
        SubGroupListFragment fragment = new SubGroupListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void queryDb() {
        ContentDatabaseManager.getInstance().post(myPin, new ContentDatabaseManager.OnDatabaseOperationRunnable<List<TbGroupInfo>>() {
            @Override
            public List<TbGroupInfo> doInBackground() throws Exception {
                // With an empty pin the query returns null, and onSuccess then leaves the list
                // unchanged.
                if (!TextUtils.isEmpty(myPin)) {
                    return GroupInfoService.queryGroupInfoByGroupId(myPin, mGroupId);
                } else {
                    return null;
                }
            }

            @Override
            public void onSuccess(List<TbGroupInfo> result) {
                // A null or empty result keeps the previous adapter, so a refresh that finds
                // nothing does not clear a list already shown.
                if (result != null && result.size() != 0) {
                    mAdapter = new SubGroupListAdapter(mHostActivity, result);
                    mAdapter.setOnRecyclerViewItemClickListener(new SubGroupListAdapter.OnRecyclerViewItemClickListener() {
                        @Override
                        public void onItemClick(View v, TbGroupInfo tbGroupInfo) {
                            if (tbGroupInfo == null || mFunction == null) {
                                return;
                            }
                            // Kept for onDefaultStateClick, which opens this group's chat.
                            mSelectedGroup = tbGroupInfo;
                            // Passes position 0, the group id, a forward string built from the
                            // pin, gid and groupType, and the group name.
                            mFunction.onAddressItemClick(v, 0, true, null, tbGroupInfo.gid, CommonUtil.formatForwardToGroupApp(myPin, tbGroupInfo.gid, tbGroupInfo.groupType), tbGroupInfo.name, null);
                        }
                    });
                    mRecyclerView.setAdapter(mAdapter);
                }
            }
        });
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with the host activity's inflater and not attached to container.
        mView = LayoutInflater.from(mHostActivity).inflate(R.layout.activity_subgroup_list, container, false);
        return mView;
    }

    @Override
    public boolean onDefaultStateClick(View v, int event) {
        // Does nothing until an item has been clicked; the result is always false.
        if (mSelectedGroup != null) {
            UIHelper.showGroupChatActivity(mHostActivity, myPin, mSelectedGroup.gid, mSelectedGroup.name, ConfigCenter.getTargetApp(myPin), false);
        }
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the click listener and releasing AddressFunction drops their references back to
        // this fragment.
        if (mAdapter != null) {
            mAdapter.setOnRecyclerViewItemClickListener(null);
        }
        if (mFunction != null) {
            mFunction.release();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The order matters: initView needs mGroupName from initParams, and initData needs
        // mRecyclerView from initView.
        initParams();
        initView();
        initData();
    }

}
